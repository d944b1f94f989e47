/*
 * Shows the users who sent a greeting, read from the local SayHiDB store and filled in with
 * nicknames and avatars from the server. Every reload goes through refreshData, which is called at
 * startup (once at once and again 1.2 s later), on resume, on pull-to-refresh, after a deletion
 * and on chat message events. A volatile loading flag drops any call made while a load is still in
 * flight. The load runs on a background pool and passes the list to setList, which updates the
 * adapter and the empty-state views on the UI thread. Tapping a row marks it read and opens the
 * chat; a long press offers single or full deletion, each behind a confirmation dialog.
 */
package com.zallero.findmee.message_center.v4.left;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;

import com.zallero.findmee.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.zallero.findmee.base.BaseActivity;
import com.zallero.findmee.base.LoadDialog;
import com.bramemex.ziya.chat.ChatIntentManager;
import com.bramemex.ziya.chat.event.ChatMessageEvent;
import com.bramemex.ziya.common.share.ThreadManager;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.zallero.findmee.message_center.v4.adapter.SayHiAdapter;
import com.zallero.findmee.message_center.v5.data.UserSimpleInfo;
import com.bramemex.ziya.new_message_db.ConversionDB;
import com.zallero.findmee.new_message_db.SayHiConversionBean;
import com.zallero.findmee.new_message_db.SayHiDB;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.GetUnReadListTopUtils;
import com.bramemex.ziya.utils.LifeCycleUtil;
import com.bramemex.ziya.utils.dialog.DialogUtil;
import com.zallero.findmee.utils.dialog.GeneralDialog;
import com.mm.framework.actionsheet.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 与我打招呼的人
 */
public class SayHiActivity extends BaseActivity {

    /**
     * Status-bar spacer: initV sets its height to the status bar height before it turns on
     * immersive mode.
     */
    View view;
    /**
     * Visible only while the list has rows; setList always shows either this or noneDataView,
     * never both.
     */
    TextView hint;
    RecyclerView recyclerView;

    SwipeRefreshLayout swipeRefresh;

    LinearLayout noneDataView;

    private SayHiAdapter adapter;

