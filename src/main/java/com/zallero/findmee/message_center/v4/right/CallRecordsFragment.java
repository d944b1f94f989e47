/*
 * Lazily loaded tab that lists call records. lazyFetchData asks CallRecordService for the first
 * page, copies the rows into the list the inline adapter reads, and toggles an empty-state view.
 * Each row shows the other user's avatar and nickname, the call time, and a label built from
 * direction and kind. Tapping a row opens that user's profile.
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
import com.zallero.findmee.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The "call records" tab of the message centre: my voice and video calls, the latest first; a
 * row opens the other person.
 */
public class CallRecordsFragment extends MichatBaseFragment {
    private final List<CallRecordListBean.DataBean> list = new ArrayList<>();
    /**
     * Shares the fragment's list field rather than holding its own, so every change to that list
     * needs a notify call.
     */
    private final RecyclerView.Adapter<Holder> adapter = new RecyclerView.Adapter<Holder>() {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_info, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            CallRecordListBean.DataBean bean = list.get(position);
            holder.nickname.setText(bean.nickname);
            // The label is direction then kind. is_out "1" gives 呼出 (outgoing), anything else 呼入
            // (incoming); is_video "1" gives 视频通话 (video), anything else 语音通话 (voice). For
            // example, is_out "1" with is_video "0" reads 呼出语音通话.
            holder.kind.setText(("1".equals(bean.is_out) ? "呼出" : "呼入") + ("1".equals(bean.is_video) ? "视频通话" : "语音通话"));
            holder.dateline.setText(bean.dateline);
            GlideUtils.loadImageView(holder.itemView.getContext(), bean.headpho, holder.head);
            holder.itemView.setOnClickListener(v -> HomeIntentManager.navToOtherUserInfoActivity(v.getContext(), bean.user_id));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.fragment_call_records;
    }

    @Override
    protected void initView() {
        // The list is wired up once here; data arrives later in lazyFetchData.
        RecyclerView rv = findViewById(R.id.rv_list);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyFetchData() {
        // Only page 1 is requested, so the tab shows just that page.
        CallRecordService.getInstance().getCallRecord(1, "all", new ReqCallback<CallRecordListBean>() {
            @Override
            public void onSuccess(CallRecordListBean data) {
                // The answer may come after the fragment has left its activity; view updates are
                // then skipped.
                if (!isAdded()) {
                    return;
                }
                // Replaces the rows, so a repeated fetch does not duplicate them; a null data list
                // leaves the tab empty and shows the empty view.
                list.clear();
                if (data.getData() != null) {
                    list.addAll(data.getData());
                }
                adapter.notifyDataSetChanged();
                findViewById(R.id.none_data_view).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int error, String message) {
            }
        });
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView nickname;
        final TextView kind;
        final TextView dateline;

        Holder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.riv_headpho);
            nickname = itemView.findViewById(R.id.nickname);
            kind = itemView.findViewById(R.id.tv_memotext);
            dateline = itemView.findViewById(R.id.tv_dateline);
        }
    }
}
