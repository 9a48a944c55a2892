package cn.pelrito.youtui;

public final class R { 
	public static final class drawable {
		public static final int yt_btn_style_alert_dialog_cancel_normal = 2130837980;
		public static final int yt_button = 2130837981;
		public static final int yt_colorchoose_gray = 2130837982;
		public static final int yt_copylink = 2130837983;
		public static final int yt_email = 2130837984;
		public static final int yt_guide_dot_black = 2130837985;
		public static final int yt_guide_dot_white = 2130837986;
		public static final int yt_kaixin = 2130837987;
		public static final int yt_left_arrow = 2130837988;
		public static final int yt_list_item_unselected_color_border = 2130837989;
		public static final int yt_list_newmessage = 2130837990;
		public static final int yt_loadfail = 2130837991;
		public static final int yt_more = 2130837992;
		public static final int yt_qq = 2130837993;
		public static final int yt_qzone = 2130837994;
		public static final int yt_reddot = 2130837995;
		public static final int yt_renren = 2130837996;
		public static final int yt_renren_sdk_android_title_bg = 2130837997;
		public static final int yt_screencap_cancel = 2130837998;
		public static final int yt_screencap_circle_middle_off = 2130837999;
		public static final int yt_screencap_circle_middle_on = 2130838000;
		public static final int yt_screencap_circle_small_off = 2130838001;
		public static final int yt_screencap_circle_small_on = 2130838002;
		public static final int yt_screencap_pencil_off = 2130838003;
		public static final int yt_screencap_pencil_on = 2130838004;
		public static final int yt_screencap_rectangle_off = 2130838005;
		public static final int yt_screencap_rectangle_on = 2130838006;
		public static final int yt_screencap_save = 2130838007;
		public static final int yt_sendbutton = 2130838008;
		public static final int yt_shortmessage = 2130838009;
		public static final int yt_side = 2130838010;
		public static final int yt_sinaweibo = 2130838011;
		public static final int yt_tencentweibo = 2130838012;
		public static final int yt_wechat = 2130838013;
		public static final int yt_wechatfavorite = 2130838014;
		public static final int yt_wechatmoments = 2130838015;
		public static final int yt_yixin = 2130838016;
		public static final int yt_yixinfriends = 2130838017;
	}
	
	
	public static final class anim {
		public static final int yt_sharepopup_fade_in = 2130968602;
		public static final int yt_sharepopup_fade_in_fast = 2130968603;
		public static final int yt_sharepopup_fade_out = 2130968604;
		public static final int yt_sharepopup_fade_out_fast = 2130968605;
	}
	
	
	public static final class id {
		public static final int dialogactivity_cancel_bt = 2131166095;
		public static final int dialogactivity_webview = 2131166094;
		public static final int platform_name = 2131166125;
		public static final int logo = 2131166128;
		public static final int point = 2131166127;
		public static final int sign = 2131166129;
		public static final int authdialog_web = 2131166124;
		public static final int sharepopup_indicator_linelay = 2131166147;
		public static final int sharepopup_zero_iv = 2131166149;
		public static final int sharepopup_one_iv = 2131166150;
		public static final int sharepopup_two_iv = 2131166151;
		public static final int yt_screencap_back_linelay = 2131166097;
		public static final int yt_screencap_header_layout = 2131166096;
		public static final int yt_screencap_share_bt = 2131166098;
		public static final int yt_screencap_bottom_layout = 2131166099;
		public static final int yt_screencap_choose_paintwidth = 2131166100;
		public static final int yt_screencap_choose_paintwidth_text = 2131166101;
		public static final int yt_screencap_choose_paintwidth_image = 2131166102;
		public static final int yt_screencap_choose_color = 2131166103;
		public static final int yt_screencap_choose_color_text = 2131166104;
		public static final int yt_screencap_choose_color_image = 2131166105;
		public static final int yt_screen_drawrect = 2131166106;
		public static final int yt_screencap_drawrect_text = 2131166107;
		public static final int yt_screencap_drawrect_image = 2131166108;
		public static final int yt_screen_drawline = 2131166109;
		public static final int yt_screencap_drawline_text = 2131166110;
		public static final int yt_screencap_drawline_image = 2131166111;
		public static final int yt_screencap_clear = 2131166112;
		public static final int yt_screencap_clear_text = 2131166113;
		public static final int yt_screencap_save = 2131166114;
		public static final int yt_screencap_save_text = 2131166115;
		public static final int yt_screencap_image = 2131166116;
		public static final int shareedit_back_linelay = 2131166117;
		public static final int shareedit_title_text = 2131166118;
		public static final int shareedit_share_bt = 2131166119;
		public static final int shareedit_title_linelay = 2131166120;
		public static final int shareedit_sharetext_edit = 2131166121;
		public static final int shareedit_sharetitle_text = 2131166122;
		public static final int shareeidt_shareimage_image = 2131166123;
		public static final int yt_dialog_shareedit_headback = 2131166130;
		public static final int yt_dialog_shareedit_title = 2131166131;
		public static final int yt_dialog_shareedit_headshare = 2131166132;
		public static final int yt_dialog_shareedit_text = 2131166133;
		public static final int yt_dialog_shareedit_image = 2131166134;
		public static final int cancel_bt = 2131166148;
		public static final int pointweb_back_linelay = 2131166135;
		public static final int pointweb_title_text = 2131166136;
		public static final int pointweb_webview = 2131166137;
		public static final int pagergrid_item_framelayout = 2131166126;
		public static final int sharelist_selectplatform_layout= 2131166138;
		public static final int sharelist_selectplatform_text = 2131166139;
		public static final int yt_listpopup_screencap_text = 2131166140;
		public static final int popup_list_line = 2131166141;
		public static final int sharelist_share_list = 2131166142;
		public static final int sharelist_point_linelay = 2131166143;
		public static final int sharelist_knowaction_btn = 2131166144;
		public static final int yt_blackpopup_header_layout = 2131166145;
		public static final int yt_blackpopup_screencap_text = 2131166146;
		public static final int share_viewpager = 2131166152;
		public static final int popup_whiteviewpager_header_layout = 2131166153;
		public static final int popup_whiteviewpager_share_text = 2131166154;
		public static final int yt_whiteviewpager_screencap_text = 2131166155;
		public static final int popup_whiteviewpager_line = 2131166156;
		public static final int popup_whiteviewpage_indicator_linelay = 2131166157;
		public static final int popup_whiteviewpage_zero_iv = 2131166159;
		public static final int popup_whiteviewpage_one_iv = 2131166160;
		public static final int popup_whiteviewpage_viewpager = 2131166161;
		public static final int popup_whiteviewpage_cancel_bt = 2131166158;
		public static final int whitepagergrid_item_framelayout = 2131166163;
		public static final int sharepager_grid = 2131166162;
	}
	
	
	public static final class layout {
		public static final int yt_activity_dialog = 2130903287;
		public static final int yt_authdialog = 2130903291;
		public static final int yt_activity_screencapedit = 2130903288;
		public static final int yt_share_pager = 2130903298;
		public static final int yt_dialog_shareedit = 2130903293;
		public static final int yt_point_webview = 2130903294;
		public static final int yt_popup_list = 2130903295;
		public static final int yt_white_list_item = 2130903300;
		public static final int yt_popup_viewpager = 2130903296;
		public static final int yt_black_grid_item = 2130903292;
		public static final int yt_popup_whiteviewpager = 2130903297;
		public static final int yt_activity_shareedit = 2130903290;
		public static final int yt_white_grid_item = 2130903299;
		public static final int yt_activity_share = 2130903289;
	}
	
	
	public static final class string {
		public static final int youtui_appId = 2131230742;
		public static final int yt_description = 2131230763;
		public static final int yt_chooseemail = 2131230773;
		public static final int yt_loading = 2131230769;
		public static final int yt_notargeturl = 2131230748;
		public static final int yt_copysuccess = 2131230777;
		public static final int yt_copyfail = 2131230778;
		public static final int yt_woman = 2131230768;
		public static final int yt_reauth = 2131230761;
		public static final int yt_authsuccess = 2131230770;
		public static final int yt_sharepic = 2131230743;
		public static final int yt_connecterror = 2131230758;
		public static final int yt_tencentwbnosupplyaudioandvideo = 2131230780;
		public static final int yt_pointcharge = 2131230745;
		public static final int yt_savecap = 2131230744;
		public static final int yt_unknownfilesize = 2131230776;
		public static final int yt_rectangle = 2131230785;
		public static final int yt_renren = 2131230736;
		public static final int yt_yixin = 2131230729;
		public static final int yt_thickness = 2131230781;
		public static final int yt_shortmessage = 2131230737;
		public static final int yt_getsharecontent_fail = 2131230749;
		public static final int yt_capture_edit = 2131230784;
		public static final int yt_share = 2131230764;
		public static final int yt_screencap = 2131230741;
		public static final int yt_loginsuccess = 2131230775;
		public static final int yt_logincancel = 2131230774;
		public static final int yt_share_suc = 2131230765;
		public static final int yt_color = 2131230782;
		public static final int yt_kaixin = 2131230726;
		public static final int yt_qqnosupplytext = 2131230779;
		public static final int yt_authcancel = 2131230753;
		public static final int yt_qq = 2131230728;
		public static final int yt_brush = 2131230783;
		public static final int yt_share_fail = 2131230766;
		public static final int yt_shareing = 2131230762;
		public static final int yt_save = 2131230787;
		public static final int yt_man = 2131230767;
		public static final int yt_clear = 2131230786;
		public static final int yt_email = 2131230738;
		public static final int yt_teccentweibo = 2131230760;
		public static final int yt_cancel = 2131230746;
		public static final int yt_noqqclient = 2131230755;
		public static final int yt_tencentweibo = 2131230735;
		public static final int yt_copylink = 2131230740;
		public static final int yt_qzone = 2131230727;
		public static final int yt_authing = 2131230771;
		public static final int yt_norennclient = 2131230757;
		public static final int yt_authfailed = 2131230752;
		public static final int yt_wechatmoments = 2131230732;
		public static final int yt_wechatfavorite = 2131230733;
		public static final int yt_more = 2131230739;
		public static final int yt_reconnect = 2131230772;
		public static final int yt_yixinfriends = 2131230730;
		public static final int yt_authlogincancel = 2131230754;
		public static final int yt_nopic = 2131230759;
		public static final int yt_noyixinclient = 2131230756;
		public static final int yt_sinaweibo = 2131230734;
		public static final int yt_nowechatclient = 2131230750;
		public static final int yt_wechat = 2131230731;
		public static final int yt_nokaixin = 2131230751;
		public static final int yt_nonetwork = 2131230747;
	}
	
	
	public static final class style {
		public static final int YtAuthDialogTheme = 2131296257;
		public static final int YtDialogTheme = 2131296256;
		public static final int YtSharePopupAnim = 2131296258;
		public static final int YtSharePopupAnimFast = 2131296259;
	}
	
	
}
