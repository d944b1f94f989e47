/*
 * Shows a small floating video window above other apps as a side effect of being bound. onBind
 * builds a draggable 84x126 dp card holding a head image under a TXCloudVideoView and adds it
 * through WindowManager. It then posts an EventBus event carrying the video view. Clicking the
 * card posts the same event type with null and calls stopSelf, and onDestroy removes the card. The
 * static create flag tells other code whether an instance exists.
 */
package com.zallero.findmee.newcall;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import android.support.v7.widget.CardView;

import com.zallero.findmee.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.zallero.findmee.base.FloatingOnTouchListener;
import com.bramemex.ziya.common.constants.AppConstants;
import com.zallero.findmee.common.utils.GlideInstance;
import com.bramemex.ziya.utils.DimenUtil;
import com.zallero.findmee.utils.FastClickUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.EventBus;

public class VideoFloatCallViewService extends Service {
    private WindowManager windowManager;
    private CardView cardView;
    private  TXCloudVideoView txCloudVideoView;
    /**
     * True from onCreate until onDestroy; it is static, so it is shared across the class rather
     * than per instance.
     */
    public static boolean create;
    private String  otherUserHeadPho = null;

    @Override
    public void onCreate() {
        super.onCreate();
        create=true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        create=false;
        // windowManager and cardView are set only in onBind, so a service that was never bound has
        // nothing to remove.
        if(windowManager!=null){
            if(cardView!=null)
            windowManager.removeView(cardView);
        }
    }

    /**
     * Returns null, so binding clients get no interface; building and showing the floating window
     * is the only effect.
     */
    @Override
    public IBinder onBind(Intent intent) {
        if (intent!= null) {
            otherUserHeadPho = intent.getStringExtra("otherUserHeadPho");
        }
        windowManager = (WindowManager) getSystemService(Service.WINDOW_SERVICE);
        if (windowManager != null) {
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

            params.width = DimenUtil.dp2px(this, 84);
            params.height = DimenUtil.dp2px(this, 126);
            // TYPE_APPLICATION_OVERLAY is the overlay type required from Android 8.0 on, and
            // TYPE_SYSTEM_ALERT is used before it; both need the permission to draw over other
            // apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //8.0新特性
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }else{
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            params.format = PixelFormat.RGBA_8888;
            params.gravity = Gravity.START | Gravity.TOP;
            // The window never takes key focus, and touches outside it go to the windows behind
            // it.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            //默认位于左上角，偏移 100,100
            params.x = 100;
            // The x and y offsets are raw pixels, unlike the width and height, which are converted
            // from dp.
            params.y = 100;
            txCloudVideoView = new TXCloudVideoView(this);
            final ImageView headImage = new ImageView(this);
            headImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cardView = new CardView(this);
            cardView.setCardBackgroundColor(Color.WHITE);
            cardView.setRadius(DimenUtil.dp2px(MiChatApplication.getContext(), 10));
            cardView.setCardElevation(10);
            if (Build.VERSION.SDK_INT>=21)
            cardView.setTranslationZ(10f);
            ViewGroup.LayoutParams paramss = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams paramsT = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            cardView.addView(headImage,paramss);
            // Added after the head image, so the video view draws above it.
            cardView.addView(txCloudVideoView,paramsT);
            //拖动处理，详情看FloatingOnTouchListener
            cardView.setOnTouchListener(new FloatingOnTouchListener(params, windowManager));
            //点击后发送事件并关闭浮窗
            cardView.setOnClickListener((View v)-> {
                if (FastClickUtil.isFastClick(500)) {
                    return;
                }
                if (MiChatApplication.mCount==0) {
                    ToastUtil.showShortToastCenter("正在进入应用");
                }
                // The event carries null here, in contrast to the event posted with the video view
                // once the card is shown.
                EventBus.getDefault().post(new FloatCallVideoServiceEvent(null));
                stopSelf();
            });
            windowManager.addView(cardView, params);
            // Posted so it runs after the card has been added to the window, which means
            // subscribers receive a video view that is already attached.
            cardView.post(() -> {
                EventBus.getDefault().post(new FloatCallVideoServiceEvent(txCloudVideoView));
                // Without a photo URL the head image stays empty.
                if (otherUserHeadPho !=null){
                    int placeholderRes;
                    // The placeholder depends on the stored AppConstants.SELF_SEX value and is
                    // used both while loading and when loading fails.
                    if("2".equals(AppConstants.SELF_SEX)){
                        placeholderRes = R.drawable.head_default;
                    }else{
                        placeholderRes = R.drawable.girl_bit_default;
                    }
                    GlideInstance.with(MiChatApplication.getContext())
                            .load(otherUserHeadPho)
                            .placeholder(placeholderRes)
                            .error(placeholderRes)
                            .into(headImage);
                }
            });
        }
        return null;
    }
}
