/*
 * Shows one avatar page of a user profile. newInstance packs four values into the arguments,
 * onCreateView binds cover and recordPreview through ButterKnife, and initView reads the arguments
 * back to decide what the cover shows and what a tap does. In video mode the play overlay opens
 * the player. Otherwise a non-empty headUrl makes the cover open the photo preview. The own page
 * without an avatar opens profile editing, and any other page without one shows the default
 * avatar.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseFragment;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.utils.StringUtil;

/**
 * 用户页头像的 单个fragment
 */

public class UserHeadFragment extends MichatBaseFragment {

    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.record_preview)
    ImageView recordPreview;
    private boolean isVideo;
    private String headUrl;
    /**
     * Coordinates of the last ACTION_DOWN (x1, y1) and ACTION_UP (x2, y2), kept in fields because
     * the two events arrive in separate onTouch calls.
     */
    float x1 , x2 , y1 , y2;
    private boolean isSelf;
    private String videoUrl;
    Unbinder unbinder;
    /**
     * The keys written here must match the ones initView reads; the flag key is the lowercase
     * "isself".
     */
    public  static  UserHeadFragment newInstance(boolean isVideo  , String headUrl , String videoUrl , boolean isSelf){
        Bundle bundle = new Bundle();
        UserHeadFragment fragment =new UserHeadFragment();

        bundle.putBoolean("isVideo" , isVideo);
        bundle.putString("headUrl" , headUrl);
        bundle.putString("videoUrl" , videoUrl);
         bundle.putBoolean("isself" , isSelf);
        fragment.setArguments(bundle);
        return  fragment;
    }
    @Override
    protected int getContentView() {
        return R.layout.view_userheadpreview;
    }

    @Override
    protected void initView() {
               // Restores the values that newInstance stored, so the fragment is expected to be
               // created through newInstance.
               isVideo = getArguments().getBoolean("isVideo");
               isSelf = getArguments().getBoolean("isself");
               headUrl = getArguments().getString("headUrl");
               videoUrl = getArguments().getString("videoUrl");
               cover.setOnTouchListener(new View.OnTouchListener() {
                   @Override
                   public boolean onTouch(View v, MotionEvent event) {


                       // Returning false lets the view's own touch handling run, and that handling
                       // fires the click listeners set below; returning true on ACTION_UP
                       // withholds the event, so no click happens. Example: down at (0,0) and up
                       // at (80,40) gives no axis under 6 and dx over 60, so the tap is consumed.
                       // Up at (30,30) falls through to false and counts as a click.
                       if(event.getAction() == MotionEvent.ACTION_DOWN){
                           x1 = event.getX();
                           y1 = event.getY();
                       }
                       if(event.getAction() == MotionEvent.ACTION_UP){
                           x2 = event.getX();
                           y2 = event.getY();
                           if(Math.abs(x1 - x2) <6||Math.abs(y1 - y2) <6){
                                return false;
                           }

                            if(Math.abs(x1 - x2) >60||Math.abs(y1 - y2) >60){
                                return  true;
                            }
                       }



                     return  false;
                   }
               });
               // In video mode the cover itself gets no click listener; only the play overlay
               // opens the player, and it passes headUrl as the cover image.
               if(isVideo){
                   recordPreview.setVisibility(View.VISIBLE);
                   recordPreview.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           UserIntentManager.navToVideoPlayerActivity(getContext() , videoUrl , headUrl);

                       }
                   });
               }else {
                   recordPreview.setVisibility(View.GONE);
                 // Without an image URL there is nothing to preview, so the cover gets no click
                 // listener here.
                 if(!StringUtil.isEmpty(headUrl)){  cover.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           UserIntentManager.navToSingleHeadphoPreviewActivity(getContext() , headUrl);
                       }
                   }); }
               }
                // Decodes the image as a bitmap, caches the original download on disk, skips the
                // fade-in and asks for high priority.
                if(!StringUtil.isEmpty(headUrl))
                Glide
                        .with(getContext())
                        .load(headUrl).asBitmap()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .priority(Priority.HIGH)
                        .into(cover);
                else if (isSelf){
                    cover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserIntentManager.navToSetUserInfo(getContext(),true);
                        }
                    });
                }else
                    Glide
                            .with(getContext())
                            .load(R.drawable.head_default).asBitmap()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .dontAnimate()
                            .priority(Priority.HIGH)
                            .into(cover);



    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyFetchData() {

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so that onDestroyView can null the bound views; unbinding a second
        // time throws IllegalStateException.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }



}
