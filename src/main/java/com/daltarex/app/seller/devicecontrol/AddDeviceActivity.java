/*
 * Lets a user register a router with the server by entering a name, MAC and location, plus a
 * password in the second mode. These are posted as form fields together with the current
 * coordinates. Two tabs set deviceType to 1 or 2, and the submit button sends through setYiDevice
 * or setFXDevice accordingly. The two senders differ only in whether the password is required and
 * in the d_t value sent. A Baidu LocationClient runs from onCreate to onDestroy, and its listener
 * keeps overwriting longit and latit, which the next submit reads.
 */
package com.daltarex.app.seller.devicecontrol;

import com.daltarex.app.utils.ConfigUtils;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.utils.SPUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDeviceActivity extends Activity {
    /**
     * Selected mode, 1 or 2; it starts at 1, so submitting before touching a tab goes through
     * setYiDevice.
     */
    private int deviceType = 1;

    /**
     * Form inputs read at submit time; the password field is read only in mode 2.
     */
    private EditText et_add_decive_name;
    private EditText et_add_decive_mac;
    private EditText et_add_decive_location;
    private EditText et_add_decive_password;

    //百度定位服务。
    private LocationClientOption option;
    /**
     * Started in initGPS and stopped in onDestroy.
     */
    private LocationClient mLocClient;
    private String currentCity;//当前城市。
    /**
     * Longitude and latitude as decimal strings written by the location listener; both stay null
     * until the first accepted fix, so a submit before then passes null for both.
     */
    private String longit; //获取经度
    private String latit; //获取纬度

    /**
     * Becomes 2 once the listener accepts a fix.
     */
    private int locateProcess = 1;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location starts before the layout is inflated, so fixes can arrive while the screen is
        // still being built; the listener writes only fields, never views.
        initGPS();
        setContentView(R.layout.activity_add_device);
        TextView tvTitle = (TextView) findViewById(R.id.txt_title);
        TextView tvButton = (TextView) findViewById(R.id.tv_button);
        View rl_button_add_device = findViewById(R.id.rl_button_add_device);
        final View ll_add_yi = findViewById(R.id.ll_add_yi);
        final View ll_add_fenxiang = findViewById(R.id.ll_add_fenxiang);
        final TextView tv_add_yi = (TextView)findViewById(R.id.tv_add_yi);
        final TextView tv_add_fenxiang =  (TextView)findViewById(R.id.tv_add_fenxiang);
        final View ll_line = findViewById(R.id.ll_line);
        final View ll_password_add_device = findViewById(R.id.ll_password_add_device);
        final View v_one = findViewById(R.id.v_one);
        final View v_two = findViewById(R.id.v_two);

        et_add_decive_name = (EditText) findViewById(R.id.et_add_decive_name);
        et_add_decive_mac = (EditText) findViewById(R.id.et_add_decive_mac);
        et_add_decive_location= (EditText) findViewById(R.id.et_add_decive_location);
        et_add_decive_password= (EditText) findViewById(R.id.et_add_decive_password);
        // The first tab highlights its own label and underline, hides the password row and its
        // divider, and switches to mode 1; the second tab does the reverse. Text typed into the
        // password field stays there but is not sent in mode 1.
        ll_add_yi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_add_yi.setTextColor(Color.parseColor("#01AEF2"));
                tv_add_fenxiang.setTextColor(Color.parseColor("#636363"));
                v_one.setVisibility(View.VISIBLE);
                v_two.setVisibility(View.INVISIBLE);
                ll_password_add_device.setVisibility(View.GONE);
                ll_line.setVisibility(View.GONE);
                deviceType = 1;
            }
        });
        ll_add_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_add_yi.setTextColor(Color.parseColor("#636363"));
                tv_add_fenxiang.setTextColor(Color.parseColor("#01AEF2"));
                v_one.setVisibility(View.INVISIBLE);
                v_two.setVisibility(View.VISIBLE);
                ll_password_add_device.setVisibility(View.VISIBLE);
                ll_line.setVisibility(View.VISIBLE);
                deviceType = 2;
            }
        });
        // Routes the submit by mode; the checks are two separate ifs, but deviceType is only ever
        // set to 1 or 2, so exactly one sender runs.
        rl_button_add_device.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                if(deviceType ==1){
                     setYiDevice();
                }
                if(deviceType ==2){
                    setFXDevice();
                }
            }

        });

        tvButton.setText("提交");
        tvTitle.setText("添加路由");
        ImageButton left = (ImageButton) this
                .findViewById(R.id.imgbtn_left);
        RelativeLayout rlBack = (RelativeLayout) this
                .findViewById(R.id.rl_back);
        left.setBackgroundResource(R.drawable.fanhui);
        rlBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AddDeviceActivity.this.finish();
            }
        });
    }
    /**
     * Stops at the first empty field, name before MAC, with a toast; otherwise it posts the form
     * with d_t "1". uid is the int stored under "uuid" and mid the int under SPConstrant.MID, each
     * sent as its decimal text.
     */
    protected void setYiDevice() {

        String ssid = et_add_decive_name.getText().toString().trim();
        String mac = et_add_decive_mac.getText().toString().trim();
        String posi = et_add_decive_location.getText().toString().trim();
        if(ssid.isEmpty()){
            Toast.makeText(EWifi.getMainActivity(),"路由名称为空",Toast.LENGTH_SHORT).show();
        }else if(mac.isEmpty()){
            Toast.makeText(EWifi.getMainActivity(),"MAC地址为空",Toast.LENGTH_SHORT).show();
        }else{
            // Mode 1 sends no password, so the key field goes out as an empty string.
            String key = "";
            int uuidValue = SPUtil.getInt(EWifi.getMainActivity(),"uuid");
            String uid = Integer.toString(uuidValue);
            String d_t = "1";
            int midValue = SPUtil.getInt(EWifi.getMainActivity(), SPConstrant.MID);
            String mid = Integer.toString(midValue);

            HttpUtils utils = new HttpUtils();
            RequestParams params = new RequestParams();//封装参数
            params.addBodyParameter("ssid",ssid);
            params.addBodyParameter("mac",mac);
            params.addBodyParameter("key",key);
            params.addBodyParameter("uid",uid);
            params.addBodyParameter("d_t",d_t);
            params.addBodyParameter("longit",longit);
            params.addBodyParameter("latit",latit);
            params.addBodyParameter("posi",posi);
            params.addBodyParameter("mid",mid);

            // The send is asynchronous: this method returns at once and the callback reports the
            // outcome. The URL is the configured host followed by the add path.
            utils.send(HttpRequest.HttpMethod.POST,ConfigUtils.getHost() + "EwifiSystem_web/app/device/add.do", params, new RequestCallBack<String>() {
                private String json;

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    json = responseInfo.result;
                    try {
                        // The reply is nested: an outer code and, for "1001", a responseData field
                        // holding another JSON string with its own code. Outer "1001" with inner
                        // "200" shows the inner msg, and any other inner code shows
                        // warningmessage. Outer "1002" shows a fixed database-error toast, and any
                        // other outer code shows nothing. A JSONException from a bad body or a
                        // missing field is caught and nothing is shown.
                        JSONObject jsonObject = new JSONObject(json);
                        String code = jsonObject.getString("code");
                        if ("1001".equals(code)) {
                            String responseData = jsonObject.getString("responseData");
                            JSONObject responseJson = new JSONObject(responseData);
                            String innerCode = responseJson.getString("code");
                            if (!"200".equals(innerCode)) {
                                String message = responseJson.getString("warningmessage");
                                Toast.makeText(EWifi.getMainActivity(), message, Toast.LENGTH_SHORT).show();
                            } else if ("200".equals(innerCode)) {
                                String message = responseJson.getString("msg");
                                Toast.makeText(EWifi.getMainActivity(), message, Toast.LENGTH_SHORT).show();
                            }

                        } else if ("1002".equals(code)) {
                            Toast.makeText(EWifi.getMainActivity(), "数据库执行错误", Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                    }
                }
                @Override
                public void onFailure(HttpException error, String msg) {

                    // Any network or HTTP failure shows the same fixed message, whatever error and
                    // msg hold.
                    Toast.makeText(EWifi.getMainActivity(), "数据请求失败", Toast.LENGTH_SHORT).show();
                }
            });


        }

    }
    /**
     * Same as setYiDevice except that the password is also required and sent as key, and d_t is
     * "2". Checks run name, then MAC, then password, and only the first empty one is reported.
     */
    protected void setFXDevice() {
        String ssid = et_add_decive_name.getText().toString().trim();
        String mac = et_add_decive_mac.getText().toString().trim();
        String posi = et_add_decive_location.getText().toString().trim();
        String key = et_add_decive_password.getText().toString().trim();
        if(ssid.isEmpty()){
            Toast.makeText(EWifi.getMainActivity(),"路由名称为空",Toast.LENGTH_SHORT).show();
        }else if(mac.isEmpty()){
            Toast.makeText(EWifi.getMainActivity(),"MAC地址为空",Toast.LENGTH_SHORT).show();
        }else if(key.isEmpty()){
            Toast.makeText(EWifi.getMainActivity(),"密码为空",Toast.LENGTH_SHORT).show();
        }else{
            int uuidValue = SPUtil.getInt(EWifi.getMainActivity(),"uuid");
            String uid = Integer.toString(uuidValue);
            String d_t = "2";
            int midValue = SPUtil.getInt(EWifi.getMainActivity(), SPConstrant.MID);
            String mid = Integer.toString(midValue);

            HttpUtils utils = new HttpUtils();
            RequestParams params = new RequestParams();//封装参数
            params.addBodyParameter("ssid",ssid);
            params.addBodyParameter("mac",mac);
            params.addBodyParameter("key",key);
            params.addBodyParameter("uid",uid);
            params.addBodyParameter("d_t",d_t);
            params.addBodyParameter("longit",longit);
            params.addBodyParameter("latit",latit);
            params.addBodyParameter("posi",posi);
            params.addBodyParameter("mid",mid);

            // Response handling matches setYiDevice: the nested code is checked and msg or
            // warningmessage is shown as a toast.
            utils.send(HttpRequest.HttpMethod.POST,ConfigUtils.getHost() + "EwifiSystem_web/app/device/add.do", params, new RequestCallBack<String>() {
                private String json;

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    json = responseInfo.result;
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String code = jsonObject.getString("code");
                        if ("1001".equals(code)) {
                            String responseData = jsonObject.getString("responseData");
                            JSONObject responseJson = new JSONObject(responseData);
                            String innerCode = responseJson.getString("code");
                            if (!"200".equals(innerCode)) {
                                String message = responseJson.getString("warningmessage");
                                Toast.makeText(EWifi.getMainActivity(), message, Toast.LENGTH_SHORT).show();
                            } else if ("200".equals(innerCode)) {
                                String message = responseJson.getString("msg");
                                Toast.makeText(EWifi.getMainActivity(), message, Toast.LENGTH_SHORT).show();
                            }

                        } else if ("1002".equals(code)) {
                            Toast.makeText(EWifi.getMainActivity(), "数据库执行错误", Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                    }
                }
                @Override
                public void onFailure(HttpException error, String msg) {
                    Toast.makeText(EWifi.getMainActivity(), "数据请求失败", Toast.LENGTH_SHORT).show();
                }
            });



        }

    }
    /**
     * Field initialisers run before onCreate, so the listener already exists when initGPS
     * registers it.
     */
    private MyLocationListenner myListener = new MyLocationListenner();
    private void initGPS() {
        // 定位初始化
        mLocClient = new LocationClient(getApplicationContext());
        option = new LocationClientOption();
        // Turns on GPS, asks for bd09ll coordinates and a fix every 1000 ms, and requests address
        // data, which the listener's getCity reads.
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll");// 设置坐标系类型
        option.setScanSpan(1000);// 设置扫描间隔
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.registerLocationListener(myListener);
        // From here the client keeps reporting about once a second until onDestroy stops it, and
        // each accepted report overwrites the stored coordinates.
        mLocClient.start();
    }
    @Override
    protected void onDestroy() {
        // Stops location updates before the activity is torn down, so the listener stops writing
        // into this instance.
        mLocClient.stop();
        super.onDestroy();
    }
    /**
     * Receives fixes from mLocClient; each accepted fix replaces the city and both coordinate
     * strings.
     */
    public class MyLocationListenner implements BDLocationListener {
        public void onReceiveLocation(BDLocation location) {
            // A null fix, or one whose latitude prints as exactly that text, is ignored, which
            // leaves the previous coordinates in place.
            if (location == null
                    || String.valueOf(location.getLatitude()).equals("4.9E-324"))
                return;

            System.out.println("地址：" + location.getCity());
            locateProcess = 2;
            currentCity = location.getCity();
            double longitD = location.getLongitude();  // 获取经度
            double latitD = location.getLatitude();   // 获取纬度
            // Double.toString gives the decimal text sent as the form field; for example 116.40
            // becomes "116.4".
            longit = Double.toString(longitD);
            latit = Double.toString(latitD);
        }

        /**
         * Left empty, so POI results have no effect here.
         */
        public void onReceivePoi(BDLocation poiLocation) {

        }
    }

}
