/*
 * Shows the router entry page, whose button opens AddDeviceActivity and whose back area closes the
 * page. The title and the button are both set to the same label text.
 */
package com.daltarex.app.seller.devicecontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltarex.app.R;

public class DeviceAddActivity extends Activity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_seller_device_control);
        TextView tvTitle = (TextView) findViewById(R.id.txt_title);
        TextView tvButton = (TextView) findViewById(R.id.tv_button);
        View rl_button =  findViewById(R.id.rl_button_device);
        tvButton.setText("添加路由");

        rl_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Starts the form from this activity, which stays underneath, so finishing the
                // form returns here.
                DeviceAddActivity.this.startActivity(new Intent(DeviceAddActivity.this,AddDeviceActivity.class));
            }
        });
        tvTitle.setText("添加路由");
        ImageButton left = (ImageButton) this
                .findViewById(R.id.imgbtn_left);
        RelativeLayout rlBack = (RelativeLayout) this
                .findViewById(R.id.rl_back);
        left.setBackgroundResource(R.drawable.fanhui);
        // Tapping anywhere in the back region, not just the arrow, finishes this activity.
        rlBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DeviceAddActivity.this.finish();
            }
        });

    }
}
