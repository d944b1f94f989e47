/*
 * Lists official-record messages from the local ChatMessageDB in pages, with pull-to-refresh and
 * load-more. Each page is read with getList using a timestamp cursor (0 first, then the timestamp
 * of the last shown row). isAddData then applies it to the adapter after a 50 ms delay. Refresh
 * clears the rows before the new first page is added, and an empty page ends load-more. Tapping a
 * row runs an upgrade check, then opens a web page built from the message's URL or link, or an
 * image preview.
 */
package com.zallero.findmee.message_center.v4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.BarUtils;
import com.zallero.findmee.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.zallero.findmee.base.BaseActivity;
import com.bramemex.ziya.chat.entity.CustomMessage;
import com.bramemex.ziya.common.base.PaseJsonData;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.share.ThreadManager;
import com.zallero.findmee.message_center.v4.adapter.HotEventsAdapter;
import com.zallero.findmee.message_center.v4.bean.NowMessageBean;
import com.zallero.findmee.message_center.v4.left.SimpleLoadMoreView2;
import com.bramemex.ziya.new_message_db.ChatMessageDB;
import com.bramemex.ziya.new_message_db.MessageBean;
import com.bramemex.ziya.new_message_db.MessageBigType;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.entity.Upgrade;
import com.bramemex.ziya.personal.service.SettingService;
import com.bramemex.ziya.personal.ui.fragment.UpGradeDialog;
import com.bramemex.ziya.utils.CheckValidUtil;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.JsonParse;
import com.zallero.findmee.utils.PermissionUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.mm.framework.klog.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class HotEventsActivity extends BaseActivity {


    ImageView ivBack;
    View view;
    RecyclerView rvList;
    SwipeRefreshLayout swipeRefresh;

    private List<NowMessageBean> list = new ArrayList<>();
    private HotEventsAdapter hotEventsAdapter;
    /**
     * True while further pages may exist; an empty page sets it false, and load-more then stops
     * querying the database.
     */
    private Boolean isErr=true;

    @Override
    public int layoutRes() {
        return R.layout.activity_hot_events;
    }


    @Override
    public void initV() {

        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        // The status bar is made transparent above, so this spacer view is sized to the status bar
        // height to keep content from sliding under it.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height= DimenUtil.getStatusBarHeight(this);
        view.setLayoutParams(layoutParams);

        ivBack.setOnClickListener(v -> {
            finish();
        });

        rvList.setLayoutManager(new LinearLayoutManager(this));

        hotEventsAdapter=new HotEventsAdapter(list);

        hotEventsAdapter.setLoadMoreView(new SimpleLoadMoreView2());

        rvList.setAdapter(hotEventsAdapter);

        // The first page is requested with cursor 0.
        isAddData(getList(0));


        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(() -> {
                // Refreshing is set before isAddData runs, because isAddData uses this flag to
                // decide that the old rows must be cleared.
                swipeRefresh.setRefreshing(true);
                isAddData(getList(0));
        });

        hotEventsAdapter.setOnLoadMoreListener(() -> {
            // The last loaded row's msg_timestamp is the cursor for the next page.
            if (isErr) isAddData(getList(hotEventsAdapter.getData().get(hotEventsAdapter.getData().size()-1).msg_timestamp));
        }, rvList);

        hotEventsAdapter.setOnItemClickListener((adapter1, view, position) -> {

            try {
                // Taps are ignored during a refresh because the rows are about to be cleared and
                // the position may no longer match.
                if (swipeRefresh.isRefreshing()) {
                    return;
                }
                // Any exception thrown while casting the row or handling the click is only
                // printed.
                messageClick((MessageBean) hotEventsAdapter.getData().get(position));
            }catch (Exception e){
                e.printStackTrace();
            }


        });


    }

    private void isAddData(List<NowMessageBean> addList){
        // Only the adapter update is delayed; the database query has already run in the caller
        // before this is posted.
        ThreadManager.postDelayed(()->{
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
                // Both the activity's list and the adapter's data are cleared so the refreshed
                // first page starts from no rows.
                list.clear();
                hotEventsAdapter.getData().clear();
                isErr=true;
            }
            // An empty page marks the end of loading. For example, a refresh that returns 0 rows
            // clears the list, calls loadMoreEnd, sets isErr false and then shows the empty view
            // below.
            if (addList.size()==0){
                hotEventsAdapter.loadMoreEnd();
                isErr=false;
            }
            else {
                hotEventsAdapter.addData(addList);
                hotEventsAdapter.loadMoreComplete();
                isErr=true;
            }

            // The empty view is set only when the adapter holds no rows after this page has been
            // applied.
            if (hotEventsAdapter.getData().size()==0){
                View v1 = getLayoutInflater().inflate(R.layout.empty_hot_events_no_data, null);
                hotEventsAdapter.setEmptyView(v1);
            }
            hotEventsAdapter.notifyDataSetChanged();
        },50L);

    }

    @NonNull
    private List<NowMessageBean> getList(long msg_timestamp) {
        // Each MessageBean is copied into a NowMessageBean, and then its desrc JSON is read for
        // display fields.
        List<MessageBean> list = ChatMessageDB.queryOfficialRecord(false,msg_timestamp);
        List<NowMessageBean> addList = new ArrayList<>();
        for (MessageBean bean : list) {
            NowMessageBean nowBean = new NowMessageBean();
            nowBean.desrc = bean.desrc;
            nowBean.msg_timestamp = bean.msg_timestamp;
            nowBean.msg_type = bean.msg_type;
            nowBean.summary = bean.summary;
            nowBean.user_id = bean.user_id;
            nowBean.isSelf = bean.isSelf;

            try {
                JSONObject json4 = new JSONObject(bean.desrc);
                // Ext "ext_trailer" gives the TEXT type and "ext_HotHeart" gives TEXT_IMG; any
                // other Ext value, or none, leaves the type as NowMessageBean sets it.
                if (json4.has("Ext")) {
                    String ext = json4.getString("Ext");
                    if ("ext_trailer".equals(ext)) {
                        nowBean.setType(NowMessageBean.TEXT);
                    }
                    if ("ext_HotHeart".equals(ext)) {
                        nowBean.setType(NowMessageBean.TEXT_IMG);
                    }
                }
                if (json4.has("heartInfo")) {
                    nowBean.setHeartInfo(json4.getString("heartInfo"));
                }
                if (json4.has("text")) {
                    nowBean.setText(json4.getString("text"));
                }
                if (json4.has("imgUrl")) {
                    nowBean.setImgUrl(json4.getString("imgUrl"));
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }


            addList.add(nowBean);
        }
        return addList;
    }

    public void messageClick(MessageBean bean) {

        // The upgrade check runs for every tapped message, before the type-specific handling
        // below.
        upgradeCheck(bean);

        // Custom hot-heart messages open their webViewUrl; every other custom summary goes through
        // msgHtmlClickTo.
        if(bean.getMsg_type().equals(MessageBigType.messageCustom)){
            if (bean.getSummary().equals(CustomMessage.SUMMARY_HOTHEART)){
                try {
                    String desrc1=bean.getDesrc();
                    JSONObject yes=new JSONObject(desrc1);
                    // A missing webViewUrl key throws JSONException, which shows the error toast;
                    // an empty URL does nothing.
                    String gotoUrl=yes.getString("webViewUrl");
                    if (!gotoUrl.isEmpty()) {
                        // For "page#42", split gives ["page", "42"] and the URL becomes
                        // "page?to_user=<user_id>&isH5Pay=isH5Pay&video_id=42"; any text after a
                        // second "#" is dropped.
                        if (gotoUrl.contains("#")){
                            String[] gotoUrlPair=gotoUrl.split("#");
                            gotoUrl = gotoUrlPair[0] + "?to_user=" + bean.user_id+"&isH5Pay=isH5Pay"+"&video_id="+gotoUrlPair[1];
                            parseWebView(gotoUrl);
                        }else {
                            gotoUrl = gotoUrl + "?to_user=" + bean.user_id+"&isH5Pay=isH5Pay";
                            parseWebView(gotoUrl);
                        }

                    }
                }catch (JSONException e) {
                    ToastUtil.showShortToastCenter(this,"error goto url");
                    e.printStackTrace();
                }

            }else if (bean.getSummary().equals(CustomMessage.SUMMARY_SYSTEM_MSG)){

                 msgHtmlClickTo(bean);


            } else {
                msgHtmlClickTo(bean);
            }
        }

        // Image messages open a preview. Messages sent by this user use the local file path, and
        // received ones use the large image path.
        if (bean.getMsg_type().equals(MessageBigType.messageImage)) {
            if (bean.getIsSelf() == 1) {
                UserIntentManager.navToSingleHeadphoPreviewActivity(this, bean.getImagelocal_path());
            } else {
                UserIntentManager.navToSingleHeadphoPreviewActivity(this, bean.getImage_large_path());
            }
        }
    }


    private void upgradeCheck(MessageBean bean) {
        // The dialog flow starts only when the action text parsed from desrc counts as upgrade
        // info.
        boolean isAction = CheckValidUtil.isUpgradeInfo(JsonParse.jsonParseActionText(bean.getDesrc()));
        if (isAction) {
            SettingService service = new SettingService();
            service.upGradeInfo(new ReqCallback<Upgrade>() {
                @Override
                public void onSuccess(Upgrade upgrade) {
                    // The upgrade result is stored globally before the null check, so a null
                    // result also clears AppConstants.upgrade.
                    AppConstants.upgrade = upgrade;
                    if(upgrade!=null){
                        UpGradeDialog dialog = new UpGradeDialog(upgrade);
                        dialog.show(getSupportFragmentManager());
                    }else {
                        ToastUtil.showShortToastCenter(HotEventsActivity.this, MiChatApplication.getContext().getResources().getString(R.string.no_upversion));
                    }
                }

                @Override
                public void onFail(int errCode, String msg) {
                    KLog.d(msg);
                    ToastUtil.showShortToastCenter(HotEventsActivity.this, MiChatApplication.getContext().getResources().getString(R.string.no_upversion));
                }
            });
        }
    }


    private void parseWebView(String gotoUrl) {
        // Video-call invitation URLs open only after both camera and record-audio permissions are
        // granted. The two strings are the request message and the settings guidance shown on
        // refusal.
        if (gotoUrl.contains("fate_invitation_call")) {
            List<String> needList = PermissionUtil.newPermissionList("android.permission.CAMERA");
            needList.add("android.permission.RECORD_AUDIO");
            PermissionUtil.requestPermission(needList, this, "同意使用相机录音权限后，才能正常使用视频通话功能", "需要同意使用相机录音权限，才能正常使用视频通话功能！\n\n请前往设置-应用-权限里面开启对应权限", new PermissionUtil.OnResultListener() {
                @Override
                public void OnOpen() {
                    // Only the granted path opens the URL; cancel and close leave the page
                    // unopened.
                    PaseJsonData.parseWebViewTag(gotoUrl, HotEventsActivity.this);
                }

                @Override
                public void OnCancel() {

                }

                @Override
                public void OnClose() {

                }
            });
        } else {
            PaseJsonData.parseWebViewTag(gotoUrl, this);
        }
    }



    private void msgHtmlClickTo(MessageBean bean){
        try{
            // The pattern matches the first <a href="..."> opening tag, ignoring case. The
            // non-greedy group stops at the first closing quote.
            String reg = "<a href=\"(.+?)\"";
            Pattern pt = Pattern.compile(reg, Pattern.CASE_INSENSITIVE);
            String actionText = JsonParse.jsonParseActionText(bean.getDesrc());
            Matcher mc = pt.matcher(actionText);
            while (mc.find()) {
                String str = mc.group();
                // For the match <a href="x", removing the prefix and all quotes leaves x, the URL
                // to open.
                String gotoUrl =  str.replace("<a href=","").replaceAll("\"","");
                parseWebView(gotoUrl);
                // Only the first link in the action text is used; if no link is found, nothing is
                // opened.
                return;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }





}
