/*
 * Shows a withdrawal screen that trades in-app credits for cash paid to a WeChat or Alipay
 * account. initView registers with EventBus and loads the product's withdrawal data through
 * UserService. setDataUi then fills the screen and picks the starting method through payAli or
 * payWechat, which also set PAY_TYPE. A WeChat binding arrives as a WxCodeEvent and goes from code
 * to access token to user info, leaving the profile in mWxOpenInfo. Commit checks the form,
 * settles mWxOpenid and shows a confirmation dialog, after which upReflect submits; until
 * mReflectBean has loaded, most click handlers do nothing.
 */
package com.bramemex.ziya.home.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bramemex.ziya.CustomDialog;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.app.ui.activity.MyBaseActivity;
import com.bramemex.ziya.chat.ChatIntentManager;
import com.bramemex.ziya.common.activity.WebActivity;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.home.entity.ReflectBean;
import com.bramemex.ziya.home.entity.ReflectResultBean;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.ui.widget.ReflectDialog;
import com.bramemex.ziya.home.ui.widget.ReflectResultDialog;
import com.bramemex.ziya.login.entity.WxOpenInfo;
import com.bramemex.ziya.login.entity.WxUserInfo;
import com.bramemex.ziya.login.event.WxCodeEvent;
import com.bramemex.ziya.login.service.ThirdLoginService;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.AppUtil;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.GetUnReadListTopUtils;
import com.bramemex.ziya.utils.ProgressDialogUtils;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.mm.framework.widget.RoundButton;
import com.mm.qcloud.tlslib.service.LoginCallBack;
import com.mm.qcloud.tlslib.service.WXLoginService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 兑换
 */

