/*
 * Compound view that shows a video thumbnail with a play icon, and for locked content a mask and
 * optional hint text. Each constructor inflates one layout into itself and caches its child views.
 * setContentImage loads the thumbnail, blurred when locked, and isLock picks which overlays show.
 * setPlayimageListener routes taps on the icon and on the thumbnail to one listener.
 */
package com.bramemex.ziya.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bramemex.ziya.R;
import com.bramemex.ziya.utils.StringUtil;
import com.mm.framework.widget.RoundButton;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 显示视频缩略图
 */

public class VideoImage extends RelativeLayout {

    ImageView playImage;
    ImageView iv_mask;//解锁大图后不显示
    RelativeLayout rl_mask;
    RoundButton rblockhint;


    ImageView contentImage;
    RelativeLayout root;

    public VideoImage(Context context) {
        super(context);
        initView(context);
    }

    public VideoImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root and attachToRoot true puts the layout's views inside this
        // RelativeLayout, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_customvideoimage, this, true);
        playImage = (ImageView) findViewById(R.id.play);
        iv_mask = (ImageView) findViewById(R.id.ivmask);
        rblockhint = (RoundButton) findViewById(R.id.rb_lockhint);
        contentImage = (ImageView) findViewById(R.id.content);
        rl_mask = (RelativeLayout)findViewById(R.id.rl_mask);
        root = (RelativeLayout)findViewById(R.id.root);
    }

    /**
     * Both branches load with centerCrop, high priority, no animation and a placeholder; only the
     * locked branch adds BlurTransformation, so a locked thumbnail is not shown sharp.
     */
    public void setContentImage(Context context, String url,boolean isLock) {
        if(isLock){
            Glide.with(context).load(url).centerCrop().priority(Priority.HIGH).dontAnimate().placeholder(R.drawable.default_img)
                    .bitmapTransform(new BlurTransformation(context, 4, 3))
                    .into(contentImage);
        }else{
            Glide.with(context).load(url).centerCrop().priority(Priority.HIGH).dontAnimate().placeholder(R.drawable.default_img)
                    .into(contentImage);
        }

    }

    /**
     * isself takes precedence over islock: the owner always sees the play icon and no mask. The
     * hint button's visibility is set only in the locked branch; in every other branch it keeps
     * its earlier state.
     */
    public void isLock(boolean islock,boolean isself,String lockhint){

        if(isself){
            playImage.setVisibility(VISIBLE);
            iv_mask.setVisibility(GONE);
            rl_mask.setVisibility(GONE);
        }else{
            if(islock) {

                rl_mask.setVisibility(VISIBLE);
                playImage.setVisibility(GONE);
                iv_mask.setVisibility(VISIBLE);
                // A hint that StringUtil.isEmpty reports as empty hides the button instead of
                // showing a blank label.
                if (!StringUtil.isEmpty(lockhint)) {
                    rblockhint.setVisibility(VISIBLE);
                    rblockhint.setText(lockhint);
                } else {
                    rblockhint.setVisibility(GONE);
                }
            }else{
                iv_mask.setVisibility(GONE);
                rl_mask.setVisibility(GONE);
                playImage.setVisibility(VISIBLE);
            }
        }
    }

    public void setPlayimageListener(OnClickListener onClickListener){
        playImage.setOnClickListener(onClickListener);
        contentImage.setOnClickListener(onClickListener);
    }

}
