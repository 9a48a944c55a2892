/*
 * Builds full request URLs by prefixing ConfigUtils.getHost() to server paths when the class first
 * loads. Field initializers and the static block run in source order, so setMid fills the eight
 * shop-browsing URLs from the stored "mid" before the fields declared after the block are set. All
 * fields are mutable statics. setMid can rebuild the browsing set later, while the other URLs keep
 * the host read at load time.
 */
package com.daltarex.app.constant;

import com.daltarex.app.utils.ConfigUtils;
import com.daltarex.app.utils.SPUtil;

import com.daltarex.app.EWifi;

/**
 * 此类中定义了连接网络的网址
 * 
 */
public class WebConstrant {
	/**
	 * Asks for page 1 with a page size of 1000, so the category list comes back in a single
	 * request.
	 */
	public static String MoreCategory = ConfigUtils.getHost() + "EwifiSystem_web/app/sort/list.do?page=1&pagesize=1000";
	/** 注册 **/
	public static String MoblieRegister = ConfigUtils.getHost() + "EwifiSystem_web/app/user/register.do";
	/** 发送验证码 **/
	public static String SmsInterface = ConfigUtils.getHost() + "EwifiSystem_web/user/sendmessage.do";
	/** 验证验证码 **/
	public static String ValidateCode = ConfigUtils.getHost() + "EwifiSystem_web/user/validatecode.do";
	/** 登录 **/
	public static String loginInterface = ConfigUtils.getHost() + "EwifiSystem_web/app/user/login.do";
	/** 判断注册时，手机号是否已经注册 **/
	public static String isMoblieCanRegister = ConfigUtils.getHost() + "EwifiSystem_web/usercenter/select/telephone.do";
	/** 点击商品进入详情 **/
	public static String ModifyAndGetGoodsDetail = "";
	/** 图片信息 **/
	public static String ImageInfo = ConfigUtils.getHost() + "EwifiSystem_web/image/getimageurl.do";
	
	/** 卖家购物逛逛---最新 **/
	public static String isSellerAndLastGood;
	/** 卖家购物逛逛---销量 **/
	public static String isSellerAndOrderBySales;
	/** 卖家购物逛逛---价格 **/
	public static String isSellerAndOrderByPrice;
	/** 卖家购物逛逛---收藏 **/
	public static String isSellerAndOrderByCollection;
	/** 消费者购物逛逛---最新 **/
	public static String unSellerAndLastGood;
	/** 消费者购物逛逛---销量 **/
	public static String unSellerAndOrderBySales;
	/** 消费者购物逛逛---价格 **/
	public static String unSellerAndOrderByPrice;
	/** 消费者购物逛逛---收藏 **/
	public static String unSellerAndOrderByCollection;

	static {
		// The first access to any member of this class runs this block, which reads the stored
		// "mid" through EWifi.getApp(). The application object must therefore already be available
		// at that point.
		setMid(SPUtil.getInt(EWifi.getApp(), "mid"));
	}

	/** 卖家中心取到自己店铺的mid后重新生成上面的地址（类加载时的mid可能是0或别的店铺） **/
	public static void setMid(int mid) {
		// Overwrites all eight browsing URLs at once. For mid 42, isSellerAndLastGood becomes host
		// +
		// "EwifiSystem_web/app/goods/recommend.do?pagesize=10&createtime=createtime&issell=1&mid=42".
		// Any caller that copied an earlier string keeps the old mid.
		String recommend = ConfigUtils.getHost() + "EwifiSystem_web/app/goods/recommend.do?";
		// issell=1 marks the seller variants and issell=2 the consumer ones. The sort is chosen by
		// which parameter is present: createtime, sales, default_price or collection.
		isSellerAndLastGood = recommend + "pagesize=10&createtime=createtime&issell=1&mid="+ mid;
		isSellerAndOrderBySales = recommend + "pagesize=10&sales=sales&issell=1&mid="+ mid;
		isSellerAndOrderByPrice = recommend + "pagesize=10&default_price=default_price&issell=1&mid="+ mid;
		isSellerAndOrderByCollection = recommend + "&pagesize=10&collection=collection&issell=1&mid="+ mid;
		unSellerAndLastGood = recommend + "pagesize=10&createtime=createtime&issell=2&mid="+ mid;
		unSellerAndOrderBySales = recommend + "pagesize=10&sales=sales&issell=2&mid="+ mid;
		unSellerAndOrderByPrice = recommend + "pagesize=10&default_price=default_price&issell=2&mid="+ mid;
		unSellerAndOrderByCollection = recommend + "pagesize=10&collection=collection&issell=2&mid="+ mid;
	}

	
	/** 投诉建议提交**/
	public static String suggestSubmit = ConfigUtils.getHost() + "EwifiSystem_web/usercenter/suggest/commit.do";
	/** 联盟商家电话**/
	public static String ServicePhone = ConfigUtils.getHost() + "EwifiSystem_web/usercenter/suggest/getydshphone.do";
	
	
	/**收藏列表**/
	/**分页展示商品**/
	public static String pageGoodsList = ConfigUtils.getHost() + "EwifiSystem_web/app/collection/goods/list.do?pagesize=10&user_id=";
	/**分页展示商铺列表**/
	public static  String pageMerchant = ConfigUtils.getHost() + "EwifiSystem_web/app/collection/merchant/list.do?pagesize=10&user_id=";
	
	/**
	 * 我的-个人信息-set接口
	 */
	public static String userInfoByUserid=ConfigUtils.getHost() + "EwifiSystem_web/app/user/userinfo.do?uid=";//根据用户id查询用户信息
	/**
	 * This URL and userInfoByUserid above both end in "uid=", so the user id is appended as is.
	 */
	public static String updateuserInfo=ConfigUtils.getHost() + "EwifiSystem_web/userinfo/add.do?uid=";//更新用户信息	
	/**
	 * 掌上商机等接口
	 */
	public static String sellerByUid=ConfigUtils.getHost() + "EwifiSystem_web/app/merchant/getbyuid.do"+"?uid=";//根据用户ID查询商家信息
	/**
	 * Ends with "?" alone, so the caller must append the whole query string.
	 */
	public static String getShopInfoByUid=ConfigUtils.getHost() + "EwifiSystem_web/app/merchant/getbyid.do"+"?";//根据商家ID查询商铺信息
	public static String upLoadHeadImage=ConfigUtils.getHost() + "EwifiSystem_web//image/app/upload_img.do";//上传头像
	public static String getService=ConfigUtils.getHost() + "EwifiSystem_web/app/goods/getservice.do";//获取服务
}
