/*
 * Shows a paged, three-column grid of the gifts a user has received, fetched with the "receive"
 * and "sys" request types. Each cell shows the gift image, an optional tag badge, the name with
 * its count, and the sender. initView reads the tag base URL, decides whether the list is the
 * session user's own, and wires the adapter, the empty view and the click handlers. initData,
 * which lazyFetchData also runs, loads page 0. onLoadMore then appends later pages until one comes
 * back empty. Tapping a gift on another user's list opens a dialog for sending that gift, and the
 * empty view's button opens the gift shop.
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
 * Serves as the adapter's load-more and no-more listener, and both no-more callbacks are empty.
 */
public class PlatformGiftFragment extends MichatBaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnNoMoreListener {
    @BindView(R.id.easyrectclerview_gift)
    EasyRecyclerView easyrectclerviewGift;

    GiftsService giftsService = new GiftsService();
    private RecyclerArrayAdapter<OtherUserInfoGifts> otherGiftsAdapter;
    /**
     * Profile owner whose received gifts are listed; initView replaces it with the value from the
     * fragment arguments.
     */
    private String userid = "";
    private boolean isself = false;
    /**
     * Page index sent with each request: initData resets it to 0 and onLoadMore raises it.
     */
    private int pagenum = 0;
    /**
     * Sent with every request, and each request path sets it to "0" first.
     */
    private String lasttime = "0";
    /**
     * Holds the same items as the adapter: a non-empty first page replaces it and each non-empty
     * later page extends it.
     */
    private List<OtherUserInfoGifts> giftsList = new ArrayList<>();
    View  errorView;
    View emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;
    RoundButton rbEmpty;
    /**
     * Static, so every instance and every view holder share one tag base URL; initView overwrites
     * it and setData reads it to build badge URLs.
     */
    static String baseurl = "";
    /**
     * Stores the user id under the "userid" argument key, which initView reads back.
     */
    public static PlatformGiftFragment newInstance(String  userid) {
        Bundle bundle = new Bundle();
        PlatformGiftFragment fragment = new PlatformGiftFragment();
        bundle.putString("userid", userid);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_otherusergifts;
    }

