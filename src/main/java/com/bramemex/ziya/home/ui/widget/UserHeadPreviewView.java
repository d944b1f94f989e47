/*
 * Shows a remote image in a cover view and a play button that appears only for video content.
 * Every constructor runs init, which inflates the layout and looks up both image views, so the
 * fields are set before setdata or setPlayimageListener can use them. Callers pass the image URL
 * and video flag to setdata, then attach a click handler to the play button.
 */
package com.bramemex.ziya.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramemex.ziya.R;
import com.bramemex.ziya.utils.StringUtil;

public class UserHeadPreviewView extends RelativeLayout {

    private String headUrl;
    private boolean isVideo;
    private ImageView startpreview;
    private ImageView headcover;
    public UserHeadPreviewView(Context context) {
        super(context);
        init();
    }
    public UserHeadPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public UserHeadPreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init(){
        // Passing this as the root attaches the inflated children directly to this layout, so
        // findViewById below finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_userheadpreview, this);
        startpreview = (ImageView) findViewById(R.id.record_preview);
        headcover = (ImageView) findViewById(R.id.cover);

    }

    public void setdata(String headUrl,boolean isVideo){
        // A null or empty URL leaves whatever image the cover already shows.
        if (!StringUtil.isEmpty(headUrl)){
            // Glide bypasses the memory cache but keeps the original download on disk, so repeat
            // loads skip the network without reusing a stale in-memory bitmap.
            Glide.with(getContext())
                    .load(headUrl)
                    .asBitmap()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .into(headcover);
        }
        if (isVideo){
            startpreview.setVisibility(VISIBLE);
        }else{
            // GONE, not INVISIBLE, so a hidden button takes no layout space.
            startpreview.setVisibility(GONE);
        }
    }

    public void setPlayimageListener(View.OnClickListener onClickListener){
        startpreview.setOnClickListener(onClickListener);
    }
}
