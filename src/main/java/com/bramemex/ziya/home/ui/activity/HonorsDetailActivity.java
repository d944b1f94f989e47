/*
 * Shows one medal's image, tips and gifts, and lets the user share the medal, gift one item, or
 * send all its unlit gifts in one go. The medal comes from the parcelable "data" extra and the
 * profile owner's id from "id". Comparing that id with the session user decides the title, the
 * button label and the main button's action. A one-tap send is an RxJava chain that sends the
 * gifts at indices 3, 2, 1 and 0 one after another, then refetches the medal through getNewData,
 * which also runs on RefreshOtherUserInfoEvent.
 */
package com.bramemex.ziya.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.entity.GiftsListsInfo;
import com.bramemex.ziya.chat.service.QuickSendServer;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.entity.ShareInfo;
import com.bramemex.ziya.home.entity.OtherUserInfoHonors;
import com.bramemex.ziya.home.entity.SendGiftBean;
import com.bramemex.ziya.home.event.RefreshOtherUserInfoEvent;
import com.bramemex.ziya.home.service.GiftsService;
import com.bramemex.ziya.home.ui.fragment.ChooseGiftCountDialog;
import com.bramemex.ziya.home.ui.widget.BottomShareDialog;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.ClickUtil;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.ProgressDialogUtils;
import com.bramemex.ziya.utils.SendGiftUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.mm.framework.easyrecyclerview.decoration.SpaceDecoration;
import com.mm.framework.widget.RoundButton;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HonorsDetailActivity extends MichatBaseActivity implements View.OnClickListener {

    /**
     * Horizontal list adapter for the medal's gifts. getNewData swaps its data after each refresh.
     */
    private GiftViewHolder mAdapter;
    /**
     * Current medal entry. initView sets it from the intent, getNewData replaces it, and
     * resultData hands it back.
     */
    private OtherUserInfoHonors.DataBean.MedalBean.ListBean mDataList;
    private OtherUserInfoHonors.DataBean.ShareInfoBean mShareInfoBean;
    /**
     * A single scratch gift object shared by the item-click dialog and every step of the send
     * chain. Each use overwrites the copied fields before reading them.
     */
    private GiftsListsInfo.GiftBean mGift_mode;
    private String mUserId;
    private GiftsService mGiftsService = new GiftsService();
    private int mHonorsCode;
    private ImageView mImageView;
    /**
     * Set once the first failure of a send chain is handled, so when several gifts fail only the
     * first is reported. sendGift resets it at the start.
     */
    private boolean isShow = false;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_honorsdetail;
    }

    @Override
    protected String getBarTitle() {
        // Reads mUserId, which beforeCreate takes from the intent, so beforeCreate must have run
        // before the title is requested.
        return UserSession.getUserid().equals(mUserId) ? "我的勋章" : getResourceString(R.string.achievements);
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        mUserId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so that getNewData receives refresh
        // events.
        EventBus.getDefault().register(this);
        mDataList = getIntent().getParcelableExtra("data");

        // Without the medal extra the rest of setup is skipped, and the title bar, list and
        // buttons stay unconfigured.
        if (mDataList == null) {
            return;
        }
        mShareInfoBean = mDataList.getShare_info();
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);

        mImageView = findViewById(R.id.honors_detail_image);
        TextView textView = findViewById(R.id.honors_detail_text);
        GlideLoadUtil.getInstance().glideLoadNoDefault(this, mDataList.getImg(), mImageView);

        mAdapter = new GiftViewHolder(mDataList.getGift());
        RecyclerView recyclerView = findViewById(R.id.honors_detail_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mAdapter);

        // This 6dp gap is used both between gift cells and in the button width below.
        int padding = DimenUtil.dp2px(this, 6);
        SpaceDecoration spaceDecoration = new SpaceDecoration(padding);
        spaceDecoration.setPaddingEdgeSide(false);
        spaceDecoration.setPaddingStart(false);
        spaceDecoration.setPaddingHeaderFooter(true);
        recyclerView.addItemDecoration(spaceDecoration);

        RoundButton btn = findViewById(R.id.honors_detail_btn);
        RoundButton graybtn = findViewById(R.id.honors_detail_gary_btn);
        int height = DimenUtil.dp2px(this, 45);
        int width = DimenUtil.dp2px(this, 75);
        // The width spans four 75dp gift cells plus the three 6dp gaps between them, 4×75 + 3×6 =
        // 318dp, so the button lines up with a row of four gifts. Both edges are pinned to the
        // parent layout.
        ConstraintLayout.LayoutParams lParams = new ConstraintLayout.LayoutParams(width * 4 + padding * 3, height);
        lParams.topToBottom = R.id.honors_detail_recycler;
        lParams.leftToLeft = R.id.honors_detail_layout;
        lParams.topMargin = DimenUtil.dp2px(this, 30);
        lParams.rightToRight = R.id.honors_detail_layout;
        btn.setLayoutParams(lParams);
        btn.setOnClickListener(this);
        graybtn.setOnClickListener(this);

        // On their own profile the owner sees the share label when status is "1" and the invite
        // label otherwise. Anyone else sees the one-tap label. For a status "1" medal, the gray
        // button replaces the main one, and tapping it only shows a toast.
        if (UserSession.getUserid().equals(mUserId)) {
            if ("1".equals(mDataList.getStatus())) {
                btn.setText("分享勋章");
            } else {
                btn.setText("邀请他人点亮");
            }
        } else {
            btn.setText("一键点亮");
            if ("1".equals(mDataList.getStatus())) {
                btn.setVisibility(View.GONE);
                graybtn.setVisibility(View.VISIBLE);
            }
        }

        textView.setText(mDataList.getMedal_tips());
        mGift_mode = new GiftsListsInfo.GiftBean();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Copies the tapped gift into mGift_mode and opens the count dialog for it,
                // passing mUserId and mHonorsCode through.
                OtherUserInfoHonors.DataBean.MedalBean.ListBean.GiftBean giftBean = (OtherUserInfoHonors.DataBean.MedalBean.ListBean.GiftBean) adapter.getData().get(position);
                mGift_mode.id = giftBean.getId();
                mGift_mode.name = giftBean.getName();
                mGift_mode.price = giftBean.getPrice();
                mGift_mode.defaultnum = giftBean.getNumber();
                mGift_mode.url = giftBean.getImg_url_to_yes();
                ChooseGiftCountDialog dialog = new ChooseGiftCountDialog(HonorsDetailActivity.this, HonorsDetailActivity.this, mGift_mode, mUserId, "", mHonorsCode);
                dialog.show(getSupportFragmentManager());

            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void left_1_click(boolean isrepet) {
        resultData();
    }

    @Override
    public void onBackPressed() {
        resultData();
    }

    /**
     * 返回上个界面
     */
    private void resultData() {
        // Both title-bar back and system back end here. mDataList, possibly refreshed by
        // getNewData, goes back under the "url" key with RESULT_OK, and finish closes the screen.
        Intent intent = new Intent();
        intent.putExtra("url", mDataList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.honors_detail_btn) {
            // Only a tap that ClickUtil.isFastClick does not flag goes on.
            if (!ClickUtil.isFastClick()) {
                // Own profile with share info opens the share sheet. Every other case, including
                // own profile without share info, sends the gifts.
                if (UserSession.getUserid().equals(mUserId) && mShareInfoBean != null) {
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.body = mShareInfoBean.getBody();
                    shareInfo.url = mShareInfoBean.getUrl();
                    shareInfo.title = mShareInfoBean.getTitle();
                    shareInfo.imgurl = mShareInfoBean.getImgurl();
                    BottomShareDialog bottomShareDialog = new BottomShareDialog(this, shareInfo);
                    bottomShareDialog.show();

                } else {
                    /**
                     * 送礼物
                     */
                    sendGift();
                }
            }
        } else if (v.getId() == R.id.honors_detail_gary_btn) {
            Toast.makeText(this, "该勋章已经点亮了喲，去试试其它的吧", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * 送礼物
     */
    private void sendGift() {
        // Reset so that the first failure of this run can show a message.
        isShow = false;
        // A whole-medal status of "1" stops here with the same toast as the gray button, and no
        // request is made.
        if ("1".equals(mDataList.getStatus())) {
            Toast.makeText(this, "该勋章已经点亮了喲，去试试其它的吧", Toast.LENGTH_LONG).show();
        } else {
            ProgressDialogUtils.showProgressDialog2(this, "施加魔法点亮中...");
            // Steps run strictly in sequence: each flatMap subscribes to the next step only after
            // the previous one emits, and a step that sends emits only from its server callback.
            // For example, with three gifts, index 3 emits at once as absent, then gifts 2, 1 and
            // 0 are sent one after another.
            getObservableEquipment(3)
                    .observeOn(Schedulers.io())
                    .doOnNext(new Consumer<String>() {
                        @Override
                        public void accept(String sysParamBean) throws Exception {

                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap(new Function<String, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(String sysParamBean) throws Exception {
                            return getObservableEquipment(2);
                        }
                    }).doOnNext(new Consumer<String>() {
                @Override
                public void accept(String sysParamBean) throws Exception {

                }
            }).observeOn(Schedulers.io())
                    .flatMap(new Function<String, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(String sysParamBean) throws Exception {
                            return getObservableEquipment(1);
                        }
                    }).doOnNext(new Consumer<String>() {
                @Override
                public void accept(String sysParamBean) throws Exception {

                }
            }).observeOn(Schedulers.io())
                    .flatMap(new Function<String, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(String sysParamBean) throws Exception {
                            return getObservableEquipment(0);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String equipmentInfo) throws Exception {
                            getNewData(new RefreshOtherUserInfoEvent(null));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            getNewData(new RefreshOtherUserInfoEvent(null));
                        }
                    });
        }
    }

    /**
     * 赠送勋章的第 index 个礼物，已点亮或不存在时直接跳过
     *
     * @param index 礼物在勋章礼物列表中的位置
     */
    private Observable<String> getObservableEquipment(int index) {
        // Each step emits exactly one empty string and never completes. It emits at once when the
        // index is past the list or the gift's status is "1"; otherwise it emits from the sendGift
        // callback, on success or failure.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> e) {

                if (index >= mDataList.getGift().size()) {
                    e.onNext("");
                } else {
                    OtherUserInfoHonors.DataBean.MedalBean.ListBean.GiftBean giftBean = mDataList.getGift().get(index);
                    if ("1".equals(giftBean.getStatus())) {
                        e.onNext("");
                    } else {
                        // The copied fields are refreshed from this gift before sending, so values
                        // left by an earlier step or by the item dialog are not sent.
                        mGift_mode.id = giftBean.getId();
                        mGift_mode.name = giftBean.getName();
                        mGift_mode.price = giftBean.getPrice();
                        mGift_mode.defaultnum = giftBean.getNumber();
                        mGift_mode.url = giftBean.getImg_url_to_yes();
                        mGiftsService.sendGift(mUserId, mGift_mode.id, mGift_mode.defaultnum, "honors", "", new ReqCallback<SendGiftBean>() {
                            @Override
                            public void onSuccess(SendGiftBean data) {
                                // This runs before onNext, which lets the chain move to the next
                                // step that overwrites mGift_mode, so the message still carries
                                // this gift's values. defaultnum must parse as an int here.
                                serverSendCustomIM(mGift_mode.url, Integer.parseInt(mGift_mode.defaultnum), mGift_mode.id, mGift_mode.name, mUserId, 3, mGift_mode.anim_type);
                                e.onNext("");

                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                // Emits even on failure, so the remaining gifts are still
                                // attempted.
                                e.onNext("");
                                if (!isShow) {
                                    isShow = true;
                                    // Error code -1 shows the network-error toast. Code 502 with a
                                    // non-null message is passed to SendGiftUtil. Other codes show
                                    // nothing.
                                    if (errCode == -1) { //网络不好的时候
                                        ToastUtil.showShortToastCenter(HonorsDetailActivity.this, getResources().getString(R.string.net_error));
                                    } else {
                                        if (errMsg != null) {
                                            if (errCode == 502) {
                                                SendGiftUtil sendGiftUtil = new SendGiftUtil();
                                                sendGiftUtil.analysisGiftData(HonorsDetailActivity.this.getApplicationContext(), errMsg, 2);
                                            }
                                        }
                                    }
                                }
                            }
                        });

                    }
                }

            }
        });
    }

    /**
     * server 发送自定义消息
     *
     * @param gifturl 礼物的url
     * @param num     礼物的数量
     * @param giftid  礼物的id
     * @param name    礼物的名字
     * @param userId  被赠礼人的id
     */
    void serverSendCustomIM(String gifturl, int num, String giftid, String name, String userId, int type, String anim_type) {
        // Hands the gift details to QuickSendServer as intent extras; sendGift passes type 3.
        Intent quickSendServer = new Intent(this, QuickSendServer.class);
        quickSendServer.putExtra(QuickSendServer.QUICK_SEND_TYPE, type);
        quickSendServer.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_URL, gifturl);
        quickSendServer.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NUM, num);
        quickSendServer.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ID, giftid);
        quickSendServer.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NAME, name);
        quickSendServer.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ANIMAL_TYPE, anim_type);
        quickSendServer.putExtra(QuickSendServer.SERVICE_USER_ID, userId);
        startService(quickSendServer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mHonorsCode) {
            if (resultCode == RESULT_OK) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNewData(RefreshOtherUserInfoEvent messageEvent) {
        UserService userService = new UserService();
        // Refetches the medal by its illume_medal_id and takes the first list entry of the first
        // medal as the new mDataList, then refreshes the gift list and image. Both outcomes close
        // the progress dialog, which is what ends the one-tap send's spinner.
        userService.getMedalData(mUserId, mDataList.getIllume_medal_id(), new ReqCallback<OtherUserInfoHonors>() {
            @Override
            public void onSuccess(OtherUserInfoHonors data) {
                mDataList = data.getData().getMedal().get(0).getList().get(0);
                mAdapter.replaceData(mDataList.getGift());
                GlideLoadUtil.getInstance().glideLoadNoDefault(HonorsDetailActivity.this, mDataList.getImg(), mImageView);
                ProgressDialogUtils.closeProgressDialog();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Toast.makeText(HonorsDetailActivity.this, errMsg, Toast.LENGTH_LONG).show();
                ProgressDialogUtils.closeProgressDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in initView, so the destroyed activity gets no more refresh
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A list adapter despite its name: it binds each gift's name and image into
     * item_honors_details_gift.
     */
    class GiftViewHolder extends BaseQuickAdapter<OtherUserInfoHonors.DataBean.MedalBean.ListBean.GiftBean, BaseViewHolder> {
        GiftViewHolder(@Nullable List<OtherUserInfoHonors.DataBean.MedalBean.ListBean.GiftBean> data) {
            super(R.layout.item_honors_details_gift, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OtherUserInfoHonors.DataBean.MedalBean.ListBean.GiftBean item) {

            ImageView imageView = helper.getView(R.id.item_honors_detail_image);
            TextView textView = helper.getView(R.id.item_honors_detail_text);
            textView.setText(item.getName());

            // A 75dp square image, the same cell width used for the main button's width in
            // initView. The gray background shows behind the loaded image.
            int width = DimenUtil.dp2px(HonorsDetailActivity.this, 75);
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(width, width);
            lParams.gravity = Gravity.CENTER_HORIZONTAL;
            imageView.setLayoutParams(lParams);

            GlideLoadUtil.getInstance().glideLoadNoDefault(HonorsDetailActivity.this, item.getUrl(), imageView);
            imageView.setBackgroundResource(R.drawable.gray_bg);
        }

    }

}