    @Override
    protected void initView() {
        SPUtil spUtil = new SPUtil("sys_setting");
        baseurl = spUtil.getString("gifttag_url");
        userid = getArguments().getString("userid");
        // isself is set only when the listed user id matches UserSession.getCanVideo(). It chooses
        // the empty-view text and whether the shop button appears.
        if (userid.equals(UserSession.getCanVideo())) {
            isself = true;
        }
        // Every row uses OtherGiftsViewHolder, and viewType is ignored.
        otherGiftsAdapter = new RecyclerArrayAdapter<OtherUserInfoGifts>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new OtherGiftsViewHolder(parent);
            }
        };

        // Registers this fragment as the load-more listener with the view_more footer layout, so
        // the adapter can call onLoadMore.
        otherGiftsAdapter.setMore(R.layout.view_more, this);
        // Both error-footer callbacks call resumeMore, whether the footer is shown or tapped.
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
        // The empty view's image, text and button are looked up once here and set below according
        // to isself.
        errorView = easyrectclerviewGift.getErrorView();
        emptyView = easyrectclerviewGift.getEmptyView();
        ivEmpty = emptyView.findViewById(R.id.empty_image);
        tvEmpty = emptyView.findViewById(R.id.empty_text);
        rbEmpty = emptyView.findViewById(R.id.rbempty);
        if (isself) {
            ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
            tvEmpty.setText("You haven’t received any customized gift yet.~");
            // On the user's own list, the shop button is hidden.
            rbEmpty.setVisibility(View.GONE);
        } else {
            ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
            tvEmpty.setText("The person hasn’t received any gift.\n Send one to express my love.");
            rbEmpty.setVisibility(View.VISIBLE);
            // On another user's list, the button opens the gift shop in store mode, aimed at this
            // user id.
            rbEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeIntentManager.navtoGiftShopActivity(getContext(), AppConstants.GIFTMODE_TYPE_STORE, AppConstants.IMMODE_TYPE_GIFT_SHOP, userid, "", "", "");
                }
            });
        }
        otherGiftsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps do nothing when the listed user is the session user; position indexes the
                // adapter's full data list.
                if (!userid.equals(UserSession.getUserid())) {
                    GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();
                    OtherUserInfoGifts otherUserInfoGifts = otherGiftsAdapter.getAllData().get(position);
                    // A price of "0" counts as an unavailable gift, so a centered short toast is
                    // shown and no dialog opens.
                    if (!otherUserInfoGifts.price.equals("0")) {
                        // Only id, name, url and price are copied into the GiftBean passed to the
                        // count dialog, which is shown through the child fragment manager.
                        giftBean.id = otherUserInfoGifts.id;
                        giftBean.name = otherUserInfoGifts.name;
                        giftBean.url = otherUserInfoGifts.url;
                        giftBean.price = otherUserInfoGifts.price;
                        ChooseGiftCountDialog chooseGiftCountDialog = new ChooseGiftCountDialog(getContext(), giftBean, userid, AppConstants.IMMODE_TYPE_GIFT_SHOP);
                        chooseGiftCountDialog.show(getChildFragmentManager());
                    }else {
                        ToastUtil.showShortToastCenter("该礼物已下架");
                    }
                    }
            }
        });
        easyrectclerviewGift.setAdapter(otherGiftsAdapter);
        // Three columns, so seven gifts fill two full rows and one cell of a third; the decoration
        // gets the same count of 3 and a spacing of 20.
        easyrectclerviewGift.setLayoutManager(new GridLayoutManager(getContext(), 3));
        easyrectclerviewGift.addItemDecoration(new GridSpacingItemDecoration(3, 20, true));

    }

    @Override
    protected void initData() {
        // Paging is reset before the first-page request, so a reload always asks for page 0 with
        // lasttime "0".
        pagenum = 0;
        lasttime = "0";
        easyrectclerviewGift.showProgress();
        giftsService.getOtherGiftsList(userid, pagenum, lasttime, "receive","sys", new ReqCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> data) {
                // A null or empty first page shows the empty view prepared in initView. Otherwise
                // giftsList is replaced and the items are appended to the adapter.
                if (data != null && data.size() != 0) {
                    giftsList.clear();
                    giftsList.addAll(data);
                    otherGiftsAdapter.addAll(data);

                } else {
                    easyrectclerviewGift.showEmpty();
                }
            }

            @Override
            public void onFail(int error, String message) {
                // Any failure on the first page switches the list to its error view, and pagenum
                // stays at 0.
                easyrectclerviewGift.showError();
            }
        });
    }

    /**
     * Each lazy fetch restarts from page 0 through initData.
     */
    @Override
    protected void lazyFetchData() {
        initData();
    }

    @Override
    public void onLoadMore() {
        // pagenum is incremented before the request and rolled back on failure, so retrying
        // after an error asks for the same page again.
        pagenum++;
        lasttime = "0";
        giftsService.getOtherGiftsList(userid, pagenum, lasttime, "receive", "sys",new ReqCallback<List<OtherUserInfoGifts>>() {


            @Override
            public void onSuccess(List<OtherUserInfoGifts> data) {
                // A non-empty page is appended to both giftsList and the adapter, while a null or
                // empty page calls stopMore instead.
                if (data != null && data.size() != 0) {
                    giftsList.addAll(data);
                    otherGiftsAdapter.addAll(data);
                } else {
                    otherGiftsAdapter.stopMore();
                }
            }

            @Override
            public void onFail(int error, String message) {
                // Example: a failed first load-more raised pagenum from 0 to 1, and this puts it
                // back to 0. The adapter then stops loading more and is given the error footer
                // layout.
                pagenum--;
                otherGiftsAdapter.stopMore();
                otherGiftsAdapter.setError(R.layout.view_adaptererror);
            }
        });
    }

    /**
     * Showing or clicking the no-more footer needs no handling here.
     */
    @Override
    public void onNoMoreShow() {

    }

    @Override
    public void onNoMoreClick() {

    }

    /**
     * Non-static inner holder, so setData reads the fragment's shared baseurl. Each field is
     * looked up with $() when the holder is built, and the binding class can also fill and clear
     * them.
     */
    public class OtherGiftsViewHolder extends BaseViewHolder<OtherUserInfoGifts> {
        @BindView(R.id.roundimageview)
        ImageView roundimageview = (ImageView) $(R.id.roundimageview);
        @BindView(R.id.iv_newgift)
        ImageView ivNewgift = (ImageView) $(R.id.iv_newgift);
        @BindView(R.id.tv_giftname)
        TextView tvGiftname = (TextView) $(R.id.tv_giftname);
        @BindView(R.id.ivdivider)
        ImageView ivdivider = (ImageView) $(R.id.ivdivider);
        @BindView(R.id.civ_userhead)
        CircleImageView civUserhead = (CircleImageView) $(R.id.civ_userhead);
        @BindView(R.id.tvusername)
        TextView tvusername = (TextView) $(R.id.tvusername);

        public OtherGiftsViewHolder(ViewGroup group) {
            // Field initialisers run after this super call, so the $() lookups above search the
            // inflated item_otheruserplatformgiftlist row.
            super(group, R.layout.item_otheruserplatformgiftlist);
        }

        @Override
        public void setData(OtherUserInfoGifts data) {
            // A non-empty url loads without animation, skips the memory cache and keeps the
            // transformed result in the disk cache.
            if (!StringUtil.isEmpty(data.url)) {
                Glide.with(getContext()).load(data.url).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).into(roundimageview);
            } else {
                Glide.with(getContext()).load(data.url).into(roundimageview);
            }
            // The badge appears only when mark is non-empty, mark is not "0" and baseurl is set.
            // Its URL is baseurl + mark + ".png", so a mark of "7" gives baseurl followed by
            // "7.png". Every other case hides the badge, which matters because holders are reused.
            if (!StringUtil.isEmpty(data.mark) && !data.mark.equals("0")){
                String imgurl="";
                if (!StringUtil.isEmpty(baseurl)) {
                    imgurl = baseurl + data.mark + ".png";
                }
                if (!StringUtil.isEmpty(imgurl)) {
                    Glide.with(ivNewgift.getContext())
                            .load(imgurl)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .into(ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);
                }else {
                    ivNewgift.setVisibility(View.GONE);
                }
            }else {
                ivNewgift.setVisibility(View.GONE);
            }
            // For name "Rose" and num 3 the label reads "Rose X 3"; an empty name or nickname
            // leaves the previous text in place.
            if (!StringUtil.isEmpty(data.name)) {
                tvGiftname.setText(data.name + " X " + data.num);
            }
            if (!StringUtil.isEmpty(data.nickname)) {
                tvusername.setText(data.nickname);
            }
            // An empty headpho falls back to the bundled head_default drawable.
            if (!StringUtil.isEmpty(data.headpho)) {
                Glide.with(getContext()).load(data.headpho).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).into(civUserhead);
            } else {
                Glide.with(getContext()).load(R.drawable.head_default).into(civUserhead);
            }

        }
    }
}
