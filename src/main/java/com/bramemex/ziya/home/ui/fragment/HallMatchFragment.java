/*
 * Shows one of two match screens, chosen by the stored user sex. For "2" it shows audio and video
 * toggles plus a match switch that starts and stops matching through HallService. For any other
 * value, empty included, it shows a swipeable card deck of candidate users. initView picks the
 * layout and, for the deck, wires the adapter, swipe callback and card layout manager around the
 * shared dataList. initData loads the first batch only in the deck case. A cleared deck or a tap
 * on the empty-state image fetches a new batch. Price labels are refreshed from
 * RefreshMatchPriceEvent posts between onCreate and onDestroy.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.WebVIewSetting;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.home.adapter.CardPanelAdapter;
import com.bramemex.ziya.home.entity.MatchUserInfo;
import com.bramemex.ziya.home.event.RefreshMatchPriceEvent;
import com.zallero.findmee.home.service.HallService;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.cardswipelayout.CardItemTouchHelperCallback;
import com.mm.framework.cardswipelayout.CardLayoutManager;
import com.mm.framework.cardswipelayout.OnSwipeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HallMatchFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    public static final String BUNDLE_TITLE = "title";
    @BindView(R.id.rv_cardpanel)
    RecyclerView rvCardpanel;
    private String default_Title = "Chemistry";
    @BindView(R.id.tv_matchhint)
    TextView tvMatchhint;
    @BindView(R.id.tv_videoprice)
    TextView tvVideoPrice;
    @BindView(R.id.rb_video)
    CheckBox rbVideo;
    @BindView(R.id.tv_soundprice)
    TextView tvSoundPrice;
    @BindView(R.id.rb_sound)
    CheckBox rbSound;
    @BindView(R.id.rb_match)
    CheckBox rbMatch;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout llBottomLayout;
    @BindView(R.id.wv_ad)
    WebView webview;
    @BindView(R.id.ll_empty)
    RelativeLayout llEmpty;
    /**
     * Read from UserSession in initView. Only the exact value "2" selects the toggle layout, and
     * initData tests the same condition.
     */
    private String sex = "";
    @BindView(R.id.ll_man_layout)
    LinearLayout llManLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_lady_layout)
    LinearLayout llLadyLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    Unbinder unbinder;
    /**
     * The adapter and the swipe callback both hold this same list, so loads refill it in place
     * with clear and addAll instead of replacing the reference.
     */
    private List<MatchUserInfo> dataList = new ArrayList<>();
    private SysParamBean.MenuBean menuBean = new SysParamBean.MenuBean();
    HallService hallService = new HallService();
    /**
     * These two flags follow the audio and video toggles and are sent to startMatch.
     */
    private boolean canVideo = true;
    private boolean canSound = true;
    /**
     * Sent to getMatchUserList on every deck load. This class never reassigns them, so both
     * requests pass true.
     */
    private boolean manCanVideo = true;
    private boolean manCanSound = true;
    private boolean manLocation = true;

    /**
     * initView reads the menu bean back from the arguments under BUNDLE_TITLE.
     */
    public static HallMatchFragment newInstance(SysParamBean.MenuBean title) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_TITLE, title);
        HallMatchFragment fragment = new HallMatchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_hall_match;
    }

    @Override
    protected void initView() {
        sex = UserSession.getUserSex();
        // A null bean skips ad sizing. Otherwise adheight is parsed with Integer.valueOf, which
        // throws NumberFormatException on non-numeric text. The value is then converted from dp to
        // px, so "50" gives a WebView 50dp tall at full width.
        menuBean = getArguments().getParcelable(BUNDLE_TITLE);
        if (menuBean != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DimenUtil.dp2px(getActivity(), Integer.valueOf(menuBean.adheight)));
            webview.setLayoutParams(layoutParams);
            WebVIewSetting setting = new WebVIewSetting(webview);
            setting.setWebviewSetting();
        }

        // Choosing a layout here also decides whether cardPanelAdapter exists. Only initManView
        // creates it, and loadMatchUserList calls notifyDataSetChanged on it.
        if (!StringUtil.isEmpty(sex) && sex.equals("2")) {
            llManLayout.setVisibility(View.GONE);
            llLadyLayout.setVisibility(View.VISIBLE);
            initLadyView();

        } else {
            llManLayout.setVisibility(View.VISIBLE);
            llLadyLayout.setVisibility(View.GONE);
            initManView();
        }

    }

    /**
     * The checked states are set before the listeners are attached, so these initial setChecked
     * calls do not reach onCheckedChanged and do not start or stop a match.
     */
    private void initLadyView() {
        rbVideo.setChecked(true);
        rbSound.setChecked(true);
        rbMatch.setChecked(false);
        tvSoundPrice.setText("Audio Chat" + UserSession.getSoundPrice() + UserSession.getPriceDesc());
        tvVideoPrice.setText("Video Chat" + UserSession.getVideoPrice() + UserSession.getPriceDesc());
        rbVideo.setOnCheckedChangeListener(this);
        rbSound.setOnCheckedChangeListener(this);
        rbMatch.setOnCheckedChangeListener(this);
    }

    private CardPanelAdapter cardPanelAdapter;

    /**
     * The touch helper is passed to CardLayoutManager before it is attached, so the layout manager
     * and the helper work on the same RecyclerView.
     */
    private void initManView() {
        rvCardpanel.setItemAnimator(new DefaultItemAnimator());
        cardPanelAdapter = new CardPanelAdapter(getContext(), dataList, getChildFragmentManager());
        rvCardpanel.setAdapter(cardPanelAdapter);
        CardItemTouchHelperCallback cardCallback = new CardItemTouchHelperCallback(rvCardpanel.getAdapter(), dataList);
        cardCallback.setOnSwipedListener(new OnSwipeListener<MatchUserInfo>() {

            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float xRatio, int direction) {
                final CardPanelAdapter.MyViewHolder myHolder = (CardPanelAdapter.MyViewHolder) viewHolder;
                // The card fades as it is dragged. At an xRatio of 0.5 the alpha is 1 - 0.5 * 0.2
                // = 0.9, and at 1 it is 0.8.
                viewHolder.itemView.setAlpha(1 - Math.abs(xRatio) * 0.2f);
                if (direction == ItemTouchHelper.LEFT) {
                    // The dislike or like overlay becomes as opaque as the drag fraction. An
                    // xRatio of -0.6 to the left shows the dislike overlay at alpha 0.6.
                    myHolder.ivDislike.setAlpha(Math.abs(xRatio));
                } else if (direction == ItemTouchHelper.RIGHT) {
                    myHolder.ivLike.setAlpha(Math.abs(xRatio));
                } else {
                    myHolder.ivDislike.setAlpha(0f);
                    myHolder.ivLike.setAlpha(0f);
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, MatchUserInfo matchUserInfo, int direction) {
                final CardPanelAdapter.MyViewHolder myHolder = (CardPanelAdapter.MyViewHolder) viewHolder;
                // RecyclerView reuses view holders, so the fade and both overlays are reset after
                // a swipe and a reused card does not show them.
                viewHolder.itemView.setAlpha(1f);
                myHolder.ivDislike.setAlpha(0f);
                myHolder.ivLike.setAlpha(0f);

            }

            @Override
            public void onSwipedClear() {
                // When the callback reports that the deck is cleared, the next batch is fetched,
                // so the deck refills itself.
                loadMatchUserList();
            }
        });
        final ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
        final CardLayoutManager cardLayoutManager = new CardLayoutManager(rvCardpanel, touchHelper);
        rvCardpanel.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(rvCardpanel);
    }

    @Override
    protected void initData() {
        // Loading is restricted to the deck layout, because the toggle layout never creates
        // cardPanelAdapter.
        if (StringUtil.isEmpty(sex) || !sex.equals("2")) {
            loadMatchUserList();
        }
    }

    private void loadMatchUserList() {
        hallService.getMatchUserList(manCanSound, manCanVideo, new ReqCallback<List<MatchUserInfo>>() {
            @Override
            public void onSuccess(List<MatchUserInfo> data) {
                // A null or empty result shows the empty view and leaves the current list as it
                // is. A non-empty result replaces the whole list; it is not appended.
                if (data == null || data.size() == 0) {
                    showEmptyView();
                } else if (data != null) {
                    dataList.clear();
                    dataList.addAll(data);
                    cardPanelAdapter.notifyDataSetChanged();
                    // The view fields are null after onDestroyView unbinds them, so a response
                    // that arrives later still refills dataList but skips the visibility changes.
                    if (llEmpty != null) {
                        llEmpty.setVisibility(View.GONE);
                        llBottomLayout.setVisibility(View.VISIBLE);
                        rvCardpanel.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFail(int error, String message) {
                showEmptyView();
            }
        });

    }

    /**
     * Hides the deck and bottom bar. Tapping the empty image retries the load, and a non-empty
     * result makes the deck visible again.
     */
    private void showEmptyView() {
        // The same guard keeps a late failure callback from touching views that were unbound.
        if (llEmpty == null) {
            return;
        }
        llEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText("Haven't found the person you need, try it later");
        ivEmpty.setImageResource(R.mipmap.recycleview_matchenpty);
        llBottomLayout.setVisibility(View.GONE);
        rvCardpanel.setVisibility(View.GONE);
        // Each call replaces the previous click listener, so a tap always triggers exactly one
        // reload.
        ivEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadMatchUserList();
            }
        });
    }

    /**
     * CompoundButton.setChecked notifies listeners only when the state actually changes, so
     * re-setting the current value in these branches does not call this method again.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.rb_video:
                if (isChecked) {
                    rbVideo.setChecked(true);
                    canVideo = true;
                } else {
                    rbVideo.setChecked(false);
                    canVideo = false;
                }
                break;
            case R.id.rb_sound:
                if (isChecked) {
                    rbSound.setChecked(true);
                    canSound = true;
                } else {
                    rbSound.setChecked(false);
                    canSound = false;
                }
                break;
            case R.id.rb_match:
                if (isChecked) {
                    // While a match runs, both toggles stop accepting clicks, so canSound and
                    // canVideo keep the values that were sent to startMatch until the match is
                    // stopped.
                    if (canSound || canVideo) { //有一个选择 就给开始匹配
                        rbMatch.setChecked(true);
                        hallService.startMatch(canSound, canVideo, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                ToastUtil.showShortToastCenter(getActivity(), data);
                            }

                            @Override
                            public void onFail(int error, String message) {
                                ToastUtil.showShortToastCenter(getActivity(), message);
                            }
                        });
                        tvMatchhint.setText("Please wait, it is looking for matches.");
                        rbSound.setClickable(false);
                        rbVideo.setClickable(false);
                    } else {
                        // Unchecking here re-enters this case with isChecked false, so stopMatch
                        // is also called.
                        rbMatch.setChecked(false);
                        ToastUtil.showShortToastCenter(getActivity(), "selec video chat or audio chat");
                    }
                } else {
                    // Stopping the match makes both toggles clickable again, so the next start can
                    // send new audio and video choices.
                    rbMatch.setChecked(false);
                    hallService.stopMatch(new ReqCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            ToastUtil.showShortToastCenter(getActivity(), data);
                        }

                        @Override
                        public void onFail(int error, String message) {
                            ToastUtil.showShortToastCenter(getActivity(), message);
                        }
                    });
                    tvMatchhint.setText("Enable the Chemistry Chat Enable 'God'will', it is easier for men to find you.");
                    rbSound.setClickable(true);
                    rbVideo.setClickable(true);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelectDatas(RefreshMatchPriceEvent refreshMatchPriceEvent) {
        // Registration runs from onCreate to onDestroy, but the views exist only between bind and
        // unbind, so an event that arrives while no view exists is dropped.
        if (tvSoundPrice == null || tvVideoPrice == null) {
            return;
        }
        tvSoundPrice.setText("Audio chat" + refreshMatchPriceEvent.getSoundPrice() + refreshMatchPriceEvent.getPriceDesc());
        tvVideoPrice.setText("Video chat" + refreshMatchPriceEvent.getVideoPrice() + refreshMatchPriceEvent.getPriceDesc());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. Registering more than once would make EventBus
        // throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //返回View之前绑定
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
