/*
 * Shows one gift's picture, name, price and optional hint in a centered dialog and lets the user
 * pick or type a count before sending it. bindView sizes the card, fills the views from giftBean
 * and loads eight preset counts into the DropEditText; it dismisses at once if no context was
 * given. On confirm, a logged-in user passes a phone-binding check, then the typed count is parsed
 * and sendGift calls GiftsService. On success it posts a custom IM message and two EventBus events
 * and dismisses; on failure it shows a toast, hands a 502 to SendGiftUtil, or dismisses when there
 * is no message.
 */
package com.zallero.findmee.home.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.zallero.findmee.R;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.chat.entity.GiftsListsInfo;
import com.zallero.findmee.chat.service.QuickSendServer;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.common.widget.BaseCenterDialog;
import com.zallero.findmee.home.entity.SendGiftBean;
import com.zallero.findmee.home.event.CloseDialogEvent;
import com.zallero.findmee.home.event.RefreshOtherUserInfoEvent;
import com.zallero.findmee.home.service.GiftsService;
import com.zallero.findmee.home.ui.widget.DropEditText;
import com.zallero.findmee.new_login.UserLoginHelper;
import com.zallero.findmee.utils.BindPhoneHelper;
import com.zallero.findmee.utils.DimenUtil;
import com.zallero.findmee.utils.LifeCycleUtil;
import com.zallero.findmee.utils.ProgressDialogUtils;
import com.zallero.findmee.utils.SendGiftUtil;
import com.zallero.findmee.utils.StringUtil;
import com.zallero.findmee.utils.ToastUtil;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SquareImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseGiftCountDialog extends BaseCenterDialog {

    public String TAG = "ChooseGiftCountActivity";
    public static String GIFTBEAN = "giftbean";


    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.sdv_giftpic)
    SquareImageView sivGiftpic;
    @BindView(R.id.tv_giftname)
    TextView tvGiftname;
    @BindView(R.id.tv_giftprice)
    TextView tvGiftprice;

    @BindView(R.id.dp_drop)
    DropEditText dropEdit;

    @BindView(R.id.rb_commitsend)
    RoundButton rbCommitsend;

    @BindView(R.id.tv_gifthint)
    TextView tvGifthint;

    @BindView(R.id.ll_bggift)
    RelativeLayout llBggift;


    String classname;
    /**
     * Sent to the server as-is; it stays empty unless the five-argument constructor supplies a
     * value.
     */
    String timetype = "";

    String userid;
    String immode;
    Context mContext;

    /**
     * The count sent by sendGift; it starts at "1" and is rewritten from giftNum before each send.
     */
    String count = "1";
    private Activity mActivity;
    /**
     * Used only for a 502 failure, and only when mActivity was supplied; otherwise the fixed value
     * 2 is passed instead.
     */
    private int mRequestCode;
    /**
     * The no-argument constructor keeps this empty bean, so all the text fields are skipped in
     * bindView.
     */
    private GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();
    GiftsService giftsService = new GiftsService();
    Unbinder unbinder;

    LayoutInflater inflater;
    List<String> mSizeList;
    List<String> mNamwList;
    int giftNum = 1;
    /**
     * getCount and getView read mNamwList and inflater, which are set only in bindView, so the
     * adapter must not be queried before then. getView inflates a new row every time and ignores
     * convertView.
     */
    BaseAdapter adapter = new BaseAdapter() {//适配器
        @Override
        public int getCount() {
            return mNamwList.size();
        }

        @Override
        public Object getItem(int position) {
            return mNamwList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /*
         * 用 于显示 下拉搜索框内容
         * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) inflater.inflate(R.layout.item_choosegiftcount_forcount, parent, false);
            tv.setText(mNamwList.get(position));
            return tv;
        }
    };

    /**
     * Leaves mContext null, so bindView dismisses the dialog as soon as it binds.
     */
    public ChooseGiftCountDialog() {
    }

    public ChooseGiftCountDialog(Context context, GiftsListsInfo.GiftBean giftBean,
                                 String userid, String immode) {
        this.userid = userid;
        this.immode = immode;
        this.mContext = context;
        this.giftBean = giftBean;
    }

    public ChooseGiftCountDialog(Context context, GiftsListsInfo.GiftBean giftBean, String userid, String immode,
                                 String timetype) {
        this.userid = userid;
        this.immode = immode;
        this.mContext = context;
        this.giftBean = giftBean;
        this.timetype = timetype;
    }


    public ChooseGiftCountDialog(Activity activity, Context context, GiftsListsInfo.GiftBean giftBean, String userid, String immode, int requestCode) {
        this.userid = userid;
        this.immode = immode;
        this.mActivity = activity;
        this.mContext = context;
        this.giftBean = giftBean;
        this.mRequestCode = requestCode;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_choosegiftcount;
    }


    /**
     * Sizes the card to 75% of the screen width at a 16:10 ratio, using integer division before
     * the multiply. For example, a width of 1080 gives 810, then 810/16 = 50 and 50*10 = 500, and
     * the square picture is 500*0.8 = 400.
     */
    @Override
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);

        //动态设置 手机适配
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llBggift.getLayoutParams();
        double widthTwo = DimenUtil.getScreenWidth(MiChatApplication.getContext());
        layoutParams.width = (int) (widthTwo * 0.75);
        int weidthThree = 16;
        int heightThree = 10;
        layoutParams.height = layoutParams.width / weidthThree * heightThree;
        llBggift.setLayoutParams(layoutParams);


        RelativeLayout.LayoutParams layoutParamsTwo = (RelativeLayout.LayoutParams) sivGiftpic.getLayoutParams();
        double height = layoutParams.height;
        layoutParamsTwo.height = layoutParamsTwo.width = (int) (height * 0.8);
        sivGiftpic.setLayoutParams(layoutParamsTwo);

        // The sizing above runs even when there is no context; this check stops before anything
        // reads mContext.
        if ((((mContext == null)))) {
            dismiss();
            return;
        }
        classname = mContext.getClass().getName();
        inflater = LayoutInflater.from(getContext());
        // mSizeList and mNamwList both have eight entries, matched by position: the value at index
        // i goes with the label at index i.
        mSizeList = new ArrayList<String>() {{//数据
            add("1");
            add("10");
            add("99");
            add("100");
            add("188");
            add("520");
            add("1314");
            add("");
        }};

        mNamwList = new ArrayList<String>() {{//数据
            // getResources needs the fragment to be attached, which holds while its view is being
            // bound.
            add(getResources().getString(R.string.gift_1));
            add(getResources().getString(R.string.gift_10));
            add(getResources().getString(R.string.gift_99));
            add(getResources().getString(R.string.gift_100));
            add(getResources().getString(R.string.gift_188));
            add(getResources().getString(R.string.gift_520));
            add(getResources().getString(R.string.gift_1314));
            add(getResources().getString(R.string.gift_other));
        }};

        if (!StringUtil.isEmpty(giftBean.url)) {
            // Skips the memory cache and stores only the decoded result on disk; a failed load
            // shows the empty-gift image.
            Glide.with(this).load(giftBean.url).dontAnimate().centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.mipmap.recycleview_giftsenpty).into(new DrawableImageViewTarget(sivGiftpic));
        }
        if (!StringUtil.isEmpty(giftBean.name)) {
            tvGiftname.setText(giftBean.name);
        }
        if (!StringUtil.isEmpty(giftBean.price)) {
            tvGiftprice.setText(giftBean.price);
        }

        if (!StringUtil.isEmpty(giftBean.hint)) {
            // The hint is parsed as HTML; an empty hint hides the view instead of showing blank
            // space.
            tvGifthint.setText(Html.fromHtml(giftBean.hint));

        } else {
            tvGifthint.setVisibility(View.GONE);
        }

        // The field starts with the bean's default count, or 1 if it has none.
        if (!StringUtil.isEmpty(giftBean.defaultnum)) {
            dropEdit.setText(giftBean.defaultnum);
        } else {
            dropEdit.setText("1");
        }
        dropEdit.setAdapter(adapter, mSizeList);//设置多选框的数据adapter


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    Unbinder unbinder1;

    /**
     * Binds this fragment to the root view a second time and keeps that result in unbinder1, apart
     * from the binding made in bindView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }


    /**
     * Both ids go to this one method, which dispatches on the view id.
     */
    @OnClick({R.id.rb_commitsend, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rb_commitsend:
                if ((((!UserLoginHelper.isLogin(getActivity())))))
                    return;
                // The cast needs mContext to be a FragmentActivity. If the callback reports true,
                // nothing is sent.
                BindPhoneHelper.getInstance((FragmentActivity) mContext).showBindPhoneDialog(BindPhoneHelper.SEND_GIFT, isBind -> {
                    if (isBind) {
                        return;
                    }

                    if (StringUtil.isEmpty(count)) {
                        return;
                    }
                    // 赠送礼物
                    String a = dropEdit.getText();
                    // Bad input falls back to 1: "abc", "" or a value too large for an int throws
                    // and becomes 1, "0" or "-5" becomes 1, and "20" stays 20.
                    try {
                        giftNum = Integer.parseInt(a);
                        if (giftNum <= 0) {
                            giftNum = 1;
                        }
                    } catch (Exception ex) {
                        //数据异常
                        giftNum = 1;

                    }
                    count = String.valueOf(giftNum);
                    sendGift();
                });
                break;
        }

    }

    public void sendGift() {
        // The progress dialog cannot be cancelled, and both callbacks close it before doing
        // anything else.
        ProgressDialogUtils.showProgressDialog2(getActivity(), "快马加鞭送礼中...", false);
        giftsService.sendGift(userid, giftBean.id, count, immode, timetype, new ReqCallback<SendGiftBean>() {
            @Override
            public void onSuccess(final SendGiftBean resp) {
                ProgressDialogUtils.closeProgressDialog();
                SendGiftBean sendGiftBean = resp;
                if ((((giftBean != null && giftNum > 0)))) {
                    {
                        // Sends a custom IM message to userid with the gift's images, count, id,
                        // name and animation type.
                        QuickSendServer.serverSendCustomIM(getContext(), giftBean.url, giftBean.svg_url, giftNum, giftBean.id, giftBean.name, userid, 3, giftBean.anim_type);
                    }
                }
                //关闭当前页面
                //刷新聊天界面
                EventBus.getDefault().post(new CloseDialogEvent(true));
                //刷新个人界面
                EventBus.getDefault().post(new RefreshOtherUserInfoEvent(sendGiftBean));
                // The callback can arrive after the fragment is detached or is no longer shown as
                // a dialog, so it dismisses only when both checks pass.
                if ((((LifeCycleUtil.isAttach(ChooseGiftCountDialog.this) && getShowsDialog())))) {
                    dismiss();
                }
            }

            @Override
            public void onFail(int code, final String msg) {
                ProgressDialogUtils.closeProgressDialog();
                // Code -1 is treated as a network error. The context check only decides whether
                // the toast is shown, and the toast text comes from the application context.
                if (code == -1) {
                    if ((((getContext() != null)))) {
                        ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.net_error));
                    }
                    return;
                }
                if (msg != null) {
                    // A 502 with a message is handed to SendGiftUtil with the best available
                    // caller: mActivity and its request code, then mContext, then the application
                    // context, each of the last two with 2.
                    if (code == 502) {
                        if (mActivity != null) {
                            new SendGiftUtil().analysisGiftData(mActivity, msg, mRequestCode);
                        } else if (mContext != null) {
                            new SendGiftUtil().analysisGiftData(mContext, msg, 2);
                        } else {
                            new SendGiftUtil().analysisGiftData(MiChatApplication.getContext(), msg, 2);
                        }
                    } else {
                        ToastUtil.showShortToastCenter(msg);
                    }
                } else {
                    // With no message at all, the dialog closes if it is still attached; otherwise
                    // it stays open.
                    if (LifeCycleUtil.isAttach(ChooseGiftCountDialog.this)) {
                        dismiss();
                    }
                }
            }
        });
    }


}
