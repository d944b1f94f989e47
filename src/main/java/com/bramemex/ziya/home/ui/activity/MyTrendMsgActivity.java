/*
 * Lists the current user's trend messages in a paged EasyRecyclerView, and a tap on a row opens
 * the sender's profile. initData fetches page 0 and replaces the contents. The adapter's load-more
 * footer calls onLoadMore, which fetches the next page, appends it to allListInfos and refills the
 * adapter with the whole accumulated list. mIndex tracks the last page requested and is rolled
 * back on failure, leaving the footer paused until its error view is tapped. A
 * RefreshSystemSettingEvent on the main thread restarts the list from page 0.
 */
package com.bramemex.ziya.home.ui.activity;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.entity.TrendMsgInfo;
import com.bramemex.ziya.home.params.UserTrendsReqParam;
import com.bramemex.ziya.home.service.HomeService;
import com.bramemex.ziya.personal.event.RefreshSystemSettingEvent;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.ProgressDialogUtils;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTrendMsgActivity extends MichatBaseActivity
    implements RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnNoMoreListener {

  @BindView(R.id.easyrectclerview) EasyRecyclerView easyrectclerview;
  @BindView(R.id.ll_none) LinearLayout llNone;

  /**
   * Anonymous adapter whose only override creates TrendMsgInfoViewHolder rows.
   */
  private RecyclerArrayAdapter<TrendMsgInfo> trendAdapter;

  private HomeService homeService = new HomeService();
  UserService service = new UserService();

  /**
   * Holds every page loaded since the last successful initData; onLoadMore clears the adapter and
   * re-adds all of it.
   */
  private List<TrendMsgInfo> allListInfos = new ArrayList<>();

  /**
   * Page index sent to the server; initData resets it to the first page.
   */
  private int mIndex = 0;

  private boolean bFirstRun = true;
  private boolean isLoadingMore = false;

  @Override protected String getBarTitle() {
    return getResourceString(R.string.my_trend_msg);
  }

  @Override protected int getLayoutResId() {
    return R.layout.activity_mytrend_msg;
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP) @Override protected void initView() {
    setImmersive(getResources().getColor(R.color.title_bg), true);
    titleBar.setCenterText(getBarTitle(), R.color.TextColorPrimary, false);
    titleBar.setLeftImage(R.drawable.ic_top_back);
    titleBar.setTitleBarBackColor(R.color.title_bg);
    titleBar.setTitleBarCall(this);

    //使用内部类方式实现Adapter方法
    trendAdapter = new RecyclerArrayAdapter<TrendMsgInfo>(this) {
      @Override public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrendMsgInfoViewHolder(parent);
      }
    };
    // Registers this activity as the load-more listener, so the footer drives onLoadMore.
    trendAdapter.setMore(R.layout.view_more, this/*LoadMoreListener*/);
    // A failed load pauses on this footer; tapping it loads the page again.
    trendAdapter.setError(R.layout.view_adaptererror, new RecyclerArrayAdapter.OnErrorListener() {
      @Override public void onErrorShow() {
      }

      @Override public void onErrorClick() {
        trendAdapter.resumeMore();
      }
    });

    //点击item跳转到该用户的资料页
    trendAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
      @Override public void onItemClick(int position) {
        try {
          // A failure while reading the item, such as a bad position, is caught and printed
          // instead of propagating.
          TrendMsgInfo trendMsg = (TrendMsgInfo) trendAdapter.getItem(position);
          // Rows without a userid ignore the tap.
          if (trendMsg.userid != null) {
            HomeIntentManager.navToOtherUserInfoActivity(MyTrendMsgActivity.this,
                trendMsg.userid);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      easyrectclerview.setNestedScrollingEnabled(false);
    }
    // 线性显示，item之间加分割线，可以自定义颜色和高度，左右预留距离
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    easyrectclerview.setLayoutManager(layoutManager);
    DividerDecoration itemDecoration =
        new DividerDecoration(Color.parseColor("#f1f1f1"), DimenUtil.dp2px(this, 0.5f),
            DimenUtil.dp2px(this, 12.0f), DimenUtil.dp2px(this, 12.0f));
    // Leaves no divider line below the final row.
    itemDecoration.setDrawLastItem(false);
    easyrectclerview.addItemDecoration(itemDecoration);
    easyrectclerview.setAdapter(trendAdapter);
  }

  @Override public void onNoMoreShow() {

  }

  @Override public void onNoMoreClick() {
  }

  /**
   * Example: after page 0 returned 10 items, mIndex goes from 0 to 1 and page "1" is requested; 8
   * new items make allListInfos 18, and the cleared adapter is given all 18.
   */
  @Override public void onLoadMore() {
    // Incremented before the request and undone if the request fails.
    mIndex += 1;
    homeService.getMyTrendsMsgList(String.valueOf(mIndex), new ReqCallback<UserTrendsReqParam>() {
      @Override public void onSuccess(UserTrendsReqParam data) {
        // An empty or null page ends loading through stopMore, and mIndex keeps the value of that
        // empty page.
        if ((data.trendMsgDataList == null) || (data.trendMsgDataList.size() == 0)) {
          //当没有获取到数据，就取消加载
          trendAdapter.stopMore();
        } else {
          if (trendAdapter != null) {
            // Clearing before re-adding the accumulated list keeps earlier pages from appearing
            // twice, because allListInfos already holds them.
            trendAdapter.clear();
          }
          allListInfos.addAll(data.trendMsgDataList);
          trendAdapter.addAll(allListInfos);
          trendAdapter.notifyDataSetChanged();
        }
        // Also runs when no dialog is open, since load-more requests do not show one.
        ProgressDialogUtils.closeProgressDialog();
        isLoadingMore = false;
      }

      @Override public void onFail(int error, String message) {
        // Undoing the increment makes the retry after resumeMore ask for the same page again.
        mIndex -= 1;
        trendAdapter.pauseMore();
        isLoadingMore = false;
      }
    });
  }

  @Override public void left_1_click(boolean backable) {
    super.left_1_click(backable);
  }

  @Override protected void getIntentData() {
    try {
      String params = (String) (Object) getIntent().getParcelableExtra("personal_info");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Shows the loading dialog; both callbacks close it. Results replace the contents of
   * allListInfos.
   */
  @Override protected void initData() {
    ProgressDialogUtils.showProgressDialog2(this, getResources().getString(R.string.loading));
    mIndex = 0;
    homeService.getMyTrendsMsgList(String.valueOf(mIndex), new ReqCallback<UserTrendsReqParam>() {
      @Override public void onSuccess(UserTrendsReqParam data) {
        if (trendAdapter != null) {
          trendAdapter.clear();
        }
        // Cleared only on success, so a failed reload leaves both the adapter and allListInfos as
        // they were.
        allListInfos.clear();
        if ((data.trendMsgDataList == null) || (data.trendMsgDataList.size() == 0)) {
          // An empty first page shows the ll_none placeholder instead of rows.
          llNone.setVisibility(View.VISIBLE);
        } else {
          allListInfos.addAll(data.trendMsgDataList);
          trendAdapter.addAll(data.trendMsgDataList);
          trendAdapter.notifyDataSetChanged();
          llNone.setVisibility(View.GONE);
        }
        ProgressDialogUtils.closeProgressDialog();
      }

      @Override public void onFail(int error, String message) {
        ProgressDialogUtils.closeProgressDialog();
      }
    });
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventBus(RefreshSystemSettingEvent refreshSystemSettingEvent) {
    // Skips the reload once the screen is finishing or destroyed; isDestroyed is only called where
    // the version check allows.
    if (Build.VERSION.SDK_INT >= 18 && (isFinishing() || isDestroyed())) {
      return;
    }
    if (refreshSystemSettingEvent != null) {
      // Any settings refresh reloads the list from the first page.
      initData();
    }
  }

  /**
   * Binds one TrendMsgInfo to an item_trend_msg row: sender name and avatar, timestamp, and either
   * an image or the text content.
   */
  class TrendMsgInfoViewHolder extends BaseViewHolder<TrendMsgInfo> {

    /**
     * Field initialisers run after super(parent, R.layout.item_trend_msg) returns, so each $
     * lookup searches that row.
     */
    private ImageView riv_userheader = $(R.id.riv_userheader);
    private ImageView riv_my_img = $(R.id.riv_my_img);
    private TextView tv_username = $(R.id.tv_username);
    private TextView tv_datetime = $(R.id.tv_datetime);
    private TextView tv_my_msg = $(R.id.tv_my_msg);
    private View item_session_trend_detail = $(R.id.item_session_trend_detail);

    /**
     * Both references are taken once per holder and reused on every bind.
     */
    private WeakReference<ImageView> rivUserheaderWeakReference = new WeakReference<>(riv_userheader);
    private WeakReference<ImageView> rivUserheaderWeakReferenceImg = new WeakReference<>(riv_my_img);

    public TrendMsgInfoViewHolder(ViewGroup parent) {
      super(parent, R.layout.item_trend_msg);
    }

    @Override public void setData(final TrendMsgInfo data) {

      // Falls back to the userid when the nickname is null or empty.
      if (TextUtils.isEmpty(data.nickname)) {
        tv_username.setText(data.userid);
      } else {
        tv_username.setText(data.nickname);
      }
      // With a null headpho the avatar is not reloaded, so a reused holder keeps its previous
      // image.
      if (data.headpho != null) {
        GlideLoadUtil.getInstance().glideLoadHead(getContext(), data.headpho, rivUserheaderWeakReference.get());
      }

      if (data.lastmodify != null) {
        tv_datetime.setText(data.lastmodify);
      } else {
        tv_datetime.setText("Lastest");
      }

      item_session_trend_detail.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
        }
      });

      // image_url takes precedence over content; if both are empty, neither branch runs and both
      // views keep the visibility from the holder's previous bind.
      if (!TextUtils.isEmpty(data.image_url)) {
        riv_my_img.setVisibility(View.VISIBLE);
        tv_my_msg.setVisibility(View.GONE);
        GlideLoadUtil.getInstance()
            .glideLoadHead(getContext(), data.image_url, rivUserheaderWeakReferenceImg.get());
      } else if (!TextUtils.isEmpty(data.content)) {
        tv_my_msg.setVisibility(View.VISIBLE);
        tv_my_msg.setText(data.content);
        riv_my_img.setVisibility(View.GONE);
      }
    }
  }
}
