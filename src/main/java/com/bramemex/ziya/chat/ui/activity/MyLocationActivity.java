/*
 * Lets the user pick a place on a map and hands it back to the calling screen. A single location
 * fix centers the map and marker, after which updates stop. Each finished camera move
 * reverse-geocodes the map center, and the nearby places it returns fill the lower list, where a
 * tap marks one through mSelectedPosi. Typing in the search box requests keyword suggestions;
 * picking one moves the map there and leaves search mode. The send button packs the marked place
 * into a LocationInfoBean and finishes with RESULT_OK.
 */
package com.bramemex.ziya.chat.ui.activity;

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
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.bean.LocationInfoBean;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.ToastUtil;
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
 * Implements TencentLocationListener for fixes and provider status, and SensorEventListener with
 * empty callbacks.
 */
public class MyLocationActivity extends MichatBaseActivity implements TencentLocationListener, SensorEventListener {
    @BindView(R.id.ibShowLocation)
    ImageButton ibShowLocation;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_cleantext)
    ImageView ivCleantext;
    @BindView(R.id.iv_topback)
    ImageView ivTopback;
    @BindView(cn.smssdk.gui.R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_centertitle)
    TextView tvCentertitle;
    @BindView(R.id.iv_openserach)
    ImageView ivOpenserach;
    @BindView(R.id.rl_normaltitle)
    RelativeLayout rlNormaltitle;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_sarchtitle)
    LinearLayout llSarchtitle;
    @BindView(R.id.ll_map)
    LinearLayout llMap;

    @BindView(R.id.ll_searchresult)
    LinearLayout llSearchresult;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.map)
    MapView mMap;

    @BindView(R.id.rv_locationresult)
    EasyRecyclerView rvLocationresult;
    @BindView(R.id.pb)
    ProgressBar mPb;


    @BindView(R.id.rvPOI)
    EasyRecyclerView mRvPOI;

    /**
     * Height bounds for the map area: 300 dp while the places list rests, 150 dp after the user
     * scrolls it up. Both are computed once, when the activity object is built, through the
     * application context.
     */
    int maxHeight = DimenUtil.dp2px(MiChatApplication.getContext(), 300f);
    int minHeight = DimenUtil.dp2px(MiChatApplication.getContext(), 150f);
    @BindView(R.id.rlMap)
    RelativeLayout mRlMap;
    private TencentMap mTencentMap;

    private TencentSearch mTencentSearch;

    private SensorManager mSensorManager;
    /**
     * Marker at the chosen point. It is made lazily by the first location fix or the first
     * suggestion picked, whichever comes first, and it follows the map center while the camera
     * moves.
     */
    private Marker myLocation;
    /**
     * Accuracy circle, made only by a location fix. It stays null if a suggestion is picked before
     * any fix arrives, which is why every use checks it.
     */
    private Circle accuracy;
    LinearLayoutManager layoutManager;
    LinearLayoutManager searchLayoutManager;
    RecyclerArrayAdapter<Geo2AddressResultObject.ReverseAddressResult.Poi> mAdapter;
    /**
     * Backing list for the places adapter; the send button reads the chosen place from here.
     */
    private List<Geo2AddressResultObject.ReverseAddressResult.Poi> mData = new ArrayList<>();
    RecyclerArrayAdapter<SuggestionResultObject.SuggestionData> mSearchAdapter;
    private List<SuggestionResultObject.SuggestionData> mSearchData = new ArrayList<>();
    /**
     * Index of the marked row in mData, reset to 0 whenever a new places list arrives. Both view
     * holder kinds compare it with their own position to show the check mark.
     */
    private int mSelectedPosi = 0;
    public static final int REQUEST_CODE = 1111;
    private TencentLocationManager mLocationManager;
    /**
     * 定位请求
     */
    private TencentLocationRequest mLocationRequest;
    /**
     * 方向传感器
     */
    private Sensor mOritationSensor;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mylocation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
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
        // Updates are removed before the map is destroyed, so the manager stops calling back into
        // this activity first.
        mLocationManager.removeUpdates(this);
        mMap.onDestroy();
        super.onDestroy();
    }


    @Override
    public void initData() {

    }

    /**
     * Title bar back action: it always closes the screen, unlike the iv_topback button, which
     * first leaves search mode.
     */
    @Override
    public void left_1_click(boolean backable) {
        finish();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);

        // The search opener is shown only when the stored setting showLocation is exactly "Y".
        // With the default "N", or any other value, search mode cannot be entered from this
        // screen.
        if (new SPUtil("sys_setting").getString("showLocation", "N").equals("Y")) {
            ivOpenserach.setVisibility(View.VISIBLE);
        } else {
            ivOpenserach.setVisibility(View.GONE);
        }
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setRightText(getResourceString(R.string.chat_image_preview_send), R.color.personal_recycler);
        titleBar.setTitleBarCall(this);
        // Start with the tall map; the scroll listener below switches between the two heights.
        setRlMapHeight(maxHeight);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        searchLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mSearchAdapter = new RecyclerArrayAdapter<SuggestionResultObject.SuggestionData>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
                return new SearchPlaceInfoViewHolder(viewGroup);
            }
        };
        // Picking a suggestion moves the marker and camera to it at zoom 16 and stops location
        // updates, so a later fix cannot pull the map back. It then empties the suggestions and
        // restores the map view. The marker is created here if no fix has made it yet.
        mSearchAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position >= 0) {
                    double lat = mSearchAdapter.getAllData().get(position).location.lat;
                    double lng = mSearchAdapter.getAllData().get(position).location.lng;

                    LatLng searchLatLng = new LatLng(lat, lng);
                    if (null == myLocation) {
                        myLocation = mTencentMap.addMarker(new MarkerOptions().position(searchLatLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.arm))
                                .anchor(0.5f, 0.8f));
                    }
                    myLocation.setPosition(searchLatLng);
                    if (null != accuracy) {
                        accuracy.setCenter(searchLatLng);
                    }
                    mTencentMap.animateTo(searchLatLng);
                    mTencentMap.setZoom(16);

                    mLocationManager.removeUpdates(MyLocationActivity.this);

                    mSearchAdapter.clear();
                    mSearchData.clear();
                    isSearch = false;
                    llSarchtitle.setVisibility(View.GONE);
                    llSearchresult.setVisibility(View.GONE);
                    rlNormaltitle.setVisibility(View.VISIBLE);
                    llMap.setVisibility(View.VISIBLE);

                }
            }
        });
        rvLocationresult.setAdapter(mSearchAdapter);
        rvLocationresult.setLayoutManager(searchLayoutManager);

        mAdapter = new RecyclerArrayAdapter<Geo2AddressResultObject.ReverseAddressResult.Poi>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
                return new PlaceInfoViewHolder(viewGroup);
            }
        };
        // Tapping a place only moves the check mark: it records the index and redraws every row,
        // so the old row hides its mark.
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mSelectedPosi = position;
                mAdapter.notifyDataSetChanged();
            }
        });
        mRvPOI.setAdapter(mAdapter);
        mRvPOI.setLayoutManager(layoutManager);

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mOritationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // The manager and request are created here because requestLocationUpdate() uses them, and
        // the permission branch below may call it straight away.
        mLocationManager = TencentLocationManager.getInstance(this);
        mLocationRequest = TencentLocationRequest.create();
        // mTencentMap must be set before any listener below can fire, since the click, camera and
        // location paths all use it.
        mTencentMap = mMap.getMap();

        mTencentSearch = new TencentSearch(this);

        mRvPOI.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // Scrolling up by more than 10 px while row 0 or 1 is the first fully shown row
                // and the map is tall shrinks the map to 150 dp and jumps the list to its top. For
                // example, dy = 15 with row 0 fully shown and a 300 dp map shrinks it; dy = 8 does
                // nothing. The test reads the laid-out height, so it matches again only after the
                // new height has been laid out.
                if (dy > 0
                        && Math.abs(dy) > 10
                        && layoutManager.findFirstCompletelyVisibleItemPosition() <= 1
                        && mRlMap.getHeight() == maxHeight) {//上拉
                    KLog.d("上拉缩小");
                    // 上拉了，缩放以下地图
                    setRlMapHeight(minHeight);
                    mRvPOI.scrollToPosition(0);
                } else if (dy < 0
                        && Math.abs(dy) > 10
                        && layoutManager.findFirstCompletelyVisibleItemPosition() == 1
                        && mRlMap.getHeight() == minHeight) {
                    // Reached when scrolling down by more than 10 px while row 1, and only row 1,
                    // is the first fully shown row and the map is short; row 0 fully shown does
                    // not qualify here.
                    KLog.d("下拉放大");
                    // 下拉了，地图放大
                    setRlMapHeight(maxHeight);
                    mRvPOI.scrollToPosition(0);
                }
            }
        });

        // The runtime permission is checked only on Android M and later. On older versions nothing
        // starts automatically, and a fix comes only after ibShowLocation is tapped. Request code
        // 0 is the one matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
            if (checkSelfPermission(permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showShortToastCenter(getResourceString(R.string.toast_need_location));
                requestPermissions(permissions, 0);
            } else {
                requestLocationUpdate();
            }
        }
        ibShowLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLocationUpdate();
            }
        });
        // The marker tracks the map center while the camera moves. When a move finishes, the
        // accuracy circle is re-centered and the places list is reloaded for the new center, so
        // the list describes the point under the marker.
        mTencentMap.setOnMapCameraChangeListener(new TencentMap.OnMapCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (null != myLocation) {
                    myLocation.setPosition(mTencentMap.getMapCenter());
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (null != accuracy) {
                    accuracy.setCenter(mTencentMap.getMapCenter());
                }

                search(mTencentMap.getMapCenter());
            }
        });


        // Each text change with non-blank trimmed text sends a new suggestion request, and each
        // successful response replaces the whole suggestion list. Blank text only hides the clear
        // icon and leaves the last suggestions shown. Failed requests change nothing.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String result = etSearch.getText().toString().trim();

                if (TextUtils.isEmpty(result)) {

                    ivCleantext.setVisibility(View.GONE);
                } else {
                    ivCleantext.setVisibility(View.VISIBLE);
                    SuggestionParam suggestionParam = new SuggestionParam().keyword(result);

                    mTencentSearch.suggestion(suggestionParam, new HttpResponseListener() {

                        @Override
                        public void onSuccess(int statusCode, BaseObject baseObject) {
                            // A null response leaves the current suggestions in place.
                            if (null != baseObject) {
                                mSearchData.clear();
                                mSearchAdapter.clear();
                                SuggestionResultObject object = (SuggestionResultObject) baseObject;
                                mSearchData.addAll(object.data);
                                mSearchAdapter.addAll(mSearchData);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String message, Throwable throwable) {
                            // 错误响应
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

    /**
     * Request code 0 repeats the permission check here: any state other than PERMISSION_DENIED
     * starts location updates, and otherwise a toast asks for the permission.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_DENIED) {
                    requestLocationUpdate();
                } else {
                    ToastUtil.showShortToastCenter(getResourceString(R.string.toast_need_location));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Changes only the height in the map container's layout params; the cast requires mRlMap to
     * sit inside a LinearLayout.
     */
    private void setRlMapHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlMap.getLayoutParams();
        params.height = height;
        mRlMap.setLayoutParams(params);
    }


    /**
     * Handles one fix and then unregisters, so each requestLocationUpdate() yields at most one
     * successful update. The first fix creates the marker and the accuracy circle. Later fixes
     * move both, set the circle radius to the reported accuracy and re-center the map at zoom 16.
     * A failed fix is only logged, and updates stay registered.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int errorCode, String reason) {
        if (errorCode == TencentLocation.ERROR_OK) {
            LatLng latLng = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
            if (null == myLocation) {
                // Anchor (0.5, 0.8) pins the point at the icon's horizontal center, 80% of the way
                // down.
                myLocation = mTencentMap.addMarker(new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.arm))
                        .anchor(0.5f, 0.8f));
            }
            if (null == accuracy) {
                accuracy = mTencentMap.addCircle(new CircleOptions().center(latLng)
                        .radius(tencentLocation.getAccuracy()).fillColor(0x440000FF).strokeWidth(0));
            }
            myLocation.setPosition(latLng);
            accuracy.setCenter(latLng);
            accuracy.setRadius(tencentLocation.getAccuracy());
            mTencentMap.animateTo(latLng);
            mTencentMap.setZoom(16);
            mLocationManager.removeUpdates(MyLocationActivity.this);
        } else {
            KLog.d("location failed:" + errorCode);
        }
    }


    /**
     * 请求定位更新
     */
    private void requestLocationUpdate() {
        //申请定位
        int error = mLocationManager.requestLocationUpdates(mLocationRequest, this);
        // Registers this activity with the shared request. The return code is only logged: codes 0
        // to 3 get a description, and other codes log nothing.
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
     * Reverse-geocodes a point with nearby places included. The progress bar replaces the list
     * until either callback runs, and both callbacks restore the list. On success the new places
     * replace mData and the adapter, and the selection resets to row 0. A null success body keeps
     * the old list.
     */
    private void search(LatLng latLng) {

        mPb.setVisibility(View.VISIBLE);
        mRvPOI.setVisibility(View.GONE);

        // Coordinates are narrowed to float, the type the search Location builder takes.
        Location location = new Location().lat((float) latLng.getLatitude()).lng((float) latLng.getLongitude());
        Geo2AddressParam param = new Geo2AddressParam().location(location).get_poi(true);
        mTencentSearch.geo2address(param, new HttpResponseListener() {

            @Override
            public void onSuccess(int statusCode, BaseObject baseObject) {
                mPb.setVisibility(View.GONE);
                mRvPOI.setVisibility(View.VISIBLE);
                if (null != baseObject) {
                    mData.clear();
                    mAdapter.clear();
                    Geo2AddressResultObject obj = (Geo2AddressResultObject) baseObject;
                    mData.addAll(obj.result.pois);
                    mSelectedPosi = 0;
                    mAdapter.addAll(mData);
                }
            }

            @Override
            public void onFailure(int statusCode, String message, Throwable throwable) {
                // 错误响应
                mPb.setVisibility(View.GONE);
                mRvPOI.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Builds a static map image address at zoom 17 with one large marker. In both the center and
     * the marker it places y before x, so for a (lat, lng) call the longitude comes first.
     */
    private String getMapUrl(double x, double y) {
        return "http://st.map.qq.com/api?size=708*270&center=" + y + "" + "," + x +
                "&zoom=17&markers=size:large|color:0xFFCCFF|label:k|" + y + "" + "," + x + "&referer=weixin";
    }

    /**
     * Required by SensorEventListener; readings are ignored.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Row for one keyword suggestion, showing its title and address in item_place. The views are
     * looked up with $ when the holder is built, and the generated ViewBinding class can fill the
     * same fields.
     */
    public class SearchPlaceInfoViewHolder extends BaseViewHolder<SuggestionResultObject.SuggestionData> {
        @BindView(R.id.place_name)
        TextView placeName = (TextView) $(R.id.place_name);
        @BindView(R.id.place_adress)
        TextView placeAdress = (TextView) $(R.id.place_adress);
        @BindView(R.id.place_select)
        ImageView placeSelect = (ImageView) $(R.id.place_select);

        public SearchPlaceInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_place);
        }


        @Override
        public void setData(SuggestionResultObject.SuggestionData data) {
            super.setData(data);
            placeName.setText(data.title);
            placeAdress.setText(data.address);
            // The check mark follows mSelectedPosi, the same index the places list uses.
            if (mSelectedPosi == getPosition()) {
                placeSelect.setVisibility(View.VISIBLE);
            } else {
                placeSelect.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row for one nearby place from the reverse geocode; it uses the same layout and lookups as
     * the suggestion row.
     */
    public class PlaceInfoViewHolder extends BaseViewHolder<Geo2AddressResultObject.ReverseAddressResult.Poi> {
        @BindView(R.id.place_name)
        TextView placeName = (TextView) $(R.id.place_name);
        @BindView(R.id.place_adress)
        TextView placeAdress = (TextView) $(R.id.place_adress);
        @BindView(R.id.place_select)
        ImageView placeSelect = (ImageView) $(R.id.place_select);

        public PlaceInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_place);
        }

        @Override
        public void setData(Geo2AddressResultObject.ReverseAddressResult.Poi data) {
            super.setData(data);
            placeName.setText(data.title);
            placeAdress.setText(data.address);
            // Only the row whose position equals mSelectedPosi shows the mark; with index 2
            // selected, rows 0, 1 and 3 hide it.
            if (mSelectedPosi == getPosition()) {
                placeSelect.setVisibility(View.VISIBLE);
            } else {
                placeSelect.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.iv_topback, R.id.tv_right, R.id.iv_cleantext, R.id.iv_openserach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                // In search mode this button only restores the map view, making the same four
                // visibility changes a suggestion pick makes; outside search mode it closes the
                // screen.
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
            case R.id.tv_right:
                // Nothing is returned while the list is empty or the index is past its end, for
                // example before the first reverse geocode succeeds; the screen then stays open.
                if (mData == null || mData.size() <= mSelectedPosi) {
                    break;
                }

                Geo2AddressResultObject.ReverseAddressResult.Poi poi = mData.get(mSelectedPosi);
                Intent data = new Intent();
                // The result carries the place's latitude, longitude and title, plus a static map
                // image address built from the same coordinates, under the extra key "location".
                LocationInfoBean locationData = new LocationInfoBean(poi.location.lat, poi.location.lng, poi.title, getMapUrl(poi.location.lat, poi.location.lng));
                data.putExtra("location", locationData);
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.iv_cleantext:
                // Clearing the text fires onTextChanged with blank text, which hides this icon
                // again.
                etSearch.setText("");                                      //删除所有信息

                break;
            case R.id.iv_openserach:
                // Search mode hides the map and the normal title, and shows the search title and
                // the result list.
                isSearch = true;
                llSarchtitle.setVisibility(View.VISIBLE);
                llSearchresult.setVisibility(View.VISIBLE);
                rlNormaltitle.setVisibility(View.GONE);
                llMap.setVisibility(View.GONE);
                break;


        }
    }

    /**
     * True while the search title and results replace the map; only the back button reads it.
     */
    private boolean isSearch = false;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Re-reads the permission instead of using grantResults. Any state other than
        // PERMISSION_DENIED starts location updates; otherwise a toast says location permission is
        // missing.
        switch (requestCode) {
            case 0:
                if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_DENIED) {
                    requestLocationUpdate();
                } else {
                    ToastUtil.showShortToastCenter(getResourceString(R.string.no_location_permission));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String description) {
        // Logs the provider name, the SDK's description and a Chinese label for status 0 to 5; any
        // other status gets an empty label.
        String desc = "";
        switch (status) {
            case 0:
                desc = "模块关闭";
                break;
            case 1:
                desc = "模块开启";
                break;
            case 2:
                desc = "权限被禁止";
                break;
            case 3:
                desc = "GPS可用，代表GPS开关打开，且搜星定位成功";
                break;
            case 4:
                desc = "GPS不可用，可能 gps 权限被禁止或无法成功搜星";
                break;
            case 5:
                desc = "位置信息开关关闭，在android M系统中，此时禁止进行wifi扫描";
                break;
            default:
                break;
        }
        KLog.d("location status:" + name + ", " + description + " " + desc);
    }
}
