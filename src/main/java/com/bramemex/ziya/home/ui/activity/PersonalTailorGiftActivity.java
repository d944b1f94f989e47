/*
 * Shows the signed-in user's custom gifts in a four-column grid and lets them be edited, added or
 * deleted. initData fetches the whole gift list and keeps only the group whose key the response
 * names in custom. showGifts copies that group into the adapter and switches between the grid and
 * the empty add panel. A tap either opens the compile screen or, in the delete state, toggles the
 * gift's id in selectedIds, and updateSelection keeps the count, the select-all box and the
 * dimming in step. A successful delete, or a RefreshTailorGiftEvent, reloads the list; EventBus
 * registration runs from initView to onDestroy.
 */
package com.bramemex.ziya.home.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.entity.GiftsListsInfo;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.event.RefreshTailorGiftEvent;
import com.bramemex.ziya.home.service.GiftsService;
import com.bramemex.ziya.home.ui.fragment.ChooseGiftGridFragment;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.ui.widget.GridSpacingItemDecoration;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user's own tailor-made gifts: the custom group of the gift list. A gift opens for editing,
 * the add button makes a new one, and the delete state picks gifts (or all) and deletes them.
 */
public class PersonalTailorGiftActivity extends MichatBaseActivity {

    /**
     * Edit code of TailorGiftCompileActivity for a gift whose picture already exists.
     */
    private static final int TAILOR_EXISTING_PICTURE = 10011;
    /**
     * Mode string passed to the compile screen both when an existing gift is opened and when a new
     * one is added.
     */
    private static final String GIFT_MODE_CUSTOM = "custom";

