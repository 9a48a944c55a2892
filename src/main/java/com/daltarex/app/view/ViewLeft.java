/*
 * A two-level picker: the left list shows group names and the right list shows the items of the
 * selected group, both filled from fixed data. Picking a left row refills childrenItem, the list
 * the right adapter holds. Picking a right row stores it as showString and hands it to the
 * listener. updateShowText moves both selections to the given names and scrolls to them.
 */
package com.daltarex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.daltarex.app.R;
import com.daltarex.app.adapter.TextAdapter;
import com.daltarex.app.adapter.TextAdapterWithLeft;

import java.util.ArrayList;
import java.util.LinkedList;

public class ViewLeft extends LinearLayout implements ViewBaseAction {
	/**
	 * Group i in groups has its items under key i in children.
	 */
	private ArrayList<String> groups = new ArrayList<String>();
	/**
	 * The right adapter holds this one instance, so it is cleared and refilled in place rather
	 * than replaced.
	 */
	private LinkedList<String> childrenItem = new LinkedList<String>();
	private SparseArray<LinkedList<String>> children = new SparseArray<LinkedList<String>>();
	private TextAdapterWithLeft earaListViewAdapter;
	private TextAdapter plateListViewAdapter;
    
	private ListView regionListView;  // 地域
    private ListView plateListView;  // 版块
	/**
	 * Applied at init and by setDefaultSelect. Only updateShowText changes them; clicks do not.
	 */
	private int tEaraPosition = 0;
	private int tBlockPosition = 0;
	
	// 对外开放，
	private String showString = "不限";

	public ViewLeft(Context context) {
		super(context);
		init(context);
	}
	
	
	  public ViewLeft(Context context, AttributeSet attrs) {
	    super(context, attrs);  
	    init(context);
	  }

	/**
	 * 根据选择的位置设置默认选项的文字
	 * @param showArea
	 * @param showBlock
	 */
	public void updateShowText(String showArea, String showBlock){
		// If either name is null, no selection or scroll changes.
		if (showArea == null || showBlock == null) {
			return;
		}

		for (int i = 0; i < groups.size(); i++) {
			if (groups.get(i).equals(showArea)) {
				earaListViewAdapter.setSelectedPosition(i);
				
				this.childrenItem.clear();
				// SparseArray.size() counts keys, and the keys here run 0 to 7 without gaps, so i
				// below size means key i exists.
				if (i < this.children.size()) {
					this.childrenItem.addAll(this.children.get(i));
				}
				
				tEaraPosition = i;
				break;
			}
		}
		// If showArea matched no group, this searches the items already shown. "不限" is removed
		// before comparing, so an item "不限" matches a blank showBlock.
		for (int i = 0; i < childrenItem.size(); i++) {
			if (childrenItem.get(i).replace("不限", "").equals(showBlock.trim())) {
				plateListViewAdapter.setSelectedPosition(i);
				tBlockPosition = i;
				break;
			}
		}
		setDefaultSelect();
	}
	
	private void init(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.view_region, this, true);
		regionListView = (ListView) findViewById(R.id.listView);
		plateListView = (ListView) findViewById(R.id.listView2);
		
		// 设置背景
		setBackgroundDrawable(getResources().getDrawable(R.drawable.choosearea_bg_left));
		
		// 获取区域数据
        fillData();
		
		earaListViewAdapter = new TextAdapterWithLeft(context, this.groups,
				R.drawable.choose_item_selected,
				R.drawable.choose_eara_item_selector);
		earaListViewAdapter.setTextSize(17);
        earaListViewAdapter.setSelectedPositionNoNotify(tEaraPosition);
        regionListView.setAdapter(earaListViewAdapter);
        
