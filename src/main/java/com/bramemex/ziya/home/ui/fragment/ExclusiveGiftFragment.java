/*
 * Shows, in a two-column grid, the custom gifts a user has received, fetched page by page from
 * GiftsService. newInstance puts the user id in the arguments. initView reads that id and sets up
 * the adapter, its load-more and error footers, the empty view and item clicks; it must run before
 * initData because both requests use that adapter and id. initData, which lazyFetchData also
 * calls, loads page 0, and onLoadMore loads each later page as the list end is reached. When
 * viewing someone else, tapping a gift opens a dialog for sending it.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.entity.GiftsListsInfo;
import com.bramemex.ziya.common.base.MichatBaseFragment;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.entity.OtherUserInfoGifts;
import com.bramemex.ziya.home.service.GiftsService;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.ui.widget.GridSpacingItemDecoration;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment registers itself as the load-more listener through setMore in initView; the no-more
 * callbacks are left empty.
 */
public class ExclusiveGiftFragment extends MichatBaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnNoMoreListener {
  @BindView(R.id.easyrectclerview_gift)
  EasyRecyclerView easyrectclerviewGift;

  /**
   * These views are taken from the EasyRecyclerView in initView, which then sets the empty view's
   * icon, text and button according to isself.
   */
  View emptyView;
  View errorView;
  ImageView ivEmpty;
  TextView tvEmpty;
  RoundButton rbEmpty;
  GiftsService giftsService = new GiftsService();

  private String userid = "";
  private RecyclerArrayAdapter<OtherUserInfoGifts> otherGiftsAdapter;
  private boolean isself = false;
  /**
   * The page index sent with each request: 0 for initData, raised by one for each onLoadMore.
   */
  private int pagenum = 0;
  /**
   * Every request in this class sends "0" here.
   */
  private String lasttime = "0";
  /**
   * Holds every gift received so far. initData replaces its contents when page 0 has data, and
   * onLoadMore appends to it.
   */
  private List<OtherUserInfoGifts> giftsList = new ArrayList<>();
  /**
   * This field is static, so all instances share it and each initView overwrites it with the
   * "gifttag_url" setting. setData puts it in front of badge file names.
   */
  static String baseurl = "";

  public static ExclusiveGiftFragment newInstance(String userid) {
    Bundle bundle = new Bundle();
    ExclusiveGiftFragment exclusiveGiftFragment = new ExclusiveGiftFragment();
    bundle.putString("userid", userid);
    exclusiveGiftFragment.setArguments(bundle);
    return exclusiveGiftFragment;
  }

  @Override
  protected int getContentView() {
    return R.layout.activity_otherusergifts;
  }

  @Override
  protected void initView() {
    baseurl = new SPUtil("sys_setting").getString("gifttag_url");
    // The arguments must hold a non-null "userid", as newInstance supplies, because equals is
    // called on it below.
    userid = getArguments().getString("userid");
    // isself only becomes true when the viewed id equals UserSession.getUserid(); it selects the
    // empty-state text and hides the send button.
    if (userid.equals(UserSession.getUserid())) {
      isself = true;
    }
    otherGiftsAdapter = new RecyclerArrayAdapter<OtherUserInfoGifts>(getContext()) {
      @Override
      public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OtherGiftsViewHolder(parent);
      }
    };

    // Shows view_more at the end of the list and calls onLoadMore on this fragment.
    otherGiftsAdapter.setMore(R.layout.view_more, this);
    otherGiftsAdapter.setError(R.layout.view_adaptererror, new RecyclerArrayAdapter.OnErrorListener() {
      @Override
      public void onErrorShow() {
        otherGiftsAdapter.resumeMore();
      }

      @Override
      public void onErrorClick() {
        otherGiftsAdapter.resumeMore();
      }
    });

