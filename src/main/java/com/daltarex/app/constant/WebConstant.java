/*
 * Gathers the server host, the field names exchanged with it, the request paths, and two full page
 * URLs. The host has no scheme, and the action paths are relative, some with a leading slash and
 * some without. Whatever joins them must therefore supply both the scheme and the separator.
 */
package com.daltarex.app.constant;

public class WebConstant {
	public static final String HOST = "www.vendor-host.example:8080";
	
	/**
	 * <b>服务器返回字段key<b>
	 */
	public static final String WEB_ATTR_MACS = "macs";
	/**
	 * Keys read from each reply. RESPONSE_DATA names the same "responseData" field that
	 * UserLoginInfo declares.
	 */
	public static final String RESPONSE_CODE = "code";
	public static final String RESPONSE_MESSAGE = "message";
	public static final String RESPONSE_DATA = "responseData";
	/**
	 * MESSAGE_STATUS reads the "type" key.
	 */
	public static final String MESSAGE_STATUS = "type";
	public static final String WEB_ATTR_USER = "user"; // 用户对象
	public static final String WEB_ATTR_USERINFO = "userinfo"; // 用户信息		
	/**
	 * WEB_ATTR_CODE and RESPONSE_CODE are the same string, so one lookup of "code" serves both.
	 */
	public static final String WEB_ATTR_CODE = "code"; // 校验信息		
	public static final String WEB_ATTR_ERROR_MSG = "errormessage"; // 错误信息		
	
	/**
	 * <b>登录和注册<b>
	 */
	public static final String WEB_ATTR_USERNAME = "username"; // 用户名
	/**
	 * "userpass" here and "passwd" below are different strings, so the two password keys are not
	 * interchangeable.
	 */
	public static final String WEB_ATTR_USERPASS = "userpass"; // 密码
	public static final String WEB_ATTR_PASSWORD = "passwd"; // 密码
	public static final String WEB_ATTR_REALNAME = "realname"; // 真实姓名
	public static final String WEB_ATTR_USERID = "userid"; // 用户id
	public static final String WEB_ATTR_UID = "uid"; // 用户id
	public static final String WEB_ATTR_EMAIL = "email"; // 邮箱
	public static final String WEB_ATTR_TELEPHONE = "telephone"; // 手机号
	/**
	 * WEB_ATTR_TELEPHONE and WEB_ATTR_PHONENUM both map to "telephone", while WEB_ATTR_PHONE below
	 * is "phonenum".
	 */
	public static final String WEB_ATTR_PHONENUM = "telephone"; // 手机号
	public static final String WEB_ATTR_NICKNAME = "nick"; // 昵称
	public static final String WEB_ATTR_ADDRESS = "address"; // 地址
	public static final String WEB_ATTR_ADDR = "addr"; // 地址
	public static final String WEB_ATTR_SEX = "sex"; // 性别
	/**
	 * The key is sent exactly as spelled, so any change to this string changes the field name on
	 * the wire.
	 */
	public static final String WEB_ATTR_SIGNATUE = "signatrue"; // 签名
	public static final String WEB_ATTR_PROFESSION = "profession"; // 职业
	public static final String WEB_ATTR_INTRODUCE = "introduce"; // 介绍
	public static final String WEB_ATTR_IMAGE = "image"; // 上传图片名
	public static final String WEB_ATTR_ID = "id"; // 用户id
	/**
	 * Same string as Constant.KEY_PHONENUM.
	 */
	public static final String WEB_ATTR_PHONE = "phonenum"; // 用户手机号
	public static final String WEB_ATTR_ADVERT = "ad"; // 广告对象
	public static final String WEB_ATTR_SHOW_TIME = "showtime"; // 广告展示的时间
	public static final String WEB_ATTR_URL = "url";
	public static final String WEB_ATTR_KEY = "key";
	