    @Override
    public void initV() {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = DimenUtil.getStatusBarHeight(this);
        view.setLayoutParams(layoutParams);
        setImmersive(true);

        // The refresh runs after a fixed 1 s delay, and the spinner is stopped right after
        // refreshData returns, so it does not wait for the background load to finish.
        swipeRefresh.setOnRefreshListener(() -> ThreadManager.postDelayed(() -> {
            if (LifeCycleUtil.isFinishing(SayHiActivity.this)) {
                return;
            }
            refreshData();
            swipeRefresh.setRefreshing(false);
        }, 1000L));
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        adapter = new SayHiAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        //设置item间的间隙
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each row gets 6 dp of side margin and 4 dp of top margin.
                outRect.left = DimenUtil.dp2px(MiChatApplication.getContext(), 6);
                outRect.right = DimenUtil.dp2px(MiChatApplication.getContext(), 6);
                outRect.top = DimenUtil.dp2px(MiChatApplication.getContext(), 4);
                try {
                    // Only the last row gets a 50 dp bottom margin: with 10 items, position 9 + 1
                    // == 10 matches. A missing adapter throws from requireNonNull and is only
                    // logged.
                    if (parent.getChildAdapterPosition(view) + 1 == Objects.requireNonNull(parent.getAdapter()).getItemCount()) {
                        outRect.bottom = DimenUtil.dp2px(MiChatApplication.getContext(), 50);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        adapter.setListener(new SayHiAdapter.OnItemClickListener() {
            @Override
            public void itemClick(SayHiConversionBean bean) {
                String user_id = bean.user_id;

                // The conversation is marked read in both the greeting store and the main
                // conversation store before the chat screen opens.
                SayHiDB.updataConversonHasRead(user_id);

                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = user_id;
                GetUnReadListTopUtils.getInstance().getUnReadTop(user_id,null);

                ConversionDB.updataConversonHasRead(user_id);
                ChatIntentManager.navToMiChatActivity(SayHiActivity.this, param);
            }

            @Override
            public void itemLongClick(SayHiConversionBean bean) {
                if (bean == null) {
                    return;
                }

                // Sheet id 1 deletes only the pressed conversation and id 2 deletes all of them;
                // neither deletes until the user confirms in a second dialog.
                ActionSheetDialog.OnSheetItemClickListener listener = id -> {
                    switch (id) {
                        case 2:
                            deleteAllSession();
                            break;

                        case 1:
                            deleteOneSession(bean);
                            break;
                    }
                };
                ActionSheetDialog dialog = new ActionSheetDialog(SayHiActivity.this)
                        .builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .setCancelText(SayHiActivity.this.getResources().getString(R.string.cancel))
                        .addSheetItem(SayHiActivity.this.getResources().getString(R.string.delete_the_message), ActionSheetDialog.SheetItemColor.Blue, listener)
                        .addSheetItem(SayHiActivity.this.getResources().getString(R.string.delete_all_messages), ActionSheetDialog.SheetItemColor.Blue, listener);
                // If the sheet fails to show, the exception is logged and the long press has no
                // effect.
                try {
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The loading dialog stays up until the first setList runs on a live activity, which hides
        // it.
        LoadDialog.showLoadDialog(getSupportFragmentManager(), "正在加载...");
        refreshData();

        // If the first load is still running after 1.2 s, this call is dropped by the loading
        // flag.
        ThreadManager.postDelayed(()->{
            if (LifeCycleUtil.isFinishing(SayHiActivity.this)) {
                return;
            }
            refreshData();
        }, 1200L);
    }

    //全部删除
    private void deleteAllSession() {
        DialogUtil.showDelHintDialog(getSupportFragmentManager(), getResources().getString(R.string.delete_all_messages), new GeneralDialog.OnClickListener() {
            @Override
            public void OnLeftClick() {
                try {
                    // The left button is the confirm action; the right button does nothing and the
                    // dialog just closes.
                    SayHiDB.deleteOneRecord();
                    refreshData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnRightClick() {

            }
        });
    }

    //单独删除
    private void deleteOneSession(SayHiConversionBean bean) {
        DialogUtil.showDelHintDialog(getSupportFragmentManager(), getResources().getString(R.string.delete_the_message), new GeneralDialog.OnClickListener() {
            @Override
            public void OnLeftClick() {
                try {
                    SayHiDB.deleteOneRecordByUserId(bean.user_id);
                    refreshData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnRightClick() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    //正在刷新的标志
    private volatile boolean loading = false;

    /**
     * The loading flag is set here on the calling thread and cleared only in setList on the UI
     * thread, so overlapping triggers such as initV followed by onResume start only one load.
     */
    private void refreshData() {
        if (loading) {
            return;
        }
        loading = true;
        ThreadManager.getLongPool().execute(() -> {
            List<SayHiConversionBean> list = SayHiDB.queryAllRecord();

            try {
                List<String> ids = new ArrayList<>();
                // At most the first 500 ids are sent. With 620 records, the last 120 beans get no
                // match and keep their stored nickname and avatar.
                for(int i= 0 ;i< Math.min(list.size(),500);i++){
                    ids.add(list.get(i).user_id);
                }
                // This is a blocking call on the pool thread. A failed response or any exception
                // leaves the list without server data, but it is still shown.
                UserSimpleInfo userSimpleInfo = UserService.getInstance().getUserSimpleInfoV3(ids);
                if (userSimpleInfo.isSuccess()) {
                    List<UserSimpleInfo.DataBean.UserInfoBean> user_info =
                            userSimpleInfo.getData().getUser_info();
                    for (SayHiConversionBean bean : list) {
                        for (UserSimpleInfo.DataBean.UserInfoBean userInfo : user_info) {
                            // Each bean takes the first server entry with the same user_id.
                            // msg_ext3 is the field that carries the avatar, and the inner loop
                            // stops at the first match.
                            if (bean.user_id.equals(userInfo.getUser_id())) {
                                bean.setUser_nickname(userInfo.getNickname());
                                bean.setMsg_ext3(userInfo.getHeadpho());
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setList(list);
        });
    }

    private void setList(List<SayHiConversionBean> list) {
        ThreadManager.runOnUiThread(() -> {
            // The flag is cleared before the finishing check, so a closing activity does not leave
            // refreshData blocked.
            loading = false;
            if (LifeCycleUtil.isFinishing(SayHiActivity.this)) {
                return;
            }
            LoadDialog.hideLoadDialog();
            adapter.setList(list);
            // The adapter's count after setList chooses the state: zero shows the empty view and
            // hides the hint.
            if (adapter.getItemCount() == 0) {
                noneDataView.setVisibility(View.VISIBLE);
                hint.setVisibility(View.GONE);
            } else {
                noneDataView.setVisibility(View.GONE);
                hint.setVisibility(View.VISIBLE);
            }
        });
    }

    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Runs on the main thread, and any non-null chat message event reloads the list unless the
     * activity is finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ChatMessageEvent event) {
        if (LifeCycleUtil.isFinishing(SayHiActivity.this)) {
            return;
        }
        if (event != null) {
            refreshData();
        }
    }

    @Override
    public int layoutRes() {
        return R.layout.activity_say_hi;
    }
}
