/*
 * Handles taps in a two-item chooser dialog on a BaseActivity. Item 0 opens a picker for any image
 * type and item 1 opens the camera. Each result returns to the activity with a request code equal
 * to the tapped index, and any other index does nothing.
 */
package com.dorridex.mytour.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.dorridex.mytour.Utils.UriPathUtils;

import java.io.File;

public class BaseActivityChooserListener implements android.content.DialogInterface.OnClickListener
{
	final BaseActivity baseActivity;

	public BaseActivityChooserListener(BaseActivity baseActivity)
	{
		this.baseActivity = baseActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		switch (which)
		{
			case 0:
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				baseActivity.startActivityForResult(intent, 0);
				break;

			case 1:
				Intent intent1= new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera is asked to write to faceImage.jpg in the storage root only when
				// external storage is mounted. Otherwise no output file is set on the intent.
				if(UriPathUtils.isExternalStorageMounted())
				{
					intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"faceImage.jpg")));
				}
				//拍照。
				baseActivity.startActivityForResult(intent1, 1);
				break;
		}
	}
}
