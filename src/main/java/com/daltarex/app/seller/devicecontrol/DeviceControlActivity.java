/*
 * Lists routers for the id stored under "uuid" in preferences. onCreate posts that id to the
 * device list endpoint, parses the whole reply into deviceBean and only then attaches a
 * DeviceAdapter, which reads its rows directly from that field. Each row's settings link opens
 * DeviceAddTwoActivity with the row's fields as extras, and the add icon opens AddDeviceActivity.
 * The list is fetched once for each onCreate.
 */
package com.daltarex.app.seller.devicecontrol;

import com.daltarex.app.utils.ConfigUtils;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.bean.DeviceBean;
import com.daltarex.app.utils.SPUtil;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceControlActivity extends Activity {

	private ListView lv_device_manager;
	/**
	 * Null until a successful list reply arrives. DeviceAdapter dereferences it, so the adapter
	 * must not exist before this is set.
	 */
	private DeviceBean deviceBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mine_device_manger);

        TextView tvTitle = (TextView) findViewById(R.id.txt_title);
        tvTitle.setText("路由列表");
        ImageButton left = (ImageButton) findViewById(R.id.imgbtn_left);
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        ImageView iv_add_device = (ImageView) findViewById(R.id.iv_add_device);
        lv_device_manager = (ListView) findViewById(R.id.lv_device_manager);
        left.setBackgroundResource(R.drawable.fanhui);

        iv_add_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DeviceControlActivity.this, AddDeviceActivity.class));
            }
        });

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Stored as an int but sent as its decimal string in the "uid" body parameter.
        int uuid = SPUtil.getInt(EWifi.getMainActivity(),"uuid");
        String uid = Integer.toString(uuid);
        HttpUtils httpUtils = new HttpUtils();
        RequestParams paramsGetDeviceList = new RequestParams();
        paramsGetDeviceList.addBodyParameter("uid",uid);
        httpUtils.send(
                HttpRequest.HttpMethod.POST,ConfigUtils.getHost() + "EwifiSystem_web/app/device/getList.do",
                paramsGetDeviceList, new RequestCallBack<String>() {
                    private String json;

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        json = responseInfo.result;
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            // The adapter is attached only when the outer code is "1001", the
                            // inner code is "200" and there is at least one row. In every other
                            // case the list stays empty and no message is shown.
                            if ("1001".equals(code)){
                                String responseData = jsonObject.getString("responseData");
                                JSONObject responseJson = new JSONObject(responseData);
                                String innerCode = responseJson.getString("code");
                                if ("200".equals(innerCode)){
                                    // fastjson maps the whole reply body, not just responseData,
                                    // onto DeviceBean, whose responseData.rows hold the devices.
                                    deviceBean = JSON.parseObject(json,DeviceBean.class);
                                    if (deviceBean.responseData.rows.size() >=1){
                                        DeviceAdapter deviceAdapter = new DeviceAdapter();
                                        lv_device_manager.setAdapter(deviceAdapter);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                        }
                    }

                    // A failed request leaves the list empty and shows no message.
                    @Override
                    public void onFailure(HttpException e, String s) {
                    }
                }
        );


    }


    private class DeviceAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // The row count comes straight from the parsed reply. This is safe to read because the
            // adapter is created only after deviceBean is set.
            return deviceBean.responseData.rows.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are not exposed through getItem or getItemId. getView indexes deviceBean by
            // position directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call. The recycled convertView is ignored and no
            // parent is passed.
            convertView = LayoutInflater.from(EWifi.getMainActivity()).inflate(R.layout.item_device, null);
                LinearLayout ll_item_device_name = (LinearLayout) convertView.findViewById(R.id.ll_item_device_name);
                LinearLayout ll_item_device_location = (LinearLayout) convertView.findViewById(R.id.ll_item_device_location);
                LinearLayout ll_item_device_status = (LinearLayout) convertView.findViewById(R.id.ll_item_device_status);
                LinearLayout ll_item_device_setting = (LinearLayout) convertView.findViewById(R.id.ll_item_device_setting);

                TextView tv_item_device_name = (TextView) convertView.findViewById(R.id.tv_item_device_name);
                TextView tv_item_device_location = (TextView) convertView.findViewById(R.id.tv_item_device_location);
                TextView tv_item_device_status = (TextView) convertView.findViewById(R.id.tv_item_device_status);
                TextView tv_item_device_setting = (TextView) convertView.findViewById(R.id.tv_item_device_setting);


                tv_item_device_name.setText(deviceBean.responseData.rows.get(position).device_name);
                tv_item_device_location.setText(deviceBean.responseData.rows.get(position).position);

                // Rows with status 1 get recoloured status and name text. Other statuses keep the
                // layout's colours.
                if (deviceBean.responseData.rows.get(position).status == 1){
                    tv_item_device_status.setTextColor(Color.parseColor("#69CD64"));
                    tv_item_device_name.setTextColor(Color.parseColor("#01AEF2"));
                }

                final int device_type = deviceBean.responseData.rows.get(position).device_type;
                // Converted to a string because DeviceAddTwoActivity compares its
                // "device_type_str" extra with "1" and "2".
                final String device_type_str = Integer.toString(device_type);
                tv_item_device_setting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The extra keys here match the ones DeviceAddTwoActivity.onCreate reads.
                        // The row is looked up again at click time using the captured position.
                        final Intent intent = new Intent(DeviceControlActivity.this, DeviceAddTwoActivity.class);
                        intent.putExtra("device_type_str",device_type_str);
                        intent.putExtra("id",deviceBean.responseData.rows.get(position).id);
                        intent.putExtra("lid",deviceBean.responseData.rows.get(position).location_id);
                        intent.putExtra("ssid",deviceBean.responseData.rows.get(position).device_name);
                        intent.putExtra("mac",deviceBean.responseData.rows.get(position).device_mac);
                        intent.putExtra("posi",deviceBean.responseData.rows.get(position).position);
                        intent.putExtra("key",deviceBean.responseData.rows.get(position).device_password);
                        startActivity(intent);
                    }
                });


            return convertView;
        }
    }
}
