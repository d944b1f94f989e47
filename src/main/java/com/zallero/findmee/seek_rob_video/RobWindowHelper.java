/*
 * Shows incoming paid video-chat request cards in a RecyclerView, sliding each card in from the
 * left and out to the right. showView decides whether to add a card straight away or, on the home
 * activity, to first slide out the last card and add the new one from that slide-out's end
 * callback. addAnim adds a card only when the screen is unlocked and the host activity is the
 * task's top activity, and removeAnim deletes a card from the adapter once its animation ends. The
 * nested adapter binds each card and runs a per-card countdown through its Handler, which rejects
 * the request automatically at zero; it also handles the manual reject and accept taps. The helper
 * and the adapter hold references to each other: the constructor sets adapter.helper so the
 * adapter can call hideView.
 */
package com.zallero.findmee.seek_rob_video;

import android.Manifest;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.listener.AnimationListenerAdapter;
import com.app.hubert.guide.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.findmee.R;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.base.BaseResultBean;
import com.zallero.findmee.base.CustomClickListener;
import com.zallero.findmee.base.LoadDialog;
import com.zallero.findmee.chat.bean.PayTipBean;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.share.ThreadManager;
import com.zallero.findmee.douyin.entity.SResult;
import com.zallero.findmee.home.ui.activity.HomeActivity2;
import com.zallero.findmee.personal.service.UserService;
import com.zallero.findmee.seek_rob_video.event.RobChatMessageEvent;
import com.zallero.findmee.utils.ClickUtil;
import com.zallero.findmee.utils.PermissionUtil;
import com.zallero.findmee.utils.ToastUtil;
import com.zallero.findmee.utils.rom.GlideLoadUtil;
import com.mm.framework.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RobWindowHelper {

    /**
     * True whenever the RecyclerView carries a tag; the list is then laid out reversed and stacked
     * from the end.
     */
    private boolean isReverse;
    private RobWindowAdapter robWindowAdapter;
    private RecyclerView recyclerView;
    /**
     * Last value passed to showView; addAnim reads it to drop a card when the home choice flag
     * equals 1.
     */
    private boolean isLimit = false;
    /**
     * Card count at which showView, on the home activity, evicts the last card before adding a new
     * one.
     */
    private int limitSize = 1;
    /**
     * Screen width in pixels, used as the slide-out distance so a removed card leaves the screen
     * fully before it is deleted.
     */
    private int viewWidth;
    private static CountDownTimer countDownTimer;

    private RobWindowHelper() {
    }

    private AppCompatActivity activity;

    /**
     * Configures the list and builds the adapter; the back-reference set on the adapter lets its
     * countdown and click handlers call hideView.
     */
    public RobWindowHelper(AppCompatActivity context, Fragment fragment, RecyclerView recyclerView) {
        this.activity = context;
        this.recyclerView = recyclerView;
        // With the item animator off, the default add, change and remove animations do not run on
        // top of the manual TranslateAnimations.
        recyclerView.setItemAnimator(null);
        Object tagString = recyclerView.getTag();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // Any non-null tag, whatever its value, selects reversed layout stacked from the end.
        if (tagString == null) {
            isReverse = false;
        } else {
            isReverse = true;
            linearLayoutManager.setStackFromEnd(true);
        }
        linearLayoutManager.setReverseLayout(isReverse);
        recyclerView.setLayoutManager(linearLayoutManager);
        viewWidth = ScreenUtils.getScreenWidth(context);
        robWindowAdapter = new RobWindowAdapter(context, fragment, recyclerView);
        robWindowAdapter.helper = this;
        recyclerView.setAdapter(robWindowAdapter);
    }

    /**
     * Example with limitSize 1 and a "homeChoose" value other than 1: a card is showing and a new
     * request arrives, so card 0 slides out. When that slide ends it is removed, and showView runs
     * again with the pending bean on an empty list, which now reaches addAnim.
     */
    public void showView(PayTipBean addBean, Boolean isLimit) {
        if (judgeIsEmpty()) return;
        this.isLimit = isLimit;
        if (activity instanceof HomeActivity2) {
            Integer isBackToMatch = (Integer) MiChatApplication.getContext().getDate("homeChoose", false);
            //拦截槽位
            if (isBackToMatch != 1 && robWindowAdapter.getData().size() == limitSize) {
                PayTipBean removeBean = robWindowAdapter.getData().get(robWindowAdapter.getData().size() - 1);
                hideView(removeBean, addBean);
                return;
            }
        }
        addAnim(addBean);
    }

    /**
     * Removes a card with no replacement queued; used by the countdown and the reject tap.
     */
    public void hideView(PayTipBean removeBean) {
        hideView(removeBean, null);
    }

    private void hideView(PayTipBean removeBean, PayTipBean addBean) {
        if (judgeIsEmpty()) return;
        removeAnim(removeBean, addBean);
    }

    /**
     * Both entry points return early when any of the three references is null.
     */
    private boolean judgeIsEmpty() {
        return activity == null || recyclerView == null || robWindowAdapter == null;
    }

    private void addAnim(PayTipBean bean) {
        if (activity instanceof HomeActivity2) {
            Integer isBackToMatch = (Integer) MiChatApplication.getContext().getDate("homeChoose",  false);
            //拦截槽位
            if (isBackToMatch == 1 && isLimit) return;
        }

        // No card is added while the keyguard is showing.
        KeyguardManager km = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        if (km.inKeyguardRestrictedInputMode()) {
            //锁屏状态
            return;
        }
        //获取ActivityManager
        ActivityManager mAm = (ActivityManager) MiChatApplication.getContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        //获得当前运行的task
        List<ActivityManager.RunningTaskInfo> taskList = mAm.getRunningTasks(1);
        // getRunningTasks(1) returns at most the top task, whose top activity class is compared
        // with the host's class, so cards appear only while the host is in front.
        ActivityManager.RunningTaskInfo rti = taskList.get(0);
        //找到当前的Activity
        ComponentName topActivity = rti.topActivity;
        //类名
        String packageName = topActivity.getClassName();
        if (!activity.getClass().getName().equals(packageName)) return;

        // getData is the adapter's own list, so after addData its last index is the new card,
        // which notifyItemChanged refreshes.
        List<PayTipBean> oldList = robWindowAdapter.getData();
        robWindowAdapter.addData(bean);
        // Clearing pending 100 and 200 messages ends the running countdown; binding the new card
        // posts a fresh 100 and resets count to 8, so one countdown runs at a time.
        robWindowAdapter.handler.removeMessages(100);
        robWindowAdapter.handler.removeMessages(200);
        robWindowAdapter.notifyItemChanged(oldList.size() - 1);
    }

    private void removeAnim(PayTipBean bean, PayTipBean addBean) {
        // Scans from the end for a card with the same man_id and animates only the first match;
        // the break stops the scan there.
        for (int i = robWindowAdapter.getData().size() - 1; i >= 0; i--) {
            if (robWindowAdapter.getData().get(i).getMan_id().equals(bean.getMan_id())) {
                RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                View childView = mLayoutManager.findViewByPosition(i);
                childView.setEnabled(false);
                // Slides the card from its place to one screen width right over 500 ms, speeding
                // up as it goes.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, viewWidth, 0, 0);
                translateAnimation.setDuration(500);
                translateAnimation.setInterpolator(new AccelerateInterpolator());
                childView.startAnimation(translateAnimation);
                // The index is captured now and used for removal when the slide ends, so the data
                // is removed by position, not by identity.
                int finalI = i;
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Removal, countdown clearing and the notify happen only after the
                        // animation; any exception is printed and swallowed, and the queued
                        // replacement is then skipped too.
                        try {
                            robWindowAdapter.getData().remove(finalI);
                            robWindowAdapter.handler.removeMessages(100);
                            robWindowAdapter.handler.removeMessages(200);
                            robWindowAdapter.notifyItemRemoved(finalI);
                            // When the removal came from showView's eviction, the pending bean is
                            // offered again, re-running showView's checks with the stored isLimit.
                            if (addBean != null) showView(addBean, isLimit);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                break;
            }
        }
    }


    /**
     * Binds item_rob_chat_list rows and owns a single countdown Handler and count field shared by
     * every card.
     */
    static class RobWindowAdapter extends BaseQuickAdapter<PayTipBean, BaseViewHolder> {
        private int screenWidth;
        private AppCompatActivity activity;
        private Fragment fragment;
        private RecyclerView recyclerView;
        /**
         * Seconds left in the current countdown; reset to 8 on each bind and decremented after
         * each 200 tick.
         */
        private int count = 8;
        private List<Message> messages = new ArrayList<>();
        /**
         * Set by the RobWindowHelper constructor; the countdown and reject tap need it to remove
         * cards.
         */
        private RobWindowHelper helper;

        public RobWindowAdapter(AppCompatActivity activity, Fragment fragment, RecyclerView recyclerView) {
            super(R.layout.item_rob_chat_list);
            this.activity = activity;
            this.fragment = fragment;
            this.recyclerView = recyclerView;
            this.screenWidth = ScreenUtils.getScreenWidth(activity);
        }

        /**
         * Message 100 starts a countdown for the bean in msg.obj by clearing pending ticks and
         * sending a 200 at once, and each 200 reposts itself after 1000 ms. Trace after a bind:
         * the label shows 8s and count becomes 7, then 7s, and so on to 1s with count 0; the next
         * tick, about 8 seconds after the bind, hides the card and rejects the request.
         */
        public Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    removeMessages(100);
                    removeMessages(200);
                    Message message = Message.obtain();
                    message.obj = msg.obj;
                    message.what = 200;
                    messages.add(msg);
                    sendMessage(message);
                } else if (msg.what == 200) {
                    PayTipBean bean = (PayTipBean) msg.obj;
                    // This is the TextView stored on the bean during convert, so the label that
                    // changes is the one on the row that was bound.
                    TextView tv_cancel = bean.getTv_cancel();
                    if (count <= 0) {
                        //通知拒绝
                        helper.hideView(bean);
                        // Timeout reject passes "8" as its last argument, while the manual tap
                        // passes "9"; success is ignored and a failure toasts the server error.
                        UserService.getInstance().reject(bean.getRecord_id(), "in_home", "3", bean.getMan_id(), "8", new ReqCallback<SResult>() {
                            @Override
                            public void onSuccess(SResult result) {

                            }

                            @Override
                            public void onFail(int code, String error) {
                                ToastUtil.showShortToastCenter(error);
                            }
                        });
                        return;
                    }
                    tv_cancel.setText("狠心拒绝" + count + "s");
                    Message message = Message.obtain();
                    message.obj = msg.obj;
                    message.what = 200;
                    messages.add(message);
                    Log.d(TAG, "handleMessage: "+bean+" "+count);
                    sendMessageDelayed(message, 1000);
                    count--;
                }
            }
        };


        /**
         * Runs on every bind, so rebinding a card restarts its countdown at 8 and replays the
         * slide-in.
         */
        @Override
        protected void convert(BaseViewHolder holder, PayTipBean payTipBean) {
            ImageView ivRobChat = holder.getView(R.id.iv_rob_chat);
            TextView tvName = holder.getView(R.id.tv_name);
            TextView tvNum = holder.getView(R.id.tv_num);
            TextView tvDes = holder.getView(R.id.tv_des);
            TextView tvCancel = holder.getView(R.id.tv_cancel);
            TextView tvId = holder.getView(R.id.tv_target_id);
            CircleImageView civHead = holder.getView(R.id.civ_head);
            // Only the income phrase carries strong and font markup, which Html.fromHtml renders
            // bold and colored; need_gold is inserted as the per-minute price.
            String strTitle2 = " 对方向你发起了视频求聊！点击“抢聊”即刻接通与对方的视频通话，" +
                    "接通后按" + payTipBean.getNeed_gold() + "金币/分钟进行计费，由对方支付，你将获得相应的<strong><font color='#FF6E00'>元宝收益</font></strong>";

            //兼容7.0以上
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // API 24 and up use the flags overload; older devices fall back to the
                // single-argument form.
                tvDes.setText(Html.fromHtml(strTitle2, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvDes.setText(Html.fromHtml(strTitle2));
            }
            tvCancel.setText("狠心拒绝8s");
            Message message = Message.obtain();
            // The bean carries its cancel TextView because the Handler receives only the bean.
            payTipBean.setTv_cancel(tvCancel);
            message.obj = payTipBean;
            message.what = 100;
            count = 8;
            handler.sendMessage(message);

            tvId.setText("蜜蜜号:" + payTipBean.getMan_id());
            GlideLoadUtil.getInstance().glideLoad(mContext, payTipBean.getMan_image(), civHead, R.drawable.head_default);
            tvNum.setText(payTipBean.getNeed_gold());
            tvName.setText(payTipBean.getMan_nickname());
            tvCancel.setOnClickListener(v -> {
                // The card is hidden before the server call, so it slides out whatever the reject
                // result.
                helper.hideView(payTipBean);
                UserService.getInstance().reject(payTipBean.getRecord_id(), "in_home", "3", payTipBean.getMan_id(), "9", new ReqCallback<SResult>() {
                    @Override
                    public void onSuccess(SResult result) {

                    }

                    @Override
                    public void onFail(int code, String error) {
                        ToastUtil.showShortToastCenter(error);
                    }
                });


            });
            ivRobChat.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    // isFastClick drops rapid repeated taps before any permission prompt.
                    if (ClickUtil.isFastClick()) return;
                    // The position is read at click time; if the card has been removed by the
                    // time permission is granted, the request is not accepted.
                    int position = holder.getAbsoluteAdapterPosition();
                    // Camera and audio are requested together; OnOpen runs only once both are
                    // granted.
                    List<String> permissionList = PermissionUtil.newPermissionList(Manifest.permission.CAMERA);
                    permissionList.add(Manifest.permission.RECORD_AUDIO);
                    PermissionUtil.requestPermission(
                            permissionList,
                            activity,
                            "同意使用相机录音权限后，才能正常使用视频通话功能",
                            "需要同意使用相机录音权限，才能正常使用视频通话功能！\n\n请前往设置-应用-权限里面开启对应权限",
                            new PermissionUtil.OnResultListener() {
                                @Override
                                public void OnOpen() {
                                    String man_id, record_id;
                                    if (!getData().contains(payTipBean)) return;
                                    man_id = payTipBean.getMan_id();
                                    record_id = payTipBean.getRecord_id();
                                    // Sends the grab request for this record and caller; errno 0
                                    // shows the loading dialog in the fragment's child manager
                                    // when a fragment was given, otherwise in the activity's
                                    // manager.
                                    SeekRobService.getInstance().getVieChatRequest(record_id, man_id, new ReqCallback<BaseResultBean>() {
                                        @Override
                                        public void onSuccess(BaseResultBean result) {
                                            LoadDialog.hideLoadDialog();
                                            if (result.getErrno() == 0) {
                                                if (fragment != null) {
                                                    RobLoadingDialog.getInstance().show(fragment.getChildFragmentManager(), "");
                                                } else {
                                                    RobLoadingDialog.getInstance().show(activity.getSupportFragmentManager(), "");
                                                }
                                                // The loading dialog is closed after 10000 ms
                                                // regardless of what follows.
                                                ThreadManager.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        RobLoadingDialog.getInstance().hideDialog();
                                                    }
                                                }, 10000);
                                            }
                                        }

                                        @Override
                                        public void onFail(int code, String error) {
                                            // On failure the bean is flagged deleted and posted as
                                            // a RobChatMessageEvent so subscribers can act on it,
                                            // then the error is toasted.
                                            payTipBean.setIs_delete(true);
                                            EventBus.getDefault().post(new RobChatMessageEvent(payTipBean));
                                            LoadDialog.hideLoadDialog();
                                            ToastUtil.showShortToastCenter(error);
                                        }
                                    });
                                }

                                @Override
                                public void OnCancel() {

                                }

                                @Override
                                public void OnClose() {

                                }
                            }
                    );

                }
            });

            View childView = holder.itemView;
            // Slides the row in from one screen width left over 500 ms; at the end the list
            // scrolls to its last position so the newest card is visible.
            TranslateAnimation translateAnimation = new TranslateAnimation(-screenWidth, 0, 0, 0);
            translateAnimation.setDuration(500);
            translateAnimation.setAnimationListener(new AnimationListenerAdapter() {
                @Override
                public void onAnimationStart(Animation animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    recyclerView.scrollToPosition(getData().size() - 1);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    super.onAnimationRepeat(animation);
                }
            });
            childView.startAnimation(translateAnimation);
        }


    }

}
