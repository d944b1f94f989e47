/*
 * Lets the user pick one gift and hands its id, name, price and url back to the caller as an OK
 * result. initData first draws gift tabs from a JSON copy read through SPUtil under the gift-list
 * request key plus mode, then asks the server and redraws with a non-null answer. setGiftData
 * turns each category except the custom one into a tab and a grid fragment, and flattens them all
 * into allGiftsLists. The search box filters allGiftsLists by name into a four-column list that
 * takes the pager's place while text is present. A pick in a category grid (through
 * SendMessageValue) or in the search list ends in setResult, which finishes the activity.
 */
package com.bramemex.ziya.home.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.entity.GiftsListsInfo;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.home.adapter.FragmentPagerAdapter;
import com.bramemex.ziya.home.service.GiftsService;
import com.bramemex.ziya.home.ui.fragment.ChooseGiftGridFragment;
import com.bramemex.ziya.personal.ui.widget.GridSpacingItemDecoration;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.tablayout.SlidingTabLayout;
import com.mm.framework.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChooseGiftPicActivity extends MichatBaseActivity implements ChooseGiftGridFragment.CallBackValue {

    /**
     * Every gift from the shown categories in one list, rebuilt by setGiftData; it is the only
     * list the search filters.
     */
    List<GiftsListsInfo.GiftBean> allGiftsLists = new ArrayList<>();
    /**
     * Scratch list of search matches, cleared on each text change before being copied into the
     * search adapter.
     */
    List<GiftsListsInfo.GiftBean> selectGiftsLists = new ArrayList<>();

    @BindView(R.id.commonTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.vp_giftshop)
    ViewPager vpGiftshop;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Handed to pageradapter in initView; setGiftData clears and refills this list, then notifies
     * and re-sets the adapter.
     */
    List<Fragment> fragments = new ArrayList<>();
    FragmentPagerAdapter pageradapter;
    /**
     * Holds only the data parsed from the cache in initData; the server answer goes straight to
     * setGiftData and is not stored here.
     */
    GiftsListsInfo giftsListsInfo;
    @BindView(R.id.search_rectcleview)
    EasyRecyclerView searchRectcleview;
    /**
     * Sent to the server as the gift mode and appended to the cache key, so each mode reads its
     * own cached entry; nothing here changes it from the store mode.
     */
    String mode = AppConstants.GIFTMODE_TYPE_STORE;
    /** The other request parameters of getGiftsListByMode2: empty here, the gift shop's opener fills them. */
    String userid = "", type = "", timetype = "", fromuserid = "";
    private RecyclerArrayAdapter<GiftsListsInfo.GiftBean> searchGiftListAdapter;
    /**
     * Empty-state view of the search list, given its own image and text in initView for when no
     * gift name matches.
     */
    View emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choosegiftpic;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.gifts_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);

        emptyView = searchRectcleview.getEmptyView();
        ivEmpty = emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
        tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText(getResourceString(R.string.no_your_gift));
        // Search results reuse the category grid's view holder, so a match is drawn like a grid
        // cell.
        searchGiftListAdapter = new RecyclerArrayAdapter<GiftsListsInfo.GiftBean>(this) {

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ChooseGiftGridFragment.GiftInfoViewHolder(parent);
            }
        };
        searchRectcleview.setAdapter(searchGiftListAdapter);
        searchRectcleview.setLayoutManager(new GridLayoutManager(this, 4));
        // The decoration gets the same span count of 4 as the layout manager so its spacing lines
        // up with the columns.
        searchRectcleview.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));
        searchGiftListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the adapter's current data, which holds only the filtered
                // matches, so the tapped match is returned and the activity closes.
                setResult(searchGiftListAdapter.getAllData().get(position));
            }
        });

        pageradapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
        vpGiftshop.setAdapter(pageradapter);

        // Tab taps move the pager with a smooth scroll and pager swipes move the tab highlight,
        // which keeps both on the same index.
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpGiftshop.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpGiftshop.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                slidingTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Tapping the error panel hides it, shows the tabs it hid and runs initData again, which
        // also adds another TextWatcher each time.
        llError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llError.setVisibility(View.GONE);
                slidingTabLayout.setVisibility(View.VISIBLE);
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        SPUtil spUtil = new SPUtil("michat_systemsetting");
        // A missing cache entry returns the empty default, so this block is skipped and only the
        // network result can fill the screen.
        String datajson = spUtil.getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + mode, "");
        if (!StringUtil.isEmpty(datajson)) {
            giftsListsInfo = GiftsListsInfo.PaseJsonData(datajson);
            if (giftsListsInfo != null)
                setGiftData(giftsListsInfo);
        }

        // A null success answer hides pager and tabs and shows the retry panel even when cached
        // data was drawn just before.
        new GiftsService().getGiftsListByMode2(timetype, mode, userid, fromuserid, type, new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo data) {
                if (data != null) {
                    setGiftData(data);
                } else {
                    vpGiftshop.setVisibility(View.GONE);
                    slidingTabLayout.setVisibility(View.GONE);
                    llError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(int errCode, String message) {
                // The cache is read again here; when the cache is empty the retry panel is shown.
                SPUtil spUtil = new SPUtil("michat_systemsetting");
                String data = spUtil.getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + mode, "");
                if (!StringUtil.isEmpty(data)) {
                    GiftsListsInfo giftsListsInfo = GiftsListsInfo.PaseJsonData(data);
                    if (giftsListsInfo != null)
                        setGiftData(giftsListsInfo);
                    else {
                        vpGiftshop.setVisibility(View.GONE);
                        slidingTabLayout.setVisibility(View.GONE);
                        llError.setVisibility(View.VISIBLE);
                    }
                } else {
                    vpGiftshop.setVisibility(View.GONE);
                    slidingTabLayout.setVisibility(View.GONE);
                    llError.setVisibility(View.VISIBLE);
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s and trims it, so text of only spaces counts as
                // empty and brings the pager back.
                String name = etSearch.getText().toString().trim();
                // Both lists are cleared first so each change starts from no results and old
                // matches never pile up.
                searchGiftListAdapter.clear();
                selectGiftsLists.clear();
                if (!StringUtil.isEmpty(name)) {
                    vpGiftshop.setVisibility(View.GONE);
                    searchRectcleview.setVisibility(View.VISIBLE);
                    for (GiftsListsInfo.GiftBean i : allGiftsLists) {
                        // String.contains is case-sensitive: typing " Ro" searches for "Ro", which
                        // matches a gift named Rose but not one named rose.
                        if (i.name.contains(name))
                            selectGiftsLists.add(i);
                    }
                    // With matches the recycler shows them; with none it shows the empty view set
                    // up in initView.
                    if (selectGiftsLists.size() > 0) {
                        searchRectcleview.showRecycler();
                        searchGiftListAdapter.addAll(selectGiftsLists);
                        searchGiftListAdapter.notifyDataSetChanged();
                    } else {
                        searchRectcleview.showEmpty();
                    }
                } else {
                    vpGiftshop.setVisibility(View.VISIBLE);
                    searchRectcleview.setVisibility(View.GONE);
                }
                etSearch.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Rebuilds tabs, fragments and the searchable list from one response, skipping the category
     * whose key equals custom. Titles and fragments are added in the same map iteration, so title
     * i always belongs to fragment i; for example keys hot, love and vip with custom equal to vip
     * give two tabs. Any exception inside, such as a null allgifts map, hides pager and tabs and
     * shows the retry panel.
     */
    void setGiftData(GiftsListsInfo giftsListsInfo) {
        // Clearing first keeps a second call, cached data then server data, from doubling the tabs
        // or the search entries.
        fragments.clear();
        allGiftsLists.clear();
        try {
            List<String> titlelist = new ArrayList<>();
            for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> data : giftsListsInfo.allgifts.entrySet()) {
                if(!data.getKey().equals(giftsListsInfo.custom)) {
                    titlelist.add(data.getKey());
                    fragments.add(ChooseGiftGridFragment.newInstance(data.getValue()));
                    allGiftsLists.addAll(data.getValue());
                }
            }
            String[] gridNamesArr = new String[titlelist.size()];
            for (int i = 0; i < titlelist.size(); i++) {
                gridNamesArr[i] = titlelist.get(i);
            }
            pageradapter.notifyDataSetChanged();
            vpGiftshop.setAdapter(pageradapter);
            // The strip gets the pager and titles in the same order as fragments, so tapping tab i
            // selects page i.
            slidingTabLayout.setViewPager(vpGiftshop, gridNamesArr);
            // Keeps the pager hidden while a search is active, so data arriving mid-search does
            // not cover the search results.
            vpGiftshop.setVisibility(StringUtil.isEmpty(etSearch.getText().toString().trim()) ? View.VISIBLE : View.GONE);
        }catch(Exception e){
            vpGiftshop.setVisibility(View.GONE);
            slidingTabLayout.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                if (!StringUtil.isEmpty(etSearch.getText().toString().trim())) {
                    etSearch.setText("");
                }else {
                    if (llSearch.getVisibility() == View.VISIBLE) {
                        llSearch.setVisibility(View.GONE);
                        slidingTabLayout.setVisibility(View.VISIBLE);
                        ivSearch.setImageResource(R.drawable.ya_top_search_icon);
                    } else {
                        llSearch.setVisibility(View.VISIBLE);
                        slidingTabLayout.setVisibility(View.GONE);
                        ivSearch.setImageResource(R.drawable.gift_seach_close);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields and the iv_search click to this activity through ButterKnife.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Overloads Activity.setResult for a gift: puts its four fields as strings under giftBeanId,
     * giftBeanName, giftBeanPrice and giftBeanUrl, returns RESULT_OK and finishes, so the first
     * pick ends the screen.
     */
    public void setResult(GiftsListsInfo.GiftBean itemgift){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("giftBeanId", itemgift.id);
        bundle.putString("giftBeanName", itemgift.name);
        bundle.putString("giftBeanPrice", itemgift.price);
        bundle.putString("giftBeanUrl", itemgift.url);
        intent.putExtras(bundle);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void SendMessageValue(GiftsListsInfo.GiftBean itemgift) {
        setResult(itemgift);
    }
}
