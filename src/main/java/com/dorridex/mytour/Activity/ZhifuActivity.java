/*
 * Builds, signs and launches an Alipay payment on a background thread, and lets the user pick an
 * avatar and show it in a round image view. pay(View) assembles a key="value" order string,
 * RSA-signs it through RsaSigner, URL-encodes the signature and passes the full string to
 * AlipayPayRunnable. onActivityResult sends request codes 0 (gallery) and 1 (camera) into
 * startPhotoZoom and code 2 into loadAvatar, which reads the image from photoUri.
 */
package com.dorridex.mytour.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.dorridex.mytour.Alipay.RsaSigner;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.UriPathUtils;
import com.dorridex.mytour.view.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class ZhifuActivity extends BaseActivity {
	
	/**
	 * A fixed file on external storage, shared by the camera path and loadAvatar; the final image
	 * is always read back from here.
	 */
	final Uri photoUri =
	        Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "faceImage.jpg"));
	private CircleImageView avatarView;
	/**
	 * Holds the byte size of the last avatar bitmap shown.
	 */
	private int imageSize;
	@SuppressLint("HandlerLeak")
	Handler handler = new PayResultToastHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhifu);
		
		Button btn1 = (Button)findViewById(R.id.zhifu_back1);
		avatarView = (CircleImageView) findViewById(R.id.avatar_img);
		// Tapping the avatar opens the picker dialog through ShowDialogClickListener.
		avatarView.setOnClickListener(new ShowDialogClickListener(this));
        Button uploadButton = (Button) findViewById(R.id.upload_btn);
        uploadButton.setOnClickListener(new UploadClickListener(this));
		Button btn = (Button)findViewById(R.id.send);
		TextView tv = (TextView)findViewById(R.id.zhifumoney);
	}

	/**
	 * 支付宝支付业务
	 * 
	 * @param v
	 */
	public void pay(View v) {
		// If any of the three checked values is empty, a dialog whose button goes to
		// FinishActivityListener is shown, and pay returns before any order is built.
		if (TextUtils.isEmpty("")
				|| TextUtils.isEmpty("")
				|| TextUtils.isEmpty("")) {
			new AlertDialog.Builder(this)
					.setTitle("")
					.setMessage("需要配置PARTNER | RSA_PRIVATE| SELLER")
					.setPositiveButton("", new FinishActivityListener(this)).show();
			return;
		}
       
		// The price is passed as the string "0.01" and sent unchanged as total_fee.
		String orderInfo = buildOrderInfo("", "", "0.01");
		String sign = signOrderInfo(orderInfo);
		try {
			/**
			 * 仅需对sign 做URL编码
			 */
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java requires UTF-8 support, so this catch is not expected to run; if it did, the
			// unencoded signature would be used.
			e.printStackTrace();
		}

		/**
		 * 完整的符合支付宝参数规范的订单信息
		 */
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ getSignType2();

		// The runnable gets the complete payInfo and runs on a new plain Thread, so pay() returns
		// at once.
		Runnable payRunnable = new AlipayPayRunnable(ZhifuActivity.this, payInfo);

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * get the sdk version. 获取SDK版本号
	 * 
	 */
	@Override
	public void getSDKVersion() {
		// Creating a PayTask only to query its version, which is toasted.
		PayTask payTask = new PayTask(this);
		String version = payTask.getVersion();
		Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	private String buildOrderInfo(String subject, String body, String price) {
		// Each value is wrapped in double quotes and joined with &. This exact text, in this key
		// order, is what gets signed, so reordering or reformatting any entry changes the
		// signature.
		StringBuilder orderInfo = new StringBuilder();
		orderInfo.append("partner=").append("\"" + "YOUR_PARTNER_ID" + "\"");
		orderInfo.append("&out_trade_no=").append("\"" + generateOutTradeNo() + "\"");
		orderInfo.append("&subject=").append("\"" + subject + "\"");
		orderInfo.append("&body=").append("\"" + body + "\"");
		orderInfo.append("&total_fee=").append("\"" + price + "\"");
		orderInfo.append("&notify_url=").append("\"" + "http://notify.msp.hk/notify.htm" + "\"");
		orderInfo.append("&service=\"mobile.securitypay.pay\"");
		orderInfo.append("&payment_type=\"1\"");
		orderInfo.append("&_input_charset=\"utf-8\"");
		orderInfo.append("&it_b_pay=\"30m\"");
		orderInfo.append("&return_url=\"m.alipay.com\"");
		return orderInfo.toString();
	}

	/**
	 * get the out_trade_no for an order.
	 * 
	 */
	private String generateOutTradeNo() {
		// The formatted timestamp is followed by a random int, which may be negative and so add a
		// minus sign.
		SimpleDateFormat format = new SimpleDateFormat("", Locale.getDefault());
		Date date = new Date();
		String key = format.format(date);

		Random r = new Random();
		key = key + r.nextInt();
		// Keeps the first 15 characters; substring throws StringIndexOutOfBoundsException if the
		// combined text is shorter.
		key = key.substring(0, 15);
		return key;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	private String signOrderInfo(String content) {
		// The signature covers the whole order string passed in, and pay URL-encodes the result.
		return RsaSigner.sign(content, "");
	}

	/**
	 * get the sign type we use. 获取签名方式
	 */
	private String getSignType2() {
		// Appended after the sign field to declare the RSA signature type.
		return "sign_type=\"RSA\"";
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored; every other result code goes through the request-code
		// switch.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 0:
				startPhotoZoom(Uri.parse("file://" + UriPathUtils.getImagePath(this, data.getData())));
				break;
			case 1:
				// Camera: the photo was written to photoUri, so cropping needs mounted external
				// storage; otherwise a long toast is shown.
				if (UriPathUtils.isExternalStorageMounted()) {
					startPhotoZoom(photoUri);
				} else {
					Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
				}
				break;
			case 2:
				// Crop result: a non-null Intent is required, though loadAvatar reads the picture
				// from photoUri rather than from it.
				if (data != null) {
					loadAvatar(data);
				}
				break;
			default:
				break;
			}
		}
	}

	private void loadAvatar(Intent data) {
		try {
			// openInputStream throws FileNotFoundException when photoUri has no file yet; that is
			// logged and the avatar is left as it was.
			Bitmap bitmap = BitmapFactory.decodeStream(this.getContentResolver().openInputStream(
					photoUri));
			// A crop that left no image behind decodes to null and changes nothing.
			if (bitmap != null) {
				// getByteCount is width × height × bytes per pixel; for example, a 200×200
				// ARGB_8888 image gives 160000.
				imageSize = bitmap.getByteCount();
				avatarView.setImageBitmap(bitmap);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
}
