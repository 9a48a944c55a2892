/*
 * Shows a fixed five-step list from the name array in a ListView inflated from fragment_newhand.
 * Tapping a row only shows a toast with its zero-based position, for example "2" for the third
 * step.
 */
package com.daltarex.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.BaseFragment;
import com.daltarex.app.R;

public class NewHandFragment extends BaseFragment {
	
	/**
	 * The adapter's row count and labels both come from this array, so adding a step needs no
	 * other change.
	 */
	protected String[] name=new String[]{"第一步了解基础知识","第二步店铺到位",
			"第三步店铺管理","第四步找资源","第五步我要开店"};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// BaseFragment inflates from resId, so resId is set before the super call.
		resId=R.layout.fragment_newhand;
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ListView lv_newhand=(ListView)view.findViewById(R.id.lv_newhand);
		Adapter adapter=new Adapter();
		lv_newhand.setAdapter(adapter);
		lv_newhand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Toast.makeText(getActivity(),position+"",Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**
	 * Rows carry no data object or id, and the click handler uses only the position. A new row
	 * view is inflated on every getView call.
	 */
	private class Adapter extends BaseAdapter{
		@Override
		public int getCount() {
			return name.length;
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view=LayoutInflater.from(getActivity()).inflate(R.layout.lv_newhand_item, null);
			TextView tv_lv_newhand_content=(TextView)view.findViewById(R.id.tv_lv_newhand_content);
			tv_lv_newhand_content.setText(name[position]);
			return view;
		}
	}
	
}
