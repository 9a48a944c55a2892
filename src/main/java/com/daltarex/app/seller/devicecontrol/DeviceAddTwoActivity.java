/*
 * Edits one existing router record. onCreate reads the device's fields from the launching intent,
 * fills the form and starts the location client, and MyLocationListenner then keeps longit and
 * latit current. The submit button runs UpdateYi for device type "1" and UpdateFx for type "2".
 * Both check the form, POST the same set of parameters to the device update endpoint and show the
 * server's reply as a toast. The coordinates sent are whatever the listener stored last, so a
 * submit made before the first fix goes out while those fields are still null.
 */
package com.daltarex.app.seller.devicecontrol;

import com.daltarex.app.utils.ConfigUtils;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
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

/**
 * Screen for changing a router's name, MAC, location and, for type "2" devices, its password.
 */
public class DeviceAddTwoActivity extends Activity {

    private LocationClient mLocClient;
    private MyLocationListenner myListener = new MyLocationListenner();
    private LocationClientOption option;
    /**
     * Starts at 1 and is set to 2 by the listener once a usable fix arrives.
     */
    private int locateProcess = 1;
    private String currentCity;
    /**
     * Decimal-string longitude and latitude of the latest accepted fix. Both are null until the
     * listener gets one.
     */
    private String longit;
    private String latit;

