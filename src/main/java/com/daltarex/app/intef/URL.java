/*
 * Endpoint constants for the server API. Each one appends a relative path to a shared base, which
 * is the configured host plus the app path.
 */
package com.daltarex.app.intef;

import com.daltarex.app.utils.ConfigUtils;

public interface URL {

    /**
     * This is not a compile-time constant: ConfigUtils.getHost() runs once, when this interface is
     * first initialized, so no constant here picks up a later change of host.
     */
    String URL = ConfigUtils.getHost() + "EwifiSystem_web/app/";
	
	String BANNER_URL = URL + "ad/index/banner.do";
	
	String RECOMMEND_URL = URL + "goods/index/recommend.do";
	
	//优惠券相关
	String ADD_DX_GOOD_URL = URL + "merchant/add/distribution.do";
	
	//商圈
	String GET_SHANGQUAN_URL = URL + "circle/getbycid.do";
	String HOT_URL = URL + "circle/hots.do";
	
	//商圈内商家
	String GET_SHANGQUAN_OF_SHANGHU_URL = URL + "merchant/listbycircle.do";
	String RECOMMEND_SHANGJIA_URL = URL + "merchant/recommend.do";
	
	//商圈内活动
	String GET_SHANGQUAN_OF_HUODONG_URL = URL + "cirAct/getListByCircleId.do";
	
	//商家主页
	String SHANGJIA_HOME_URL = URL + "merchant/getbyid.do";
	
	/**
	 * Resolves to the same path as GET_GOOD_URL below.
	 */
	String GET_GOOD_BY_XY_URL = URL + "goods/home/query.do"; 
	
	String GET_GOOD_URL = URL + "goods/home/query.do";
	/**
	 * HOT_GOOD_URL and NEW_GOOD_URL resolve to the same endpoint.
	 */
	String HOT_GOOD_URL = URL + "goods/recommend.do";
	String NEW_GOOD_URL = URL + "goods/recommend.do";
	//地址相关
	//添加
	String ADD_ADDRESS_URL = URL + "consignee/add.do";
	//删除
	String DELETE_ADDRESS_URL = URL + "consignee/delete.do";
	//修改
	String UPDATE_ADDRESS_URL = URL + "consignee/update.do";
	//设置默认地址
	String SETDEFAULT_URL = URL + "consignee/setdefault.do";
	//获得用户的所有收货地址
	String GET_ADDRESS_LIST_URL = URL + "consignee/getlist.do";
	
	//添加设备
	String ADD_DEVICE_URL = URL + "device/add.do";
	//修改设备
	String UPDATE_DEVICE_URL = URL + "device/update.do";
	//修改商家
	String UPDATE_SHOP_URL = URL + "merchant/update.do";
	
	//获取设备
	String GET_DEVICE_URL = URL + "device/getList.do";
	
	String GET_DETAIL_IMAGES_URL = URL + "goods/detail/images.do";
	
	//登录相接
	String THREE_LOGIN_URL = URL + "user/3rdPlatformLogin.do";
	
	//获取商品详情
	String GET_GOOD_DETAIL_URL = URL + "goods/get.do";
	
	//获取用户信息
	String GET_USERINFO_URL = URL + "user/userinfo.do";
	
	/**
	 * Built from the host directly instead of from URL, so it lacks the app/ segment that the
	 * other constants share.
	 */
	String UPDATE_USERINFO_URL = ConfigUtils.getHost() + "EwifiSystem_web/userinfo/add.do";
}
