/*
 * Shows a location shared in chat as a Tencent map marker, or falls back to finding the device's
 * own position. getIntentData must fill locationinfo and isSelf before initView runs, because
 * initView stops early when locationinfo is empty. initView parses the JSON into a marker. Once
 * the map loads, it either centres on that marker or asks for one device fix, and ibShowLocation
 * also asks for a fix. The activity is its own location listener: each successful fix moves a
 * marker and an accuracy circle, then unregisters. onDestroy unregisters again and destroys the
 * map view.
 */
package com.zallero.findmee.chat.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallero.findmee.R;
import com.zallero.findmee.chat.bean.LocationInfoBean;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.utils.JsonParse;
import com.zallero.findmee.utils.StringUtil;
import com.mm.framework.klog.KLog;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

public class SeeLocationActivity extends MichatBaseActivity implements TencentLocationListener {

    /**
     * These view fields are package-private because SeeLocationActivity_ViewBinding assigns them
     * from outside the class.
     */
    MapView mMap;
    ImageButton ibShowLocation;
    RelativeLayout rlMap;
    TextView tvCentertitle;
    ImageView ivTopback;
    TextView tvCancle;
    TextView tvDelete;
    RelativeLayout rlTitlebar;

    private TencentMap mTencentMap;
    private Marker myLocation;
    private Marker otherLocation;
    private LatLng otherLatLng;
    private Circle accuracy;
    private TencentLocationManager mLocationManager;
    private TencentLocationRequest mLocationRequest;
    String locationinfo = "";
    int isSelf = -1;// 0:别人的位置信息

    /**
     * Replaced in initView by the parse result, which can be null.
     */
    LocationInfoBean locationInfoBean = new LocationInfoBean();

    @Override
    protected void getIntentData() {
        super.getIntentData();
        locationinfo = getIntent().getStringExtra("location");
        isSelf = getIntent().getIntExtra("isSelf", -1);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        // 初始化点的标注
        mTencentMap = mMap.getMap();
        // Manager and request are created before the early return, so onDestroy still has a
        // manager to unregister from when no location was passed.
        mLocationManager = TencentLocationManager.getInstance(SeeLocationActivity.this);
        mLocationRequest = TencentLocationRequest.create();
        // On empty info, the title, marker, map-loaded listener and button listener are all
        // skipped, so the map shows no marker and ibShowLocation does nothing.
        if (StringUtil.isEmpty(locationinfo)) {
            return;
        }

        // Any value other than 0, including the default -1, shows the my_location title.
        if (isSelf == 0) {
            tvCentertitle.setText(getResourceString(R.string.other_location));
        } else {
            tvCentertitle.setText(getResourceString(R.string.my_location));
        }

        // A null result leaves otherLocation null, so the map-loaded callback falls back to
        // requesting the device location.
        locationInfoBean = JsonParse.getLocationMessageInfo(locationinfo);

        if (locationInfoBean != null) {
            otherLatLng = new LatLng(locationInfoBean.getLat(), locationInfoBean.getLng());
            // The anchor puts the point at half the icon's width and 80% of its height onto the
            // coordinate; the poi string becomes the info-window title.
            otherLocation = mTencentMap.addMarker(new MarkerOptions()
                    .position(otherLatLng)
                    .title(locationInfoBean.getPoi())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.arm))
                    .anchor(0.5f, 0.8f));
        }
        // 设置地图加载监听器
        mTencentMap.setOnMapLoadedListener(new TencentMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // With a parsed location, its info window opens and the camera moves there at zoom
                // 16, and no device fix is requested.
                if (otherLocation != null) {
                    otherLocation.showInfoWindow();
                    mTencentMap.animateTo(otherLatLng);
                    mTencentMap.setZoom(16);
                } else {
                    requestLocationUpdate();
                }

            }
        });
        ibShowLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A press after a successful fix re-registers the listener, which then yields one
                // more fix before removing itself.
                requestLocationUpdate();
            }
        });
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // On any other error code nothing is drawn and the listener stays registered, so later
        // callbacks can still succeed.
        if (error == TencentLocation.ERROR_OK) {
            // 定位成功
            LatLng latLng = new LatLng(tencentLocation.getLatitude(),
                    tencentLocation.getLongitude());
            // Marker and circle are created only on the first fix; later fixes reuse them through
            // setPosition, setCenter and setRadius below.
            if (myLocation == null) {
                myLocation = mTencentMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.arm))
                        .anchor(0.5f, 0.8f));
            }
            if (accuracy == null) {
                // The ARGB colour 0x440000ff is blue with alpha 0x44 out of 0xFF, so it is
                // translucent, and a stroke width of 0 draws no outline.
                accuracy = mTencentMap.addCircle(new CircleOptions()
                        .center(latLng)
                        .radius(tencentLocation.getAccuracy())
                        .fillColor(0x440000ff)
                        .strokeWidth(0));
            }
            myLocation.setPosition(latLng);
            accuracy.setCenter(latLng);
            accuracy.setRadius(tencentLocation.getAccuracy());
            mTencentMap.animateTo(latLng);
            mTencentMap.setZoom(16);
            // 只需要定位一次， 移除位置更新
            mLocationManager.removeUpdates(this);
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {
        String des = "";
        // Status codes outside 0–5 leave des empty; the result is only logged and changes nothing.
        switch (i) {
            case 0:
                des = "模块关闭";
                break;
            case 1:
                des = "模块开启";
                break;
            case 2:
                des = "权限被禁止";
                break;
            case 3:
                des = "GPS可用，代表GPS开关打开，且搜星定位成功";
                break;
            case 4:
                des = "GPS不可用，可能 gps 权限被禁止或无法成功搜星";
                break;
            case 5:
                des = "位置信息开关关闭，在android M系统中，此时禁止进行wifi扫描";
                break;
        }
        KLog.d("location status:" + s + ", " + s1 + " " + des);
    }

    private void requestLocationUpdate() {
        // The return code is only logged; on a non-zero code nothing else happens, so the map
        // keeps its current view.
        int error = mLocationManager.requestLocationUpdates(mLocationRequest, SeeLocationActivity.this);
        switch (error) {
            case 0:
                // 注册成功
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

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_seelocation;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Updates are removed before the map view is destroyed, so no later fix callback touches a
        // destroyed map.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
        if (mMap != null) {
            mMap.onDestroy();
        }
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        // Only the back icon acts; clicks on the title, cancel, delete and title-bar views reach
        // here but do nothing.
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
        }
    }
}
