/*
 * Shows one image full screen, loaded by Glide from a URL taken from the intent, with a spinner
 * until the load ends. beforeCreate sets the window flags and getIntentData reads the URL.
 * initView starts the load and wires the two ways out, and onStop calls
 * GlideUtils.GuideClearMemory.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.utils.GlideUtils;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen view of one head photo, the URL given as "userHeadphoUrl"; a tap on the photo or
 * the back arrow closes it.
 */
public class SingleHeadPhoPreviewActivity extends MichatBaseActivity {
    @BindView(R.id.pv)
    PhotoView pv;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.iv_topback)
    ImageView ivTopback;
    /**
     * Read from the "userHeadphoUrl" extra; null when the caller did not put it.
     */
    private String userHeadphoUrl;

    @Override
    protected boolean hasTitleBar() {
        // The layout carries its own back arrow, so the base title bar is turned off.
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        userHeadphoUrl = getIntent().getStringExtra("userHeadphoUrl");
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature only takes effect before the content view is set, which is why this
        // runs in beforeCreate and not in initView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_singleheadphopreview;
    }

    @Override
    protected void initView() {
        // Shown before the request starts; both listener callbacks hide it, so it goes away on
        // success and on failure alike.
        pb.setVisibility(View.VISIBLE);
        Glide.with(this).load(userHeadphoUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.head_default)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        pb.setVisibility(View.GONE);
                        // Returning false lets Glide carry on and show head_default in pv.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        pb.setVisibility(View.GONE);
                        // false again, so Glide itself puts the loaded image into pv.
                        return false;
                    }
                }).into(pv);
        pv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }
        });
        ivTopback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        GlideUtils.GuideClearMemory(this);
    }
}
