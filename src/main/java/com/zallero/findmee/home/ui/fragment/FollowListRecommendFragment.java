/*
 * The base fragment drives the lifecycle: getContentView supplies the layout, initView wires the
 * list and pull-to-refresh, and lazyFetchData starts the first load. load fetches recommendations
 * from FriendshipService and replaces the whole adapter list, and pull-to-refresh calls the same
 * load. Each row's follow button calls followUser, marks that row followed in place and broadcasts
 * a RefreshUserFollowEvent.
 */
package com.zallero.findmee.home.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.common.base.MichatBaseFragment;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.utils.GlideUtils;
import com.bramemex.ziya.utils.ToastUtil;
import com.zallero.findmee.R;
import com.zallero.findmee.home.entity.MomoUserBean;
import com.zallero.findmee.home.event.RefreshUserFollowEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The "recommended" page of the friend lists: people the backend recommends, each with a follow
 * button.
 */
public class FollowListRecommendFragment extends MichatBaseFragment {
    private SwipeRefreshLayout swipeRefresh;
    /**
     * There is one adapter per fragment, created with it. load clears and refills its list rather
     * than swapping in a new adapter.
     */
    private final Adapter adapter = new Adapter();

    @Override
    protected int getContentView() {
        return R.layout.fragment_follow_list_recommend;
    }

    @Override
    protected void initView() {
        swipeRefresh = findViewById(R.id.swipe_refresh);
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(this::load);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyFetchData() {
        load();
    }

    private void load() {
        // SELF_SEX "2" asks for "boy"; any other value, null included, asks for "girl".
        new FriendshipService().getRecommend("2".equals(AppConstants.SELF_SEX) ? "boy" : "girl", new ReqCallback<MomoUserBean>() {
            @Override
            public void onSuccess(MomoUserBean data) {
                // The answer can arrive after the fragment has left its activity, so the view
                // updates are skipped then.
                if (!isAdded()) {
                    return;
                }
                swipeRefresh.setRefreshing(false);
                // The list is cleared before adding, so a refresh replaces the rows; a null data
                // list leaves the list empty.
                adapter.list.clear();
                if (data.data != null) {
                    adapter.list.addAll(data.data);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int error, String message) {
                // On failure only the spinner stops, and the rows from the last success stay.
                if (isAdded()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    private static class Adapter extends RecyclerView.Adapter<Holder> {
        final List<MomoUserBean.DataBean> list = new ArrayList<>();

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_recommend, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MomoUserBean.DataBean bean = list.get(position);
            holder.nickname.setText(bean.nickname);
            GlideUtils.loadImageView(holder.itemView.getContext(), bean.headpho, holder.head);
            // Only "Y" counts as followed. Then the button shows the followed label and is
            // disabled, so it cannot send a second follow. Null or any other value leaves the
            // button active.
            boolean followed = "Y".equals(bean.isfollow);
            holder.follow.setText(followed ? "已关注" : "关注");
            holder.follow.setEnabled(!followed);
            // The listener is set on every bind because holders are recycled and must act on the
            // current bean.
            holder.follow.setOnClickListener(v -> new FriendshipService().followUser(bean.userid, new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The bean is changed in place so the next bind shows it as followed. The
                    // event then lets other screens update the same user.
                    bean.isfollow = "Y";
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new RefreshUserFollowEvent(bean.userid, "Y"));
                }

                @Override
                public void onFail(int error, String message) {
                    // A failure shows the server message, and the row stays unfollowed.
                    ToastUtil.showShortToastCenter(message);
                }
            }));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView nickname;
        final TextView follow;

        Holder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.iv_head);
            nickname = itemView.findViewById(R.id.tv_nickname);
            follow = itemView.findViewById(R.id.tv_follow);
        }
    }
}
