/*
 * Shows a shared location on a Tencent map, or the device's own position when none can be read.
 * getIntentData reads the location string and the isSelf flag. initView acts only when that string
 * is non-empty: it picks the title, parses the string into a LocationInfoBean and places a marker,
 * then waits for the map to load before either focusing that marker or asking for a device fix.
 * Fixes arrive in onLocationChanged, which draws or moves an own-position marker and accuracy
 * circle and then unregisters. The lifecycle overrides forward pause, resume and destroy to the
 * MapView.
 */
package com.bramemex.ziya.chat.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.bean.LocationInfoBean;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.utils.JsonParse;
import com.bramemex.ziya.utils.StringUtil;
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
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.iv_topback)
    ImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    TextView tvCentertitle;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.map)
    MapView mMap;
    @BindView(R.id.ibShowLocation)
    ImageButton ibShowLocation;
    @BindView(R.id.rlMap)
    RelativeLayout rlMap;
    private TencentLocationRequest mLocationRequest;
    private TencentLocationManager mLocationManager;
    private TencentMap mTencentMap;
    private Marker myLocation;
    private Circle accuracy;
    /**
     * Empty by default. getIntentData replaces it with the "location" extra, which is null when
     * the intent lacks that extra.
     */
    String locationinfo="";
    LocationInfoBean locationInfoBean = new LocationInfoBean();
    private LatLng otherLatLng;
    private Marker otherLocation;
    /**
     * -1 when the intent has no isSelf extra. Only 0 selects the other-location title; any other
     * value, -1 included, selects the own-location title.
     */
    int isSelf = -1;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_seelocation;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        locationinfo=getIntent().getStringExtra("location");
        isSelf = getIntent().getIntExtra("isSelf", -1);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        mTencentMap = mMap.getMap();
        // 腾讯提供了一个获取定位的管理类，可以单例获取
        mLocationManager = TencentLocationManager.getInstance(this);
        // 定位请求的对象
        mLocationRequest = TencentLocationRequest.create();
        // When StringUtil.isEmpty reports the string empty, nothing below runs: no title, marker,
        // map-loaded listener or ibShowLocation click handler is set.
        if (!StringUtil.isEmpty(locationinfo)) {
            if(isSelf==0){
                tvCentertitle.setText(getResourceString(R.string.other_location));
            }else{
                tvCentertitle.setText(getResourceString(R.string.my_location));
            }
            // The parse result may be null. In that case no shared marker is placed, and the map
            // falls back to a device fix once it has loaded.
            locationInfoBean=JsonParse.getLocationMessageInfo(locationinfo);
        if(locationInfoBean!=null){
            // The marker's anchor (0.5, 0.8) puts the point at the horizontal centre, 80% down the
            // arm icon, onto this position. The POI text becomes the info-window title.
            otherLatLng = new LatLng(locationInfoBean.getLat(), locationInfoBean.getLng());
            // 添加Marker
            otherLocation = mTencentMap.addMarker(new MarkerOptions().position(otherLatLng).title(locationInfoBean.getPoi())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.arm)).anchor(0.5f, 0.8f));

        }
            // Showing the info window and moving the camera wait for the map-loaded callback
            // instead of running straight away.
            mTencentMap.setOnMapLoadedListener(new TencentMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    if (otherLocation != null) {
                        otherLocation.showInfoWindow();
                        mTencentMap.animateTo(otherLatLng);
                        mTencentMap.setZoom(16);
                    } else {
                        // 请求定位数据
                        requestLocationUpdate();
                    }
                }
            });
            // Each tap registers again. Because onLocationChanged unregisters after a good fix,
            // every tap yields one fresh fix.
            ibShowLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestLocationUpdate();
                }
            });
        }
    }

    @OnClick({R.id.tv_centertitle, R.id.iv_topback, R.id.tv_cancle, R.id.tv_delete, R.id.rl_titlebar})
    public void onViewClicked(View view) {
        // Only iv_topback acts. Clicks on the other four bound ids match no case and do nothing.
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
        }
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Any code other than ERROR_OK is ignored, and the listener stays registered to wait for a
        // later fix.
        if (error == TencentLocation.ERROR_OK) {
            // 定位成功
            LatLng latLng = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
            // The marker and circle are created on the first fix only. Later fixes move the same
            // objects.
            if (myLocation == null) {
                // 添加Marker
                myLocation = mTencentMap.addMarker(new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.arm)).anchor(0.5f, 0.8f));
            }
            // The circle's radius is the fix's accuracy value. It uses a translucent fill and zero
            // stroke width.
            if (accuracy == null) {
                // 添加Circle
                accuracy = mTencentMap.addCircle(new CircleOptions().center(latLng)
                        .radius(tencentLocation.getAccuracy()).fillColor(0x440000FF).strokeWidth(0));
            }
            // 设置位置
            myLocation.setPosition(latLng);
            accuracy.setCenter(latLng);
            accuracy.setRadius(tencentLocation.getAccuracy());
            mTencentMap.animateTo(latLng);
            mTencentMap.setZoom(16);
            // Unregistering after the first good fix makes each request a one-shot.
            mLocationManager.removeUpdates(this);
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String description) {
        String desc = "";
        // Status codes 0 to 5 get a fixed description, and any other code leaves desc empty. The
        // result is only written to the log.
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
        }
        KLog.d("location status:" + name + ", " + description + " " + desc);
    }

    private void requestLocationUpdate() {
        // Registers this activity as listener with the shared request object. The return code is
        // only logged, so a failed registration produces no fix and no message on screen. Codes
        // outside 0 to 3 are not logged at all.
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
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void onPause() {
        // The MapView is paused before the activity and resumed after it, mirroring the lifecycle
        // order.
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
        // Updates are removed before the map is destroyed, so a late fix cannot reach
        // onLocationChanged and touch a destroyed map.
        mLocationManager.removeUpdates(this);
        mMap.onDestroy();
        super.onDestroy();
    }
}