    private EditText et_update_decive_name;
    private EditText et_update_decive_mac;
    private EditText et_update_decive_location;
    private EditText et_update_decive_password;
    /**
     * Value of the "device_type_str" extra. "1" hides the password row and submits through
     * UpdateYi, "2" shows and pre-fills it and submits through UpdateFx, and any other value makes
     * the submit button do nothing.
     */
    private String device_type;
    private String id;
    private String lid;
    private String ssid;
    private String mac;
    private String posi;
    /**
     * Device password taken from the intent. Only the type "2" form displays it.
     */
    private String key;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mine_seller_device_add);
        // Location starts before the form is built, so a fix has more time to arrive before the
        // user submits.
        initGPS();
        Intent intent = getIntent();
        device_type = intent.getStringExtra("device_type_str");

            // These extras come from DeviceControlActivity's row settings link under the same
            // keys. Absent extras leave the fields null.
            id = intent.getStringExtra("id");
            lid = intent.getStringExtra("lid");
            ssid = intent.getStringExtra("ssid");
            mac = intent.getStringExtra("mac");
            posi = intent.getStringExtra("posi");
            key = intent.getStringExtra("key");


        TextView tvTitle = (TextView) findViewById(R.id.txt_title);
        TextView tvButton = (TextView) findViewById(R.id.tv_button);
        final View rl_button = findViewById(R.id.rl_button_device_add);

        et_update_decive_name = (EditText) findViewById(R.id.et_update_decive_name);
        et_update_decive_mac = (EditText) findViewById(R.id.et_update_decive_mac);
        et_update_decive_location = (EditText) findViewById(R.id.et_update_decive_location);
        et_update_decive_password = (EditText) findViewById(R.id.et_update_decive_password);

        View ll_line = findViewById(R.id.ll_line);
        View ll_password_update_device = findViewById(R.id.ll_password_update_device);

        et_update_decive_name.setText(ssid);
        et_update_decive_mac.setText(mac);
        et_update_decive_location .setText(posi);
        if ("2".equals(device_type)){
            et_update_decive_password.setText(key);
        }

        // Type "1" devices have no password, so the divider and the password row are removed from
        // the layout.
        if ("1".equals(device_type)){
            ll_line.setVisibility(View.GONE);
            ll_password_update_device.setVisibility(View.GONE);
        }

            // The type is read again on each click, but device_type is only set in onCreate, so
            // each instance always takes the same branch.
            rl_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(device_type)){
                        UpdateYi();
                    }else if ("2".equals(device_type)){
                        UpdateFx();
                    }
                }
            });

        tvButton.setText("提交");
        tvTitle.setText("修改路由");

        ImageButton left = (ImageButton) findViewById(R.id.imgbtn_left);
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        left.setBackgroundResource(R.drawable.fanhui);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 修改云路由
     */
    protected void UpdateYi() {
        // Unlike UpdateFx, this writes the trimmed form values back into the ssid, mac and posi
        // fields, so after a submit they hold the edited text.
        ssid = et_update_decive_name.getText().toString().trim();
        mac = et_update_decive_mac.getText().toString().trim();
        posi = et_update_decive_location.getText().toString().trim();
        // Checks run in order, name then MAC, and only the first empty one is reported. An empty
        // location is allowed.
        if (ssid.isEmpty()){
            Toast.makeText(EWifi.getMainActivity(),"路由名称为空",Toast.LENGTH_SHORT).show();
        }else if (mac.isEmpty()){
            Toast.makeText(EWifi.getMainActivity(),"MAC地址为空",Toast.LENGTH_SHORT).show();
        }
        else {
            // This local shadows the key field, so this path always posts an empty "key" whatever
            // the intent carried.
            String key = "";
            HttpUtils httpUtils = new HttpUtils();
            RequestParams params = new RequestParams();
            params.addBodyParameter("id",id);
            params.addBodyParameter("lid", lid);
            params.addBodyParameter("longit", longit);
            params.addBodyParameter("latit", latit);
            params.addBodyParameter("ssid", ssid);
            params.addBodyParameter("mac", mac);
            params.addBodyParameter("posi", posi);
            params.addBodyParameter("key",key);

            // The request is asynchronous. The method returns at once and the outcome arrives only
            // through the callback's toasts.
            httpUtils.send(HttpRequest.HttpMethod.POST, ConfigUtils.getHost() + "EwifiSystem_web/app/device/update.do",
                    params, new RequestCallBack<String>() {
                        private String json;

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            json = responseInfo.result;
                            // Any exception while parsing the reply is caught and dropped, so a
                            // malformed body ends with no toast.
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                String code = jsonObject.getString("code");
                                // An outer "1001" means responseData is itself a JSON string with
                                // its own code: any inner code but "200" shows its warningmessage,
                                // and "200" shows its msg. An outer "1002" shows a fixed database
                                // error message, and any other outer code shows nothing.
                                if ("1001".equals(code)){
                                    String responseData = jsonObject.getString("responseData");
                                    JSONObject responseJson = new JSONObject(responseData);
                                    String innerCode = responseJson.getString("code");
                                    if (!"200".equals(innerCode)){
                                        String warningmessage = responseJson.getString("warningmessage");
                                        Toast.makeText(EWifi.getMainActivity(), warningmessage, Toast.LENGTH_SHORT).show();
                                    }else if ("200".equals(innerCode)){
                                        String msg = responseJson.getString("msg");
                                        Toast.makeText(EWifi.getMainActivity(), msg, Toast.LENGTH_SHORT).show();
                                    }
                                }else if ("1002".equals(code)){
                                    Toast.makeText(EWifi.getMainActivity(), "数据库执行错误", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            // Transport-level failures get a single generic message. The exception
                            // and its text are not shown.
                            Toast.makeText(EWifi.getMainActivity(), "数据请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
            );
        }
    }

    /**
     * 修改分享路由
     */

    protected void UpdateFx() {
        // Locals shadow the fields here, so the fields keep the values from the intent after this
        // submit.
        String ssid = et_update_decive_name.getText().toString().trim();
        String mac = et_update_decive_mac.getText().toString().trim();
        String posi = et_update_decive_location.getText().toString().trim();
        String key = et_update_decive_password.getText().toString().trim();

        // Type "2" requires a name, a MAC and a password, checked in that order. The first empty
        // one is toasted and nothing is sent.
        if (ssid.isEmpty()){
            Toast.makeText(EWifi.getMainActivity(),"路由名称为空",Toast.LENGTH_SHORT).show();
        }else if (mac.isEmpty()){
            Toast.makeText(EWifi.getMainActivity(),"MAC地址为空",Toast.LENGTH_SHORT).show();
        }else if (key.isEmpty()){
            Toast.makeText(EWifi.getMainActivity(),"密码为空",Toast.LENGTH_SHORT).show();
        }
        else {
            HttpUtils httpUtils = new HttpUtils();
            RequestParams params = new RequestParams();
            params.addBodyParameter("id",id);
            params.addBodyParameter("lid", lid);
            params.addBodyParameter("longit", longit);
            params.addBodyParameter("latit", latit);
            params.addBodyParameter("ssid", ssid);
            params.addBodyParameter("mac", mac);
            params.addBodyParameter("posi", posi);
            params.addBodyParameter("key",key);

            // Same endpoint and reply handling as UpdateYi. Only the parameter values differ.
            httpUtils.send(HttpRequest.HttpMethod.POST, ConfigUtils.getHost() + "EwifiSystem_web/app/device/update.do",
                    params, new RequestCallBack<String>() {
                        private String json;

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            json = responseInfo.result;
                            // Only JSONException is caught here, while UpdateYi catches every
                            // Exception.
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                String code = jsonObject.getString("code");
                                if ("1001".equals(code)){
                                    String responseData = jsonObject.getString("responseData");
                                    JSONObject responseJson = new JSONObject(responseData);
                                    String innerCode = responseJson.getString("code");
                                    if (!"200".equals(innerCode)){
                                        String warningmessage = responseJson.getString("warningmessage");
                                        Toast.makeText(EWifi.getMainActivity(), warningmessage, Toast.LENGTH_SHORT).show();
                                    }else if ("200".equals(innerCode)){
                                        String msg = responseJson.getString("msg");
                                        Toast.makeText(EWifi.getMainActivity(), msg, Toast.LENGTH_SHORT).show();
                                    }
                                }else if ("1002".equals(code)){
                                    Toast.makeText(EWifi.getMainActivity(), "数据库执行错误", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            Toast.makeText(EWifi.getMainActivity(), "数据请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
            );
        }
    }

    /**
     * 位置监听，收到有效定位时记录城市和经纬度
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Drops a null location and any fix whose latitude prints as "4.9E-324", the string
            // form of Double.MIN_VALUE, so the last good coordinates stay in place.
            if (location == null) {
                return;
            } else if (String.valueOf(location.getLatitude()).equals("4.9E-324")) {
                return;
            }
            System.out.println("地址：" + location.getCity());
            locateProcess = 2;
            currentCity = location.getCity();
            double lon = location.getLongitude();
            double lat = location.getLatitude();
            // Stored as text for the request body, e.g. a longitude of 121.47 becomes "121.47".
            longit = Double.toString(lon);
            latit = Double.toString(lat);
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }
    private void initGPS() {
        mLocClient = new LocationClient(getApplicationContext());
        option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // Coordinates are asked for in the bd09ll system, so the longit and latit values posted
        // are in that system.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A span of 1000 ms means fixes keep arriving, and overwriting the stored coordinates,
        // until onDestroy stops the client.
        option.setScanSpan(1000);
        // 设置定位模式，小于1秒则一次定位;大于等于1秒则定时定位
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        // The listener is registered before start so that the first fix is delivered to it.
        mLocClient.registerLocationListener(myListener);
        mLocClient.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the periodic location updates started in initGPS so they end with the screen.
        mLocClient.stop();
        super.onDestroy();
    }

}
