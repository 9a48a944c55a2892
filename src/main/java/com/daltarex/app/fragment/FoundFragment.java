/*
 * Shows the Discover tab: it sets its layout id, then after the view exists sets the title and
 * wires two rows. Tapping the nearby row or the red-packet row only shows a short toast saying the
 * feature is coming soon. resId is assigned before the base onCreateView runs.
 */
package com.daltarex.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.BaseFragment;
import com.daltarex.app.EWifi;
import com.daltarex.app.R;

public class FoundFragment extends BaseFragment{
	

	private RelativeLayout rlNearby;
	private RelativeLayout rlRedPackage;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		resId = R.layout.fragment_found;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// mRootView is read after super.onViewCreated, so the view tree is in place before the
		// lookups.
		TextView tvTitle=(TextView) mRootView.findViewById(R.id.txt_title);
		rlNearby=(RelativeLayout) mRootView.findViewById(R.id.rl_nearby);
		rlRedPackage=(RelativeLayout) mRootView.findViewById(R.id.rl_red_package);
		
		rlNearby.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The toast takes the main activity from the EWifi application object as its
				// context, not this fragment's own activity.
				Toast.makeText(EWifi.getApp().getMainActivity(), "附近的人,敬请期待！", Toast.LENGTH_SHORT).show();
			}
		});
		
		rlRedPackage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(EWifi.getApp().getMainActivity(), "红包功能,敬请期待！", Toast.LENGTH_SHORT).show();
			}
		});
		tvTitle.setText("发现");
	};
}
