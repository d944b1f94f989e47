/*
 * Lets the user pick a place on a map and returns it to the caller. The device is located once, a
 * marker is kept at the map center, and each time the camera stops, the center is reverse-geocoded
 * into a list of nearby places; the entry in mData at mSelectedPosi goes into the result when the
 * send text is tapped. A separate search mode, tracked by isSearch and four containers, fetches
 * keyword suggestions as the user types, and tapping one moves the camera, which in turn refreshes
 * the place list. initView must run before any callback, since it creates the location manager,
 * map, search client and adapters they use.
 */
package com.zallero.findmee.chat.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallero.findmee.R;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.chat.bean.LocationInfoBean;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.utils.DimenUtil;
import com.zallero.findmee.utils.SPUtil;
import com.zallero.findmee.utils.ToastUtil;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.klog.KLog;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own location listener, passed to requestLocationUpdates and removeUpdates; both
 * sensor callbacks have empty bodies.
 */
public class MyLocationActivity extends MichatBaseActivity implements TencentLocationListener, SensorEventListener {

    @BindView(R.id.rl_map)
    RelativeLayout mRlMap;
    @BindView(R.id.ibtn_location)
    ImageButton ibShowLocation;
    @BindView(R.id.pb)
    ProgressBar mPb;
    @BindView(R.id.rv_poi)
    EasyRecyclerView mRvPOI;
    @BindView(R.id.mmap)
    MapView mMap;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_cleantext)
    ImageView ivCleantext;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.iv_openserach)
    ImageView ivOpenserach;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_topback)
    ImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    TextView tvCentertitle;
    @BindView(R.id.ll_sarchtitle)
    LinearLayout llSarchtitle;
    @BindView(R.id.rl_normaltitle)
    RelativeLayout rlNormaltitle;
    @BindView(R.id.rv_locationresult)
    EasyRecyclerView rvLocationresult;
    @BindView(R.id.ll_searchresult)
    LinearLayout llSearchresult;
    @BindView(R.id.ll_map)
    LinearLayout llMap;
    private SensorManager mSensorManager;
    private Sensor mOritationSensor;
    //地图高度
    int maxHeight = DimenUtil.dp2px(MiChatApplication.getContext(), 300f);
    /**
     * These are the two pixel heights the map container switches between; the scroll listener
     * compares mRlMap's laid-out height against them with exact equality.
     */
    int minHeight = DimenUtil.dp2px(MiChatApplication.getContext(), 150f);
    private TencentSearch mTencentSearch;
    private TencentMap mTencentMap;
    /**
     * Places from the latest reverse-geocode; kept beside mAdapter's copy because the send button
     * reads from this list, not from the adapter.
     */
    private List<Geo2AddressResultObject.ReverseAddressResult.Poi> mData = new ArrayList<>();
    /**
     * Suggestions from the latest keyword response, mirrored into mSearchAdapter.
     */
    private List<SuggestionResultObject.SuggestionData> mSearchData = new ArrayList<>();
    /**
     * Index into mData of the checked place; reset to 0 on each new geocode result and changed by
     * tapping a row.
     */
    private int mSelectedPosi = 0;
    RecyclerArrayAdapter<Geo2AddressResultObject.ReverseAddressResult.Poi> mAdapter;
    RecyclerArrayAdapter<SuggestionResultObject.SuggestionData> mSearchAdapter;
    private TencentLocationManager mLocationManager;
    private TencentLocationRequest mLocationRequest;
    /**
     * The marker and the accuracy circle are created on first use and moved afterwards; the circle
     * is only created by a successful fix.
     */
    private Marker myLocation;
    private Circle accuracy;
    public static final int REQUEST_CODE = 1111;
    LinearLayoutManager layoutManager;
    LinearLayoutManager searchLayoutManager;
    /**
     * True while the search title and results replace the map; decides whether the back arrow
     * leaves search mode or closes the screen.
     */
    private boolean isSearch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        // The embedded MapView gets the activity's pause and resume forwarded.
        mMap.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMap.onResume();
    }

    @Override
    protected void onDestroy() {
        // Location callbacks to this activity stop before the map is destroyed, so a late fix
        // cannot reach onLocationChanged, which uses mTencentMap.
        mLocationManager.removeUpdates(this);
        mMap.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mylocation;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public void left_1_click(boolean isRight) {
        // Closes without setting a result, so the caller gets no location.
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        // The search icon shows only when the stored showLocation setting is exactly Y; a missing
        // value defaults to N and hides it.
        String showLocation = new SPUtil("sys_setting").getString("showLocation", "N");
        if (showLocation.equals("Y")) {
            ivOpenserach.setVisibility(View.VISIBLE);
        } else {
            ivOpenserach.setVisibility(View.GONE);
        }
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setRightText(getResourceString(R.string.chat_image_preview_send), R.color.personal_recycler);
        titleBar.setTitleBarCall(this);
        // The map starts at full height; the list's scroll listener shrinks and restores it.
        setRlMapHeight(maxHeight);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        searchLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mSearchAdapter = new RecyclerArrayAdapter<SuggestionResultObject.SuggestionData>(this) {

            /**
             * 创建具体显示的子视图对象
             * @param parent The ViewGroup into which the new View will be added
             * @param viewType The view type of the new View.
             */
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SearchPlaceInfoViewHolder(parent);
            }
        };
        mSearchAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Negative positions return early instead of indexing the data list.
                if (position < 0) {
                    return;
                }
                double lat = mSearchAdapter.getAllData().get(position).location.lat;
                double lng = mSearchAdapter.getAllData().get(position).location.lng;
                LatLng latLng = new LatLng(lat, lng);
                if (myLocation == null) {
                    // The marker is created here if no fix has arrived yet, so a suggestion can be
                    // picked before the device is located.
                    myLocation = mTencentMap.addMarker(new MarkerOptions().position(latLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.arm))
                            .anchor(0.5f, 0.8f));
                }
                myLocation.setPosition(latLng);
                // The circle is only moved here, never created, since a suggestion has no accuracy
                // value.
                if (accuracy != null) {
                    accuracy.setCenter(latLng); // 更新精度覆盖物的位置
                }
                // Moving the camera ends in onCameraChangeFinish, which reverse-geocodes this
                // point and refills the place list, so the list follows the chosen suggestion.
                mTencentMap.animateTo(latLng);
                mTencentMap.setZoom(16);
                // Updates are stopped so a pending fix cannot pull the map back to the device
                // position.
                mLocationManager.removeUpdates(MyLocationActivity.this);
                ///////////////搜索列表数据///////////
                mSearchAdapter.clear();
                // Both suggestion copies are emptied and the screen returns to map mode, the same
                // steps as the back arrow in search mode; the typed text stays in etSearch.
                mSearchData.clear();
                isSearch = false;
                llSarchtitle.setVisibility(View.GONE);
                llSearchresult.setVisibility(View.GONE);
                rlNormaltitle.setVisibility(View.VISIBLE);
                llMap.setVisibility(View.VISIBLE);
            }
        });

        rvLocationresult.setAdapter(mSearchAdapter);
        rvLocationresult.setLayoutManager(searchLayoutManager);

        mAdapter = new RecyclerArrayAdapter<Geo2AddressResultObject.ReverseAddressResult.Poi>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PlaceInfoViewHolder(parent);
            }
        };
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rebinding every row lets the old row hide its check mark and the tapped one show
                // it; tapping row 3 while row 0 is checked changes both.
                mSelectedPosi = position;
                mAdapter.notifyDataSetChanged();
            }
        });
        mRvPOI.setAdapter(mAdapter);
        mRvPOI.setLayoutManager(layoutManager);

        // 获取SensorManager负责管理传感器
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // 获取方向传感器
        mOritationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

        // The manager, request, map and search client are created here, before the permission
        // check below, because requestLocationUpdate and the listeners use them.
        mLocationManager = TencentLocationManager.getInstance(this);
        mLocationRequest = TencentLocationRequest.create();

        mTencentMap = mMap.getMap();

        //初始化SDK实例
        mTencentSearch = new TencentSearch(this);

        mRvPOI.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling the list up by more than 10 px while its first fully visible row is 0
                // or 1 shrinks the map; findFirstCompletelyVisibleItemPosition returns -1 when no
                // row is fully visible, which also passes this test. Example: dy 15, row 0 fully
                // visible and the map at maxHeight gives minHeight.
                if (dy > 0 && Math.abs(dy) > 10 && layoutManager.findFirstCompletelyVisibleItemPosition() <= 1) {
                    if (mRlMap.getHeight() == maxHeight) {
                        KLog.d("上拉缩小");
                        setRlMapHeight(minHeight);
                        // Jumping back to the first row after each resize keeps the list at its
                        // top.
                        mRvPOI.scrollToPosition(0);
                    }
                } else if (dy < 0 && Math.abs(dy) > 10 && layoutManager.findFirstCompletelyVisibleItemPosition() == 1) {
                    // Scrolling down by more than 10 px restores the map only when row 1 is
                    // exactly the first fully visible row and the map is at minHeight.
                    if (mRlMap.getHeight() == minHeight) {
                        KLog.d("下拉放大");
                        setRlMapHeight(maxHeight);
                        mRvPOI.scrollToPosition(0);
                    }
                }
            }
        });

        //如果没有权限先申请权限
        if (Build.VERSION.SDK_INT >= 23) {
            // Only coarse location is checked; below API level 23 this block is skipped, so no fix
            // is requested until the locate button is tapped.
            String[] permission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
            int check = checkSelfPermission(permission[0]);
            if (check != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showShortToastCenter(getResourceString(R.string.toast_need_location));
                // Request code 0 matches the checks in onRequestPermissionsResult and
                // onActivityResult.
                requestPermissions(permission, 0);
            } else {
                requestLocationUpdate();
            }
        }
        ibShowLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap asks for a fresh fix; onLocationChanged unregisters after one
                // successful fix, so this registers again.
                requestLocationUpdate();
            }
        });

        mTencentMap.setOnMapCameraChangeListener(new TencentMap.OnMapCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (myLocation != null) {
                    // While the camera moves, the marker tracks the map center, so it marks the
                    // point whose places will be listed.
                    myLocation.setPosition(mTencentMap.getMapCenter());
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (accuracy != null) {
                    accuracy.setCenter(mTencentMap.getMapCenter()); // 更新精度覆盖物的位置
                }
                // Every finished camera move, whether from panning, a fix or a suggestion, starts
                // a reverse-geocode of the new center.
                search(mTencentMap.getMapCenter());
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or all-space text hides the clear icon and sends nothing; any other text
                // sends one suggestion request per text change.
                String content = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ivCleantext.setVisibility(View.GONE);
                } else {
                    ivCleantext.setVisibility(View.VISIBLE);
                    SuggestionParam suggestionParam = new SuggestionParam().keyword(content);
                    //发起关键词搜索请求
                    mTencentSearch.suggestion(suggestionParam, new HttpResponseListener() {
                        @Override
                        public void onSuccess(int statusCode, BaseObject baseObject) {
                            //处理关键词搜索结果
                            if (baseObject == null) {
                                return;
                            }
                            // A null response returns early and keeps the previous suggestions; a
                            // non-null one replaces both the list and the adapter contents.
                            mSearchData.clear();
                            mSearchAdapter.clear();
                            SuggestionResultObject result = (SuggestionResultObject) baseObject;
                            mSearchData.addAll(result.data);
                            mSearchAdapter.addAll(mSearchData);

                        }

                        @Override
                        public void onFailure(int i, String s, Throwable throwable) {

                        }
                    });
                }
                etSearch.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles request code 0 like onRequestPermissionsResult: any permission state other than
        // denied starts location updates.
        if (requestCode == 0) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_DENIED) {
                requestLocationUpdate();
            } else {
                ToastUtil.showShortToastCenter(getResourceString(R.string.toast_need_location));
            }
        }
    }

    private void setRlMapHeight(int height) {
        // The cast needs mRlMap to sit inside a LinearLayout; the params are set back so the new
        // height takes effect.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlMap.getLayoutParams();
        params.height = height;
        mRlMap.setLayoutParams(params);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // A successful fix creates the marker and circle on first use, moves both to the fix with
        // the reported accuracy as radius, centers the map at zoom 16 and unregisters, so each
        // requestLocationUpdate handles at most one fix. Failures are only logged and leave
        // updates registered.
        if (error == TencentLocation.ERROR_OK) {
            // 定位成功
            LatLng latLng = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
            if (myLocation == null) {
                myLocation = mTencentMap.addMarker(new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.arm))
                        .anchor(0.5f, 0.8f));
            }
            if (accuracy == null) {
                accuracy = mTencentMap.addCircle(new CircleOptions().
                        center(latLng).
                        radius(tencentLocation.getAccuracy()).
                        fillColor(0x440000ff).
                        strokeWidth(0));
            }
            myLocation.setPosition(latLng);
            accuracy.setCenter(latLng); // 更新精度覆盖物的位置
            accuracy.setRadius(tencentLocation.getAccuracy()); // 更新精度圆半径

            mTencentMap.animateTo(latLng);
            mTencentMap.setZoom(16);
            mLocationManager.removeUpdates(MyLocationActivity.this);
        } else {
            KLog.d("location failed:" + error);
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        String statusText;
        // Status codes become descriptive text for the log only; codes outside 0 to 5 log an empty
        // text.
        switch (status) {
            case 0:
                statusText = "模块关闭";
                break;
            case 1:
                statusText = "模块开启";
                break;
            case 2:
                statusText = "权限被禁止";
                break;
            case 3:
                statusText = "GPS可用，代表GPS开关打开，且搜星定位成功";
                break;
            case 4:
                statusText = "GPS不可用，可能 gps 权限被禁止或无法成功搜星";
                break;
            case 5:
                statusText = "位置信息开关关闭，在android M系统中，此时禁止进行wifi扫描";
                break;
            default:
                statusText = "";
                break;
        }
        KLog.d("location status:" + name + ", " + desc + " " + statusText);
    }

    private void requestLocationUpdate() {
        // The return code is only logged; a nonzero result shows the user nothing.
        int error = mLocationManager.requestLocationUpdates(mLocationRequest, this);
        switch (error) {
            case 0:
                KLog.d("成功注册监听器");
                break;
            case 1:
                KLog.d("设备缺少使用腾讯定位服务需要的基本条件");
                break;
            case 2:
                KLog.d("manifest 中配置的 key 不正确");
                break;
            case 3:
                KLog.d("自动加载libtencentloc.so失败");
                break;
            default:
                break;
        }
    }

    /**
     * 逆地址解析搜索
     */
    private void search(LatLng point) {
        // The progress bar replaces the list until either callback restores it.
        mPb.setVisibility(View.VISIBLE);
        mRvPOI.setVisibility(View.GONE);
        // Coordinates are narrowed to float for the search API's Location, losing some precision.
        com.tencent.lbssearch.object.Location location = new Location().lat((float) point.getLatitude()).lng((float) point.getLongitude());
        // get_poi(true) asks for nearby points of interest, which fill object.result.pois below.
        Geo2AddressParam param = new Geo2AddressParam().location(location).get_poi(true);
        mTencentSearch.geo2address(param, new HttpResponseListener() {

            @Override
            public void onSuccess(int i, BaseObject baseObject) {
                mPb.setVisibility(View.GONE);
                mRvPOI.setVisibility(View.VISIBLE);
                if (baseObject == null) {
                    return;
                }
                // mData and the adapter are both replaced and the selection resets to the first
                // place, so the check mark starts on row 0 of the new list.
                mData.clear();
                mAdapter.clear();
                Geo2AddressResultObject object = (Geo2AddressResultObject) baseObject;
                mData.addAll(object.result.pois);
                mSelectedPosi = 0;
                mAdapter.addAll(mData);
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // On failure the previous list is shown again unchanged.
                mPb.setVisibility(View.GONE);
                mRvPOI.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 根据一个纬度和一个经度获取静态图URL地址，下载该地址的图片即为地图
     *
     * @param lati 纬度
     * @param longi 经度
     * @return 地图的URL
     */
    private String getMapUrl(double lati, double longi) {
        // Builds a static-map image request from longitude then latitude with fixed size, zoom and
        // marker parameters; it is stored in the returned location, not loaded here.
        String url;

        url = "http://st.map.qq.com/api?size=708*270&center=" + longi + "," + lati
                + "&zoom=17&markers=size:large|color:0xFFCCFF|label:k|" + longi + "," + lati
                + "&referer=weixin";
        return url;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    public class PlaceInfoViewHolder extends BaseViewHolder<Geo2AddressResultObject.ReverseAddressResult.Poi> {

        /**
         * Row views are looked up in the item_place layout when the holder is constructed.
         */
        TextView placeName = (TextView) $(R.id.place_name);
        TextView placeAdress = (TextView) $(R.id.place_adress);
        ImageView placeSelect = (ImageView) $(R.id.place_select);

        public PlaceInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_place);
        }

        @Override
        public void setData(Geo2AddressResultObject.ReverseAddressResult.Poi object) {
            super.setData(object);

            placeName.setText(object.title);
            placeAdress.setText(object.address);
            // Only the row whose position equals mSelectedPosi shows the check mark; the click
            // listener's notifyDataSetChanged keeps this in step.
            if (mSelectedPosi == getPosition()) {
                placeSelect.setVisibility(View.VISIBLE);
            } else {
                placeSelect.setVisibility(View.GONE);
            }
        }

    }

    public class SearchPlaceInfoViewHolder extends BaseViewHolder<SuggestionResultObject.SuggestionData> {

        /**
         * Uses the same item_place layout and fields as PlaceInfoViewHolder.
         */
        TextView placeName = (TextView) $(R.id.place_name);
        TextView placeAdress = (TextView) $(R.id.place_adress);
        ImageView placeSelect = (ImageView) $(R.id.place_select);

        public SearchPlaceInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_place);
        }

        @Override
        public void setData(SuggestionResultObject.SuggestionData object) {
            super.setData(object);

            placeName.setText(object.title);
            placeAdress.setText(object.address);
            if (mSelectedPosi == getPosition()) {
                placeSelect.setVisibility(View.VISIBLE);
            } else {
                placeSelect.setVisibility(View.GONE);
            }
        }

    }

    @OnClick({R.id.tv_right, R.id.iv_cleantext, R.id.iv_topback, R.id.iv_openserach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Sending needs a place at mSelectedPosi; with an empty list, as before the first
                // geocode result, the tap does nothing. Example: 5 places with index 2 checked
                // returns the third.
                if ((mData != null) && (mData.size() > mSelectedPosi)) {
                    Geo2AddressResultObject.ReverseAddressResult.Poi posi = mData.get(mSelectedPosi);
                    Intent intent = new Intent();
                    // The result carries the place's coordinates, its title and a static-map
                    // request built from the same coordinates, under the extra key location.
                    intent.putExtra("location", new LocationInfoBean(posi.location.lat, posi.location.lng, posi.title, getMapUrl(posi.location.lat, posi.location.lng)));
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.iv_cleantext:
                // Clearing the text fires onTextChanged, which hides this clear icon again.
                etSearch.setText("");
                break;
            case R.id.iv_openserach:
                // Search mode hides the map and the normal title; the back arrow or a suggestion
                // tap undoes this.
                isSearch = true;
                llSarchtitle.setVisibility(View.VISIBLE);
                llSearchresult.setVisibility(View.VISIBLE);
                rlNormaltitle.setVisibility(View.GONE);
                llMap.setVisibility(View.GONE);
                break;
            case R.id.iv_topback:
                if (isSearch) {
                    isSearch = false;
                    llSarchtitle.setVisibility(View.GONE);
                    llSearchresult.setVisibility(View.GONE);
                    rlNormaltitle.setVisibility(View.VISIBLE);
                    llMap.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is not read; the current permission state is checked instead, and any state
        // other than denied starts location updates.
        if (requestCode == 0) {
            int check = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            if (check != PackageManager.PERMISSION_DENIED) {
                requestLocationUpdate();
            } else {
                ToastUtil.showShortToastCenter(getResourceString(R.string.no_location_permission));
            }

        }
    }
}
