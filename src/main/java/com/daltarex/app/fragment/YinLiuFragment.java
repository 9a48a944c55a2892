/*
 * Reuses the beginner guide list and swaps in traffic-tools item names.
 */
package com.daltarex.app.fragment;

/**
 * 新手指南"引流利器"页：与新手开店页同样的条目列表
 */
public class YinLiuFragment extends NewHandFragment {
	{
		name = new String[] { "免费WiFi引流", "会员消息推送", "商圈活动", "分享店铺" };
	}
}
