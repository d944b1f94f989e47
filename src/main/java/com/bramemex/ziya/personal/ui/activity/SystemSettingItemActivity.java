/*
 * Shows one level of a nested settings tree: the activity takes a NewListparamBean from the
 * "lists" extra and lists that bean's children in a recycler view. Each child is drawn as a switch
 * row or a page row according to its type string. A page row that has children opens another
 * instance of this activity with that child as the extra, so every deeper level reuses the same
 * screen. A switch row sends its new value to UserService.setUserConfig, and only after success
 * does it store the value in the bean and post RefreshSystemSettingEvent. Rows with a VIP level
 * instead restore the switch and offer the VIP screen.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.entity.UserConfigInfo;
import com.bramemex.ziya.personal.event.RefreshSystemSettingEvent;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;

public class SystemSettingItemActivity extends MichatBaseActivity {
    @BindView(R.id.ivback)
    ImageView ivback;
    @BindView(R.id.tvtitle)
    TextView tvtitle;
    @BindView(R.id.rltitle)
    RelativeLayout rltitle;
    @BindView(R.id.easyrectclerview)
    EasyRecyclerView easyrectclerview;

    /**
     * Adapter over the child beans. initView builds it from newListparamBean.lists, and initData
     * refills it.
     */
    private RecyclerArrayAdapter<UserConfigInfo.NewListparamBean> settingAdapter;
    /**
     * getIntentData replaces this with the "lists" extra. initView and initData both read its
     * lists, so both depend on getIntentData having run first.
     */
    UserConfigInfo.NewListparamBean newListparamBean = new UserConfigInfo.NewListparamBean();
    /**
     * One UserService is shared by all switch rows for their setUserConfig calls.
     */
    UserService service = new UserService();
    String title = "Settings";

    @Override
    protected String getBarTitle() {
        return "Settings";
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_systemitemsetting;
    }

    @Override
    protected void getIntentData() {
        // Unwraps the parent bean that the caller put under "lists", as SettingPageViewHolder
        // does. Its lists field holds the rows this screen shows.
        newListparamBean = getIntent().getParcelableExtra("lists");
        title = getIntent().getStringExtra("title");

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        tvtitle.setText(title);
        // The view type chooses the holder: 0 builds a switch row and any other value builds a
        // page row.
        settingAdapter = new RecyclerArrayAdapter<UserConfigInfo.NewListparamBean>(this,newListparamBean.lists) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder = null;
                if(viewType == 0){
                    holder = new SettingButtonViewHolder(parent);
                } else {
                    holder = new SettingPageViewHolder(parent);
                }
                return holder;
            }
            @Override
            public int getViewType(int position) {
                // Every type except "page" stays 0, including null, empty or unknown strings, and
                // renders as a switch row. For example, type "page" gives 1 and type "link" gives
                // 0.
                int type = 0;
                UserConfigInfo.NewListparamBean bean = getItem(position);
                if(!StringUtil.isEmpty(bean.type) && bean.type.equals("button")){
                    type = 0;
                } else if(!StringUtil.isEmpty(bean.type) && bean.type.equals("page")){
                    type = 1;
                }
                return type;
            }
        };
        easyrectclerview.setAdapter(settingAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        easyrectclerview.setLayoutManager(layoutManager);
        // The divider's sizes are given in dp and converted to pixels for this display.
        // setDrawLastItem(false) leaves no line under the final row.
        DividerDecoration divider = new DividerDecoration(Color.parseColor("#f1f1f1"), DimenUtil.dp2px(this, 0.5f), DimenUtil.dp2px(this,12f), DimenUtil.dp2px(this, 12f));
        divider.setDrawLastItem(false);
        easyrectclerview.addItemDecoration(divider);
    }

    @Override
    protected void initData() {
        // This is skipped when the bean has no lists, which leaves the adapter as initView created
        // it.
        if(newListparamBean.lists != null){
            settingAdapter.clear();
            settingAdapter.addAll(newListparamBean.lists);
            // Later changes to the adapter's data notify the list from here on.
            settingAdapter.setNotifyOnChange(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields, and the @OnClick handler on ivback, to this activity.
        ButterKnife.bind(this);
    }

    /**
     * The back arrow closes only this level. Parent levels opened through page rows stay
     * underneath it.
     */
    @OnClick(R.id.ivback)
    public void onViewClicked() {
        finish();
    }


    /**
     * A row that opens a nested settings level, using the item_systempagesetting layout.
     */
    public class SettingPageViewHolder extends BaseViewHolder<UserConfigInfo.NewListparamBean> {

        @BindView(R.id.stv_page)
        SuperTextView stvPage;


        public SettingPageViewHolder(ViewGroup parent) {
            super(parent,R.layout.item_systempagesetting);
            // The view is looked up directly through the holder's $, so stvPage is ready before
            // setData runs.
            stvPage = $(R.id.stv_page);
        }

        @Override
        public void setData(final UserConfigInfo.NewListparamBean data) {
            super.setData(data);
            stvPage.setLeftString(data.name);
            // The listener is replaced on each bind, so a recycled row opens the bean it currently
            // shows.
            stvPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A page with a null or empty list of children does nothing when clicked.
                    if(data.lists != null && data.lists.size() > 0){
                        Intent intent = new Intent(SystemSettingItemActivity.this,SystemSettingItemActivity.class);
                        Bundle bundle  = new Bundle();
                        // The child bean travels under "lists", which the new instance's
                        // getIntentData reads as its newListparamBean.
                        bundle.putParcelable("lists",data);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * A row with a name, an optional hint and a switch tied to a config value, using the
     * item_systembuttonsetting layout.
     */
    public class SettingButtonViewHolder extends BaseViewHolder<UserConfigInfo.NewListparamBean> {

        @BindView(R.id.tv_buttoname)
        TextView tvButtoname;
        @BindView(R.id.tv_hint)
        TextView tvHint;
        @BindView(R.id.sb_switchbutton)
        SwitchButton sbSwitchbutton;

        public SettingButtonViewHolder(ViewGroup parent) {
            super(parent,R.layout.item_systembuttonsetting);
            tvButtoname = $(R.id.tv_buttoname);
            tvHint = $(R.id.tv_hint);
            sbSwitchbutton = $(R.id.sb_switchbutton);
        }

        @Override
        public void setData(final UserConfigInfo.NewListparamBean data) {
            super.setData(data);
            tvButtoname.setText(data.name);
            // The hint line is shown only when desc is non-empty, and otherwise it is removed from
            // the layout with GONE.
            if(!StringUtil.isEmpty(data.desc)){
                tvHint.setText(data.desc);
                tvHint.setVisibility(View.VISIBLE);
            } else {
                tvHint.setVisibility(View.GONE);
            }
            // Only the exact string "1" counts as on. A value of "0", null or any other string
            // shows the switch off.
            if("1".equals(data.value)){
                sbSwitchbutton.setCheckedImmediatelyNoEvent(true);
            } else {
                sbSwitchbutton.setCheckedImmediatelyNoEvent(false);
            }

            // A new listener is set on every bind, so it always refers to the current data bean.
            sbSwitchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton compoundButton, boolean b) {
                    // Any non-empty viplevle must parse as an integer, because a non-numeric
                    // string makes Integer.valueOf throw NumberFormatException. A value other than
                    // 0 blocks the change: for example, "2" opens the VIP dialog, while "0" or an
                    // empty string lets the save go through.
                    if(!StringUtil.isEmpty(data.viplevle) && Integer.valueOf(data.viplevle) != 0){//需要VIP
                        // The user has already flipped the switch, so it is put back to match the
                        // stored value.
                        if("1".equals(data.value)){
                            sbSwitchbutton.setCheckedNoEvent(true);
                        } else {
                            sbSwitchbutton.setCheckedNoEvent(false);
                        }
                        AlertDialog dialog = new AlertDialog(getContext()).builder();
                        dialog.setMsg(getResourceString(R.string.open_vip_get));
                        dialog.setPositiveButton(getResourceString(R.string.get_vip), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UserIntentManager.navToVipActivity(getContext());
                            }
                        });
                        dialog.setNegativeButton(getResourceString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        // b is the switch's new state: true sends "1" and false sends "0".
                        String value = "0";
                        if(b){
                            value = "1";
                        }
                        final String savedvalue = value;
                        // The bean is copied under another name because inside the callback the
                        // parameter data is the server's String reply, which hides the outer data.
                        final UserConfigInfo.NewListparamBean bean = data;
                        service.setUserConfig(data.key, value, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                // The bean is updated only on success, so a later rebind of this
                                // row shows the saved state.
                                bean.value = savedvalue;
                                if("1".equals(savedvalue)){
                                    sbSwitchbutton.setCheckedNoEvent(true);
                                    ToastUtil.showShortToastCenter(SystemSettingItemActivity.this, getResourceString(R.string.enable));
                                } else {
                                    sbSwitchbutton.setCheckedNoEvent(false);
                                    ToastUtil.showShortToastCenter(SystemSettingItemActivity.this, getResourceString(R.string.disable));
                                }
                                // Tells subscribers that a setting changed so they can reload.
                                EventBus.getDefault().post(new RefreshSystemSettingEvent());
                                KLog.d(data);
                            }

                            @Override
                            public void onFail(int errCode, String errInfo) {
                                KLog.d(errInfo);
                                // On failure the switch goes back to the opposite of what was
                                // asked, so a request for "1" leaves it off and a request for "0"
                                // leaves it on. bean.value keeps its old value.
                                if("1".equals(savedvalue)){
                                    sbSwitchbutton.setCheckedNoEvent(false);
                                    ToastUtil.showShortToastCenter(SystemSettingItemActivity.this, getResourceString(R.string.net_error));
                                } else {
                                    sbSwitchbutton.setCheckedNoEvent(true);
                                    ToastUtil.showShortToastCenter(SystemSettingItemActivity.this, getResourceString(R.string.net_error));
                                }
                            }
                        });
                    }
                }
            });
        }
    }
}