    errorView = easyrectclerviewGift.getErrorView();
    emptyView = easyrectclerviewGift.getEmptyView();
    ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
    tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
    rbEmpty = (RoundButton) emptyView.findViewById(R.id.rbempty);
    if (isself) {
      ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
      tvEmpty.setText("You haven\u2019t received any customized gift yet~");
      rbEmpty.setVisibility(View.GONE);
    } else {
      ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
      tvEmpty.setText("The person hasn\u2019t received any customized gift.\n Send one to express my love.");
      rbEmpty.setVisibility(View.VISIBLE);
      rbEmpty.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          HomeIntentManager.navtoGiftShopActivity(getContext(), AppConstants.GIFTMODE_TYPE_STORE, AppConstants.IMMODE_TYPE_GIFT_SHOP, userid, "", "","");
        }
      });
    }

    otherGiftsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        // Taps do nothing when the list belongs to the current user; this check reads UserSession
        // again rather than using isself.
        if (!userid.equals(UserSession.getUserid())) {
          GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();
          OtherUserInfoGifts otherUserInfoGifts = otherGiftsAdapter.getAllData().get(position);
          // A price of "0" shows a toast instead of a dialog. Otherwise id, name, url and price
          // are copied into a GiftBean. For example, a gift priced "20" opens
          // ChooseGiftCountDialog for userid with that bean.
          if (!otherUserInfoGifts.price.equals("0")) {
            giftBean.id = otherUserInfoGifts.id;
            giftBean.name = otherUserInfoGifts.name;
            giftBean.url = otherUserInfoGifts.url;
            giftBean.price = otherUserInfoGifts.price;
            ChooseGiftCountDialog chooseGiftCountDialog = new ChooseGiftCountDialog(getContext(), giftBean, userid, AppConstants.IMMODE_TYPE_GIFT_SHOP);
            chooseGiftCountDialog.show(getChildFragmentManager());
          } else {
            ToastUtil.showShortToastCenter("该礼物已下架");
          }
        }
      }
    });

    easyrectclerviewGift.setAdapter(otherGiftsAdapter);
    // Two columns. The decoration below is given its own 2 and does not take this value.
    easyrectclerviewGift.setLayoutManager(new GridLayoutManager(getContext(), 2));
    easyrectclerviewGift.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
  }

  @Override
  protected void initData() {
    // Resetting to page 0 means load-more continues from page 1 after a reload.
    pagenum = 0;
    lasttime = "0";
    easyrectclerviewGift.showProgress();
    giftsService.getOtherGiftsList(userid, pagenum, lasttime, "receive", "custom", new ReqCallback<List<OtherUserInfoGifts>>() {
      @Override
      public void onSuccess(List<OtherUserInfoGifts> data) {
        // A null or empty first page switches the recycler to the empty view set up in initView.
        if (data == null || data.size() == 0) {
          easyrectclerviewGift.showEmpty();
        } else {
          giftsList.clear();
          giftsList.addAll(data);
          otherGiftsAdapter.addAll(data);
        }
      }

      @Override
      public void onFail(int error, String message) {
        // A failed first page shows the recycler's error view, not the adapter footer used for
        // later pages.
        easyrectclerviewGift.showError();
      }
    });
  }

  @Override
  protected void lazyFetchData() {
    initData();
  }

  @Override
  public void onNoMoreShow() {

  }

  @Override
  public void onNoMoreClick() {

  }

  @Override
  public void onLoadMore() {
    // The page number is raised before the request; a failed request lowers it again.
    pagenum++;
    lasttime = "0";
    giftsService.getOtherGiftsList(userid, pagenum, lasttime, "receive", "custom", new ReqCallback<List<OtherUserInfoGifts>>() {
      @Override
      public void onSuccess(List<OtherUserInfoGifts> data) {
        // An empty page ends paging with stopMore, and pagenum keeps that page's index. For
        // example, after pages 0 and 1 had data, an empty page 2 stops with pagenum at 2.
        if (data == null || data.size() == 0) {
          otherGiftsAdapter.stopMore();
        } else {
          giftsList.addAll(data);
          otherGiftsAdapter.addAll(data);
        }
      }

      @Override
      public void onFail(int error, String message) {
        // Pauses paging and shows the error footer; its listener from initView resumes load-more.
        pagenum--;
        otherGiftsAdapter.setError(R.layout.view_adaptererror);
        otherGiftsAdapter.pauseMore();
      }
    });
  }

  /**
   * Item view for one received gift: the gift image, an optional badge, the name with its count,
   * and a user's avatar and nickname.
   */
  public class OtherGiftsViewHolder extends BaseViewHolder<OtherUserInfoGifts> {

    @BindView(R.id.roundimageview)
    ImageView roundimageview;
    @BindView(R.id.iv_newgift)
    ImageView ivNewgift;
    @BindView(R.id.tv_giftname)
    TextView tvGiftname;
    @BindView(R.id.ivdivider)
    ImageView ivdivider;
    @BindView(R.id.civ_userhead)
    CircleImageView civUserhead;
    @BindView(R.id.tvusername)
    TextView tvusername;

    /**
     * Inflates item_otheruserexclusivegiftlist through the base class and fills each field by id
     * with $.
     */
    public OtherGiftsViewHolder(ViewGroup parent) {
      super(parent, R.layout.item_otheruserexclusivegiftlist);
      roundimageview = $(R.id.roundimageview);
      ivNewgift = $(R.id.iv_newgift);
      tvGiftname = $(R.id.tv_giftname);
      ivdivider = $(R.id.ivdivider);
      civUserhead = $(R.id.civ_userhead);
      tvusername = $(R.id.tvusername);
    }

    @Override
    public void setData(OtherUserInfoGifts data) {
      // A non-empty URL is loaded without animation, skipping the memory cache and caching the
      // transformed result on disk.
      if (!StringUtil.isEmpty(data.url)) {
        Glide.with(getContext()).load(data.url).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).into(roundimageview);
      } else {
        Glide.with(getContext()).load(data.url).into(roundimageview);
      }

      // The badge shows only when mark is non-empty, is not "0" and baseurl is set. Its URL is
      // baseurl + mark + ".png", so mark "5" gives baseurl followed by "5.png". In every other
      // case the badge is hidden.
      if (!StringUtil.isEmpty(data.mark)&&!data.mark.equals("0")) {
        String imgurl = "";
        if(!StringUtil.isEmpty(baseurl)){
          imgurl = baseurl+data.mark+".png";
        }
        if (!StringUtil.isEmpty(imgurl)) {
          Glide.with(ivNewgift.getContext()).load(imgurl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(ivNewgift);
          ivNewgift.setVisibility(View.VISIBLE);
        } else {
          ivNewgift.setVisibility(View.GONE);
        }
      } else {
        ivNewgift.setVisibility(View.GONE);
      }
      // The label reads name, " X ", then num, for example "Rose X 3". An empty name leaves the
      // text unchanged.
      if (!StringUtil.isEmpty(data.name)) {
        tvGiftname.setText(data.name + " X " + data.num);
      }
      if (!StringUtil.isEmpty(data.nickname)) {
        tvusername.setText(data.nickname);
      }
      // Without a head photo, the default head drawable is loaded instead.
      if (!StringUtil.isEmpty(data.headpho)) {
        Glide.with(getContext()).load(data.headpho).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).into(civUserhead);
      } else {
        Glide.with(getContext()).load(R.drawable.head_default).into(civUserhead);
      }
    }
  }
}
