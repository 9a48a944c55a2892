package com.daltarex.app.constant;

import android.content.Context;

import com.daltarex.app.EWifi;

/**
 * 此类中定义了连接网络的网址
 * 
 */
public class WebConstrant {
	public static String MoreCategory = "http://203.0.113.10:8080/EwifiSystem_web/app/sort/list.do?page=1&pagesize=1000";
	/** 注册 **/
	public static String MoblieRegister = "http://203.0.113.10:8080/EwifiSystem_web/app/user/register.do";
	/** 发送验证码 **/
	public static String SmsInterface = "http://203.0.113.10:8080/EwifiSystem_web/user/sendmessage.do";
	/** 验证验证码 **/
	public static String ValidateCode = "http://203.0.113.10:8080/EwifiSystem_web/user/validatecode.do";
	/** 登录 **/
	public static String loginInterface = "http://203.0.113.10:8080/EwifiSystem_web/app/user/login.do";
	/** 判断注册时，手机号是否已经注册 **/
	public static String isMoblieCanRegister = "http://203.0.113.10:8080/EwifiSystem_web/usercenter/select/telephone.do";
	/** 点击商品进入详情 **/
	public static String ModifyAndGetGoodsDetail = "";
	/** 图片信息 **/
	public static String ImageInfo = "http://203.0.113.10:8080/EwifiSystem_web/image/getimageurl.do";
	
	/** 卖家购物逛逛---最新 **/
	public static String isSellerAndLastGood = "http://203.0.113.10:8080/EwifiSystem_web/app/goods/recommend.do?pagesize=10&createtime=createtime&issell=1&mid="+EWifi.getApp().getMainActivity().getSharedPreferences("config", Context.MODE_PRIVATE).getInt("mid", 0);
	/** 卖家购物逛逛---销量 **/
	public static String isSellerAndOrderBySales = "http://203.0.113.10:8080/EwifiSystem_web/app/goods/recommend.do?pagesize=10&sales=sales&issell=1&mid="+EWifi.getApp().getMainActivity().getSharedPreferences("config", Context.MODE_PRIVATE).getInt("mid", 0);
	/** 卖家购物逛逛---价格 **/
	public static String isSellerAndOrderByPrice = "http://203.0.113.10:8080/EwifiSystem_web/app/goods/recommend.do?pagesize=10&default_price=default_price&issell=1&mid="+EWifi.getApp().getMainActivity().getSharedPreferences("config", Context.MODE_PRIVATE).getInt("mid", 0);
	/** 卖家购物逛逛---收藏 **/
	public static String isSellerAndOrderByCollection = "http://203.0.113.10:8080/EwifiSystem_web/app/goods/recommend.do?&pagesize=10&collection=collection&issell=1&mid="+EWifi.getApp().getMainActivity().getSharedPreferences("config", Context.MODE_PRIVATE).getInt("mid", 0);
	/** 消费者购物逛逛---最新 **/
	public static String unSellerAndLastGood = "http://203.0.113.10:8080/EwifiSystem_web/app/goods/recommend.do?pagesize=10&createtime=createtime&issell=2&mid="+EWifi.getApp().getMainActivity().getSharedPreferences("config", Context.MODE_PRIVATE).getInt("mid", 0);
	/** 消费者购物逛逛---销量 **/
	public static String unSellerAndOrderBySales = "http://203.0.113.10:8080/EwifiSystem_web/app/goods/recommend.do?pagesize=10&sales=sales&issell=2&mid="+EWifi.getApp().getMainActivity().getSharedPreferences("config", Context.MODE_PRIVATE).getInt("mid", 0);
	/** 消费者购物逛逛---价格 **/
	public static String unSellerAndOrderByPrice = "http://203.0.113.10:8080/EwifiSystem_web/app/goods/recommend.do?pagesize=10&default_price=default_price&issell=2&mid="+EWifi.getApp().getMainActivity().getSharedPreferences("config", Context.MODE_PRIVATE).getInt("mid", 0);
	/** 消费者购物逛逛---收藏 **/
	public static String unSellerAndOrderByCollection = "http://203.0.113.10:8080/EwifiSystem_web/app/goods/recommend.do?pagesize=10&collection=collection&issell=2&mid="+EWifi.getApp().getMainActivity().getSharedPreferences("config", Context.MODE_PRIVATE).getInt("mid", 0);

	
	/** 投诉建议提交**/
	public static String suggestSubmit = "http://203.0.113.10:8080/EwifiSystem_web/usercenter/suggest/commit.do";
	/** 联盟商家电话**/
	public static String ServicePhone = "http://203.0.113.10:8080/EwifiSystem_web/usercenter/suggest/getydshphone.do";
	
	
	/**收藏列表**/
	/**分页展示商品**/
	public static String pageGoodsList = "http://203.0.113.10:8080/EwifiSystem_web/app/collection/goods/list.do?user_id=154&pagesize=10";
	/**分页展示商铺列表**/
	public static  String pageMerchant = "http://203.0.113.10:8080/EwifiSystem_web/app/collection/merchant/list.do?user_id=154&pagesize=10";
	
	/**
	 * 我的-个人信息-set接口
	 */
	public static String userInfoByUserid="http://203.0.113.10:8080/EwifiSystem_web/app/user/userinfo.do?uid=";//根据用户id查询用户信息
	public static String updateuserInfo="http://203.0.113.10:8080/EwifiSystem_web/userinfo/add.do?uid=";//更新用户信息	
	/**
	 * 掌上商机等接口
	 */
	public static String sellerByUid="http://203.0.113.10:8080/EwifiSystem_web/app/merchant/getbyuid.do"+"?uid=";//根据用户ID查询商家信息
	public static String getShopInfoByUid="http://203.0.113.10:8080/EwifiSystem_web/app/merchant/getbyid.do"+"?";//根据商家ID查询商铺信息
	public static String upLoadHeadImage="http://203.0.113.10:8080/EwifiSystem_web//image/app/upload_img.do";//上传头像
	public static String getService="http://203.0.113.10:8080/EwifiSystem_web/app/goods/getservice.do";//获取服务
}
