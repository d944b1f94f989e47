/*
 * Lists the conversations stored in ConversionDB, one row each, and rebuilds the list from the
 * table on resume and whenever a RefreshUnReadEvent, ChatMessageEvent or RefreshConversationEvent
 * arrives. Each rebuild clears the adapter and adds back every stored record instead of patching
 * single rows. A row takes its name and head from the cached profile in OtherUserInfoDB first, and
 * a tap opens the chat with that user. When the menu passed to newInstance has an ad address, a
 * WebView loads it and sends session headers only to the app's own pages, and a load error hides
 * it. A notice row shows while the app's notifications are switched off.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.ChatIntentManager;
import com.bramemex.ziya.chat.event.ChatMessageEvent;
import com.bramemex.ziya.chat.event.RefreshConversationEvent;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.MichatBaseFragment;
import com.bramemex.ziya.common.base.PaseJsonData;
import com.bramemex.ziya.db.OtherUserInfoDB;
import com.bramemex.ziya.chat.model.OtherUserModel;
import com.bramemex.ziya.home.event.RefreshUnReadEvent;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.new_message_db.ConversionBean;
import com.bramemex.ziya.new_message_db.ConversionDB;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.GetUnReadListTopUtils;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.TimeUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.google.gson.Gson;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.widget.RoundButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The chat list: one row per conversation kept in the local conversation table, in the table's
 * order; a tap opens the chat. Above it a hint asks to allow
 * notifications when they are off, and the menu's ad page.
 */
public class SessionListFragment extends MichatBaseFragment {

    /**
     * These are the argument keys for newInstance, and initView reads the menu back under
     * BUNDLE_MENU.
     */
    public static final String BUNDLE_MENU = "menu";
    public static final String BUNDLE_SYSPARAM = "sysparam";

    /**
     * The user whose chat is open; the chat screen sets and clears it.
     */
    public static String current_chat_userId = "";

