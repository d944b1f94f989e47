/*
 * Plays gift animations on top of the activity's content when a SendGiftsEvent.GiftsAnimation
 * reaches the main thread and names this activity's class. A count of 1 or less, or no count, gets
 * a ChatGiftAnimation; a larger count gets a GiftAnimationView that is given the count. The view
 * is added full-screen with addContentView, started through post, and removed from
 * android.R.id.content when its end callback fires. mGiftAnimationView is set only just before
 * removal and cleared after it. isSend carries the direction from the event to the posted start
 * call.
 */
package com.bramemex.ziya.common.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bramemex.ziya.chat.event.SendGiftsEvent;
import com.bramemex.ziya.chat.view.ChatGiftAnimation;
import com.bramemex.ziya.chat.view.FastCallBack;
import com.bramemex.ziya.chat.view.GiftAnimationView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 ：礼物动画activity
 */

public abstract class GiftBaseActivity extends MichatBaseActivity {
    /**
     * Set to the finished animation view just before removeGiftAnimationView is called.
     */
    private View mGiftAnimationView;
    protected ChatGiftAnimation chatGiftAnimation;
    /**
     * True only when the event's animation type is 1. The posted runnable reads this field when it
     * runs, so it sees the value held at that moment.
     */
    boolean isSend = true;

    /**
     * Left empty so subclasses can supply their own view setup.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /*
     * EventBus调用
     * 接收发送礼物通信
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SendGiftsEvent.GiftsAnimation giftAnimation) {
        int animationtype = giftAnimation.getAnimationType();
        String count = giftAnimation.getCount();
        String name = giftAnimation.getClassName();
        Bitmap bitmap = giftAnimation.getBitmap();
        String thisname = getClass().getName();
        // getClass gives the runtime subclass, so only the activity instance of the named concrete
        // class reacts.
        if (name.equals(thisname)) {
            // A null bitmap means nothing is shown and the event is dropped.
            if (bitmap != null) {
                //判断 传递的位图资源是否为空  为空不弹出
                if (!TextUtils.isEmpty(count)) {
                } else {
                    // A null or empty count is treated as "1" and takes the single-gift path.
                    count = "1";
                }
                if (animationtype == 1) {
                    isSend = true;
                } else {
                    isSend = false;
                }
                // parseInt throws on non-numeric text such as "x". "0" and negative counts also
                // take this branch. For example, "1" gives a ChatGiftAnimation, while "5" gives a
                // GiftAnimationView with count 5.
                if (Integer.parseInt(count) <= 1) {
                    final ChatGiftAnimation chatGiftAnimation = new ChatGiftAnimation(this);
                    chatGiftAnimation.setGiftResource(giftAnimation.getBitmap());
                    // Only eventModel 1 triggers removal; any other value is ignored.
                    chatGiftAnimation.m_viewCallBack = new FastCallBack() {
                        @Override
                        public void callback(int eventModel, Object ob) {
                            switch (eventModel) {
                                case 1:
                                    // Records the finished view so removeGiftAnimationView knows
                                    // which child to take out.
                                    mGiftAnimationView = chatGiftAnimation;
                                    removeGiftAnimationView();
                                    break;
                                default:
                                    break;
                            }
                        }
                    };
                    // Posting queues the start until the view, attached by addContentView below,
                    // has been laid out.
                    chatGiftAnimation.post(new Runnable() {
                        @Override
                        public void run() {
                            chatGiftAnimation.start(isSend);
                        }
                    });
                    // The view is laid over the existing content with MATCH_PARENT in both
                    // directions.
                    addContentView(chatGiftAnimation, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                } else {
                    // The constructor receives the parsed count and the current isSend value.
                    final GiftAnimationView giftAnimationView = new GiftAnimationView(this, bitmap, Integer.parseInt(count), isSend);

                    giftAnimationView.setAnimationListener(new GiftAnimationView.AnimationListener() {
                        @Override
                        public void onAnimationEnd() {
                            // Same hand-off as the single-gift path, triggered by onAnimationEnd.
                            mGiftAnimationView = giftAnimationView;
                            removeGiftAnimationView();
                        }
                    });
                    giftAnimationView.post(new Runnable() {
                        @Override
                        public void run() {
                            giftAnimationView.start();
                        }
                    });
                    addContentView(giftAnimationView, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                }
            }
        }
    }

    /**
     * 移除礼物动画view
     */
    private void removeGiftAnimationView() {
        // Clearing the callback or listener first drops the view's reference back to this
        // activity. The view is then removed from android.R.id.content, where addContentView
        // placed it. Any view that is not a ChatGiftAnimation is cast as a GiftAnimationView.
        if (mGiftAnimationView != null) {
            if (mGiftAnimationView instanceof ChatGiftAnimation) {
                ((ChatGiftAnimation) mGiftAnimationView).m_viewCallBack = null;
            } else {
                ((GiftAnimationView) mGiftAnimationView).setAnimationListener(null);
            }
            ((ViewGroup) getWindow().findViewById(android.R.id.content)).removeView(mGiftAnimationView);
            // Reset so a repeated call does nothing.
            mGiftAnimationView = null;
        }
    }

}
