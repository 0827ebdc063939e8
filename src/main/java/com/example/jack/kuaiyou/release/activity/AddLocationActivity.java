/*
 * Keeps one list of place names that backs the list view, always starting with a fixed row. A
 * single high-accuracy AMap fix with address sets the shared lat and lon and appends up to three
 * distinct names. A tap passes the row's name and the shared coordinates to sendLocation. That
 * method picks a result intent or an event by whether a caller waits for a result, then closes the
 * screen. The location client is released in onDestroy.
 */
package com.example.jack.kuaiyou.release.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.jack.kuaiyou.R;
import com.example.jack.kuaiyou.common.base.BaseActivity;
import com.example.jack.kuaiyou.square.bean.LocationEventBus;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加位置
 * Locates the device once with AMap and lists the city, the city and district, and the street
 * address of the fix, after a first "不显示位置" row. The chosen place goes back as the result
 * extras addressName / lng / lat when the screen was opened for a result, otherwise as a
 * LocationEventBus. "不显示位置" sends an empty place.
 */
public class AddLocationActivity extends BaseActivity {

    private TextView backTv;
    private ListView locationLv;

    /**
     * The adapter's backing list, so adding to it and calling notifyDataSetChanged shows new rows;
     * index 0 is always the "不显示位置" row.
     */
    private List<String> names;
    private ArrayAdapter<String> adapter;
    /**
     * Empty until a fix succeeds, and place rows are added only after a fix has set both values,
     * so a tapped place always carries coordinates.
     */
    private String lat = "";
    private String lon = "";
    private AMapLocationClient mLocationClient;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_location;
    }

    @Override
    protected void initView() {
        backTv = (TextView) findViewById(R.id.activity_add_location_back);
        locationLv = (ListView) findViewById(R.id.activity_add_location_lv);
        names = new ArrayList<>();
        names.add("不显示位置");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        locationLv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        locationLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 sends an empty name and empty coordinates.
                if (position == 0) {
                    sendLocation("", "", "");
                } else {
                    sendLocation(names.get(position), lat, lon);
                }
            }
        });
        startLocation();
    }

    private void sendLocation(String address, String lat, String lon) {
        // getCallingActivity is non-null only when this screen was started with
        // startActivityForResult.
        if (getCallingActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("addressName", address);
            // The longitude goes out under the key "lng".
            intent.putExtra("lng", lon);
            intent.putExtra("lat", lat);
            setResult(RESULT_OK, intent);
        } else {
            // The event takes latitude, longitude, then the name, unlike the order of
            // sendLocation's own parameters.
            EventBus.getDefault().post(new LocationEventBus(lat, lon, address));
        }
        finish();
    }

    /**
     * 开始定位，只定位一次
     */
    private void startLocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation == null) {
                    return;
                }
                // Error code 0 marks a successful fix; any other code leaves the list with only
                // its first row.
                if (amapLocation.getErrorCode() == 0) {
                    lat = String.valueOf(amapLocation.getLatitude());
                    lon = String.valueOf(amapLocation.getLongitude());
                    addName(amapLocation.getCity());
                    // When the district is empty this equals the city and is skipped as a
                    // duplicate.
                    addName(amapLocation.getCity() + amapLocation.getDistrict());
                    addName(amapLocation.getAddress());
                    adapter.notifyDataSetChanged();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode()
                            + ", errInfo:" + amapLocation.getErrorInfo());
                    Toast.makeText(AddLocationActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // One fix and then the client stops, so the list never changes after the first result.
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    //跳过空的和重复的地名
    private void addName(String name) {
        // Example: city "A" and address "A" give a single row "A"; null and empty names are
        // dropped.
        if (name != null && name.length() > 0 && !names.contains(name)) {
            names.add(name);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the screen is destroyed before initData started the location.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }
}