    @BindView(R.id.goto_setting)
    RoundButton gotoSetting;
    @BindView(R.id.tv_persionhint)
    TextView tvPersionhint;
    @BindView(R.id.notice_layout)
    RelativeLayout noticeLayout;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.webview)
    WebView webview;
    Unbinder unbinder;

    private SysParamBean.MenuBean menuBean;
    private RecyclerArrayAdapter<ConversionBean> sessionAdapter;

    /**
     * Both beans go into the arguments Bundle, which the system keeps when it recreates the
     * fragment. The fragment itself is built with the no-argument constructor.
     */
    public static SessionListFragment newInstance(SysParamBean.MenuBean menuBean, SysParamBean sysParamBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_MENU, menuBean);
        bundle.putParcelable(BUNDLE_SYSPARAM, sysParamBean);
        SessionListFragment fragment = new SessionListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_session_list;
    }

    @Override
    protected void initView() {
        // This registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        menuBean = getArguments().getParcelable(BUNDLE_MENU);
        // The ad WebView shows only when the menu has a non-empty ad address, and otherwise it is
        // hidden.
        if (menuBean != null && !StringUtil.isEmpty(menuBean.adurl)) {
            // adheight must parse as a whole number of dp, which is converted to pixels. For
            // example, "120" gives 120 dp at the screen's density. When adheight is empty, the
            // layout's own height is kept.
            if (!StringUtil.isEmpty(menuBean.adheight)) {
                webview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DimenUtil.dp2px(getActivity(), Integer.valueOf(menuBean.adheight))));
            }
            setWebViewInfo(menuBean.adurl);
        } else {
            webview.setVisibility(View.GONE);
        }

        sessionAdapter = new RecyclerArrayAdapter<ConversionBean>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SessionViewHolder(parent);
            }
        };
        sessionAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the adapter's current data, which is the list most recently
                // loaded by refreshSessions.
                ConversionBean conversionBean = sessionAdapter.getAllData().get(position);
                OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
                infoReqparam.userid = conversionBean.getUser_id();
                GetUnReadListTopUtils.getInstance().getUnReadTop(infoReqparam.userid, null);
                ChatIntentManager.navToMiChatActivity(getActivity(), infoReqparam);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapterWithProgress(sessionAdapter);
    }

    @Override
    protected void initData() {
        // This is the first fill of the list. onResume refreshes it again, but only once the
        // adapter exists.
        refreshSessions();
    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (noticeLayout != null) {
            // The check runs on every resume, so the notice disappears once the user turns
            // notifications on in settings and comes back.
            boolean enabled = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
            noticeLayout.setVisibility(enabled ? View.GONE : View.VISIBLE);
        }
        if (sessionAdapter != null) {
            refreshSessions();
        }
    }

    private void refreshSessions() {
        // The adapter is cleared first so that rows from an earlier load never stay beside the new
        // ones. A null result leaves the list empty.
        List<ConversionBean> sessions = ConversionDB.queryAllRecord();
        sessionAdapter.clear();
        if (sessions != null) {
            sessionAdapter.addAll(sessions);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshUnReadEvent refreshUnReadEvent) {
        // All three events lead to the same full reload from the table. The null check skips any
        // event that arrives before initView has built the adapter.
        if (sessionAdapter != null) {
            refreshSessions();
        }
    }

    /** A message that arrives while the list is open is shown at once. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ChatMessageEvent chatMessageEvent) {
        if (sessionAdapter != null) {
            refreshSessions();
        }
    }

    /** A peer's profile fetched when a row found none cached shows his name and head. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshConversationEvent refreshConversationEvent) {
        if (sessionAdapter != null) {
            refreshSessions();
        }
    }

    public void setWebViewInfo(final String adurl) {
        // The password and user id headers are added only when HttpApi.isOwnPage accepts the ad
        // address, and other pages get no extra headers. The same map is reused when a link is
        // reloaded in shouldOverrideUrlLoading.
        final Map<String, String> extraHeaders = new HashMap<>();
        if (HttpApi.isOwnPage(adurl)) {
            extraHeaders.put("X-API-PASSWORD", UserSession.getPassword());
            extraHeaders.put("X-API-USERID", UserSession.getUserid());
        }
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(adurl, extraHeaders);
        webview.setVisibility(View.VISIBLE);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links stay in this WebView. An https link whose host matches the
                // ad address's host, compared without case, is also loaded with the header map, so
                // pages on that site receive the same headers.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // After the views are unbound this field is null, and the link is then left to
                    // the WebView without loadUrl.
                    if (webview == null) return false;
                    String host = Uri.parse(url).getHost();
                    if (url.startsWith("https://") && host != null && host.equalsIgnoreCase(Uri.parse(adurl).getHost())) {
                        webview.loadUrl(url, extraHeaders);
                    }
                    return false;
                }
                // Non-http links are app tags handled natively
                PaseJsonData.parseWebViewTag(url, getContext());
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // A load error hides the whole ad area instead of leaving the WebView's error page
                // on screen.
                webview.setVisibility(View.GONE);
                super.onReceivedError(view, request, error);
            }
        });
    }

    /**
     * Both the button and the hint open this app's page in the system settings, where
     * notifications are switched on.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goto_setting:
            case R.id.tv_persionhint:
                // ACTION_APPLICATION_DETAILS_SETTINGS with a "package" URI opens this app's own
                // details page in the system settings.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                startActivity(intent);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This binds the @BindView fields to the view the base class returned. The unbind in
        // onDestroyView releases them again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Events stop reaching this fragment before its views are unbound.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * One conversation: the peer's head and name from the cached profile, the last message, its
     * time and the unread count.
     */
    class SessionViewHolder extends BaseViewHolder<ConversionBean> {
        ImageView ivHeadpho;
        TextView tvNickname;
        TextView tvSummary;
        TextView tvTime;
        TextView tvUnread;

        SessionViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_session_info);
            ivHeadpho = (ImageView) itemView.findViewById(R.id.iv_headpho);
            tvNickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tvSummary = (TextView) itemView.findViewById(R.id.tv_summary);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvUnread = (TextView) itemView.findViewById(R.id.tv_unread);
        }

        @Override
        public void setData(ConversionBean data) {
            // The name comes from the cached profile's nickname first, then from the
            // conversation's stored nickname, then from the user id. For example, with no cached
            // profile and an empty stored nickname, the row shows the user id.
            String nickname = data.getUser_nickname();
            String headpho = "";
            // The profile is cached as JSON and parsed with Gson. With no cached record, or when
            // it parses to null, headpho stays the empty string.
            OtherUserModel otherUserModel = OtherUserInfoDB.queryOtherUserInfo(data.getUser_id());
            if (otherUserModel != null) {
                OtherUserInfoReqParam userInfo = new Gson().fromJson(otherUserModel.json, OtherUserInfoReqParam.class);
                if (userInfo != null) {
                    if (!StringUtil.isEmpty(userInfo.nickname)) {
                        nickname = userInfo.nickname;
                    }
                    headpho = userInfo.smallheadpho;
                }
            }
            tvNickname.setText(StringUtil.isEmpty(nickname) ? data.getUser_id() : nickname);
            GlideLoadUtil.getInstance().glideLoadNoDefault(getContext(), headpho, ivHeadpho);
            tvSummary.setText(data.getMsg_summary());
            tvTime.setText(TimeUtil.getChatTimeStr(data.getMsg_timestamp()));
            // Counts above 99 are capped in the label. For example, 150 shows "99+", 7 shows "7",
            // and 0 or less hides the badge.
            if (data.getUn_read_num() > 0) {
                tvUnread.setVisibility(View.VISIBLE);
                tvUnread.setText(data.getUn_read_num() > 99 ? "99+" : String.valueOf(data.getUn_read_num()));
            } else {
                tvUnread.setVisibility(View.GONE);
            }
        }
    }
}