public class ReflectMessageActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.reflect_ali_pay)
    ImageView mAliPay;
    @BindView(R.id.reflect_wx_pay)
    ImageView mWxPay;
    @BindView(R.id.reflect_pay_icon)
    ImageView mPayIcon;
    @BindView(R.id.reflect_pay_type)
    TextView mPayType;
    @BindView(R.id.reflect_edit_account)
    EditText mEditAccount;
    @BindView(R.id.reflect_edit_name)
    EditText mEditName;
    @BindView(R.id.reflect_wx_btn)
    RoundButton mChangeWxBtn;
    @BindView(R.id.reflect_commit_btn)
    RoundButton mCommitBtn;
    @BindView(R.id.reflect_gold_text)
    TextView mGoldText;
    @BindView(R.id.reflect_money_text)
    TextView mMoneyText;
    @BindView(R.id.reflect_money_image)
    ImageView mMoneyImage;
    @BindView(R.id.reflect_note)
    TextView mNoteText;
    @BindView(R.id.reflect_service)
    TextView mServiceText;
    @BindView(R.id.reflect_toast)
    TextView mReflectToast;
    /**
     * Open id of the WeChat account the server already has on file; it stays empty when none is
     * bound, and commit treats empty as having no account yet.
     */
    private String mWxOpenid = "";
    /**
     * Profile from a binding done on this screen; it is null until getWxUserInfo succeeds, and
     * when set it replaces mWxOpenid at commit.
     */
    private WxUserInfo mWxOpenInfo;
    private ThirdLoginService mThirdLoginService;

    private UserService mUserService;
    //  1  wxpay : 微信提现  2  alipay:支付宝提现 默认为微信提现
    private String WX_TYPE = "wxpay";
    private String ALI_TYPE = "alipay";
    /**
     * Current withdrawal method, sent unchanged by upReflect and compared with WX_TYPE at commit;
     * only payAli and payWechat change it.
     */
    private String PAY_TYPE = WX_TYPE;

    /**
     * Server data for this product; it stays null if the load fails, which keeps the commit, note
     * and WeChat-icon handlers from doing anything.
     */
    private ReflectBean mReflectBean;

    private String mProductId;

    private WXLoginService wxLoginService;
    private boolean isWechat = false;
    private boolean isAli = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reflect_message;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.reflect);
    }

    /**
     * Wires the views and starts the data load; the progress dialog shown here is closed by both
     * callbacks of reflectData, so it does not stay up once the request ends.
     */
    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
        // Registered here and unregistered in onDestroy, so WxCodeEvent reaches setWxCodeEvent
        // only while this screen exists.
        EventBus.getDefault().register(this);
        mWxPay.setOnClickListener(this);
        mAliPay.setOnClickListener(this);
        mCommitBtn.setOnClickListener(this);
        mNoteText.setOnClickListener(this);
        mServiceText.setOnClickListener(this);
        // The callback acts only when the type is "WX" and the WeChat app is not installed,
        // showing a toast; every other case does nothing.
        LoginCallBack loginCallBack = new LoginCallBack() {
            @Override
            public void login(boolean islogin, String type) {
                // 是否安装了微信
                if (type.equals("WX") && !AppUtil.isInstallApp(MiChatApplication.getContext(), "com.tencent.mm")) {
                    ToastUtil.showShortToastCenter(getResourceString(R.string.no_install_wx));
                    return;
                }
            }
        };
        // The service is handed the bind/change button and the callback above.
        wxLoginService = new WXLoginService(this, mChangeWxBtn, loginCallBack);
        ProgressDialogUtils.showProgressDialog2(this, getResourceString(R.string.loading));
        // Product id from the launching intent; it is used for both the load and the later submit,
        // and commit stops if it is empty.
        mProductId = getIntent().getStringExtra("product_id");
        mUserService = new UserService();
        mUserService.reflectData(mProductId, new ReqCallback<ReflectBean>() {
            @Override
            public void onSuccess(ReflectBean data) {
                // Stored before setDataUi because payWechat, which may be called from there, reads
                // mReflectBean.
                mReflectBean = data;
                setDataUi(data);
                ProgressDialogUtils.closeProgressDialog();
            }

            @Override
            public void onFail(int error, String message) {
                ProgressDialogUtils.closeProgressDialog();
            }
        });
    }

    /**
     * Fills the screen from loaded data and chooses the starting method. With a bound WeChat
     * account the button shows the change label, the nickname fills the account field and its open
     * id goes into mWxOpenid. Alipay wins when both methods are allowed: alipay=true with
     * wxpay=true selects Alipay and shows both icons, while alipay=false with wxpay=true selects
     * WeChat and hides the Alipay icon.
     */
    private void setDataUi(ReflectBean data) {
        if (data.getWx_bind_info() == null) {
            mChangeWxBtn.setText("绑定");
        } else {
            mChangeWxBtn.setText("更改");
            mEditAccount.setText(data.getWx_bind_info().getNickname());
            mWxOpenid = data.getWx_bind_info().getOpen_id();

        }
        GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(this, data.getProduct_info().getImage(), mMoneyImage);
        // Html.fromHtml renders the amount inside an orange font tag within the fixed text, so an
        // amount of 50 appears with only 50 highlighted.
        mMoneyText.setText(Html.fromHtml("提现<font  color=\"#ff7a21\">" + data.getProduct_info().getWithdraw_money() + "</font>人民币"));
        mGoldText.setText(Html.fromHtml("消耗元宝：<font  color=\"#ff7a21\">" + data.getProduct_info().getExchange_credits() + "</font>"));
        if (StringUtil.isEmpty(data.getTips())) {
            // INVISIBLE rather than GONE keeps the tip's space in the layout.
            mReflectToast.setVisibility(View.INVISIBLE);
        } else {
            mReflectToast.setText(data.getTips());
        }
        isAli=data.isAlipay();
        isWechat=data.isWxpay();
        if(isAli){
            payAli();
        }else {
            payWechat();
        }
        if(isAli==false){
            mAliPay.setVisibility(View.INVISIBLE);
        }
        if(isWechat==false){
            mWxPay.setVisibility(View.INVISIBLE);
        }
    }

    public String getResourceString(int id) {
        return getResources().getString(id);
    }

    /**
     * Dispatches by view id: the method icons switch method only when the server allows it, commit
     * validates and confirms, note shows the server notice, and service opens the support chat.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reflect_wx_pay:
                if (mReflectBean != null && isWechat) {
                    payWechat();
                }
                break;
            case R.id.reflect_ali_pay:
                if(isAli){
                    payAli();
                }
                break;
            case R.id.reflect_commit_btn:
                // Checks run in order: data loaded, real name, account, product id, then the
                // WeChat open id. Each failure returns before any dialog appears, and only the
                // name and account checks show a toast.
                if (mReflectBean == null)
                    return;
                String name = mEditName.getText().toString();
                String account = mEditAccount.getText().toString();
                if (StringUtil.isEmpty(name)) {
                    showShortToast("请填写您的真实姓名");
                    return;
                }
                if (StringUtil.isEmpty(account)) {
                    showShortToast("请填写或绑定您的账号");
                    return;
                }
                if (StringUtil.isEmpty(mProductId))
                    return;
                // For WeChat the open id is settled here: a fresh binding in mWxOpenInfo always
                // wins over the stored id, and with neither present the commit silently stops.
                if (PAY_TYPE.equals(WX_TYPE)) {
                    if ("".equals(mWxOpenid)) {
                        if (mWxOpenInfo == null)
                            return;
                        mWxOpenid = mWxOpenInfo.openid;
                    } else {
                        if (mWxOpenInfo != null)
                            mWxOpenid = mWxOpenInfo.openid;
                    }
                }
                final Dialog messageDialog = new Dialog(this, R.style.CenterDialog);
                View messageView = LayoutInflater.from(this).inflate(R.layout.dialog_single_text, null);
                TextView messageMoney = (TextView) messageView.findViewById(R.id.reflect_message_money);
                TextView messageGold = (TextView) messageView.findViewById(R.id.reflect_message_gold);
                TextView messageType = (TextView) messageView.findViewById(R.id.reflect_message_type);
                TextView messageId = (TextView) messageView.findViewById(R.id.reflect_message_id);
                TextView messageName = (TextView) messageView.findViewById(R.id.reflect_message_name);
                ImageView messageTypeImage = (ImageView) messageView.findViewById(R.id.reflect_message_type_image);
                messageMoney.setText(mReflectBean.getProduct_info().getWithdraw_money() + "元");
                messageGold.setText(mReflectBean.getProduct_info().getExchange_credits() + "元宝");
                if (PAY_TYPE.equals(WX_TYPE)) {
                    messageType.setText("微信");
                    messageTypeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_wx_pay));
                } else {
                    messageTypeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_alipay_pay));
                    messageType.setText("支付宝");
                }
                messageId.setText(account);
                messageName.setText(name);
                // Dialog content is at least 83% of screen width; for example, 1080 px gives
                // 896.4, and the int cast makes it 896.
                messageView.setMinimumWidth((int) (DimenUtil.getScreenWidth(ReflectMessageActivity.this) * 0.83f));
                messageView.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                        // The loading dialog shown here is closed by either callback in upReflect.
                        ProgressDialogUtils.showProgressDialog2(ReflectMessageActivity.this, getResourceString(R.string.loading),false);
                        upReflect();
                    }
                });
                messageView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                    }
                });
                messageDialog.setContentView(messageView);
                messageDialog.show();
                break;
            case R.id.reflect_note:
                if (mReflectBean == null)
                    return;
                final Dialog dialog = new Dialog(this, R.style.CenterDialog);
                View noteLayout = LayoutInflater.from(this).inflate(R.layout.dialog_reflect_note, null);
                TextView messageText = (TextView) noteLayout.findViewById(R.id.dialog_reflect_note_message);
                // The notice is HTML from the server, rendered with Html.fromHtml.
                messageText.setText(Html.fromHtml(mReflectBean.getNotice()));
                noteLayout.findViewById(R.id.dialog_reflect_note_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(noteLayout);
                dialog.show();
                break;
            case R.id.reflect_service:
                //跳到官方客服聊天界面
                SPUtil spUtil = new SPUtil("michat_systemsetting");
                // Reads the system parameters cached under GET_SYS_PARAM in the
                // michat_systemsetting preferences; nothing happens unless they parse and list at
                // least two official accounts.
                String sysParam = spUtil.getString(HttpApi.Setting.GET_SYS_PARAM, "");
                SysParamBean sysParamBean = SysParamBean.paseSysPamData(sysParam);
                if (sysParamBean != null && sysParamBean.official_account.size() > 1) {
                    OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
                    // Uses the second entry of official_account.
                    infoReqparam.userid = sysParamBean.official_account.get(1).getUserId();
                    //跳转的时候刷新未读消息 有消息置顶
                    GetUnReadListTopUtils.getInstance().getUnReadTop(infoReqparam.userid, null);
                    ChatIntentManager.navToMiChatActivity(ReflectMessageActivity.this, infoReqparam);
                }
                break;
        }
    }

    /**
     * Switches to Alipay: the account becomes free text, so it is cleared and enabled and the bind
     * button is hidden. It does not read mReflectBean, so it can run before data loads.
     */
    private void payAli() {
        mWxPay.setImageDrawable(getResources().getDrawable(R.drawable.reflect_wx_n));
        mAliPay.setImageDrawable(getResources().getDrawable(R.drawable.reflect_zfb_p));
        mPayIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_alipay_pay));
        mPayType.setText("支付宝账号");
        mEditAccount.setHint("请输入支付宝账号");
        mChangeWxBtn.setVisibility(View.GONE);
        mEditAccount.setText("");
        mEditAccount.setEnabled(true);
        PAY_TYPE = ALI_TYPE;
    }

    /**
     * Switches to WeChat: the account field shows the bound nickname and is disabled, so a WeChat
     * account can only be set through binding. It reads mReflectBean, so it must run after the
     * load succeeds, which the click handler checks.
     */
    private void payWechat() {
        mWxPay.setImageDrawable(getResources().getDrawable(R.drawable.reflect_wx_p));
        mAliPay.setImageDrawable(getResources().getDrawable(R.drawable.reflect_zfb_n));
        mPayIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_wx_pay));
        mPayType.setText("收款微信");
        mEditAccount.setHint("请绑定微信");
        if (mReflectBean.getWx_bind_info() == null) {
            mEditAccount.setText("");
        } else {
            mEditAccount.setText(mReflectBean.getWx_bind_info().getNickname());
        }
        mChangeWxBtn.setVisibility(View.VISIBLE);
        mEditAccount.setEnabled(false);
        PAY_TYPE = WX_TYPE;
    }

    /**
     * Submits the withdrawal with the field values as they are now; for WeChat the account sent is
     * the nickname text in mEditAccount, alongside mWxOpenid.
     */
    private void upReflect() {
        mUserService.upReflect(mProductId, mWxOpenid, mEditName.getText().toString(), mEditAccount.getText().toString(), PAY_TYPE, new ReqCallback<ReflectResultBean>() {
            @Override
            public void onSuccess(final ReflectResultBean data) {
                ProgressDialogUtils.closeProgressDialog();
                // An errno of "0" opens the result web page; any other value shows the server's
                // notice in a dialog.
                if (data.getErrno().equals("0")) {
                    Intent intent = new Intent(ReflectMessageActivity.this, WebActivity.class);
                    intent.putExtra("title", "提现结果");
                    intent.putExtra("URI", HttpApi.BASE_URL + "/exchange/exchange_result.php");
                    startActivity(intent);
                } else {
                    ReflectResultDialog customDialog = new ReflectResultDialog(ReflectMessageActivity.this, data.getData().getNoticeText(), new CustomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirmOrCancel) {
                            // Only the positive answer can close the screen, reporting RESULT_OK
                            // to the caller; the other path just dismisses the dialog.
                            if (confirmOrCancel) {
                                dialog.dismiss();
                                // noticeType 为 4 时留在本页，其它情况返回上一页
                                if (!"4".equals(data.getData().getNoticeType())) {
                                    ReflectMessageActivity.this.setResult(RESULT_OK);
                                    ReflectMessageActivity.this.finish();
                                }
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).setNegativeCloseHide().setPositiveButton("知道啦").setWxBean(data.getData().getWxAccount()).setTitle("提现结果");
                    // The image, and setGravity(false), are applied only when the server sends an
                    // image URL.
                    if (!StringUtil.isEmpty(data.getData().getImgUrl())) {
                        customDialog.setImage(data.getData().getImgUrl());
                        customDialog.setGravity(false);
                    }
                    customDialog.show();
                }
            }

            @Override
            public void onFail(int error, String message) {
                ProgressDialogUtils.closeProgressDialog();
                // Failures show the callback's message as a long toast and leave the screen open
                // for another try.
                Toast.makeText(ReflectMessageActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Runs on the main thread; a null event is ignored, and any other event starts the token
     * exchange.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxCodeEvent wxCodeEvent) {
        if (wxCodeEvent != null) {
            getWxAccessToken(wxCodeEvent.getCode());
        }
    }

    /**
     * First step of binding: trades the WeChat code for an open id and access token. The service
     * created here is kept in mThirdLoginService because getWxUserInfo reuses it, so that method
     * must run only after this one.
     */
    private void getWxAccessToken(String wxCode) {
        mThirdLoginService = new ThirdLoginService();
        mThirdLoginService.getWxAccessToken(wxCode, new ReqCallback<WxOpenInfo>() {
            @Override
            public void onSuccess(WxOpenInfo data) {
                getWxUserInfo(data);
            }

            @Override
            public void onFail(int error, String message) {
                showShortToast(getResourceString(R.string.bind_failed));
            }
        });
    }

    /**
     * Second step: fetches the profile, shows its nickname and switches the button to the change
     * label. If the fetched open id matches the one already on file, a ReflectDialog is shown;
     * either way the profile is kept in mWxOpenInfo for commit, and mWxOpenid itself changes only
     * at commit.
     */
    private void getWxUserInfo(WxOpenInfo data) {
        mThirdLoginService.getWxUserinfo(data.openid, data.accessToken, new ReqCallback<WxUserInfo>() {
            @Override
            public void onSuccess(WxUserInfo data) {
                mEditAccount.setText(data.nickname);
                mChangeWxBtn.setText("更改");
                if (mWxOpenid.equals(data.openid)) {
                    ReflectDialog dialog = new ReflectDialog(ReflectMessageActivity.this);
                    dialog.show();
                }
                mWxOpenInfo = data;
            }

            @Override
            public void onFail(int error, String message) {
                showShortToast(getResourceString(R.string.bind_failed));
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
