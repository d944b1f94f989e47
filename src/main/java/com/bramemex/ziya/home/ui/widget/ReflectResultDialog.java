/*
 * Result dialog configured through chained setters and built in onCreate, so every setter must be
 * called before the dialog is first shown. With no image URL and no wx account list it uses the
 * plain custom_dialog layout; otherwise it uses dialog_reflect_result, widened to 85% of the
 * screen. initView then applies the title, HTML content, button labels, close-icon visibility,
 * image and account list. Button taps report to a CustomDialog.OnCloseListener, passing true for
 * submit and false for cancel.
 */
package com.bramemex.ziya.home.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramemex.ziya.CustomDialog;
import com.bramemex.ziya.R;
import com.bramemex.ziya.home.entity.ReflectResultBean;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.mm.framework.widget.RoundButton;

import java.util.List;

/**
 * desc  : 申请提现-结果-通用dialog
 */
public class ReflectResultDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String content;
    private String title;
    private String rightDesrc;
    private String leftDesrc;
    private String leftTextColor;
    private String rightTextColor;
    private TextView contentTxt;
    private TextView titleTxt;
    private RoundButton submitTxt;
    private RoundButton cancelTxt;
    private String positiveName;
    private String negativeName;
    /**
     * Set only by the first constructor. With the other constructors it stays null, so submit does
     * nothing and cancel only dismisses.
     */
    private CustomDialog.OnCloseListener listener;
    private ImageView close;
    private List<ReflectResultBean.DataBean.WxAccountBean> mWxAccountBeans;
    /**
     * True keeps the layout's own gravity for the content text; false aligns the text left.
     */
    private boolean isGravity = true;
    /**
     * Starts false, so the close icon stays hidden unless this field becomes true.
     */
    private boolean isShowClose;
    private String mImageUrl;

    public ReflectResultDialog(Context context, String content, CustomDialog.OnCloseListener
            listener) {
        super(context);
        this.content = content;
        this.listener = listener;
        this.mContext = context;
    }

    public ReflectResultDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
    }

    protected ReflectResultDialog(Context context, boolean cancelable, DialogInterface
            .OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * Each setter only stores a value and returns this for chaining; nothing reaches the views
     * until onCreate runs.
     */
    public ReflectResultDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ReflectResultDialog setWxBean(List<ReflectResultBean.DataBean.WxAccountBean> mWxAccountBeans) {
        this.mWxAccountBeans = mWxAccountBeans;
        return this;
    }

    public ReflectResultDialog setRightText(String rightDesrc) {
        this.rightDesrc = rightDesrc;
        return this;
    }

    public ReflectResultDialog setPositiveButton(String name) {
        positiveName = name;
        return this;
    }

    public ReflectResultDialog setGravity(Boolean isGravity) {
        this.isGravity = isGravity;
        return this;
    }

    public ReflectResultDialog setNegativeButton(String name) {
        negativeName = name;
        return this;
    }

    public ReflectResultDialog setImage(String url) {
        mImageUrl = url;
        return this;
    }

    public ReflectResultDialog setNegativeCloseHide() {
        isShowClose = false;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either an image URL or an account list alone is enough to pick the richer layout.
        if (StringUtil.isEmpty(mImageUrl) && mWxAccountBeans == null) {
            setContentView(R.layout.custom_dialog);
            setCanceledOnTouchOutside(false);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_reflect_result, null);
            setContentView(view);
            WindowManager.LayoutParams p = getWindow().getAttributes();
            // On a 1080 px wide screen this gives a window 918 px wide.
            p.width = (int) (DimenUtil.getScreenWidth(mContext) * 0.85f);
            getWindow().setAttributes(p);
            setCanceledOnTouchOutside(false);
        }
        initView();
    }

    private void initView() {
        // These ids are looked up in whichever layout onCreate chose.
        contentTxt = findViewById(R.id.content);
        titleTxt = findViewById(R.id.title);
        submitTxt = findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        close = findViewById(R.id.close);
        close.setOnClickListener(this);
        ImageView imgae = findViewById(R.id.dialog_single_image);

        // A button is made visible only when its label is set; otherwise it keeps the visibility
        // from the layout.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
            submitTxt.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
            cancelTxt.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
        if (isShowClose) {
            close.setVisibility(View.VISIBLE);
        } else {
            close.setVisibility(View.GONE);
        }

        if (!isGravity) {
            contentTxt.setGravity(Gravity.LEFT);
        }
        // Content is parsed as HTML, so tags in it are rendered rather than shown as text.
        contentTxt.setText(Html.fromHtml(content));

        // The image view is shown only when a URL was given, and the image is loaded through
        // GlideLoadUtil.
        if (!StringUtil.isEmpty(mImageUrl)) {
            imgae.setVisibility(View.VISIBLE);
            GlideLoadUtil.getInstance().glideLoad(mContext, mImageUrl, imgae,
                    R.drawable.default_img);
        }

        TextView wx_title = findViewById(R.id.dialog_reflect_wx_title);
        // A null or empty list hides the list title and leaves the recycler without an adapter.
        if (mWxAccountBeans != null && mWxAccountBeans.size() > 0) {
            RecyclerView wx_recycler = findViewById(R.id.dialog_reflect_wx_recycler);
            wx_recycler.setLayoutManager(new LinearLayoutManager(mContext));
            wx_recycler.setAdapter(new AboutAdapter(mWxAccountBeans));
        } else {
            wx_title.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            // Submit reports confirm as true but leaves closing the dialog to the listener.
            case R.id.submit:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
            case R.id.cancel:
                // Cancel reports false and then dismisses. The close icon above dismisses without
                // telling the listener.
                if (listener != null) {
                    listener.onClick(this, false);
                }
                dismiss();
                break;
        }
    }

    public class AboutAdapter extends BaseQuickAdapter<ReflectResultBean.DataBean
            .WxAccountBean, BaseViewHolder> {
        public AboutAdapter(List<ReflectResultBean.DataBean.WxAccountBean> data) {
            super(R.layout.item_reflect_wx, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, ReflectResultBean.DataBean.WxAccountBean item) {
            // Each row shows the nickname and the account joined by a full-width colon.
            helper.setText(R.id.item_wx_text, item.getNickname() + "：" + item.getAccount());
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
