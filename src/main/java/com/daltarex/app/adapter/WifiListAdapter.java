/*
 * Shows Wi-Fi scan results in an expandable list: one group row per map key, sorted, and one child
 * row per ScanResult under that key. The constructor copies the map's keys once into a sorted
 * groupList, so each group position maps to a key, and child lookups go through that key into
 * dataMap at the time of the call. Group rows show the key, the child count and an arrow for the
 * expanded state. Child rows show the SSID, a connected label when it matches
 * WifiFragment.currentSsid, and a signal icon picked from two level-to-drawable tables, one for
 * WPA networks and one for the rest. clear() empties and drops the shared map.
 */
package com.daltarex.app.adapter;

import android.app.Activity;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.fragment.WifiFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * wifi列表数据适配
 *
 */
public class WifiListAdapter extends BaseExpandableListAdapter {
    
    /**
     * Shared by reference with the caller, not copied: clear() empties the caller's map and lists
     * too.
     */
    public Map<String, ArrayList<ScanResult>> dataMap;
    /**
     * Sorted copy of the keys taken in the constructor; keys added to dataMap later get no group
     * row.
     */
    private List<String> groupList;
    private LayoutInflater inflater;
    
    /**
     * Source of the LayoutInflater for every row.
     */
    private Activity act;
    /**
     * Signal level to icon for networks without WPA; level 0 has no entry, so lookups fall back to
     * the default passed to get.
     */
    private SparseIntArray wifiLevelArray;
    private SparseIntArray wifiKeyLevelArray;
    
    /**
     * WifiListAdapter(初始化数据适配)
     *
     * @param activity
     * @param dataMap
     */
    public WifiListAdapter(Activity activity, Map<String, ArrayList<ScanResult>> dataMap) {
        // With a null activity, the app's main activity supplies the inflater instead.
        if (activity != null) {
            this.act = activity;
        } else {
        	this.act = EWifi.getApp().getMainActivity();
        }
        this.inflater = this.act.getLayoutInflater();
        this.dataMap = dataMap;
        
        // A null map leaves groupList null, and getGroupCount then reports 0 groups.
        if (this.dataMap != null) {
            Set<String> mapKey = this.dataMap.keySet();
            
            groupList = new ArrayList<String>();
            for (Iterator<String> iterator = mapKey.iterator(); iterator.hasNext();) {
                groupList.add(iterator.next());
            }
            // Natural String order compares char values, so "Zeta" sorts before "alpha".
            Collections.sort(groupList);
        }
        initWifiLevelImage();
    }
    
    @Override
    public int getGroupCount() {
        return groupList != null ? groupList.size() : 0;
    }
    
    @Override
    public int getChildrenCount(int groupPosition) {
        int childNum = 0;
        
        if (dataMap != null) {
            // The group position goes through the sorted groupList to reach the key, then the live
            // list in dataMap; a missing list counts as 0 children.
            ArrayList<ScanResult> list = dataMap.get(groupList.get(groupPosition));
            if (list != null) {
                childNum = list.size();
            }
        }
        return childNum;
    }
    
