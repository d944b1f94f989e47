/*
 * Shows one tab of a paged user list, chosen by the NearlistBean passed to newInstance, with
 * pull-to-refresh and load-more. initView picks the layout from the user's sex: a single-column
 * list with dividers for "1", otherwise a two-column grid. The first load starts there.
 * getRefreshData and onLoadMore share userlistReqParam and mPageNumber. A refresh resets the page
 * to 1 and replaces every row, while load-more moves to the next page and appends. On refresh
 * failure, error 101 clears the stored session and asks the home screen to close. Error -1
 * rebuilds the session from the JSON in the message and, 3000 ms later, shows a dialog. The
 * fragment is registered on EventBus from onCreate to onDestroy.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.event.RefreshRecommendEvent;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.common.base.MichatBaseFragment;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.control.ILIVELoginService;
import com.bramemex.ziya.common.event.NetworkStateEvent;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.adapter.PersonalInfoManViewHolder;
import com.bramemex.ziya.home.adapter.PersonalInfoViewHolder;
import com.bramemex.ziya.home.entity.UserlistInfo;
import com.bramemex.ziya.home.event.CloseHomeEvent;
import com.bramemex.ziya.home.event.isVisibleToUserEvent;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.params.UserlistReqParam;
import com.bramemex.ziya.home.service.HomeService;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.login.entity.CustomerBean;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.model.PersonalListBean;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.personal.service.SettingService;
import com.bramemex.ziya.personal.ui.widget.DebugDialog;
import com.bramemex.ziya.utils.CheckValidUtil;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.GetUnReadListTopUtils;
import com.bramemex.ziya.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.klog.KLog;
import com.tencent.ilivesdk.ILiveCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recommend_refresh)
    SwipeRefreshLayout mRefreshLayout;
    TextView tvEmpty;
    /**
     * Argument key under which newInstance stores the parcelable NearlistBean that initView reads
     * back; it holds a bean, not a title string.
     */
    public static final String BUNDLE_TITLE = "title";
    /**
     * Created in initView around mUserlistInfos; refresh calls replaceData and load-more calls
     * addData on it.
     */
    private BaseQuickAdapter mAdapter;
    private HomeService homeService = new HomeService();
    /**
     * One request object reused by every call: tab is set once in initView, and page, lasttime and
     * coordinates are rewritten before each request.
     */
    private UserlistReqParam userlistReqParam = new UserlistReqParam();
    private SysParamBean.NearlistBean nearlistBean = new SysParamBean.NearlistBean();
    boolean isViewPrepare = false;
    /**
     * Start time of the latest list request of either kind; the isVisibleToUserEvent handler
     * measures its 15-minute window from here.
     */
    long refreshtime = System.currentTimeMillis();

    public RecommendFragment() {

    }

    /**
     * initView reads its arguments, so the fragment is expected to be built here rather than
     * through the empty constructor.
     */
    public static RecommendFragment newInstance(SysParamBean.NearlistBean nearlistBean) {
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_TITLE, nearlistBean);
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_recommend;
    }

    /**
     * One-based page counter: refresh sets it to 1, load-more adds 1, and a failed load-more takes
     * the 1 back.
     */
    private int mPageNumber = 1;

    /**
     * Handed to whichever adapter initView creates.
     */
    private List<UserlistInfo> mUserlistInfos = new ArrayList<>();

    @Override
    protected void initView() {
        nearlistBean = getArguments().getParcelable(BUNDLE_TITLE);
        // With no bean, no adapter, listener or first request is set up.
        if (nearlistBean != null) {
            userlistReqParam.tab = nearlistBean.key;
            // A sex value of "1" gets the single-column list with 4 dp white dividers; any other
            // value gets the two-column grid and the other adapter.
            if (UserSession.getUserSex().equals("1")) {
                mAdapter = new PersonalInfoViewHolder(mUserlistInfos, getActivity());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                DividerDecoration lineDividerDecoration = new DividerDecoration(getResources().getColor(R.color.white),
                        DimenUtil.dp2px(getActivity(), 4f), 0, 0);
                recyclerView.addItemDecoration(lineDividerDecoration);
            } else {
                mAdapter = new PersonalInfoManViewHolder(mUserlistInfos, getActivity());
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);//每一行显示的个数
                recyclerView.setLayoutManager(gridLayoutManager);
            }

            recyclerView.setAdapter(mAdapter);
            // The debug dialog opens only while PersonalFragment.VERIFY is "4". Returning false
            // reports the long click as not consumed.
            mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    if ("4".equals(PersonalFragment.VERIFY)) {
                        DebugDialog debugDialog = new DebugDialog(getActivity(), R.style.CustomDialog, "生活就像海洋 只有意志堅強的人 才能到達彼岸。\n————" + ((UserlistInfo) adapter.getData().get(position)).nickname,
                                ((UserlistInfo) adapter.getData().get(position)));
                        debugDialog.show();
                    }
                    return false;
                }
            });
            // Opens the profile of the tapped row by its userid.
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HomeIntentManager.navToOtherUserInfoActivity(mContext,
                            ((UserlistInfo) adapter.getData().get(position)).userid);
                }
            });
            // Bound to recyclerView, so scrolling near the end calls onLoadMore.
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    onLoadMore();
                }
            }, recyclerView);

            mRefreshLayout.setOnRefreshListener(this);
            // The spinner is turned on before the first request, and the refresh callback turns it
            // off.
            mRefreshLayout.setRefreshing(true);
            mRefreshLayout.setColorSchemeColors(activity.getResources().getColor(R.color.them_color));

            // The first page is fetched right away from initView, not from lazyFetchData.
            getRefreshData();
        }
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    public void onRefresh() {
        getRefreshData();
    }

    private void getRefreshData() {
        // Resets paging: lasttime 0 and page 1, then copies the current coordinates from
        // HomeActivity2 so each refresh uses the latest position.
        refreshtime = System.currentTimeMillis();
        userlistReqParam.lasttime = 0;
        mPageNumber = 1;
        userlistReqParam.page = mPageNumber;
        userlistReqParam.latitude = HomeActivity2.STR_LATITUDE;
        userlistReqParam.longitude = HomeActivity2.STR_LONGITUDE;
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam data) {
                // The reply can arrive after the activity has begun finishing; nothing is touched
                // then.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A null or empty list keeps the rows already shown and only shows a toast.
                if (data.dataList != null && data.dataList.size() > 0) {
                    mAdapter.replaceData(data.dataList);
                } else {
                    Toast.makeText(getContext(), getContext().getText(R.string.no_list_data), Toast.LENGTH_SHORT).show();
                }
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFail(int error, final String message) {
                // Error 101 blanks the user id, signature, sex and password in both UserSession
                // and the "user_session" preferences. It then clears the session and logs out of
                // ILive, whose result is only logged. Finally it posts CloseHomeEvent(true).
                if (error == 101) {
                    SPUtil mSpUtil = new SPUtil("user_session");
                    UserSession.setUserid("");
                    UserSession.setUsersig("");
                    UserSession.setUserSex("");
                    UserSession.savePassword("");
                    mSpUtil.put("userid", "");
                    mSpUtil.put("password", "");
                    mSpUtil.put("usersig", "");
                    mSpUtil.put("sex", "");
                    UserSession.CleanSession();
                    ILIVELoginService.getInstance().LogOutILIVE(new ILiveCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            KLog.w("ILIVELoginService", "data" + data);
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            KLog.w("ILIVELoginServicemodule" + module + "errCode" + errCode + "errMsg" + errMsg);
                        }
                    });
                    EventBus.getDefault().post(new CloseHomeEvent(true));
                } else if (error == -1) {
                    JsonParser parser = new JsonParser();  //创建JSON解析器
                    JsonElement element = parser.parse(message);  //创建JsonElement对象
                    // The activity is checked after parsing but before the session is changed, so
                    // a finishing activity leaves the session as it was.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    final CustomerBean customerBean = new Gson().fromJson(element, CustomerBean.class);
                    MiChatApplication.isLoginHomeActivity = true;
                    UserSession.setUserid(customerBean.getUserid());
                    UserSession.savePassword(customerBean.getPwd());
                    UserSession.setUserSex(customerBean.getSex());
                    UserSession.setUsersig(customerBean.getUsersig());
                    AppConstants.SELF_PASSWORD = customerBean.getPwd();
                    UserSession.saveSession();
                    UserSession.initSession();
                    ILIVELoginService.getInstance().LogToILVE();
                    SettingService settingService = new SettingService();
                    settingService.getMyPam(new ReqCallback<PersonalListBean>() {
                        @Override
                        public void onSuccess(PersonalListBean data) {
                            if (data != null) {
                                UserSession.setSelfHeadpho(data.headpho);
                            }
                        }

                        // A failure here leaves the cached head photo unchanged.
                        @Override
                        public void onFail(int error, String message) {

                        }
                    });
                    // The dialog is shown 3000 ms later, only if the activity is still alive at
                    // that point. It cannot be cancelled, so its one button is the only
                    // way out.
                    final Handler handler = new Handler();
                    // new Handler() binds to the calling thread's Looper, so this path expects
                    // onFail to run on a thread that has one, such as the main thread.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            AlertDialog normalDialog = new AlertDialog.Builder(getActivity())
                                    .setMessage(customerBean.getMessage())
                                    .setCancelable(false)
                                    .setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Logs in to ILive again and derives the chat
                                            // partner's id from the bean's gotourl. It primes
                                            // unread data for that id and opens MiChatActivity
                                            // with the "personal_info" and "blocked" extras. It
                                            // then calls finishActivity on the application.
                                            ILIVELoginService.getInstance().LogToILVE();
                                            String userId = CheckValidUtil.getCustomerServiceOnline(customerBean.getGotourl());
                                            OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
                                            infoReqparam.userid = userId;
                                            GetUnReadListTopUtils.getInstance().getUnReadTop(userId, null);
                                            Intent intent = new Intent(getActivity(), MiChatActivity.class);
                                            intent.putExtra("personal_info", infoReqparam);
                                            intent.putExtra("blocked", "blocked");
                                            startActivity(intent);
                                            MiChatApplication.getContext().finishActivity();
                                        }
                                    })
                                    .create();

                            normalDialog.show();

                        }
                    }, 3000);
                } else {
                    // Any other error code shows the generic network-error toast.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    showShortToast(getResources().getString(R.string.net_error));
                }
                // Reached by every failure branch that did not return early, including error 101.
                mRefreshLayout.setRefreshing(false);

            }
        });
    }

    /**
     * Moves to the next page on the same request params, so tab and coordinates stay as the last
     * refresh set them. A failure steps mPageNumber back, so a retry asks for the same page
     * again.
     */
    public void onLoadMore() {
        // Load-more also restarts the 15-minute window, not only a full refresh.
        refreshtime = System.currentTimeMillis();
        ++mPageNumber;
        userlistReqParam.page = mPageNumber;
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam data) {
                // A null or empty page ends load-more for good; otherwise the rows are appended
                // and the adapter is told this page is done.
                if (data.dataList == null || data.dataList.size() == 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.addData(data.dataList);
                    mAdapter.loadMoreComplete();
                }

            }

            @Override
            public void onFail(int error, String message) {
                --mPageNumber;
                mAdapter.loadMoreFail();
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshRecommendEvent refreshRecommendEvent) {
        // The detached/hidden guard is applied only from API 18 (JELLY_BEAN_MR2); on API 17 the
        // handler carries on regardless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        try {
            if (getUserVisibleHint()) {
                boolean israomongodown = MiChatApplication.isBackground;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(NetworkStateEvent networkStateEvent) {
        if (networkStateEvent != null && networkStateEvent.isConnected()) {
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(isVisibleToUserEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        if (event != null) {
            if (event.getPosition() == 0) {
                // 15 * 60 * 1000 = 900000 ms, so a position-0 event 16 minutes after the last
                // request logs the refresh marker, and one after 10 minutes does not.
                boolean refresh = System.currentTimeMillis() - refreshtime > 15 * 60 * 1000;
                if (refresh) {
                    KLog.d("isVisibleToUserEvent", "isVisibleToUserEvent----refresh");
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription spans onCreate to onDestroy, so events can arrive while the fragment
        // has no view; the handlers guard only with isDetached and isHidden.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        isViewPrepare = true;
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        isViewPrepare = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
