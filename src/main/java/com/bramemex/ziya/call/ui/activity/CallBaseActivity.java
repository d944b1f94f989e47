/*
 * Shared base for the call screens. It reads call parameters from the launching Intent and closes
 * itself when the application's endMap already records this call id for the same friend. It also
 * shows gift animations that arrive through EventBus. A gift needs a bitmap and a class name
 * matching the running subclass; a count of one or less uses ChatGiftAnimation and a larger count
 * uses GiftAnimationView. Each animation becomes a full-screen overlay removed by its own end
 * callback, and only the latest is tracked in mGiftAnimationView.
 */
package com.bramemex.ziya.call.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.call.entity.CallControl;
import com.bramemex.ziya.chat.event.SendGiftsEvent;
import com.bramemex.ziya.chat.view.ChatGiftAnimation;
import com.bramemex.ziya.chat.view.FastCallBack;
import com.bramemex.ziya.chat.view.GiftAnimationView;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.utils.MyVibrator;
import com.bramemex.ziya.utils.PlayMedia;
import com.mm.framework.klog.KLog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Module:
 *
 * CallBaseActivity
 *
 * 通话基类
 */

public abstract class CallBaseActivity extends MichatBaseActivity {


    /**
     * Not assigned in this class; a subclass that uses it must set it first.
     */
    protected CallControl callControl;//控件
	protected List<String> callNumbers = null;

	protected int mCallType;
    protected String MakeUserInfo;
    protected String AcceptUserInfo;
    /**
     * Static, so it is shared by every call screen, and a screen created later overwrites the
     * value an earlier one sees.
     */
    protected static String mHostId;//通话对象 ID
	public static int mCallId = 0;// 本次通话SDK唯一ID
	public String FriendID=""; //动作对象ID

    private View mGiftAnimationView;// 礼物窗口
	protected ChatGiftAnimation chatGiftAnimation;//礼物动画

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();

        mHostId = intent.getStringExtra("HostId"); //通话 对象ID
        AcceptUserInfo = intent.getStringExtra("AcceptUserInfo");
        MakeUserInfo = intent.getStringExtra("MakeUserInfo");
        // Missing extras give null for the strings, 1 for CallType and 0 for CallId.
        mCallType = intent.getIntExtra("CallType", 1); //通话方式
		mCallId = intent.getIntExtra("CallId", 0); //本次通话初始化 唯一ID 默认为 0
		// Replaces the empty-string default with null when the Intent has no FriendID extra.
		FriendID=intent.getStringExtra("FriendID");

		// 通话目标用户
		callNumbers = intent.getStringArrayListExtra("CallNumbers");

		MiChatApplication.needAutoStartPermission=false;

        KLog.d("michatapplication__test", "callbase--onNewIncomingCall----mCount="+MiChatApplication.mCount+"----needAutoStartPermission="+MiChatApplication.needAutoStartPermission);
        HashMap<Integer, String> startMap = MiChatApplication.getContext().startMap;
        HashMap<Integer, String> endMap = MiChatApplication.getContext().endMap;
        // The end check runs only when both maps hold entries; if either is empty, the screen
        // stays open.
        if(startMap.size()==0 || endMap.size()==0){

        }else {
			// 本次通话已结束时直接关闭页面
			for (Object o : MiChatApplication.getContext().endMap.keySet()) {
				// mCallId is boxed to an Integer, so a key of 42 matches a call id of 42 by value;
				// the stored friend id must also equal FriendID.
				if(o.equals(mCallId)&& MiChatApplication.getContext().endMap.get(o).equals(FriendID)){
					MiChatApplication.call_status = 0;
					// PlayMedia playback and the vibrator are stopped before finishing so neither
					// outlasts the closed screen.
					PlayMedia.stop();
					MyVibrator.stopVibrator();
					finish();//关闭原本页面
					break;
				}
			}
		}
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(android.R.color.transparent),false);
    }

    /**
     * Each gift event sets this, and the posted start runnable reads it when it runs, not when it
     * was posted.
     */
    boolean isSend=true;
	/**
	 * 接收打赏礼物信息
	 *
	 * @param giftAnimation
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)//回到主线程
	public void onEventBus(SendGiftsEvent.GiftsAnimation giftAnimation) {
        Log.i("CallBaseActivity","onEventBus");
		int animationtype = giftAnimation.getAnimationType(); //礼物动画
        String count = giftAnimation.getCount();
		String name = giftAnimation.getClassName();
		Bitmap bitmap = giftAnimation.getBitmap();
        // getClass gives the running subclass, so the event's class name must name that concrete
        // screen, not CallBaseActivity.
        String thisname = CallBaseActivity.this.getClass().getName();
        if (name.equals(thisname) && bitmap != null) {
            if (TextUtils.isEmpty(count)) {
                count = "1";
            }
            // Animation type 1 gives true; any other value gives false.
            isSend = animationtype == 1;
            // A count of "1" or less uses the single-gift animation, while "5" builds a
            // GiftAnimationView for five gifts; a non-numeric count throws NumberFormatException.
            if (Integer.parseInt(count) <= 1) {
                ChatGiftAnimation chatGiftAnimation = new ChatGiftAnimation(this);
				chatGiftAnimation.setGiftResource(giftAnimation.getBitmap());//礼物源
				chatGiftAnimation.m_viewCallBack = new FastCallBack() {//回调
                    @Override
                    public void callback(int eventModel, Object ob) {
                        if (eventModel == 1) {
                            removeGiftView(chatGiftAnimation);
                        }
                    }
                };
                // Posting defers the start until after the view has been added below and attached.
                chatGiftAnimation.post(new Runnable() {
                    @Override
                    public void run() {
                        chatGiftAnimation.start(isSend);//显示礼物
                    }
                });
                // Replaces any earlier reference; an earlier overlay still on screen is then
                // removed through the other branch of removeGiftView.
                mGiftAnimationView = chatGiftAnimation;
                this.addContentView(chatGiftAnimation, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            } else {
                final GiftAnimationView giftAnimationView = new GiftAnimationView(this, bitmap, Integer.parseInt(count), isSend);
                giftAnimationView.setAnimationListener(new GiftAnimationView.AnimationListener() {
                    @Override
                    public void onAnimationEnd() {
                        // 礼物动画播放结束
                        removeGiftView(giftAnimationView);
                    }
                });
                giftAnimationView.post(new Runnable() {
                    @Override
                    public void run() {
                        giftAnimationView.start();//礼物的显示
                    }
                });
                mGiftAnimationView = giftAnimationView;
                this.addContentView(giftAnimationView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
        }
	}
    /**
     * Clears the listener before removing the view so no later end callback acts on it; any view
     * that is not a ChatGiftAnimation is treated as a GiftAnimationView.
     */
    private void removeGiftAnimationView() {
        if (mGiftAnimationView != null) {
            if(mGiftAnimationView instanceof ChatGiftAnimation){
                ((ChatGiftAnimation) mGiftAnimationView).m_viewCallBack = null;
            }else {
                ((GiftAnimationView) mGiftAnimationView).setAnimationListener(null);
            }
            ((ViewGroup) getWindow().findViewById(android.R.id.content)).removeView(mGiftAnimationView);
            mGiftAnimationView = null;
        }
    }

    /**
     * The tracked view gets full cleanup and its reference is cleared; any other overlay is just
     * removed from the content view.
     */
    private void removeGiftView(View view) {
        if (view == mGiftAnimationView) {
            removeGiftAnimationView();
        } else {
            ((ViewGroup) getWindow().findViewById(android.R.id.content)).removeView(view);
        }
    }
}
