/*
 * Shows a centered dialog for one gift and sends it to a user with a chosen count. bindView sizes
 * the dialog from the screen width and fills the picture, name, price and hint from the GiftBean.
 * It also hands the drop-down edit a label list and a parallel value list of preset counts. On the
 * send button, the typed count goes to GiftsService.sendGift. On success the dialog posts an
 * animation event when a cached bitmap exists, posts a user-info refresh event and closes. On
 * failure it shows a toast, passes the message to SendGiftUtil or dismisses, depending on the
 * code. serverSendCustomIM starts QuickSendServer with the gift's details as intent extras.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.bramemex.ziya.chat.event.SendGiftsEvent;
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
public class ChoosePraiseCountDialog extends BaseCenterDialog {
    public String TAG = "ChooseGiftCountActivity";
    @BindView(R.id.ll_bggift)
    RelativeLayout llBggift;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.siv_giftpic)
    SquareImageView sivGiftpic;
    @BindView(R.id.tv_giftname)
    TextView tvGiftname;
    @BindView(R.id.tv_giftprice)
    TextView tvGiftprice;
    @BindView(R.id.tv_gifthint)
    TextView tvGifthint;
    @BindView(R.id.drop_edit)
    DropEditText dropEdit;
    @BindView(R.id.rb_commitsend)
    RoundButton rbCommitsend;

    String classname;
    String userid;
    String videoId;

    Unbinder unbinder;
    Unbinder unbinder1;
    Context mContext;
    String timetype = "";
    /**
     * Starts as "1" and is overwritten with the edit text on every send tap; this string, not
     * giftNum, is what sendGift passes on.
     */
    String count = "1";
    private GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();
    public static String GIFTBEAN = "giftbean";
    List<String> mNamwList;
    List<String> mSizeList;
    LayoutInflater inflater;

    GiftsService giftsService = new GiftsService();

    public ChoosePraiseCountDialog() {
    }

    int giftNum = 1;

    /**
     * Stores the target user, the video id and the gift to show. mContext decides later whether
     * bindView goes on, and it is one fallback for handling error code 104.
     */
    public ChoosePraiseCountDialog(String userid, String videoId, GiftsListsInfo.GiftBean giftBean, Context context, Activity activity) {
        this.userid = userid;
        this.videoId = videoId;
        this.giftBean = giftBean;
        this.mContext = context;
    }

    /**
     * Lists the count labels from mNamwList; getView inflates a fresh row for each position and
     * shows that label.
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
            TextView tv = (TextView) inflater.inflate(R.layout.item_choosegiftcount_forcount, parent, false);
            tv.setText(mNamwList.get(position));
            return tv;
        }
    };

    @Override
    public int getLayoutRes() {

        return R.layout.activity_choosegiftcount;
    }

    @Override
    public void bindView(View v) {
        // Binds the fields to the dialog view; this binding is the one onDestroyView releases.
        unbinder = ButterKnife.bind(this, v);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llBggift.getLayoutParams();
        // On a 1080-pixel-wide screen this gives 810. The height below is then 810 / 16 * 10 = 50
        // * 10 = 500, because the integer division runs first. The picture is then 400 by 400.
        int width = (int) (DimenUtil.getScreenWidth(MiChatApplication.getContext()) * 0.75);
        params.width = width;
        params.height = width / 16 * 10;
        llBggift.setLayoutParams(params);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) sivGiftpic.getLayoutParams();
        params1.width = (int) (params.height * 0.8);
        params1.height = (int) (params.height * 0.8);
        sivGiftpic.setLayoutParams(params1);
        // Without a context the dialog closes before the lists and views are filled, so the
        // adapter's lists stay null.
        if (mContext == null) {
            dismiss();
            return;
        }
        classname = mContext.getClass().getName();
        inflater = LayoutInflater.from(getContext());
        // The preset counts, index for index with the labels in mNamwList; the last entry is empty
        // and pairs with the "other" label.
        mSizeList = new ArrayList<String>() {
            {
                add("1");
                add("10");
                add("99");
                add("100");
                add("188");
                add("520");
                add("1314");
                add("");
            }
        };
        mNamwList = new ArrayList<String>() {
            {
                add(getResources().getString(R.string.gift_1));
                add(getResources().getString(R.string.gift_10));
                add(getResources().getString(R.string.gift_99));
                add(getResources().getString(R.string.gift_100));
                add(getResources().getString(R.string.gift_188));
                add(getResources().getString(R.string.gift_520));
                add(getResources().getString(R.string.gift_1314));
                add(getResources().getString(R.string.gift_other));
            }
        };
        if (!StringUtil.isEmpty(giftBean.url)) {
            Glide.with(this)
                    .load(giftBean.url)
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
        // The hint is rendered as HTML; with no hint the view is removed from the layout.
        if (!StringUtil.isEmpty(giftBean.hint)) {
            tvGifthint.setText(Html.fromHtml(giftBean.hint));
        } else {
            tvGifthint.setVisibility(View.GONE);
        }
        // The edit starts at the gift's own default count, or at "1" when none is given.
        if (!StringUtil.isEmpty(giftBean.defaultnum)) {
            dropEdit.setText(giftBean.defaultnum);
        } else {
            dropEdit.setText("1");
        }
        // Gives the drop-down both the labels to list and the values to use for each position.
        dropEdit.setAdapter(adapter, mSizeList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases only the binding made in bindView.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the same fields a second time against the root view from the base class, and keeps
        // that binding in unbinder1.
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @OnClick({R.id.iv_close, R.id.drop_edit, R.id.rb_commitsend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rb_commitsend:
                count = dropEdit.getText();
                if (!StringUtil.isEmpty(count)) {
                    try {
                        // If the text is not a whole number, giftNum keeps its earlier value, but
                        // count still holds the raw text that sendGift will send.
                        giftNum = Integer.parseInt(count);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // A rapid repeat tap is dropped, so one tap starts at most one request.
                    if (!ClickUtil.isFastClick()) {
                        sendGift();
                    }
                }
                break;
            case R.id.drop_edit:
                break;
        }
    }

    private Activity mActivity;
    private int mRequestCode;

    public void sendGift() {
        // Shows a progress dialog; both callbacks close it first, before doing anything else.
        ProgressDialogUtils.showProgressDialog2(getActivity(), "快马加鞭送礼中...", false);
        giftsService.sendGift(userid, count, videoId, new ReqCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean result) {
                ProgressDialogUtils.closeProgressDialog();
                // The animation event is posted only when the application has a bitmap stored
                // under "sv_bitmap"; otherwise only the refresh event goes out.
                Object bt = MiChatApplication.getContext().getDate("sv_bitmap", false);
                if (bt != null) {
                    EventBus.getDefault().post(new SendGiftsEvent.GiftsAnimation("", count+"", (Bitmap) bt, -1));
                }

                EventBus.getDefault().post(new RefreshOtherUserInfoEvent(result));

                // Dismisses only when shown as a dialog, since dismiss applies to the dialog form.
                if (getShowsDialog()) {
                    dismiss();
                }
            }

            @Override
            public void onFail(int code, String message) {
                ProgressDialogUtils.closeProgressDialog();
                // Code -1 means a network error: the toast is shown only while the fragment still
                // has a context.
                if (code == -1) {
                    if (getContext() != null) {
                        ToastUtil.showShortToastCenter((Activity) getContext(), getResources().getString(R.string.net_error));
                    }
                } else if (message != null) {
                    // For code 104 the message goes to SendGiftUtil. The target is tried in order:
                    // mActivity with mRequestCode, then mContext with 2, then the application
                    // context with 2.
                    if (code == 104) {
                        if(mActivity != null) {
                            new SendGiftUtil().analysisGiftData(mActivity, message, mRequestCode);
                        }else{
                            if(mContext != null){
                                new SendGiftUtil().analysisGiftData(mContext, message, 2);
                            }else{
                                new SendGiftUtil().analysisGiftData(MiChatApplication.getContext(), message, 2);
                            }
                        }

                    } else {
                        ToastUtil.showShortToastCenter(message);
                    }
                } else {

                    // A failure with no message and a code other than -1 just closes the dialog,
                    // without telling the user.
                    dismiss();
                }
            }
        });
    }


    /**
     * Falls back to the application context when the fragment is detached, so the service can
     * still be started. All gift details travel as extras on one intent to QuickSendServer.
     */
    void serverSendCustomIM(String url, int count, String giftId, String name, String userId, int type, String animType) {
        Context context;
        if (getContext() != null) {
            context = getContext();
        } else {
            context = MiChatApplication.getContext();
        }
        Intent intent = new Intent(context, QuickSendServer.class);

        intent.putExtra(QuickSendServer.QUICK_SEND_TYPE, type);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_URL, url);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NUM, count);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ID, giftId);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NAME, name);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ANIMAL_TYPE, animType);
        intent.putExtra(QuickSendServer.SERVICE_USER_ID, userId);

        context.startService(intent);
    }
}
