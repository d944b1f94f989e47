/*
 * Lazily loaded visitors tab. lazyFetchData asks UserService for the access list and, on an
 * answer, shows or hides a VIP hint and fills the list the inline adapter reads. The hint doubles
 * as a button to the VIP screen, so non-VIP users see the visitor total and a way to unlock the
 * full list.
 */
package com.zallero.findmee.message_center.v4.right;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramemex.ziya.common.base.MichatBaseFragment;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.utils.GlideUtils;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.entity.AllListInfo;
import com.bramemex.ziya.personal.model.AccessListReqParam;
import com.bramemex.ziya.personal.service.UserService;
import com.zallero.findmee.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The "visitors" tab of the message centre: who looked at my profile; without VIP only their
 * number shows, with a way to get VIP.
 */
public class MyAccessFragmentV4 extends MichatBaseFragment {
    /**
     * Assigned in initView. onSuccess uses it without a null check, so initView must have run
     * first.
     */
    private TextView hint;
    private final List<AllListInfo> list = new ArrayList<>();
    private final RecyclerView.Adapter<Holder> adapter = new RecyclerView.Adapter<Holder>() {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_info, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            AllListInfo info = list.get(position);
            // Each row reuses the friend-info layout; memotext fills the line that the call tab
            // uses for its call label.
            holder.nickname.setText(info.nickname);
            holder.memotext.setText(info.memotext);
            holder.dateline.setText(info.dateline);
            GlideUtils.loadImageView(holder.itemView.getContext(), info.smallheadpho, holder.head);
            holder.itemView.setOnClickListener(v -> HomeIntentManager.navToOtherUserInfoActivity(v.getContext(), info.userid));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.fragment_my_access_v4;
    }

    @Override
    protected void initView() {
        hint = findViewById(R.id.tv_hint);
        hint.setOnClickListener(v -> UserIntentManager.navToVipActivity(getActivity()));
        RecyclerView rv = findViewById(R.id.rv_list);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyFetchData() {
        AccessListReqParam param = new AccessListReqParam();
        // The same AccessListReqParam type carries both the request and the answer; isvip, total
        // and dataList are read from what comes back.
        new UserService().getAccessList(param, new ReqCallback<AccessListReqParam>() {
            @Override
            public void onSuccess(AccessListReqParam data) {
                if (!isAdded()) {
                    return;
                }
                // Only the exact string "Y" counts as VIP; null or any other value shows the hint.
                boolean vip = "Y".equals(data.isvip);
                hint.setVisibility(vip ? View.GONE : View.VISIBLE);
                // The text reads "N people have viewed you; get VIP to see all visitors", with N
                // taken from total. For example, total 12 gives 共有12人看过你…; the text is set even
                // when the hint is hidden.
                hint.setText("共有" + data.total + "人看过你，开通VIP查看全部访客");
                // Whatever the server sends is listed, VIP or not; the hint only adds the upsell
                // on top.
                list.clear();
                if (data.dataList != null) {
                    list.addAll(data.dataList);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int error, String message) {
            }
        });
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView nickname;
        final TextView memotext;
        final TextView dateline;

        Holder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.riv_headpho);
            nickname = itemView.findViewById(R.id.nickname);
            memotext = itemView.findViewById(R.id.tv_memotext);
            dateline = itemView.findViewById(R.id.tv_dateline);
        }
    }
}
