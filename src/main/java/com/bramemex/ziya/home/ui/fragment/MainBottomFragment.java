/*
 * Shows one tab of a user grid: initView wires up the list, getRefreshData loads page 1 and
 * splices ad banners in among the users, and onLoadMore appends further pages. The tab key and the
 * big-picture flag come from the arguments set by getInstance. The key also decides which
 * empty-state view appears when a refresh returns nothing. Latitude and longitude are shared by
 * both request paths, and the location listener fills them in once. A refresh failure with code -1
 * is read as a JSON account payload that rewrites the stored session and later shows a dialog
 * leading to a customer-service chat.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.common.base.MichatBaseFragment;
import com.bramemex.ziya.common.base.PaseJsonData;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.control.ILIVELoginService;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.adapter.PersonalInfoViewHolder;
import com.bramemex.ziya.home.entity.UserlistInfo;
import com.bramemex.ziya.home.event.HomePlayEvent;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.params.UserlistReqParam;
import com.bramemex.ziya.home.service.HomeService;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.bramemex.ziya.login.entity.CustomerBean;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.model.PersonalListBean;
import com.bramemex.ziya.personal.service.SettingService;
import com.bramemex.ziya.personal.ui.widget.DebugDialog;
import com.bramemex.ziya.utils.CheckValidUtil;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.GetUnReadListTopUtils;
import com.bramemex.ziya.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tencent.av.sdk.AVClientInfo;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainBottomFragment extends MichatBaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, TencentLocationListener {

	/**
	 * Request code that onRequestPermissionsResult matches before it starts location updates; any
	 * other code is passed to the superclass.
	 */
	private static final int OPEN_LOCATION_CODE = 256;
	public static final String BUNDLE_TITLE = "title";
	private static final String FOLLOW_EMPTY_TEXT = "你还没有关注的人，关注他能够快速的找到他哦！";
	private static final String LOCATION_EMPTY_TEXT = "开启定位，帮你发现附近的人，以及为你推荐同城高质量用户进行交友";
	private static final String NETWORK_ERROR_TEXT = "暂无数据，请检查网络";
	/**
	 * When true, content items take a full row and banners get no side margin; when false, content
	 * items sit two per row.
	 */
	private boolean isBigPic;
	//定位
	private String longitude = HomeActivity2.STR_LONGITUDE;
	/**
	 * Sent with every page request and replaced by the first successful location fix in
	 * onLocationChanged.
	 */
	private String latitude = HomeActivity2.STR_LATITUDE;
	private TencentLocationManager mLocationManager;
	@BindView(R.id.main_refresh)
	SwipeRefreshLayout mRefreshLayout;
	@BindView(R.id.main_recycler)
	RecyclerView mRecyclerView;
	@BindView(R.id.emptyWrap)
	public View emptyWrap;
	@BindView(R.id.emptyIv)
	public ImageView emptyIv;
	@BindView(R.id.emptyText)
	public TextView emptyText;
	@BindView(R.id.openLocation)
	public View openLocation;
	private HomeService homeService=new HomeService();
	private UserlistReqParam userlistReqParam = new UserlistReqParam();
	private PersonalInfoViewHolder mAdapter;
	/**
	 * Reset to 1 by getRefreshData and raised by onLoadMore.
	 */
	private int mPageNumber=1;
	/**
	 * Tab identifier, compared with FOLLOW and LOCATION and sent as the request's tab; it stays
	 * null if the fragment has no arguments, and then both judge methods throw.
	 */
	private String key;
	/**
	 * Reused across refreshes: it is cleared, refilled with users plus banners, and then handed to
	 * the adapter's replaceData.
	 */
	List<UserlistInfo> userlistInfos = new ArrayList<>();
	private static final String FOLLOW = "follow";
	private static final String LOCATION = "location";

    @Override
    protected void initData() {

    }

    @Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Hiding the tab posts a default HomePlayEvent; OnPlayEvent here, and in any other
		// registered subscriber, only stops playback if that event reports isStop.
		if(!isVisibleToUser){
			EventBus.getDefault().post(new HomePlayEvent());
		}
	}

	/**
	 * Item type codes stored on each UserlistInfo; span size, margins and click handling all
	 * branch on them.
	 */
	public static final int TYPE_BANNER=0;
	public static final int TYPE_CONTENT=1;
	public static final int TYPE_BANNER_SMALL=2;
	public static final int TYPE_CONTENT_BIG=3;
	@Override
    protected int getContentView() {
		return R.layout.fragment_main_bottom;
	}

	/**
	 * Both values are read back in initView, so a fragment built any other way falls back to a
	 * null key and small pictures.
	 */
	public static MainBottomFragment getInstance(String key, boolean isBigPic) {
		Bundle bundle = new Bundle();
		bundle.putString("key", key);
		bundle.putBoolean("isBigPic", isBigPic);
		MainBottomFragment mainBottomFragment = new MainBottomFragment();
		mainBottomFragment.setArguments(bundle);
		return mainBottomFragment;
	}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnPlayEvent(HomePlayEvent homePlayEvent) {
        // Skips events that arrive while the host is gone or finishing, and before initView has
        // created the adapter.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (homePlayEvent.isStop() && mAdapter != null) {
                mAdapter.stopPlay();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so OnPlayEvent receives events only for the
        // fragment's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

	@Override
	protected void initView() {
		//获取参数

		//基本控件
		Bundle arguments = getArguments();
		if (arguments != null) {
			key = arguments.getString("key");
			isBigPic = arguments.getBoolean("isBigPic", false);
		}
		List<UserlistInfo> data = new ArrayList<>();
		mRefreshLayout.setOnRefreshListener(this);
		mRefreshLayout.setColorSchemeColors(activity.getResources().getColor(R.color.them_color));
		mAdapter = new PersonalInfoViewHolder(data,getActivity());
		mAdapter.setBigPic(isBigPic);
		final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
		mRecyclerView.setLayoutManager(gridLayoutManager);
		mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
			@Override
			public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
				// With 2 spans, a content item in small-picture mode takes 1 column, so two users
				// share a row; banners, and every item in big-picture mode, take the full span
				// count.
				if(mAdapter.getData().get(position).getItemType()==MainBottomFragment.TYPE_CONTENT && !isBigPic){
					return 1;
				}else{
					return  gridLayoutManager.getSpanCount();
				}
			}
		});
		mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				int decoration;
				int decoration_2;
				int itemPosition = parent.getChildLayoutPosition(view);
				// The size check skips views whose layout position is past the adapter data, such
				// as a load-more footer.
				if(mAdapter.getData().size()>itemPosition){
					int itemType = mAdapter.getData().get(itemPosition).getItemType();
					decoration = DimenUtil.dp2px(getActivity(), 4);
					decoration_2 = DimenUtil.dp2px(getActivity(), 2);
					if(itemType==TYPE_CONTENT){
						if(isBigPic){
							outRect.left = decoration;
							outRect.right = decoration;
						}else {
							// Column parity is counted without small banners, which span the full
							// row. Example: items content, content, small banner, content;
							// position 3 gives real position 2, which is even, so it gets 4dp on
							// the left and 2dp on the right.
							int realPosition = getRealPosition(itemPosition);
							if(realPosition==-1){
								outRect.left = 0;
								outRect.right = 0;
							}else {
								if(realPosition%2==0){
									outRect.left = decoration;
									outRect.right = decoration_2;
								}else {
									outRect.left = decoration_2;
									outRect.right = decoration;
								}
							}
						}
					}else if(itemType==TYPE_BANNER_SMALL){
						if(isBigPic){
							outRect.left = 0;
							outRect.right = 0;
						}else {
							outRect.left = decoration;
							outRect.right = decoration;
						}
					}
				}
			}
		});
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Content items open the user's profile by userid; every other type is a banner
				// whose choiceness holds the banner's jump URL, passed to parseWebViewTag.
				if(((UserlistInfo) adapter.getData().get(position)).getItemType()==MainBottomFragment.TYPE_CONTENT){
                    HomeIntentManager.navToOtherUserInfoActivity(getActivity(), ((UserlistInfo) adapter.getData().get(position)).userid);
                }else{
					PaseJsonData.parseWebViewTag(((UserlistInfo) adapter.getData().get(position)).choiceness,getContext());
				}
			}
		});
		mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				onLoadMore();
			}
		},mRecyclerView);
		mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
				// The debug dialog shows only when PersonalFragment.VERIFY is "4"; returning false
				// leaves the long press unconsumed.
				if("4".equals(PersonalFragment.VERIFY)){
					DebugDialog debugDialog = new DebugDialog(getActivity(),R.style.CustomDialog,"生活就像海洋 只有意志堅強的人 才能到達彼岸。\n————"+((UserlistInfo) adapter.getData().get(position)).nickname,((UserlistInfo) adapter.getData().get(position)));
					debugDialog.show();
				}
				return false;
			}
		});
		// The first load runs as soon as the views are bound, not through lazyFetchData, which is
		// empty.
		getRefreshData();
	}

	/**
	 * Returns the index among the items that are not small banners, or -1 past the end. It walks
	 * every earlier item on each call, so cost grows with position.
	 */
	private int getRealPosition(int position){
		if(position>=mAdapter.getData().size()){
			return -1;
		}else {
			int num=0;
			for(int i=0;i<position;i++){
				if(mAdapter.getData().get(i).getItemType()==MainBottomFragment.TYPE_BANNER_SMALL){
					num++;
				}
			}
			return position-num;
		}
	}


	@Override
	protected void lazyFetchData() {
	}

	@Override
	public void onRefresh() {
		getRefreshData();
	}

	@Override
	public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
		if(error==TencentLocation.ERROR_OK) {
			String temp = longitude;
			// The previous longitude is kept in temp so that a refresh happens only when no
			// coordinates were known before this fix.
			longitude = (tencentLocation.getLongitude()) + "";
			latitude = (tencentLocation.getLatitude()) + "";
			if(TextUtils.isEmpty(temp)){
				getRefreshData();
			}
			// Removing the listener after the first good fix makes location a one-shot request;
			// failed fixes leave it registered.
			mLocationManager.removeUpdates(this);
		}
	}

	@Override
	public void onStatusUpdate(String name, int status, String desc) {
	}

	private void getRefreshData() {
		// Clears any pending load-more state before page 1 is requested again.
		mAdapter.loadMoreComplete();
		mPageNumber=1;
		// lasttime and page are reset, so the server starts the list over; tab and coordinates are
		// refreshed from the current fields.
		userlistReqParam.lasttime=0;
		userlistReqParam.tab = key;
		userlistReqParam.page=mPageNumber;
		userlistReqParam.latitude=latitude;
		userlistReqParam.longitude=longitude;
		mRefreshLayout.setRefreshing(true);
		homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
			@Override
			public void onSuccess(UserlistReqParam data) {
				// The spinner is stopped before the host check, so it does not stay visible when
				// the result is dropped.
				if(mRefreshLayout!=null)mRefreshLayout.setRefreshing(false);
				if (getActivity() == null || getActivity().isFinishing() || data == null) {
					return;
				}
				if(data.dataList!=null && data.dataList.size()>0) {
					userlistInfos.clear();
					// speceH is the insert index for the next banner: 2 at first (1 in big-picture
					// mode), then 5 more (3 more) for each later banner. With 10 users, 3 banners
					// and small pictures, banners go in at 2 and 7; 12 exceeds 10, so the third is
					// consumed but skipped.
					int speceH = 2;
					int i = 0;
					if(isBigPic)speceH--;
					// Assumes ad_banner is non-null whenever dataList has entries.
					mAdapter.setBannerSize(data.ad_banner.size());
					userlistInfos.addAll(data.dataList);
					for(int x=0;x<data.dataList.size();x++){
						if(i<data.ad_banner.size()){
							if(x!=0) {
								speceH += (isBigPic ? 3 : 5);
							}
							UserlistInfo userlistInfo = new UserlistInfo();
							userlistInfo.smallheadpho = data.ad_banner.get(i).getAd_img_url();
							userlistInfo.choiceness = data.ad_banner.get(i).getJump_url();
							// A banner with no height becomes a small banner with side margins;
							// one with a height becomes a full TYPE_BANNER.
							if(StringUtil.isEmpty(data.ad_banner.get(i).getHeight())){
								userlistInfo.setItemType(MainBottomFragment.TYPE_BANNER_SMALL);
							}else {
								userlistInfo.setItemType(MainBottomFragment.TYPE_BANNER);
							}
							// The bound is the user count, not the growing combined list, so
							// banners never land past the original number of users.
							if( speceH <= data.dataList.size()){
								userlistInfos.add( speceH,userlistInfo);
							}
							i++;
						}
					}
					mAdapter.replaceData(userlistInfos);
					emptyWrap.setVisibility(View.GONE);
				}else{
					// An empty result shows a toast on every tab except the location tab. Only the
					// location and follow tabs then swap in an empty-state view; other tabs keep
					// their old items.
					if (!judgeCurrentTabIsFujin()) {
						Toast.makeText(getContext(), getContext().getText(R.string.no_list_data), Toast.LENGTH_SHORT).show();
					}
					if (judgeCurrentTabIsFujin()) { //附近
						fujinEmptyWrap();
					} else if (judgeCurrentTabIsFollow()) {//关注
						followEmptyWrap();
					}
				}
			}

			@Override
			public void onFail(int error,String message) {
				if(mRefreshLayout!=null)mRefreshLayout.setRefreshing(false);
				// -1 means the message body is a JSON account payload for showDialog, and any
				// other code just gets a network-error toast. If the host is finishing in that
				// second case, the early return also skips the error view.
				if (error == -1) {
					showDialog(message);
				} else {
					if (getActivity() == null || getActivity().isFinishing()) {
						return;
					}
					showShortToast(getResources().getString(R.string.net_error));
				}
				setNetWorkErrorView();//无网络
			}
		});
	}

	@Override
    @RequiresApi(api = Build.VERSION_CODES.M)
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == OPEN_LOCATION_CODE) {
			// checkLocationPermission also shows a toast when permission is missing.
			if (checkLocationPermission()) {
				location();
			} else {
				for (String per : permissions) {
					boolean flag = shouldShowRequestPermissionRationale(per);
					// When no rationale should be shown, the app's system settings page is opened.
					// The loop opens it once for each such permission in the result.
					if (!flag) {
						//用户点击了不在询问，需要直接跳转设置
						Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						Uri uri = Uri.fromParts("package", AVClientInfo.getPackageName(), null);
						intent.setData(uri);
						startActivity(intent);
					}
				}
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	private void location() {
		mLocationManager = TencentLocationManager.getInstance(getActivity());
		// Results come back through onLocationChanged, which stops updates after the first good
		// fix.
		mLocationManager.requestLocationUpdates(TencentLocationRequest.create(), this);
	}

	/**
	 * The page number goes up before the request and is rolled back on failure. Load-more
	 * results are added without banners.
	 */
	public void onLoadMore(){
		mPageNumber++;
		userlistReqParam.page=mPageNumber;
		userlistReqParam.latitude=latitude;
		userlistReqParam.longitude=longitude;
		homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
			@Override
			public void onSuccess(UserlistReqParam data) {
				if (data.dataList == null || data.dataList.size() == 0) {
					mAdapter.loadMoreEnd();
				} else {
					mAdapter.addData(data.dataList);
					mAdapter.loadMoreComplete();
				}
			}
			@Override
			public void onFail(int error,String message) {
				mPageNumber--;
				mAdapter.loadMoreFail();
			}
		});
	}

	/**
	 * The message is parsed before the host check, so invalid JSON fails even when the host is
	 * gone.
	 */
	private void showDialog(String message) {
		JsonParser parser = new JsonParser();
		JsonElement jsonEl = parser.parse(message);
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		final CustomerBean customerBean = new Gson().fromJson(jsonEl, CustomerBean.class);
		// The payload's user id, password, sex and signature replace the stored session, which is
		// then saved and reloaded before the live-service login and the profile fetch that stores
		// the head photo.
		MiChatApplication.isLoginHomeActivity = true;
		UserSession.setUserid(customerBean.getUserid());
		UserSession.savePassword(customerBean.getPwd());
		UserSession.setUserSex(customerBean.getSex());
		UserSession.setUsersig(customerBean.getUsersig());
        AppConstants.SELF_PASSWORD = customerBean.getPwd();
		UserSession.saveSession();
		UserSession.initSession();
		ILIVELoginService.getInstance().LogToILVE();
		new SettingService().getMyPam(new ReqCallback<PersonalListBean>() {
			@Override
			public void onSuccess(PersonalListBean data) {
				if(data != null){
                    UserSession.setSelfHeadpho(data.headpho);
				}
			}

			@Override
			public void onFail(int error, String message) {
				//do nothing
			}
		});
		// The dialog is delayed by 3000 ms and rechecks the host, since the fragment may be gone
		// by then.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				// The dialog cannot be cancelled and has one button: it opens MiChatActivity with
				// the customer-service user id taken from gotourl, adds the "blocked" extra, and
				// then calls finishActivity on the application.
				final AlertDialog normalDialog = new AlertDialog.Builder(getActivity())
						.setMessage(customerBean.getMessage()).setCancelable(false)
						.setPositiveButton("联系客服",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										ILIVELoginService.getInstance().LogToILVE();
										String userId = CheckValidUtil.getCustomerServiceOnline(customerBean.getGotourl());
										OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
										infoReqparam.userid = userId;
										GetUnReadListTopUtils.getInstance().getUnReadTop(userId,null);
										Intent intent = new Intent(getActivity(), MiChatActivity.class);
										intent.putExtra("personal_info", infoReqparam);
										intent.putExtra("blocked", "blocked");
										startActivity(intent);
										MiChatApplication.getContext().finishActivity();
									}
								}).create();
				normalDialog.show();
			}
		}, 3 * 1000);
	}

	//附近
	private void fujinEmptyWrap() {
		if(judgeCurrentTabIsFujin()){
			// Clears the list before choosing the empty state. With permission, both the
			// placeholder and the open-location view stay hidden, so an empty list shows no
			// message.
			mAdapter.replaceData(new ArrayList<>());
			if(checkLocationPermission()){//有权限
				emptyIv.setImageResource(R.mipmap.fujin_nothing);
				emptyText.setText(LOCATION_EMPTY_TEXT);
				openLocation.setVisibility(View.GONE);
				emptyWrap.setVisibility(View.GONE);
			}else{//无权限
				emptyIv.setImageResource(R.mipmap.fujin_nothing);
				emptyText.setText(LOCATION_EMPTY_TEXT);
				openLocation.setVisibility(View.VISIBLE);
				emptyWrap.setVisibility(View.VISIBLE);
			}
		}else{
			emptyWrap.setVisibility(View.GONE);
		}
	}

	//获取手机authority
	private boolean checkLocationPermission() {
		boolean hasPermission;
		if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED) {
			hasPermission = true;
		} else {
			hasPermission = false;
			Toast.makeText(getActivity(), "位置权限获取失败，请先授权", Toast.LENGTH_SHORT).show();
		}
		return hasPermission;
	}

	/**
	 * Leaves the adapter's current items in place and only overlays the network-error placeholder.
	 */
	private void setNetWorkErrorView() {
		emptyWrap.setVisibility(View.VISIBLE);
		emptyText.setText(NETWORK_ERROR_TEXT);
        emptyIv.setImageResource(R.mipmap.recycleview_networkerr);
        openLocation.setVisibility(View.GONE);
	}

	//关注
	private void followEmptyWrap() {
		if(judgeCurrentTabIsFollow()){
			// The follow tab gets an empty list and a placeholder with no open-location button.
			mAdapter.replaceData(new ArrayList<>());
			emptyIv.setImageResource(R.mipmap.guanzhu_nobody);
			emptyText.setText(FOLLOW_EMPTY_TEXT);
			openLocation.setVisibility(View.GONE);
			emptyWrap.setVisibility(View.VISIBLE);
		}else{
			emptyWrap.setVisibility(View.GONE);
		}
	}
	//判断当前tab类型
	private boolean judgeCurrentTabIsFujin() {
		// Calls equals on key, so key must be non-null.
		return key.equals(LOCATION);
	}

	private boolean judgeCurrentTabIsFollow() {
		return key.equals(FOLLOW);
	}
}