        earaListViewAdapter.setOnItemClickListener(new TextAdapterWithLeft.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int postion) {
				// Guards against positions with no item list, so childrenItem is left as it was.
				if (postion < children.size()) {
					childrenItem.clear();
					childrenItem.addAll(children.get(postion));
					
					// 更新数据
					plateListViewAdapter.notifyDataSetChanged();
				}
			}
		});
        
        // 设置默认显示的数据
		if (tEaraPosition < children.size()) {
			// The default group's items must be in place before the right adapter is created over
			// this list.
			childrenItem.addAll(children.get(tEaraPosition));
		}
		
        plateListViewAdapter = new TextAdapter(context, this.childrenItem,
				R.drawable.choose_item_right, R.drawable.choose_plate_item_selector);
		plateListViewAdapter.setTextSize(15);
        plateListViewAdapter.setSelectedPositionNoNotify(tBlockPosition);
        plateListView.setAdapter(plateListViewAdapter);
        
        plateListViewAdapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int postion) {
				// The raw item text is stored here, unlike init, which strips "不限".
				showString = childrenItem.get(postion);
				if (mOnSelectListener != null) {
					mOnSelectListener.getValue(showString);
				}
			}
		});
        
		// 更新数据
        if (tBlockPosition < childrenItem.size()) {
            // With the defaults 0 and 0, this reads "全部" from the first group. It has no "不限", so
            // showString stays "全部".
            showString = childrenItem.get(tBlockPosition);
		}
        if (showString.contains("不限")) {
			showString = showString.replace("不限", "");
		}
        
        setDefaultSelect();
	}
	
	private void fillData(){
		// Eight passes, each adding one group name and its item list under the same index.
		for (int i = 0; i < 8; i++) {
			LinkedList<String> tItem = new LinkedList<String>();
			if (i == 0) {
				groups.add("美食");
				tItem.add("全部");
				tItem.add("中餐");
				tItem.add("西餐");
				tItem.add("韩国料理");
				tItem.add("东南亚菜");
				tItem.add("客家菜");
				tItem.add("川菜");
				tItem.add("徽菜");
				tItem.add("湘菜");
				tItem.add("江浙菜");
				tItem.add("粤菜/港菜");
				tItem.add("东北菜");
				tItem.add("西北菜");
				tItem.add("云贵菜");
				tItem.add("回民餐厅");
				children.put(i, tItem);
			} else if(i == 1){
				groups.add("电影");
				tItem.add("测试数据1");
				tItem.add("测试数据2");
				tItem.add("测试数据3");
				tItem.add("测试数据4");
				tItem.add("测试数据5");
				children.put(i, tItem);
			}
			else if (i == 2) {
				groups.add("娱乐");
				tItem.add("测试数据1");
				tItem.add("测试数据2");
				tItem.add("测试数据3");
				tItem.add("测试数据4");
				tItem.add("测试数据5");
				children.put(i, tItem);
			}
			else if (i == 3) {
				groups.add("购物");
				tItem.add("测试数据1");
				tItem.add("测试数据2");
				tItem.add("测试数据3");
				tItem.add("测试数据4");
				tItem.add("测试数据5");
				children.put(i, tItem);
			}
			else if (i == 4) {
				groups.add("酒店");
				tItem.add("测试数据1");
				tItem.add("测试数据2");
				tItem.add("测试数据3");
				tItem.add("测试数据4");
				tItem.add("测试数据5");
				children.put(i, tItem);
			}
			else if (i == 5) {
				groups.add("旅游");
				tItem.add("测试数据1");
				tItem.add("测试数据2");
				tItem.add("测试数据3");
				tItem.add("测试数据4");
				tItem.add("测试数据5");
				children.put(i, tItem);
			}
			else if (i == 6) {
				groups.add("丽人");
				tItem.add("测试数据1");
				tItem.add("测试数据2");
				tItem.add("测试数据3");
				tItem.add("测试数据4");
				tItem.add("测试数据5");
				children.put(i, tItem);
			}
			else if (i == 7) {
				groups.add("生活");
				tItem.add("测试数据1");
				tItem.add("测试数据2");
				tItem.add("测试数据3");
				tItem.add("测试数据4");
				tItem.add("测试数据5");
				children.put(i, tItem);
			}
			else if (i == 8) {
				groups.add("汽车");
				tItem.add("测试数据1");
				tItem.add("测试数据2");
				tItem.add("测试数据3");
				tItem.add("测试数据4");
				tItem.add("测试数据5");
				children.put(i, tItem);
			}
		}
	}
	
	public void setDefaultSelect(){
		// Scrolls each ListView so the stored position is in view.
		regionListView.setSelection(tEaraPosition);
		plateListView.setSelection(tBlockPosition);	
	}
	
	public String getShowText(){
		return showString;
	}
	
	private OnSelectListener mOnSelectListener;
	
	public void setOnSelectListener(OnSelectListener onSelectListener){
		mOnSelectListener = onSelectListener;
	}
	
	public interface OnSelectListener{
		public void getValue(String showText);
	}


	@Override
	public void show() {
	}


	@Override
	public void hide() {
	}
	
}
