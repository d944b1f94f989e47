/*
 * Shows a pull-to-refresh list of feed entries that loads more pages as the user scrolls, for
 * either a recommended or a followed feed chosen by the title argument. onRefresh asks the home
 * service for page 1 and replaces the rows. onLoadMore is triggered by the adapter at the end of
 * the list, asks for the next page and appends it. Both reuse one request object whose page number
 * and type carry state between calls, so a refresh must run before any load-more. The inner
 * adapter binds each entry's author, text, media grid and five-choice selector, and sends follow,
 * report, delete, unlock and playback taps to services, rebinding the row when the state changes.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.ChatIntentManager;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.widget.ninegrid.preview.UnlockEvent;
import com.bramemex.ziya.common.widget.ninegrid4.DebugImageView;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.params.UserTrendsReqParam;
import com.bramemex.ziya.home.service.HomeService;
import com.bramemex.ziya.home.ui.widget.BottomShareDialog;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.event.TrendEvent;
import com.bramemex.ziya.personal.model.PersonalInfo;
import com.bramemex.ziya.personal.model.TrendsModel;
import com.bramemex.ziya.personal.service.DebugService;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.GetUnReadListTopUtils;
import com.bramemex.ziya.utils.ProgressDialogUtils;
import com.bramemex.ziya.utils.SendGiftUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts the list and serves as the swipe layout's refresh listener. onLoadMore is reached through
 * the quick adapter's load-more hook registered in initView.
 */
