/*
 * Shows a centered dialog for sending a chosen gift to a user. It sizes the gift card from the
 * screen width, fills in the picture, name, price and hint from the GiftBean, and offers a fixed
 * list of counts in a DropEditText. On submit the typed count is sent through GiftsService. On
 * success it starts QuickSendServer to send a gift message, posts a RefreshOtherUserInfoEvent and
 * closes. On failure it shows a toast or hands a 502 error message to SendGiftUtil. The
 * constructor used decides timetype and whether an Activity and request code take part in 502
 * handling.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.entity.GiftsListsInfo;
import com.bramemex.ziya.chat.service.QuickSendServer;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.widget.BaseCenterDialog;
import com.bramemex.ziya.home.entity.SendGiftBean;
import com.bramemex.ziya.home.event.RefreshOtherUserInfoEvent;
import com.bramemex.ziya.home.service.GiftsService;
import com.bramemex.ziya.home.ui.widget.DropEditText;
import com.bramemex.ziya.utils.ClickUtil;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.ProgressDialogUtils;
import com.bramemex.ziya.utils.SendGiftUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SquareImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class ChooseGiftCountDialog extends BaseCenterDialog {
    public static String GIFTBEAN = "giftbean";
    public String TAG = "ChooseGiftCountActivity";
    /**
     * count holds the amount as typed, and that text is what the request sends. timetype stays
     * empty unless the timetype constructor is used.
     */
    String classname, timetype = "", count = "1";
    LayoutInflater inflater;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.siv_giftpic)
    SquareImageView sivGiftpic;

    @BindView(R.id.tv_giftname)
    TextView tvGiftname;
    @BindView(R.id.tv_gifthint)
    TextView tvGifthint;
    @BindView(R.id.rb_commitsend)
    RoundButton rbCommitsend;
    Context mContext;
    List<String> mSizeList, mNamwList;
    @BindView(R.id.drop_edit)
    DropEditText dropEdit;

    @BindView(R.id.tv_giftprice)
    TextView tvGiftprice;
    @BindView(R.id.ll_bggift)
    RelativeLayout llBggift;
    Unbinder unbinder, unbinder1;
    private GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();
    GiftsService giftsService = new GiftsService();
    String userid, immode;
    private Activity mActivity;
    /**
     * Passed with mActivity to SendGiftUtil when a 502 failure occurs. It is zero when either of
     * the other constructors is used.
     */
    private int mRequestCode;

    /**
     * Leaves mContext null, so bindView dismisses the dialog at once instead of filling it in.
     */
    public ChooseGiftCountDialog() {

    }

    public ChooseGiftCountDialog(Context mContext, GiftsListsInfo.GiftBean giftBean, String userid, String immode) {
        this.userid = userid;
        this.immode = immode;
        this.mContext = mContext;
        this.giftBean = giftBean;
    }

    /**
     * 带有【时长】的付费
     *
     * @param mContext
     * @param giftBean
     * @param userid
     * @param immode
     * @param timetype 付费时间
     */
    public ChooseGiftCountDialog(Context mContext, GiftsListsInfo.GiftBean giftBean, String userid, String immode, String timetype) {
        this.userid = userid;
        this.immode = immode;
        this.mContext = mContext;
        this.giftBean = giftBean;
        this.timetype = timetype;
    }

    /**
     * @param activity
     * @param context
     * @param giftBean
     * @param userid
     * @param immode
     * @param requestCode
     */

    public ChooseGiftCountDialog(Activity activity, Context context, GiftsListsInfo.GiftBean giftBean, String userid, String immode, int requestCode) {
        this.userid = userid;
        this.immode = immode;
        mActivity = activity;
        this.mContext = context;
        this.giftBean = giftBean;
        mRequestCode = requestCode;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_choosegiftcount;
    }

    @Override
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);
        // This cast requires ll_bggift's parent to be a LinearLayout, and the cast below requires
        // siv_giftpic's parent to be a RelativeLayout; otherwise a ClassCastException is thrown.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llBggift.getLayoutParams();
        double screenWidth = DimenUtil.getScreenWidth(MiChatApplication.getContext());
        // The gift card is 75% of the screen width with a 16:10 shape. For a 1080 px screen the
        // width is 810 and the height is 810 / 16 * 10 = 50 * 10 = 500, because the integer
        // division runs first.
        params.width = (int) (screenWidth * 0.75);
        params.height = params.width / 16 * 10;
        llBggift.setLayoutParams(params);
        RelativeLayout.LayoutParams imgaParrams = (RelativeLayout.LayoutParams) sivGiftpic.getLayoutParams();
        // The picture is a square at 80% of the card height, which is 400 px for the 500 px card
        // above.
        imgaParrams.width = (int) (params.height * 0.8);
        imgaParrams.height = (int) (params.height * 0.8);
        sivGiftpic.setLayoutParams(imgaParrams);
        // Without a context nothing is filled in and the dialog closes.
        if (mContext == null) {
            dismiss();
        } else {
            classname = mContext.getClass().getName();
            inflater = LayoutInflater.from(getContext());
            //初始化SList数据
            mSizeList = new ArrayList<String>() {{
                add("1");
                add("10");
                add("99");
                add("100");
                add("188");
                add("520");
                add("1314");
                add("");
            }};
            mNamwList = new ArrayList<String>() {{
                add(getResources().getString(R.string.gift_1));
                add(getResources().getString(R.string.gift_10));
                add(getResources().getString(R.string.gift_99));
                add(getResources().getString(R.string.gift_100));
                add(getResources().getString(R.string.gift_188));
                add(getResources().getString(R.string.gift_520));
                add(getResources().getString(R.string.gift_1314));
                add(getResources().getString(R.string.gift_other));
            }};
            // Glide skips the memory cache and caches the source image on disk. A failed load
            // shows the empty-gift placeholder.
            if (!StringUtil.isEmpty(giftBean.url)) {
                Glide.with(this).load(giftBean.url)
                        .dontAnimate()
                        .centerCrop()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.mipmap.recycleview_giftsenpty)
                        .into(new GlideDrawableImageViewTarget(sivGiftpic));
            }
            if (!StringUtil.isEmpty(giftBean.name)) {
                tvGiftname.setText(giftBean.name);
            }
            if (!StringUtil.isEmpty(giftBean.price)) {
                tvGiftprice.setText(giftBean.price);
            }
            if (!StringUtil.isEmpty(giftBean.hint)) {
                // The hint is rendered as HTML, and the hint view is hidden when the bean has
                // none.
                tvGifthint.setText(Html.fromHtml(giftBean.hint));
            } else {
                tvGifthint.setVisibility(View.GONE);
            }
            // The field starts at the bean's defaultnum, or at "1" when the bean gives none.
            if (!StringUtil.isEmpty(giftBean.defaultnum)) {
                dropEdit.setText(giftBean.defaultnum);
            } else {
                dropEdit.setText("1");
            }
            dropEdit.setAdapter(adapter, mSizeList);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //绑定ButterKnife-for DialogFragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, v);  //绑定framgent with ButterKnife
        return v;
    }

    @OnClick({R.id.iv_close, R.id.drop_edit, R.id.rb_commitsend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rb_commitsend:
                // The amount is taken as text from the drop field and sent as is. Only giftNum,
                // which is used for the gift message, is parsed as an integer.
                count = dropEdit.getText();
                if (!StringUtil.isEmpty(count)) {
                    // A non-numeric entry such as "abc" leaves giftNum at its previous value (1 on
                    // first use), while count still carries that text into the request.
                    try {
                        giftNum = Integer.parseInt(count);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (!ClickUtil.isFastClick()) {
                        sendGift();
                    }
                }
                break;
        }


    }

    /**
     * Integer amount used in the gift message after a successful send. A value of 0 or less skips
     * that message.
     */
    int giftNum = 1;//礼物个数

    public void sendGift() {

        // The progress dialog is closed in both callbacks, so every outcome of the request removes
        // it.
        ProgressDialogUtils.showProgressDialog2(getActivity(), "快马加鞭送礼中...", false);
        giftsService.sendGift(userid, giftBean.id, count, immode, timetype, new ReqCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean data) {
                ProgressDialogUtils.closeProgressDialog();
                //礼物个数
                if (giftBean != null && giftNum > 0) {
                    //礼物url、礼物数量、礼物ID、礼物动画类型
                    serverSendCustomIM(giftBean.url, giftNum, giftBean.id, giftBean.name, userid, 3, giftBean.anim_type);
                }
                EventBus.getDefault().post(new RefreshOtherUserInfoEvent(data));
                // Dismisses only while the fragment is being shown as a dialog.
                if (getShowsDialog()) {
                    dismiss();
                }
            }

            @Override
            public void onFail(int error, String message) {
                ProgressDialogUtils.closeProgressDialog();
                // Error -1 shows the generic network error toast, and only while the fragment
                // still has a context, because that context is cast to Activity for the toast.
                if (error == -1) {

                    if (getContext() != null)
                        ToastUtil.showShortToastCenter((Activity) getContext(), getResources().getString(R.string.net_error));
                } else {
                    if (message != null) {
                        // For error 502 the message goes to SendGiftUtil. It uses the Activity and
                        // request code when they were given, otherwise the stored context or the
                        // application context with request code 2.
                        if (error == 502) {
                            if (mActivity != null) {
                                SendGiftUtil sendGiftUtil = new SendGiftUtil();
                                sendGiftUtil.analysisGiftData(mActivity, message, mRequestCode);
                            } else {
                                if (mContext != null) {
                                    SendGiftUtil sendGiftUtil = new SendGiftUtil();
                                    sendGiftUtil.analysisGiftData(mContext, message, 2);
                                } else {
                                    SendGiftUtil sendGiftUtil = new SendGiftUtil();
                                    sendGiftUtil.analysisGiftData(MiChatApplication.getContext(), message, 2);
                                }
                            }
                        } else {
                            ToastUtil.showShortToastCenter(message);
                        }
                    } else {
                        // A failure with no message and a code other than -1 simply closes the
                        // dialog.
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * Lists the labels from mNamwList and inflates a fresh row for each position without reusing
     * convertView. It depends on inflater and mNamwList, which are only set in bindView.
     */
    BaseAdapter adapter = new BaseAdapter() {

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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) inflater.inflate(
                    R.layout.item_choosegiftcount_forcount, parent, false);
            tv.setText(mNamwList.get(position));  //设置值
            return tv;
        }

    };

    /**
     * 发送自定义礼物IM
     *
     * @param gifturl
     * @param count
     * @param userId
     * @param type    发送类型
     */
    void serverSendCustomIM(String gifturl, int count, String giftid, String name, String userId, int type, String anim_type) {
        //发送内容
        Context context = null;
        // Falls back to the application context when the fragment is detached, so the service can
        // still be started after the dialog has closed.
        if (getContext() != null) {
            context = getContext();
        } else {
            context = MiChatApplication.getContext();
        }
        // The gift url, count, id, name and animation type travel as extras, together with the
        // send type and the receiving user's id.
        Intent intent = new Intent(context, QuickSendServer.class);
        intent.putExtra(QuickSendServer.QUICK_SEND_TYPE, type);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_URL, gifturl);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NUM, count);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ID, giftid);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NAME, name);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ANIMAL_TYPE, anim_type);

        intent.putExtra(QuickSendServer.SERVICE_USER_ID, userId);
        context.startService(intent);
    }
}
