/*
 * Builds a home screen from a strip of tabs over a ViewPager of list pages, a four-column grid of
 * top menu entries and a search box that looks up a user by number. The SysParamBean passed
 * through newInstance supplies one tab per nearlist entry. initView turns each entry into a key, a
 * data list, a title and a MainBottomFragment that share the same index, then getRefreshData loads
 * the first page for the current tab. A failed load with error -1 is read as an account message
 * and leads to a blocking dialog. Becoming visible posts a gift stop event at once and again two
 * seconds later.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.event.SendGiftsEvent;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.common.base.PaseJsonData;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.control.ILIVELoginService;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.adapter.MainBottomViewPagerAdapter;
import com.bramemex.ziya.home.entity.UserlistInfo;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.params.UserlistReqParam;
import com.bramemex.ziya.home.service.HomeService;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.home.ui.widget.ScaleTabLayout;
import com.bramemex.ziya.login.entity.CustomerBean;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.model.PersonalListBean;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.personal.service.SettingService;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.CheckValidUtil;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.GetUnReadListTopUtils;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mm.framework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页瀑布流
 */

public class MainFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Item types set on the UserlistInfo entries that getRefreshData builds from ad banners:
     * TYPE_BANNER when the banner carries a height, TYPE_BANNER_SMALL when it does not.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_BANNER_SMALL = 2;
    /**
     * MainFragment_ViewBinding fills these views and its unbind sets them to null again, so they
     * are only valid between those calls.
     */
    @BindView(R.id.view_pager)
    ViewPager bottomViewPager;
    @BindView(R.id.otheruerifo_tab)
    ScaleTabLayout mainTab;
    @BindView(R.id.main_title)
    TextView mTitle;
    @BindView(R.id.main_search)
    ImageView mSearchImage;
    @BindView(R.id.popup_main_bg)
    ConstraintLayout mSearchLayout;
    @BindView(R.id.popup_main_cancel)
    TextView mSearchCancel;
    @BindView(R.id.popup_main_edit)
    TextView editText;
    @BindView(R.id.head_main_recycler)
    RecyclerView mHeadRecycler;
    @BindView(R.id.scroll_view)
    HorizontalScrollView scrollView;

    Unbinder unbinder;
    /**
     * Tab keys in nearlist order. A key's index matches its tab title, its MainBottomFragment and
     * its list in dataList.
     */
    private List<String> keylist = new ArrayList<>();
    List<SysParamBean.NearlistBean> nearlistBeanList = new ArrayList<>();
    SysParamBean sysParamBean = new SysParamBean();
    private HomeService homeService = new HomeService();
    private UserlistReqParam userlistReqParam = new UserlistReqParam();
    private MainBottomViewPagerAdapter bottomViewPagerAdapter;
    /**
     * Index of the tab whose data getRefreshData loads. It is only set here, so it stays 0 and the
     * first tab's key is requested.
     */
    private int mCurrentIndex = 0;
    public static final String BUNDLE_TITLE = "title";
    /**
     * One list per tab, added in step with keylist, holding that tab's users plus the banner items
     * inserted among them.
     */
    List<List<UserlistInfo>> dataList = new ArrayList<>();
    private TopHolder mHeadAdapter;
    /**
     * 经纬度
     */
    private String longitude = HomeActivity2.STR_LONGITUDE;
    /**
     * Both coordinates are read from HomeActivity2's static fields once, when the fragment is
     * constructed, and are sent with each list request.
     */
    private String latitude = HomeActivity2.STR_LATITUDE;


    /**
     * Stores the SysParamBean in the arguments under BUNDLE_TITLE. initView reads it back and sets
     * up no tabs when it is null.
     */
    public static MainFragment newInstance(SysParamBean title) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_TITLE, title);
        MainFragment fragment = new MainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView() {
        // Posts a stop event with id "-1" as soon as the views are set up. setUserVisibleHint and
        // the timer task send the same event.
        EventBus.getDefault().post(new SendGiftsEvent.StopEvent("-1"));
        bottomViewPagerAdapter = new MainBottomViewPagerAdapter(getChildFragmentManager());
        bottomViewPager.setAdapter(bottomViewPagerAdapter);
        // Keeps the tab strip in step with swipes: each selected page moves the tab highlight and
        // scrolls the HorizontalScrollView.
        bottomViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //滑动的差值
                int cha = position - lastSelect;
                // cha is the page distance, cut by one when it is larger than one in either
                // direction. Going from page 2 to page 5 gives 3, cut to 2, so the strip scrolls 2
                // × 30 dp to the right.
                if (cha > 1) {
                    cha--;
                } else if (cha < -1) {
                    cha++;
                }
                // A one-page move away from the first or last page does not scroll the strip; any
                // other move scrolls by cha times 30 dp. From page 0 to 1 nothing scrolls; from
                // page 3 to 1, cha is -2, cut to -1, and the strip moves 30 dp left.
                if ((lastSelect == 0 || lastSelect == bottomViewPagerAdapter.getCount() - 1) && Math.abs(cha) == 1) {
                } else {
                    int scroll = DimenUtil.dp2px(MiChatApplication.getContext(), 30);
                    scrollView.smoothScrollBy(cha * scroll, 0);
                }
                mainTab.selectPosition(position);
                // lastSelect, declared further down, is the reference point for measuring the next
                // selection's distance.
                lastSelect = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        List<SysParamBean.TopMenuBean> headData = new ArrayList<>();
        // The top menu grid starts empty and four columns wide. getRefreshData fills it from
        // home_top_menu.
        mHeadRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        mHeadAdapter = new TopHolder(headData);
        mHeadRecycler.setAdapter(mHeadAdapter);
        mHeadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((SysParamBean.TopMenuBean) adapter.getData().get(position)).mark = "";
                // The mark is cleared before notifyItemChanged so that convert hides that entry's
                // red-dot image. The entry's url is then handed to PaseJsonData.parseWebViewTag.
                mHeadAdapter.notifyItemChanged(position);
                PaseJsonData.parseWebViewTag(((SysParamBean.TopMenuBean) adapter.getData().get(position)).url, getContext());
            }
        });

        mSearchImage.setOnClickListener(this);
        mSearchCancel.setOnClickListener(this);
        // The search box takes phone-style input. The keyboard's search action hides the keyboard
        // and looks up the typed number through gotoSearchUser. Other actions return false and
        // fall through to default handling.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击键盘中的搜索键
                    InputMethodManager manager = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                    }
                    gotoSearchUser(editText.getText().toString());
                    return true;   //已经完成处理。
                }
                return false;
            }
        });
        // The SysParamBean read here may be null, in which case no tabs, fragments or data are set
        // up.
        sysParamBean = getArguments().getParcelable(BUNDLE_TITLE);
        if (sysParamBean != null) {

            nearlistBeanList = sysParamBean.nearlist;
            if (nearlistBeanList != null && nearlistBeanList.size() > 0) {
                List<String> tabEntitys = new ArrayList<>();
                List<MainBottomFragment> fragmentList = new ArrayList<>();
                // Each nearlist entry adds its key, an empty data list, its title and a
                // MainBottomFragment at the same index. The fragment is built from the key, with
                // the flag true only when the entry's list value is "big".
                for (SysParamBean.NearlistBean nearlistBean : nearlistBeanList) {
                    keylist.add(nearlistBean.key);
                    List<UserlistInfo> userlistInfos= new ArrayList<>();
                    dataList.add(userlistInfos);
                    tabEntitys.add(nearlistBean.title);
                    fragmentList.add(MainBottomFragment.getInstance(nearlistBean.key, "big".equals(nearlistBean.list)));
                }
                // Tab and pager drive each other: choosing a tab sets the pager item, and the page
                // listener above moves the tab highlight back.
                bottomViewPagerAdapter.setFragment(fragmentList);
                mainTab.setTitleList(tabEntitys);
                mainTab.setDefaultSelectPosition(0);
                mainTab.addOnScaleTabSelectedListener(new ScaleTabLayout.OnScaleTabSelectedListener() {
                    @Override
                    public void onScaleTabSelected(int lastPosition, int currentPosition) {
                        bottomViewPager.setCurrentItem(currentPosition);
                    }
                });
            }
            // getRefreshData reads keylist.get(mCurrentIndex), so it is only called when at least
            // one nearlist entry exists.
            if (!keylist.isEmpty()) {
                getRefreshData();
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // On becoming visible, a stop event is posted at once and again after 2 seconds. The
        // delayed event is only sent if the fragment is still visible by then.
        if (isVisibleToUser) {
            Log.e("ppppppppppp","consetUserVisibleHint");
            EventBus.getDefault().post(new SendGiftsEvent.StopEvent("-1"));
            // a TimerTask can only be scheduled once
            timerTask = newStopTask();
            timer.schedule(timerTask,2000);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initData() {
        bottomViewPager.setCurrentItem(mCurrentIndex);
    }

    /**
     * The page selected before the current one. It starts at 0 to match the tab strip's default
     * selection.
     */
    private int lastSelect = 0;

    private void getRefreshData() {
        // A lasttime of 0 and page 1 ask for the first page of the current tab, sent with the
        // coordinates read at construction.
        userlistReqParam.lasttime = 0L;
        userlistReqParam.tab = keylist.get(mCurrentIndex);
        userlistReqParam.page = 1;
        userlistReqParam.latitude = latitude;
        userlistReqParam.longitude = longitude;
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam data) {
                // The response may arrive after the fragment's activity is gone, so nothing is
                // touched unless the activity is still running.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (data != null) {
                        // The top menu is replaced whenever home_top_menu is present, even if the
                        // user list is empty.
                        if (data.home_top_menu != null)
                            mHeadAdapter.replaceData(data.home_top_menu);
                        if (data.dataList != null && data.dataList.size() > 0) {
                            // The tab's list is cleared and refilled only when the response has
                            // users and mCurrentIndex has a list in dataList. An empty response
                            // leaves the old entries in place.
                            if (mCurrentIndex < dataList.size()) {
                                List<UserlistInfo> userlistInfoList = dataList.get(mCurrentIndex);
                                userlistInfoList.clear();
                                userlistInfoList.addAll(data.dataList);
                                // banners go in at position 2, then every 5 positions further
                                int index = 0;
                                int position = 2;
                                // One banner is considered per user while banners remain. The 5 is
                                // counted in a list that already holds the earlier banners, so
                                // four users sit between banners. With 10 users and 3 banners,
                                // positions 2 and 7 are used; 12 is past 10, so that banner is
                                // skipped, though index still advances.
                                for (int i = 0; i < data.dataList.size(); i++) {
                                    if (index < data.ad_banner.size()) {
                                        if (i != 0) {
                                            position += 5;
                                        }
                                        UserlistInfo userlistInfo = new UserlistInfo();
                                        userlistInfo.smallheadpho = data.ad_banner.get(index).getAd_img_url();
                                        userlistInfo.choiceness = data.ad_banner.get(index).getJump_url();

                                        // A banner with an empty height string becomes a small
                                        // banner item and any other height a full banner. The
                                        // image url goes into smallheadpho and the jump url into
                                        // choiceness.
                                        if (StringUtil.isEmpty(data.ad_banner.get(index).getHeight())) {
                                            userlistInfo.setItemType(TYPE_BANNER_SMALL);
                                        }else {
                                            userlistInfo.setItemType(TYPE_BANNER);
                                        }
                                        if (position <= data.dataList.size()) {
                                            userlistInfoList.add(position, userlistInfo);
                                        }
                                        index++;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(int error, String message) {
                // Error -1 carries a JSON message that showDialog handles, and showDialog checks
                // the activity itself. Other errors show the network error toast, but only while
                // the activity runs.
                if (error == -1) {
                    showDialog(message);
                } else {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        showShortToast(getResources().getString(R.string.net_error));
                    }
                }
            }
        });
    }

    private void showDialog(final String message) {

        final JsonParser jsonParser = new JsonParser();
        JsonElement jsonElement = jsonParser.parse(message);
        // Returns before touching the session when the fragment has no live activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The message becomes a CustomerBean. Its user id, password, sex and sig are stored in
        // UserSession, and its password also goes to AppConstants.SELF_PASSWORD, before the
        // session is saved and reloaded.
        final CustomerBean customerBean = new Gson().fromJson(jsonElement, CustomerBean.class);
        MiChatApplication.isLoginHomeActivity = true;

        UserSession.setUserid(customerBean.getUserid());
        UserSession.savePassword(customerBean.getPwd());
        UserSession.setUserSex(customerBean.getSex());
        UserSession.setUsersig(customerBean.getUsersig());

        AppConstants.SELF_PASSWORD = customerBean.getPwd();
        UserSession.saveSession();
        UserSession.initSession();

        // Logs in to the live service with the session just stored, then asks SettingService for
        // the user's own profile to store its head photo. A failure there is ignored.
        ILIVELoginService.getInstance().LogToILVE();

        SettingService settingService = new SettingService();
        settingService.getMyPam(new ReqCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean data) {
                if (data != null) {
                    UserSession.setSelfHeadpho(data.headpho);
                }
            }

            @Override
            public void onFail(int error, String message) {

            }
        });


        // The delayed runnable rechecks getActivity, since the fragment may detach within the
        // 3 seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The dialog cannot be cancelled, so its one button is the only way out. The
                // button logs in to the live service again and opens MiChatActivity, marked
                // "blocked", for the user id CheckValidUtil takes from gotourl. It then calls
                // finishActivity on the application context.
                AlertDialog normalDialog = new AlertDialog.Builder(getActivity())
                        .setMessage(customerBean.getMessage())
                        .setCancelable(false)
                        .setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                ILIVELoginService.getInstance().LogToILVE();
                                String userId = CheckValidUtil.getCustomerServiceOnline(customerBean.getGotourl());
                                //进入客服聊天界面

                                OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
                                infoReqparam.userid = userId;
                                GetUnReadListTopUtils.getInstance().getUnReadTop(infoReqparam.userid, null);
                                Intent intent = new Intent(getActivity(), MiChatActivity.class);
                                intent.putExtra("personal_info", infoReqparam);
                                intent.putExtra("blocked", "blocked");
                                startActivity(intent);
                                MiChatApplication.getContext().finishActivity();
                            }
                        }).create();
                normalDialog.show();
            }
        }, 3000);

    }

    @Override
    public void onClick(View v) {
        // The search icon shows the search panel only when it is GONE; the cancel text hides it
        // again.
        switch (v.getId()) {
            case R.id.main_search:
                if (mSearchLayout.getVisibility() == View.GONE) {
                    mSearchLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.popup_main_cancel:
                mSearchLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Asks for the user with the typed number, requesting gift, honor, photo and trend headers. On
     * success it opens that user's info screen with the returned data.
     */
    private void gotoSearchUser(String searchUsernum) {
        OtherUserInfoReqParam otherUserInfoReqParm = new OtherUserInfoReqParam();
        otherUserInfoReqParm.userid = searchUsernum;
        otherUserInfoReqParm.getgiftheader = "Y";
        otherUserInfoReqParm.gethonorheader = "Y";
        otherUserInfoReqParm.getphotoheader = "Y";
        otherUserInfoReqParm.gettrendheader = "Y";
        UserService service = new UserService();
        service.getUserinfoByUserNum(otherUserInfoReqParm, new ReqCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam data) {
                HomeIntentManager.navToOtherUserInfoActivity(getContext(), data);
            }

            @Override
            public void onFail(int error, String message) {
                // Here error -1 means a network error, unlike in getRefreshData, where it leads to
                // showDialog. Any other error is shown as no user found. Nothing is shown once the
                // activity is gone.
                if (getActivity() == null) {
                    return;
                }
                if (error == -1) {
                    ToastUtil.showShortToastCenter(getActivity(), getResources().getString(R.string.net_error));
                } else {
                    ToastUtil.showLongToastCenter(getActivity(), getResources().getString(R.string.no_search_user));
                }


            }
        });
    }

    @Override
    public void onRefresh() {
        getRefreshData();
    }

    /**
     * Adapter for the top menu grid, using the item_boxmenu layout for each entry.
     */
    class TopHolder extends BaseQuickAdapter<SysParamBean.TopMenuBean, BaseViewHolder> {

        TopHolder(@Nullable List<SysParamBean.TopMenuBean> data) {
            super(R.layout.item_boxmenu, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SysParamBean.TopMenuBean item) {
            ImageView imageView = helper.getView(R.id.iv_boximg);
            ImageView newImage = helper.getView(R.id.iv_newreddot);
            // The red-dot image is shown, and loaded from the mark url, only when mark is
            // non-empty. Clicking an entry clears mark to hide the dot.
            if (StringUtil.isEmpty(item.mark)) {
                newImage.setVisibility(View.GONE);
            } else {
                newImage.setVisibility(View.VISIBLE);
                GlideLoadUtil.getInstance().glideLoadNoDefault(getActivity(), item.mark, newImage);
            }
            GlideLoadUtil.getInstance().glideLoadNoDefault(getActivity(), item.img, imageView);
            helper.setText(R.id.tv_boxname, item.name);
        }
    }

    /**
     * One Timer runs every delayed stop task. timerTask holds the latest task and is replaced
     * before each schedule.
     */
    Timer timer = new Timer();
    TimerTask timerTask = newStopTask();

    /**
     * Builds a task that posts the stop event only if the fragment is still visible when the task
     * runs, on the Timer's own thread rather than the main thread.
     */
    private TimerTask newStopTask() {
        return new TimerTask() {
            @Override
            public void run() {
                if (getUserVisibleHint()){
                    EventBus.getDefault().post(new SendGiftsEvent.StopEvent("-1"));
                }
            }
        };
    }
}