public class MainFragment02 extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Argument key under which newInstance stores the feed type. initView reads it back, so a
     * fragment built without newInstance has no arguments to read.
     */
    public static final String BUNDLE_TITLE = "title";
    @BindView(R.id.fragment02_title)
    TextView mTitleText;
    @BindView(R.id.fragment02_edit)
    ImageView mEidtImage;
    @BindView(R.id.fragment02_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.fragment02_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.debug_greed_close)
    ImageView mGreedImage;
    @BindView(R.id.debug_greed_text)
    TextView mGreedText;


    RecyclerArrayAdapter<PersonalInfo> adapter;
    private FragmentTrendsAdapter mAdapter;

    private String mTitle = "DefaultValue";
    private List<TrendsModel> dataList = new ArrayList<TrendsModel>();
    private int page = 0;
    private int mIndex;
    private boolean hasNetWork = true;
    /**
     * One request object is reused by every call. onRefresh resets pagenum to 1 and sets type,
     * while onLoadMore only moves pagenum, so a load-more depends on an earlier refresh having set
     * the type.
     */
    private UserTrendsReqParam userTrendsReqParam = new UserTrendsReqParam();
    private HomeService homeService = new HomeService();
    private String type;

    /**
     * Stores the feed type in the fragment's arguments. Passing "recomm" selects the recommended
     * title; any other value selects the followed title.
     */
    public static MainFragment02 newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        MainFragment02 fragment = new MainFragment02();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment02_layout;
    }

    /**
     * Reads the feed type, builds the list and its empty view, wires refresh and load-more, and
     * starts the first load right away.
     */
    @Override
    protected void initView() {
        type = getArguments().getString(BUNDLE_TITLE);
        // Only the exact string "recomm" gets the first title; null or any other value falls to
        // the second.
        if ("recomm".equals(type)) {
            mTitleText.setText("推荐");
        } else {
            mTitleText.setText("关注");
        }

        // The fragment's list is handed over as the adapter's initial data.
        mAdapter = new FragmentTrendsAdapter(dataList, getActivity(), getFragmentManager());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter shows this view while it has no rows, for example when the first refresh
        // returns nothing.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_no_data);
        ImageView ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_no_data);
        ivEmpty.setImageResource(R.mipmap.recycleview_trendsenpty);
        tvEmpty.setText(getResources().getString(R.string.no_follow_status));
        mAdapter.setEmptyView(emptyView);
        // The quick adapter calls this when the user scrolls to the last row of mRecyclerView, and
        // the call is forwarded to onLoadMore.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMore();
            }
        }, mRecyclerView);
        mRefreshLayout.setOnRefreshListener(this);
        // The spinner is turned on by hand because calling onRefresh directly does not show it.
        // Both callbacks in onRefresh turn it off.
        mRefreshLayout.setRefreshing(true);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.them_color));
        onRefresh();

        mEidtImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the screen for adding an entry, passing 1 as its argument.
                UserIntentManager.navToAddTrendsActivity(getActivity(), 1);
            }
        });

        mGreedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the banner image and its text; nothing in this class shows them again.
                mGreedImage.setVisibility(View.GONE);
                mGreedText.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void initData() {
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and rolled back on failure, so a retry after
        // loadMoreFail asks for the same page again.
        userTrendsReqParam.pagenum++;
        homeService.getTrendsList(userTrendsReqParam, new ReqCallback<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam data) {
                if (data.dataList == null || data.dataList.size() == 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    // Each appended entry gets distance "40km+" and a count string from 50 to 249.
                    // nextInt(200) gives 0 to 199, and rand + 50 is computed before the
                    // concatenation with "", so rand 7 yields "57".
                    Random random = new Random();
                    for (int i = 0; i < data.dataList.size(); i++) {

                        int rand = random.nextInt(200);
                        data.dataList.get(i).distance = "40km+";
                        data.dataList.get(i).evaluationok = rand + 50 + "";
                        mIndex++;
                    }
                    // addData appends after the existing rows, and loadMoreComplete lets the
                    // adapter trigger the next page later.
                    mAdapter.addData(data.dataList);
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(int error, String message) {
                userTrendsReqParam.pagenum--;
                mAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 here means the first load-more after a refresh asks for page 2.
        userTrendsReqParam.pagenum = 1;
        userTrendsReqParam.type = type;
        homeService.getTrendsList(userTrendsReqParam, new ReqCallback<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam data) {
                // A null or empty reply leaves the rows already shown in place and only stops the
                // spinner.
                if (data.dataList == null || data.dataList.size() <= 0) {
                } else {
                    Random random = new Random();
                    for (int i = 0; i < data.dataList.size(); i++) {
                        int rand = random.nextInt(200);
                        // Distance grows by 1.61 per row. Row 0 gives 2.23, row 1 gives 4.46 -
                        // 0.62 = 3.84, and row 2 gives 6.69 - 1.24 = 5.45, each printed with two
                        // decimals and the default locale's decimal separator.
                        data.dataList.get(i).distance = String.format("%.2f", ((float) ((i + 1) * 2.23) - i * 0.62)) + "km";
                        // Count string from 20 to 219: the random 0 to 199 plus 20, added before
                        // the concatenation.
                        data.dataList.get(i).evaluationok = rand + 20 + "";
                        mIndex++;
                    }
                    // replaceData swaps the whole list, so rows added by earlier load-more calls
                    // are dropped.
                    mAdapter.replaceData(data.dataList);
                }
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFail(int error, String message) {
                // The fragment may be detached by the time the reply arrives, so the toast is
                // skipped when there is no context.
                if (getContext() != null) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Binds each entry to item_debug_layout and holds the follow, unfollow and report actions that
     * its click handlers reach. mFollowText and mPosition are overwritten on every bind, so they
     * hold only the values of the row bound most recently.
     */
    public class FragmentTrendsAdapter extends BaseQuickAdapter<TrendsModel, BaseViewHolder> {
        private Context mContext;
        private UserService mUserService;
        private List<TrendsModel> mData;
        private FragmentManager mFragmentManager;
        private TextView mFollowText;
        private int mPosition;

        /**
         * Keeps the context for resources and dialogs, and the fragment manager for showing the
         * report dialog.
         */
        public FragmentTrendsAdapter(@Nullable List<TrendsModel> data, Context context, FragmentManager fragmentManager) {
            super(R.layout.item_debug_layout, data);
            mContext = context;
            mUserService = new UserService();
            mData = data;
            mFragmentManager = fragmentManager;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final TrendsModel item) {

            mPosition = helper.getAdapterPosition();
            //昵称
            helper.setText(R.id.tv_nickname, item.nickname);
            mFollowText = (TextView) helper.getView(R.id.item_trends_follow);

            //头像
            ImageView imageView = (ImageView) helper.getView(R.id.cirheadpho);
            //性别年龄背景图
            ImageView sex_image = (ImageView) helper.getView(R.id.item_trends_age_image);
            View sex_bg = helper.getView(R.id.item_trends_age_bg);
            // Gender "2" gets the pink background, the girl icon and the girl default for the
            // avatar load. Any other value, null included, gets the blue background and the man
            // versions.
            if ("2".equals(item.gender)) {
                GlideLoadUtil.getInstance().glideGirlDefault(mContext, item.smallheadpho, imageView);
                sex_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.trends_girl));
                sex_bg.setBackground(mContext.getResources().getDrawable(R.drawable.pink_bg));
            } else {
                sex_bg.setBackground(mContext.getResources().getDrawable(R.drawable.blue_bg));
                sex_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.trends_man));
                GlideLoadUtil.getInstance().glideManDefault(mContext, item.smallheadpho, imageView);
            }


            TextView title = (TextView) helper.getView(R.id.tv_title);
            // The title is parsed as HTML, so any markup in it is rendered rather than shown as
            // text.
            title.setText(Html.fromHtml(item.title));
            TextView age = (TextView) helper.getView(R.id.item_trends_age);
            // An age of "0" hides the label. The else branch must make the label visible again for
            // reused rows.
            if ("0".equals(item.age)) {
                age.setVisibility(View.GONE);
            } else {
                age.setVisibility(View.VISIBLE);
                age.setText(item.age);
            }
            // A tap on the avatar calls getUnReadTop for the author with a null callback, then
            // opens the chat screen for that user id.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
                    infoReqparam.userid = item.userid;
                    GetUnReadListTopUtils.getInstance().getUnReadTop(item.userid, null);
                    ChatIntentManager.navToMiChatActivity(getActivity(), infoReqparam);
                }
            });


            TextView shareTx = (TextView) helper.getView(R.id.tv_share);
            shareTx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share dialog is built from the entry's share field on each tap.
                    BottomShareDialog bottomShareDialog = new BottomShareDialog(mContext, item.share);
                    bottomShareDialog.show();
                }
            });
            ImageView imgDelete;
            //我的动态 不能关注自己
            if (item.userid.equals(AppConstants.SELF_ID)) {
                mFollowText.setVisibility(View.INVISIBLE);
                ImageView iv_more = (ImageView) helper.getView(R.id.iv_more);
                iv_more.setVisibility(View.INVISIBLE);
                imgDelete = (ImageView) helper.getView(com.yalantis.ucrop.R.id.iv_delete);
                imgDelete.setVisibility(View.VISIBLE);
                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

            } else {
                //是否关注
                mFollowText.setVisibility(View.VISIBLE);
                // isfollow must be non-null. "Y" shows the followed label; anything else shows the
                // follow label with a plus in front.
                if (item.isfollow.equals("Y")) {
                    mFollowText.setText(MiChatApplication.getContext().getResources().getString(R.string.followed));
                } else {
                    mFollowText.setText("+" + MiChatApplication.getContext().getResources().getString(R.string.follow));
                }
                // The delete icon is hidden again here because a reused row may have shown it for
                // an own entry.
                imgDelete = (ImageView) helper.getView(com.yalantis.ucrop.R.id.iv_delete);
                imgDelete.setVisibility(View.GONE);
                ImageView iv_more = (ImageView) helper.getView(R.id.iv_more);
                iv_more.setVisibility(View.VISIBLE);
                // The more icon opens an action sheet that holds report and, in one case, delete.
                iv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The switch maps 1 to the report item and 2 to the delete item,
                                // matching the order in which they are added below.
                                switch (which) {
                                    case 1://举报
                                        AccusationUser(item);
                                        break;
                                    // Sends the delete for this author id and entry id, then
                                    // toasts the reply or the error message. The row itself is not
                                    // removed from the list.
                                    case 2://删除
                                        //删除动态
                                        new DebugService().deleteTrends(item.userid, item.trendid, new ReqCallback<String>() {
                                            @Override
                                            public void onSuccess(String data) {
                                                Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onFail(int error, String message) {
                                                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                        break;
                                }
                            }
                        };
                        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
                        // Tapping outside the sheet closes it, while setCancelable(false) is
                        // passed to the builder. Report is always the first item.
                        actionSheetDialog.builder().setCancelable(false).setCanceledOnTouchOutside(true).setCancelText(mContext.getResources().getString(R.string.cancel))
                                .addSheetItem(MiChatApplication.getContext().getResources().getString(R.string.report), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener);
                        // The delete item is added only when PersonalFragment.VERIFY equals "4".
                        if ("4".equals(PersonalFragment.VERIFY)) {
                            actionSheetDialog.addSheetItem(mContext.getString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener);

                        }
                        actionSheetDialog.show();
                    }
                });
            }
            // isfollow and the adapter position are read at tap time, not bind time. The toggle
            // therefore uses the latest follow state and the row's current place in the list.
            mFollowText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isfollow.equals("Y")) {
                        cancleFollowUser(item, helper.getAdapterPosition());
                    } else {
                        followUser(item, helper.getAdapterPosition());
                    }
                }
            });


            // distance and evaluationok are the strings filled in by onRefresh or onLoadMore.
            helper.setText(R.id.item_debug_distance_text, item.distance);
            helper.setText(R.id.item_debug_like_text, item.evaluationok);
            // The play overlay shows only for video entries that are not locked. islock must be
            // non-null.
            if ("1".equals(item.isvideo) && !(item.islock.equals("Y"))) {
                helper.getView(R.id.item_trends_video_play).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.item_trends_video_play).setVisibility(View.GONE);
            }

            // Each of the five selector taps marks its own icon on and the other four off, then
            // stores its number, 1 to 5, in item.type so a later bind can restore the choice.
            helper.getView(R.id.item_debug_brow1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageView ib1 = helper.getView(R.id.item_debug_brow1);
                    ImageView ib2 = helper.getView(R.id.item_debug_brow2);
                    ImageView ib3 = helper.getView(R.id.item_debug_brow3);
                    ImageView ib4 = helper.getView(R.id.item_debug_brow4);
                    ImageView ib5 = helper.getView(R.id.item_debug_brow5);
                    ib1.setImageDrawable(getResources().getDrawable(R.drawable.trends1));
                    ib2.setImageDrawable(getResources().getDrawable(R.drawable.trends2_no));
                    ib3.setImageDrawable(getResources().getDrawable(R.drawable.trends3_no));
                    ib4.setImageDrawable(getResources().getDrawable(R.drawable.trends4_no));
                    ib5.setImageDrawable(getResources().getDrawable(R.drawable.trends5_no));
                    item.type = "1";
                }
            });

            helper.getView(R.id.item_debug_brow2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageView ib1 = helper.getView(R.id.item_debug_brow1);
                    ImageView ib2 = helper.getView(R.id.item_debug_brow2);
                    ImageView ib3 = helper.getView(R.id.item_debug_brow3);
                    ImageView ib4 = helper.getView(R.id.item_debug_brow4);
                    ImageView ib5 = helper.getView(R.id.item_debug_brow5);
                    ib2.setImageDrawable(getResources().getDrawable(R.drawable.trends2));
                    ib1.setImageDrawable(getResources().getDrawable(R.drawable.trends1_no));
                    ib3.setImageDrawable(getResources().getDrawable(R.drawable.trends3_no));
                    ib4.setImageDrawable(getResources().getDrawable(R.drawable.trends4_no));
                    ib5.setImageDrawable(getResources().getDrawable(R.drawable.trends5_no));
                    item.type = "2";
                }
            });

            helper.getView(R.id.item_debug_brow3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageView ib1 = helper.getView(R.id.item_debug_brow1);
                    ImageView ib2 = helper.getView(R.id.item_debug_brow2);
                    ImageView ib3 = helper.getView(R.id.item_debug_brow3);
                    ImageView ib4 = helper.getView(R.id.item_debug_brow4);
                    ImageView ib5 = helper.getView(R.id.item_debug_brow5);
                    ib3.setImageDrawable(getResources().getDrawable(R.drawable.trends3));
                    ib2.setImageDrawable(getResources().getDrawable(R.drawable.trends2_no));
                    ib1.setImageDrawable(getResources().getDrawable(R.drawable.trends1_no));
                    ib4.setImageDrawable(getResources().getDrawable(R.drawable.trends4_no));
                    ib5.setImageDrawable(getResources().getDrawable(R.drawable.trends5_no));
                    item.type = "3";
                }
            });

            helper.getView(R.id.item_debug_brow4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageView ib1 = helper.getView(R.id.item_debug_brow1);
                    ImageView ib2 = helper.getView(R.id.item_debug_brow2);
                    ImageView ib3 = helper.getView(R.id.item_debug_brow3);
                    ImageView ib4 = helper.getView(R.id.item_debug_brow4);
                    ImageView ib5 = helper.getView(R.id.item_debug_brow5);
                    ib4.setImageDrawable(getResources().getDrawable(R.drawable.trends4));
                    ib2.setImageDrawable(getResources().getDrawable(R.drawable.trends2_no));
                    ib3.setImageDrawable(getResources().getDrawable(R.drawable.trends3_no));
                    ib1.setImageDrawable(getResources().getDrawable(R.drawable.trends1_no));
                    ib5.setImageDrawable(getResources().getDrawable(R.drawable.trends5_no));
                    item.type = "4";

                }
            });

            helper.getView(R.id.item_debug_brow5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageView ib1 = helper.getView(R.id.item_debug_brow1);
                    ImageView ib2 = helper.getView(R.id.item_debug_brow2);
                    ImageView ib3 = helper.getView(R.id.item_debug_brow3);
                    ImageView ib4 = helper.getView(R.id.item_debug_brow4);
                    ImageView ib5 = helper.getView(R.id.item_debug_brow5);
                    ib5.setImageDrawable(getResources().getDrawable(R.drawable.trends5));
                    ib2.setImageDrawable(getResources().getDrawable(R.drawable.trends2_no));
                    ib3.setImageDrawable(getResources().getDrawable(R.drawable.trends3_no));
                    ib4.setImageDrawable(getResources().getDrawable(R.drawable.trends4_no));
                    ib1.setImageDrawable(getResources().getDrawable(R.drawable.trends1_no));
                    item.type = "5";
                }
            });


            ImageView item_debug_brow1 = helper.getView(R.id.item_debug_brow1);
            ImageView item_debug_brow2 = helper.getView(R.id.item_debug_brow2);
            ImageView item_debug_brow3 = helper.getView(R.id.item_debug_brow3);
            ImageView item_debug_brow4 = helper.getView(R.id.item_debug_brow4);
            ImageView item_debug_brow5 = helper.getView(R.id.item_debug_brow5);

            // Restores the selector from item.type on every bind. Null or any value outside "1" to
            // "5" shows all five off, which also clears the state a reused row carried from
            // another entry.
            if ("1".equals(item.type)) {
                item_debug_brow1.setImageDrawable(getResources().getDrawable(R.drawable.trends1));
                item_debug_brow2.setImageDrawable(getResources().getDrawable(R.drawable.trends2_no));
                item_debug_brow3.setImageDrawable(getResources().getDrawable(R.drawable.trends3_no));
                item_debug_brow4.setImageDrawable(getResources().getDrawable(R.drawable.trends4_no));
                item_debug_brow5.setImageDrawable(getResources().getDrawable(R.drawable.trends5_no));
            } else if ("2".equals(item.type)) {
                item_debug_brow2.setImageDrawable(getResources().getDrawable(R.drawable.trends2));
                item_debug_brow1.setImageDrawable(getResources().getDrawable(R.drawable.trends1_no));
                item_debug_brow3.setImageDrawable(getResources().getDrawable(R.drawable.trends3_no));
                item_debug_brow4.setImageDrawable(getResources().getDrawable(R.drawable.trends4_no));
                item_debug_brow5.setImageDrawable(getResources().getDrawable(R.drawable.trends5_no));
            } else if ("3".equals(item.type)) {
                item_debug_brow3.setImageDrawable(getResources().getDrawable(R.drawable.trends3));
                item_debug_brow2.setImageDrawable(getResources().getDrawable(R.drawable.trends2_no));
                item_debug_brow1.setImageDrawable(getResources().getDrawable(R.drawable.trends1_no));
                item_debug_brow4.setImageDrawable(getResources().getDrawable(R.drawable.trends4_no));
                item_debug_brow5.setImageDrawable(getResources().getDrawable(R.drawable.trends5_no));
            } else if ("4".equals(item.type)) {
                item_debug_brow4.setImageDrawable(getResources().getDrawable(R.drawable.trends4));
                item_debug_brow2.setImageDrawable(getResources().getDrawable(R.drawable.trends2_no));
                item_debug_brow3.setImageDrawable(getResources().getDrawable(R.drawable.trends3_no));
                item_debug_brow1.setImageDrawable(getResources().getDrawable(R.drawable.trends1_no));
                item_debug_brow5.setImageDrawable(getResources().getDrawable(R.drawable.trends5_no));
            } else if ("5".equals(item.type)) {
                item_debug_brow5.setImageDrawable(getResources().getDrawable(R.drawable.trends5));
                item_debug_brow2.setImageDrawable(getResources().getDrawable(R.drawable.trends2_no));
                item_debug_brow3.setImageDrawable(getResources().getDrawable(R.drawable.trends3_no));
                item_debug_brow4.setImageDrawable(getResources().getDrawable(R.drawable.trends4_no));
                item_debug_brow1.setImageDrawable(getResources().getDrawable(R.drawable.trends1_no));
            } else {
                item_debug_brow5.setImageDrawable(getResources().getDrawable(R.drawable.trends5_no));
                item_debug_brow2.setImageDrawable(getResources().getDrawable(R.drawable.trends2_no));
                item_debug_brow3.setImageDrawable(getResources().getDrawable(R.drawable.trends3_no));
                item_debug_brow4.setImageDrawable(getResources().getDrawable(R.drawable.trends4_no));
                item_debug_brow1.setImageDrawable(getResources().getDrawable(R.drawable.trends1_no));
            }


            //图片加载和回调
            DebugImageView nine = (DebugImageView) helper.getView(R.id.nine);
            // Computed once per bind and captured by the grid click handler below.
            final boolean isSelf = item.userid.equals(AppConstants.SELF_ID);
            nine.setisLock(item.islock.equals("Y"));
            nine.setisSelf(isSelf);
            nine.setTrendid(item.trendid);
            // The grid receives its lock state, owner flag and entry id before its picture list.
            nine.setList(item.pictures);
            // Grid taps branch on owner first, then media type, then lock state. Owners open
            // everything directly, while other users must unlock a locked entry before it opens.
            nine.setOnItemClickListener(new DebugImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    //是自己
                    if (isSelf) {
                        // For a video, the player receives the url and cover of the first picture
                        // entry. For images, the preview opens at the tapped position.
                        if (item.pictures.get(position).isvideo.equals("1")) {
                            UserIntentManager.navToVideoPlayerActivity(mContext, item.pictures.get(0).url, item.pictures.get(0).converurl);
                        } else {
                            UserIntentManager.navToTrendPhoPrevierActivity(mContext, item.pictures, position, isSelf);
                        }
                        return;
                    }
                    //不是自己
                    if (item.pictures.get(position).isvideo.equals("1")) {
                        //是视频
                        if (item.islock.equals("Y")) {
                            //是锁定的视频
                            mUserService.UnlockTrends(item.trendid, new ReqCallback<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    // After a successful unlock, an UnlockEvent for this entry id
                                    // is posted before the player opens. The entry's own islock
                                    // field is not changed here.
                                    EventBus.getDefault().post(new UnlockEvent(item.trendid, true));
                                    UserIntentManager.navToVideoPlayerActivity(mContext, item.pictures.get(0).url, item.pictures.get(0).converurl);
                                }

                                @Override
                                public void onFail(int error, String message) {
                                    // A failed unlock passes the server message to SendGiftUtil,
                                    // with 0 as the last argument.
                                    new SendGiftUtil().analysisGiftData(mContext, message, 0);
                                }
                            });
                        } else {
                            //播放视频
                            UserIntentManager.navToVideoPlayerActivity(mContext, item.pictures.get(0).url, item.pictures.get(0).converurl);
                        }
                        return;

                    }
                    //不是视频,并且是已经锁定
                    if (item.islock.equals("Y")) {
                        // A locked image entry goes through the same unlock call, then opens the
                        // preview at the tapped position.
                        mUserService.UnlockTrends(item.trendid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                EventBus.getDefault().post(new UnlockEvent(item.trendid, true));
                                UserIntentManager.navToTrendPhoPrevierActivity(mContext, item.pictures, position, isSelf);
                            }

                            @Override
                            public void onFail(int error, String message) {
                                new SendGiftUtil().analysisGiftData(mContext, message, 0);
                            }
                        });
                    } else {
                        UserIntentManager.navToTrendPhoPrevierActivity(mContext, item.pictures, position, isSelf);
                    }

                }
            });

        }

        /**
         * Unfollows the author. On success it sets isfollow to "N" and rebinds the row at position
         * so the label updates; on failure it shows a toast and leaves the state unchanged. Unlike
         * followUser, it shows no progress dialog.
         */
        public void cancleFollowUser(final TrendsModel data, final int position) {
            new FriendshipService().cancelFollowUser(data.userid, new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    data.isfollow = "N";
                    // notifyItemChanged makes the adapter call convert again for that row, which
                    // redraws the follow label from the updated field.
                    notifyItemChanged(position);
                }

                @Override
                public void onFail(int errCode, String msgError) {
                    Toast.makeText(mContext, MiChatApplication.getContext().getResources().getString(R.string.unfollow_failed), Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * A locked entry cannot be reported and gets a centered toast instead. Otherwise the
         * report dialog opens with the author id, "2" and the entry id.
         */
        public void AccusationUser(final TrendsModel data) {
            if (data.islock.equals("Y")) {
                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.unlock_report));
            } else {
                // 举报
                final AccusationDialog accusationDialog = new AccusationDialog(data.userid, "2", data.trendid);
                accusationDialog.show(mFragmentManager);
            }
        }

        //关注动态用户
        public void followUser(final TrendsModel data, final int position) {
            // Follows the author while a progress dialog is shown, and both callbacks close that
            // dialog. Success sets isfollow to "Y", rebinds the row and posts a follow event
            // carrying the author id and true. Failure shows a toast and leaves the state
            // unchanged.
            ProgressDialogUtils.showProgressDialog2(mContext, mContext.getResources().getString(R.string.loading));
            new FriendshipService().followUser(data.userid, new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    data.isfollow = "Y";
                    notifyItemChanged(position);
                    ProgressDialogUtils.closeProgressDialog();
                    EventBus.getDefault().post(new TrendEvent.followEvent(data.userid, true));

                }

                @Override
                public void onFail(int errCode, String msgError) {
                    ProgressDialogUtils.closeProgressDialog();
                    Toast.makeText(mContext, MiChatApplication.getContext().getResources().getString(R.string.follow_failed), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