    @Override
    public String getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }
    
    @Override
    public ScanResult getChild(int groupPosition, int childPosition) {
        // No null or range checks: positions must lie within the counts reported above.
        ArrayList<ScanResult> list = dataMap.get(groupList.get(groupPosition));
        return list.get(childPosition);
    }
    
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }
    
    @Override
    public boolean hasStableIds() {
        return true;
    }
    
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates a new row on every call; convertView is not reused here.
        View groupRow = inflater.inflate(R.layout.wifilist_groupitem, parent, false);
        
        String groupName = getGroup(groupPosition);
        TextView groupNameLabel = (TextView) groupRow.findViewById(R.id.wifi_groupname_label);
        groupNameLabel.setText(groupName);
        
        TextView groupCountLabel = (TextView) groupRow.findViewById(R.id.wifi_groupcount_label);
        groupCountLabel.setText("(" + getChildrenCount(groupPosition) + ")");
        
        ImageView arrowImgView = (ImageView) groupRow.findViewById(R.id.arrow_imgview);
        // Expanded groups show arrow_down and collapsed ones arrow_up.
        if (isExpanded) {
            arrowImgView.setImageResource(R.drawable.arrow_down);
        } else {
            arrowImgView.setImageResource(R.drawable.arrow_up);
        }
        
        return groupRow;
    }
    
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder = null;
        // Row reuse: a recycled row carries its ChildViewHolder in its tag, so the findViewById
        // lookups run only when a row is first inflated.
        if (convertView == null) {
            viewHolder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.wifilist_childitem, parent, false);
            
            viewHolder.wifiImgView = (ImageView) convertView.findViewById(R.id.wifi_imgview);
            viewHolder.wifiNameLabel = (TextView) convertView.findViewById(R.id.wifi_childname_label);
            viewHolder.wifiConnectedLabel = (TextView) convertView.findViewById(R.id.wifi_connect_label);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        final ScanResult scanResult = getChild(groupPosition, childPosition);
        viewHolder.wifiNameLabel.setText(scanResult.SSID);
        // The label is set to GONE in the else branch, so a recycled row does not keep a connected
        // marker from an earlier network.
        if (WifiFragment.currentSsid != null && WifiFragment.currentSsid.equals(scanResult.SSID)) {
            viewHolder.wifiConnectedLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.wifiConnectedLabel.setVisibility(View.GONE);
        }
        
        // A substring test: "[WPA2-PSK-CCMP][ESS]" matches, while a capability string with only
        // WEP gets the plain icon.
        if (scanResult.capabilities != null && scanResult.capabilities.contains("WPA")) {
            // calculateSignalLevel with 5 levels returns 0 to 4; levels 1 to 4 map to
            // wifi_key_1..4, and level 0 falls back to wifi_key_1.
            viewHolder.wifiImgView.setImageResource(wifiKeyLevelArray.get(
                    WifiManager.calculateSignalLevel(scanResult.level, 5), R.drawable.wifi_key_1));
            // Stores the same drawable id as the view's tag, so code reading the tag can tell
            // which icon is shown.
            viewHolder.wifiImgView.setTag(wifiKeyLevelArray.get(
                    WifiManager.calculateSignalLevel(scanResult.level, 5), R.drawable.wifi_key_1));
        } else {
            viewHolder.wifiImgView.setImageResource(wifiLevelArray.get(
                    WifiManager.calculateSignalLevel(scanResult.level, 5), R.drawable.wifi_1));
            viewHolder.wifiImgView.setTag(wifiLevelArray.get(
                    WifiManager.calculateSignalLevel(scanResult.level, 5), R.drawable.wifi_1));
        }
        
        return convertView;
    }
    
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    
    /**
     * Clears each group's list and then the map; afterwards dataMap is null and getChildrenCount
     * returns 0.
     */
    public void clear() {
        if (this.dataMap != null) {
            for (String group : this.groupList) {
                ArrayList<ScanResult> list = this.dataMap.get(group);
                list.clear();
            }
            this.dataMap.clear();
            this.dataMap = null;
        }
    }
    
    /***
     * 初始化wifi信号标识图
     * wifiLevelArray:普通未加密WIFI
     * wifiKeyLevelArray:加密WIFI
     */
    private void initWifiLevelImage() {
        // 普通WIFI信号标识
        this.wifiLevelArray = new SparseIntArray();
        // Keys match the 1 to 4 range of calculateSignalLevel with 5 levels.
        this.wifiLevelArray.put(1, R.drawable.wifi_1);
        this.wifiLevelArray.put(2, R.drawable.wifi_2);
        this.wifiLevelArray.put(3, R.drawable.wifi_3);
        this.wifiLevelArray.put(4, R.drawable.wifi_4);
        
        // 加密WIFI信号标识
        this.wifiKeyLevelArray = new SparseIntArray();
        this.wifiKeyLevelArray.put(1, R.drawable.wifi_key_1);
        this.wifiKeyLevelArray.put(2, R.drawable.wifi_key_2);
        this.wifiKeyLevelArray.put(3, R.drawable.wifi_key_3);
        this.wifiKeyLevelArray.put(4, R.drawable.wifi_key_4);
    }
    
    /**
     * Holds a child row's three views; it is stored in the row's tag by getChildView.
     */
    private class ChildViewHolder {
        ImageView wifiImgView;
        TextView wifiNameLabel;
        TextView wifiConnectedLabel;
        
    }
}
