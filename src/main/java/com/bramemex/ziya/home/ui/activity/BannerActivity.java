/*
 * Full-screen popup that shows a square banner loaded from the "imageUrl" extra. Tapping the image
 * hands the "url" extra to PaseJsonData.parseWebViewTag, and the close icon finishes the screen.
 * beforeCreate sets the window up before any content exists, and hasTitleBar returning false keeps
 * the base class from adding its title bar.
 */
package com.bramemex.ziya.home.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.base.PaseJsonData;
import com.bramemex.ziya.utils.DimenUtil;

public class BannerActivity extends MichatBaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_banner;
    }

    @Override
    protected void initView() {
        final String url = getIntent().getStringExtra("url");
        final String imageUrl = getIntent().getStringExtra("imageUrl");
        // The card takes 90% of the screen width and uses that for both sides, so the banner is
        // square; a 1080-pixel-wide screen gives 972 by 972.
        int width = (int) (DimenUtil.getScreenWidth(this) * 0.9f);
        CardView cardView = (CardView) findViewById(R.id.banner_layout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        cardView.setLayoutParams(layoutParams);

        ImageView imageView = (ImageView) findViewById(R.id.banner_image);
        ImageView imageClose = (ImageView) findViewById(R.id.banner_close);

        // Glide loads the image off the calling thread and scopes the request to this activity, so
        // the view may stay blank briefly.
        Glide.with(this).load(imageUrl).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaseJsonData.parseWebViewTag(url, BannerActivity.this);
            }
        });

        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        //隐藏Activity 标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to run before the content view is set, which is why it sits in
        // this hook and not in initView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
