/*
 * Queues incoming gift messages and plays them one at a time as full-screen overlays on the
 * current top activity. addGiftData loads the gift image with Glide, builds a GiftAnimalBean whose
 * type comes from animType, appends it to the shared static queue and starts a repeating Timer if
 * none is running. Each timer tick posts a code to a main-thread Handler. With items queued, the
 * Handler closes the current overlays and shows the next gift; with an empty queue or the app in
 * the background, it cancels the timer and closes the overlays. backgroundToFont restarts the
 * timer on return to the foreground when gifts are still waiting.
 */
package com.bramemex.ziya.animal.giftanimal;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.model.GiftMessageInfo;
import com.bramemex.ziya.utils.BitmapDeleteNoUseSpaceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GiftAnimalUtils {

    public static String TAG = GiftAnimalUtils.class.getSimpleName();
    /**
     * Singleton holder, created on the first getInstance call and reused afterwards.
     */
    public static GiftAnimalUtils giftAnimalUtils = null;

    /**
     * Activity the overlays are attached to; startAnimal rereads it from TopActivity for every
     * gift.
     */
    static Activity m_Context;
    /**
     * Shared queue: the Glide callback appends to the tail and dispose_anmiam_gift_queue takes
     * from the head, so gifts play in arrival order.
     */
    public static List<GiftAnimalBean> giftAnimalBeanArrayList = new ArrayList<>();//动画执行队列
    /**
     * Overlays currently on screen; closeAnimal releases each one and sets it back to null.
     */
    ClotersGiftAnimal clotersGiftAnimal = null;
    GiftInfoSubAnimal giftInfoSubAnimal = null;
    HourseGiftAnimal hourseGiftAnimal = null;
    CarGiftAnimal carGiftAnimal = null;
    FlowerGiftAnimal flowerGiftAnimal = null;
    JewelryGiftAnimal jewelryGiftAnimal = null;

    /**
     * Milliseconds between queue checks. Each tick shows at most one gift, so a burst of 3 gifts
     * takes about 20 s after the first.
     */
    private static final int mGiftClearTimerInterval = 10000;
    /**
     * Null means no timer is running; addGiftData tests this to decide whether to start one.
     */
    private static Timer mGiftClearTimer = null;

    /**
     * The TimerTask runs on the Timer's own thread, so it only posts codes here and all view work
     * happens on the main thread. Code 0 shows the next gift, code 1 means the queue is empty, and
     * code 2 means the app is in the background; 1 and 2 are handled the same way.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    closeAnimal();
                    dispose_anmiam_gift_queue();
                    break;
                case 1: {
                    stopTimer();
                    closeAnimal();
                }
                break;
                case 2: {
                    stopTimer();
                    closeAnimal();
                }
                break;
                default:
                    super.handleMessage(msg);
            }

        }
    };

    public static GiftAnimalUtils getInstance() {
        if (giftAnimalUtils == null) {
            giftAnimalUtils = new GiftAnimalUtils();
        }
        return giftAnimalUtils;
    }

    /**
     * A null message is ignored. Nothing is queued until Glide delivers the bitmap, so a gift
     * whose image never loads never plays.
     */
    public void addGiftData(final GiftMessageInfo giftMessageInfo, final boolean isSelf) {
        if (giftMessageInfo == null) {
            return;
        }
        try {
            Glide.with(MiChatApplication.getContext()).load(giftMessageInfo.getGifturl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                    if (giftAnimalBeanArrayList == null) {
                        giftAnimalBeanArrayList = new ArrayList<>();
                    }
                    GiftAnimalBean giftAnimalBean = new GiftAnimalBean();
                    // The stored icon is the cropped copy returned by ImageCrop, not the bitmap
                    // Glide delivered.
                    giftAnimalBean.setGift_icon_bitmap(BitmapDeleteNoUseSpaceUtil.ImageCrop(bitmap, false));
                    // "1" gives car, "2" jewelry, "4" hourse, "5" clothers and "svg" svg; any
                    // other value falls through to flower.
                    if (giftMessageInfo.animType.equals("1")) {
                        giftAnimalBean.setTimGiftType(TIMGiftType.car);
                    } else if (giftMessageInfo.animType.equals("2")) {
                        giftAnimalBean.setTimGiftType(TIMGiftType.jewelry);
                    } else if (giftMessageInfo.animType.equals("4")) {
                        giftAnimalBean.setTimGiftType(TIMGiftType.hourse);
                    } else if (giftMessageInfo.animType.equals("5")) {
                        giftAnimalBean.setTimGiftType(TIMGiftType.clothers);
                    } else if (giftMessageInfo.animType.equals("svg")) {
                        giftAnimalBean.setTimGiftType(TIMGiftType.svg);
                    } else {
                        giftAnimalBean.setTimGiftType(TIMGiftType.flower);
                    }
                    giftAnimalBean.setUserId(giftMessageInfo.getUserid());
                    giftAnimalBean.setGiftName(giftMessageInfo.getName());
                    giftAnimalBean.setGiftNum(giftMessageInfo.getCount());
                    giftAnimalBean.setSelf(isSelf);
                    // The raw animType is kept as well, because the svg path passes it to
                    // startSvgAnimal instead of a bitmap.
                    giftAnimalBean.setAnimType(giftMessageInfo.getAnimType());

                    giftAnimalBeanArrayList.add(giftAnimalBean);
                    // The timer starts only when none is running. Later adds just join
                    // the queue because the running timer will reach them.
                    if (mGiftClearTimer == null && !MiChatApplication.isBackground) {
                        startTimer();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the app returns to the foreground; the timer only restarts if gifts were left in
     * the queue.
     */
    public void backgroundToFont() {
        if (giftAnimalBeanArrayList.size() > 0 && !MiChatApplication.isBackground) {
            startTimer();
        }
    }

    /**
     * Takes only the head element: the loop returns after the first item. Nothing happens on an
     * empty queue, and in the background the item stays queued.
     */
    void dispose_anmiam_gift_queue() {
        if (!MiChatApplication.isBackground) {
            Iterator<GiftAnimalBean> iter = giftAnimalBeanArrayList.iterator();
            while (iter.hasNext()) {
                GiftAnimalBean giftAnimalBean = iter.next();
                iter.remove();
                startAnimal(giftAnimalBean);
                return;
            }
        }
    }

    /**
     * If a Timer is still set, the task is scheduled on it; otherwise a new one is made. The first
     * run comes after 100 ms, then every 10000 ms.
     */
    private void startTimer() {
        if (mGiftClearTimer == null) {
            mGiftClearTimer = new Timer();
        }
        mGiftClearTimer.schedule(new TimerTask() {
            public void run() {
                Log.i(TAG, "giftAnimalBeanArrayList size = " + giftAnimalBeanArrayList.size());
                if (!MiChatApplication.isBackground) {
                    if (giftAnimalBeanArrayList.size() > 0) {
                        mHandler.sendEmptyMessage(0);
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                } else {
                    mHandler.sendEmptyMessage(2);
                }
            }
        }, 100, mGiftClearTimerInterval);
    }

    /**
     * Cancel stops future runs. Resetting to null lets the next addGiftData start a fresh timer.
     */
    void stopTimer() {
        if (mGiftClearTimer != null) {
            mGiftClearTimer.cancel();
            mGiftClearTimer = null;
        }
    }

    /**
     * The type-specific overlay is started first. The common info banner is then added for every
     * non-null bean, so svg gifts get only the banner. An exception is printed and stops the rest
     * of that gift's setup.
     */
    public void startAnimal(GiftAnimalBean giftBean) {
        try {
            MiChatApplication.getContext();
            m_Context = MiChatApplication.TopActivity;
            if (giftBean != null) {
                if (giftBean.getTimGiftType().equals(TIMGiftType.clothers)) {
                    startClothersAnimal(m_Context, giftBean.getGift_icon_bitmap());
                }
                if (giftBean.getTimGiftType().equals(TIMGiftType.hourse)) {
                    startHourseAnimal(m_Context, giftBean.getGift_icon_bitmap());
                }
                if (giftBean.getTimGiftType().equals(TIMGiftType.car)) {
                    startCarAnimal(m_Context, giftBean.getGift_icon_bitmap());
                }
                if (giftBean.getTimGiftType().equals(TIMGiftType.flower)) {
                    startFlowerAnimal(m_Context, giftBean.getGift_icon_bitmap());
                }
                if (giftBean.getTimGiftType().equals(TIMGiftType.jewelry)) {
                    startJewelryAnimal(m_Context, giftBean.getGift_icon_bitmap());
                }
                if (giftBean.getTimGiftType().equals(TIMGiftType.svg)) {
                    startSvgAnimal(m_Context, giftBean.getAnimType());
                }

                startCommonAnimal(m_Context, giftBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs before each new gift, so the previous overlays are emptied and released first. Nulling
     * each reference makes a second call skip it.
     */
    public void closeAnimal() {
        try {
            Log.i(TAG, "closeAnimal ");
            if (clotersGiftAnimal != null) {
                clotersGiftAnimal.removeAllViews();
                clotersGiftAnimal.release();
                clotersGiftAnimal = null;
            }
            if (giftInfoSubAnimal != null) {
                giftInfoSubAnimal.removeAllViews();
                giftInfoSubAnimal.release();
                giftInfoSubAnimal = null;
            }

            if (hourseGiftAnimal != null) {
                hourseGiftAnimal.removeAllViews();
                hourseGiftAnimal.release();
                hourseGiftAnimal = null;
            }
            if (carGiftAnimal != null) {
                carGiftAnimal.removeAllViews();
                carGiftAnimal.release();
                carGiftAnimal = null;
            }
            if (flowerGiftAnimal != null) {
                flowerGiftAnimal.removeAllViews();
                flowerGiftAnimal.release();
                flowerGiftAnimal = null;
            }

            if (jewelryGiftAnimal != null) {
                jewelryGiftAnimal.removeAllViews();
                jewelryGiftAnimal.release();
                jewelryGiftAnimal = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each starter follows the same order: construct on the activity, init with the icon, start
     * with a duration, then attach full-screen via addContentView. Jewelry also passes 50 and 60
     * to init.
     */
    void startJewelryAnimal(Activity context, Bitmap gift_icon_bitmap) {
        jewelryGiftAnimal = new JewelryGiftAnimal(context);
        jewelryGiftAnimal.init(gift_icon_bitmap, 50, 60);
        jewelryGiftAnimal.start(3000);
        context.addContentView(jewelryGiftAnimal, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Only logs the URL; no view is created for this type.
     */
    void startSvgAnimal(Activity activity, String url) {
        Log.e("----------", "startSvgAnimal: "+url);
    }
    void startFlowerAnimal(Activity context, Bitmap gift_icon_bitmap) {
        flowerGiftAnimal = new FlowerGiftAnimal(context);
        flowerGiftAnimal.init(gift_icon_bitmap);
        flowerGiftAnimal.start(3000);
        context.addContentView(flowerGiftAnimal, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    void startHourseAnimal(Activity context, Bitmap gift_icon_bitmap) {
        hourseGiftAnimal = new HourseGiftAnimal(context);
        hourseGiftAnimal.init(gift_icon_bitmap);
        hourseGiftAnimal.start(3000);
        context.addContentView(hourseGiftAnimal, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void startCarAnimal(Activity context, Bitmap gift_icon_bitmap) {
        carGiftAnimal = new CarGiftAnimal(context);
        carGiftAnimal.init(gift_icon_bitmap);
        carGiftAnimal.start(3000);
        context.addContentView(carGiftAnimal, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Clothers runs for 1000 ms, where the other types use 3000.
     */
    void startClothersAnimal(Activity context, Bitmap gift_icon_bitmap) {
        clotersGiftAnimal = new ClotersGiftAnimal(context);
        clotersGiftAnimal.init(gift_icon_bitmap);
        clotersGiftAnimal.start(1000);
        context.addContentView(clotersGiftAnimal, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * wradRate -1 is turned into 33 by GiftInfoSubAnimal.getWardWdith. The view is attached to
     * m_Context, which is the same activity startAnimal passes in as context.
     */
    void startCommonAnimal(Activity context, GiftAnimalBean giftBean) {
        giftInfoSubAnimal = new GiftInfoSubAnimal(context);
        giftInfoSubAnimal.init(giftBean, 60, 60, -1);
        giftInfoSubAnimal.start(3000);
        m_Context.addContentView(giftInfoSubAnimal, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

}
