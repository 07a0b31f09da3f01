/*
 * Shows one image full screen with pinch zoom through PhotoViewAttacher. It loads either a local
 * path or a relative path appended to ApiUrls.siteHost. newInstance puts the url and the local
 * flag into the arguments, and onCreate reads them back. onCreateView attaches the zoom helper and
 * a tap listener that closes the host activity. onActivityCreated starts the Glide load once the
 * view exists.
 */
package com.dorridex.mytour.Activity.Life.image;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.dorridex.mytour.R;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.widget.MyApplication;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment {
    /**
     * Static, so every instance reads the flag last set by newInstance or onCreate, not its own.
     */
    private static boolean isLocal;
    private String url;
    private ImageView imageView;
    private ProgressBar progressBar;
    private PhotoViewAttacher photoViewAttacher;

    /**
     * The arguments survive fragment recreation by FragmentStatePagerAdapter, while the static
     * field alone would not.
     */
    public static ImageDetailFragment newInstance(String url,boolean flag) {
        final ImageDetailFragment f = new ImageDetailFragment();
        // The flag is also stored in the arguments, so it is restored with them.
        isLocal = flag;
        final Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("isLocal", flag);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the url stays null.
        url = getArguments() != null ? getArguments().getString("url") : null;
        if (getArguments() != null) {
            // If the key is missing, the current static value is kept.
            isLocal = getArguments().getBoolean("isLocal", isLocal);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_image_detail, container, false);
        imageView = (ImageView) v.findViewById(R.id.image);
        // The attacher needs the inflated ImageView, so it is created right after the lookup and
        // before the load starts.
        photoViewAttacher = new PhotoViewAttacher(imageView);
        photoViewAttacher.setOnPhotoTapListener(new PhotoTapFinishListener(this));
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(isLocal) {
            // Loading with the application context ties the request to the application lifecycle
            // rather than to this fragment.
            Glide.with(MyApplication.getAppContext()).load(url).fitCenter().into(imageView);
        }else{
            Glide.with(MyApplication.getAppContext()).load(ApiUrls.siteHost + url).fitCenter().into(imageView);
        }
        // update makes the attacher recompute its zoom state for the image view.
        photoViewAttacher.update();
    }
}
