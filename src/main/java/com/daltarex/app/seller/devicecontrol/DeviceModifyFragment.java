/*
 * Fragment for changing a device, built on BaseFragment. It supplies its layout through the
 * inherited resId, then on the root view that base class keeps in mRootView it sets the title and
 * back icon and attaches a click listener to the back area.
 */
package com.daltarex.app.seller.devicecontrol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltarex.app.BaseFragment;
import com.daltarex.app.R;

public class DeviceModifyFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // resId is assigned before delegating, so the base onCreateView runs with this layout id
        // already set.
        resId = R.layout.mine_seller_device_modify;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTitle = (TextView) mRootView.findViewById(R.id.txt_title);
        tvTitle.setText("修改");
        ImageButton left = (ImageButton) mRootView.findViewById(R.id.imgbtn_left);
        RelativeLayout rlBack = (RelativeLayout) mRootView.findViewById(R.id.rl_back);
        left.setBackgroundResource(R.drawable.fanhui);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