	/**
	 * <b>附近的人<b>
	 */
	public static final String WEB_ATTR_ROWS = "rows";// 分页参数
	public static final String WEB_ATTR_IMAGE_ID = "logoimgid";// 图片id
	public static final String WEB_ATTR_LONGITUDE = "longitude";// 经度
	public static final String WEB_ATTR_LATITUDE = "latitude";// 纬度
	public static final String WEB_ATTR_DISTANCE = "distance";// 距离
	public static final String WEB_ATTR_TIME= "time";//时间
	public static final String WEB_ATTR_SSID = "ssid";//wifiSSID
	public static final String WEB_ATTR_WIFINAME = "wifiname";// wifi名称
	public static final String WEB_ATTR_MAC = "mac";
	
	/**
	 * <b>网关相关
	 */
	public static final String WEB_ATTR_GW_ADDRESS = "gw_address";
	public static final String WEB_ATTR_GW_ID = "gw_id";
	public static final String WEB_ATTR_GW_PORT = "gw_port";
	
	/**
	 * <b>上传图片<b>
	 */
	public static final String WEB_ATTR_FILENAME = "filename";// 文件名
	public static final String WEB_ATTR_FILECONTENT = "filecontent";// 文件内容
	
	/**
	 * <b>历史WiFi
	 */
	public static final String WEB_ATTR_CREATE_TIME = "createtime";// 创建时间
	
	/**
	 * <b>设备相关
	 */
	public static final String WEB_ATTR_DEVICE_NAME = "device_name";// 设备名称
	public static final String WEB_ATTR_DEVICE_MAC = "device_mac";// 设备地址
	public static final String WEB_ATTR_DEVICE_TYPE = "device_type";// 设备类型
	public static final String WEB_ATTR_DEVICE_PASSWORD = "device_password";// 设备密码
	public static final String WEB_ATTR_IMAGE_URL = "imageurl";// 图片地址
	
	/**
	 * Paths with and without a leading "/" give different results when appended to a base that
	 * already ends in a slash.
	 */
	public static final String action_addwifi = "/location/user/add/wifi.do";	// 记录wifi历史记录
	public static final String action_historylist = "/location/wifi/list.do";	// 获取wifi历史记录列表
	public static final String action_uploadimg = "/image/app/upload_img.do";	// 上传图片
	public static final String action_add = "/userinfo/add.do"; // 添加基本信息
	public static final String action_register= "/app/user/register.do"; // 注册
	public static final String action_telephone= "/usercenter/update/telephone.do"; // 绑定/更换手机号
	public static final String action_getconnad = "app/ad/getconnad.do"; // 连接广告图
	public static final String action_send = "/app/send.do"; // 发送短信
	public static final String action_sendmessage = "/user/sendmessage.do"; // 发送短信
	public static final String action_nearby = "app/device/nearby.do"; // 获取附近设备列表
	public static final String action_share = "app/device/share.do"; // 分享wifi
	public static final String action_unshare = "app/device/unshare.do"; // 取消分享wifi
	public static final String action_wifi_validate = "ewifi/app/validate.do"; // wifi校验
	public static final String update = "userinfo/appversion.do"; // 更新版本信息
	public static final String action_validatecode = "/user/validatecode.do"; // 验证手机验证码是否正确
	public static final String action_updateloginpwd = "/usercenter/update/passwd.do"; // 修改密码
	public static final String action_visitorlogin = "app/user/visitorlogin.do"; // 访客登录
	public static final String action_login = "app/user/login.do"; // 登录
	public static final String action_ismultiexsit = "app/device/ismultiexsit.do"; // 判断设备是否已经分享了
	public static final String action_isexsit = "app/device/isexsit.do"; // 判断设备是否已经分享了
	public static final String action_telephone_reg = "usercenter/select/telephone.do";	// 验证是否存在
	public static final String action_getImageUrl = "image/getimageurl.do"; // 获取图片地址
	/**
	 * Unlike the other paths, this one has no ".do" suffix.
	 */
	public static final String action_ewifi_login = "ewifi/login"; // 访客登录互连互通
	public static final String action_userInfo = "/app/user/userinfo.do"; // 获取用户信息

	
	// 广告url 
	public static final String url_advert = "http://www.vendor-host.example/shopmarket";
	// wifi校验url
	public static final String url_wifi_verify = "http://hao.360.cn/?wd_xp1";
	
}