    @BindView(R.id.tv_centertitle)
    TextView tvCentertitle;
    @BindView(R.id.iv_topback)
    ImageView ivTopback;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.iv_giftexplain)
    ImageView ivGiftexplain;
    @BindView(R.id.giftrecycleyview)
    EasyRecyclerView giftrecycleyview;
    @BindView(R.id.ll_giftlist)
    LinearLayout llGiftlist;
    @BindView(R.id.rl_addgift)
    RelativeLayout rlAddgift;
    @BindView(R.id.cb_selectcount)
    CheckBox cbSelectcount;
    @BindView(R.id.tv_selectcount)
    TextView tvSelectcount;
    @BindView(R.id.tv_commitdelete)
    TextView tvCommitdelete;
    @BindView(R.id.rl_deletestate)
    RelativeLayout rlDeletestate;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.rl_addtailorgift)
    RelativeLayout rlAddtailorgift;

    private GiftsService giftsService = new GiftsService();
    private RecyclerArrayAdapter<GiftsListsInfo.GiftBean> giftAdapter;
    /**
     * Custom gifts from the last successful load; a new list replaces it on each load, and
     * select-all and the all-selected test read it.
     */
    private List<GiftsListsInfo.GiftBean> gifts = new ArrayList<>();
    /**
     * Ids picked for deletion, as a set so a tap toggles membership; its insertion order carries
     * over to the list sent with the delete request.
     */
    private Set<String> selectedIds = new LinkedHashSet<>();
    /**
     * True while the delete bar shows; it turns an item tap from opening the editor into toggling
     * selection, and it enables the dimming in setData.
     */
    private boolean deleteState = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personaltailorgift;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onEventBus can reload the list only
        // while this screen lives.
        EventBus.getDefault().register(this);
        setImmersive(getResources().getColor(R.color.title_bg), true);
        tvCentertitle.setText("定制礼物");
        giftAdapter = new RecyclerArrayAdapter<GiftsListsInfo.GiftBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ChooseGiftGridFragment.GiftInfoViewHolder(parent) {
                    @Override
                    public void setData(GiftsListsInfo.GiftBean giftBean) {
                        super.setData(giftBean);
                        // In the delete state a picked gift is dimmed.
                        itemView.setAlpha(deleteState && selectedIds.contains(giftBean.id) ? 0.4f : 1f);
                    }
                };
            }
        };
        giftAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the adapter's data, which showGifts fills from gifts in the
                // same order.
                GiftsListsInfo.GiftBean gift = giftAdapter.getAllData().get(position);
                if (deleteState) {
                    // Set.remove returns false when the id was absent, so one call unpicks a
                    // selected gift and, on false, the add picks an unselected one.
                    if (!selectedIds.remove(gift.id)) {
                        selectedIds.add(gift.id);
                    }
                    updateSelection();
                } else {
                    // An unparsable price falls back to 0 and an unparsable id to -1, the same
                    // values the add button sends; e.g. price "abc" opens the editor with 0.
                    HomeIntentManager.navtoTailorGiftCompileActivity(PersonalTailorGiftActivity.this, TAILOR_EXISTING_PICTURE,
                            parseInt(gift.price, 0), parseInt(gift.id, -1), gift.name, gift.url, GIFT_MODE_CUSTOM);
                }
            }
        });
        // Four columns, the same span count given to the spacing decoration on the next line.
        giftrecycleyview.setLayoutManager(new GridLayoutManager(this, 4));
        giftrecycleyview.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));
        giftrecycleyview.setAdapter(giftAdapter);
        cbSelectcount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // updateSelection calls setChecked in code, which fires this listener when the
                // state changes; isPressed is false then, so only a user tap selects or clears all
                // and the listener does not feed back into itself.
                if (!buttonView.isPressed()) {
                    return;
                }
                // Checking picks every loaded gift; unchecking empties the set, even if only some
                // gifts had been picked by hand.
                selectedIds.clear();
                if (isChecked) {
                    for (GiftsListsInfo.GiftBean gift : gifts) {
                        selectedIds.add(gift.id);
                    }
                }
                updateSelection();
            }
        });
    }

    @Override
    protected void initData() {
        // Reloads the full list from the server; called at start, after a successful delete and on
        // RefreshTailorGiftEvent.
        giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_STORE, UserSession.getUserid(), new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo data) {
                // A response that arrives after the screen began to close is dropped, so the views
                // of a finishing activity are not touched.
                if (isFinishing()) {
                    return;
                }
                // If custom is empty or names no group in allgifts, gifts stays empty and
                // showGifts shows the add panel instead of the grid.
                gifts = new ArrayList<>();
                if (data.allgifts != null && !StringUtil.isEmpty(data.custom) && data.allgifts.get(data.custom) != null) {
                    gifts.addAll(data.allgifts.get(data.custom));
                }
                // explain is loaded as an image into the explanation picture; when it is empty the
                // picture keeps whatever it showed before.
                if (!StringUtil.isEmpty(data.explain)) {
                    Glide.with(PersonalTailorGiftActivity.this).load(data.explain).into(ivGiftexplain);
                }
                showGifts();
            }

            @Override
            public void onFail(int error, String message) {
                // On failure the previous list, delete state and selection stay on screen.
                ToastUtil.showShortToastCenter(message);
            }
        });
    }

    private void showGifts() {
        // Clearing before addAll replaces the items wholesale instead of appending a second copy.
        giftAdapter.clear();
        giftAdapter.addAll(gifts);
        boolean empty = gifts.isEmpty();
        llGiftlist.setVisibility(empty ? View.GONE : View.VISIBLE);
        rlAddtailorgift.setVisibility(empty ? View.VISIBLE : View.GONE);
        tvDelete.setVisibility(empty ? View.GONE : View.VISIBLE);
        // With no gifts there is nothing to select, so the delete bar is closed; the delete button
        // is hidden by the line above.
        if (empty) {
            setDeleteState(false);
        }
    }

    private void setDeleteState(boolean state) {
        // Entering or leaving the delete state always starts from an empty selection.
        deleteState = state;
        selectedIds.clear();
        rlDeletestate.setVisibility(state ? View.VISIBLE : View.GONE);
        // The add button and the delete bar take turns: exactly one of them is visible.
        rlAddgift.setVisibility(state ? View.GONE : View.VISIBLE);
        updateSelection();
    }

    private void updateSelection() {
        // E.g. 3 of 5 gifts picked shows "3" and leaves the box unchecked; picking all 5 checks
        // it.
        tvSelectcount.setText(String.valueOf(selectedIds.size()));
        // The isEmpty guard keeps the box unchecked with no gifts, where 0 == 0 would otherwise
        // check it.
        cbSelectcount.setChecked(!gifts.isEmpty() && selectedIds.size() == gifts.size());
        // A full refresh, so every visible item runs setData again and its dimming follows the
        // current selection.
        giftAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_topback, R.id.tv_delete, R.id.rl_addgift, R.id.tv_commitdelete, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_delete:
                setDeleteState(true);
                break;
            case R.id.tv_cancle:
                setDeleteState(false);
                break;
            case R.id.rl_addgift:
                // A new gift: no edit code (0), price 0, id -1, and an empty name and URL.
                HomeIntentManager.navtoTailorGiftCompileActivity(this, 0, 0, -1, "", "", GIFT_MODE_CUSTOM);
                break;
            case R.id.tv_commitdelete:
                // With nothing picked no request is sent.
                if (selectedIds.isEmpty()) {
                    return;
                }
                // The set is copied into a list, so taps made while the request runs do not change
                // what it sends.
                giftsService.deleteCustomGift(new ArrayList<>(selectedIds), new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtil.showShortToastCenter(data);
                        // On success the bar closes and the list is fetched again from the server
                        // rather than the deleted items being removed locally.
                        setDeleteState(false);
                        initData();
                    }

                    @Override
                    public void onFail(int error, String message) {
                        // On failure the delete state and the selection stay, so the same delete
                        // can be sent again.
                        ToastUtil.showShortToastCenter(message);
                    }
                });
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshTailorGiftEvent event) {
        // Delivered on the main thread; reloads the same way as at start.
        initData();
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for non-numeric text, so
     * both return the fallback.
     */
    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base teardown, so no event reaches the screen while it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
