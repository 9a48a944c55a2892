/*
 * Shows a bottom popup of actions for one scanned Wi-Fi network and routes each tapped action to
 * connecting, sharing, a detail screen or portal authentication. showPopupWin picks one of three
 * layouts by wifi type and stores the type and ScanResult as tags on each action button. Shared
 * click listeners read those tags back to dispatch. Connections go through WifiConnectTask with a
 * WifiConfiguration built by WifiAdmin, and the results appear as toasts. Background threads for
 * the connectivity probe and portal validation post their outcome to the handler, which either
 * prompts for authentication or sets EWifi.isAuthenticated on the handler's thread.
 */
package com.daltarex.app.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.EWifi;
import com.daltarex.app.LoginActivity;
import com.daltarex.app.R;
import com.daltarex.app.banner.AdvertActivity;
import com.daltarex.app.banner.OrdinaryWifiOffDtlActivity;
import com.daltarex.app.banner.OrdinaryWifiOnDtlActivity;
import com.daltarex.app.banner.ShareNoPwdWifiActivity;
import com.daltarex.app.bean.AdvertEntity;
import com.daltarex.app.bean.UserEntity;
import com.daltarex.app.bean.WifiEntity;
import com.daltarex.app.constant.Constant;
import com.daltarex.app.database.WifiDbHelper;
import com.daltarex.app.utils.ActivityStack;
import com.daltarex.app.utils.ConfigUtils;
import com.daltarex.app.utils.DialogUtils;
import com.daltarex.app.utils.SimpleUtils;
import com.daltarex.app.utils.WifiConnectTask;
import com.daltarex.app.utils.WifiNetUtils;
import com.daltarex.app.view.CustomPopupWindow;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.apache.commons.httpclient.NameValuePair;
import org.apache.http.Header;
import org.json.JSONObject;

import patch.TransitionPatch;

/**
 * Every screen this class starts and every dialog it shows uses act as its context. The
 * popupWindow and alertDialog fields hold only the most recently created instances.
 */
public class PopupWinManager {
    private MainActivity act;
    /**
     * Replaced on each showPopupWin call and null until the first one. The listeners dismiss
     * whichever window is current, so only the latest popup is reachable from here.
     */
    private CustomPopupWindow popupWindow;
    private LayoutInflater inflater;
    private WifiAdmin wifiAdmin;
    /**
     * Kept so that econnectShare can dismiss a prompt that is still showing before it builds a new
     * one, which stops prompts from stacking.
     */
    private AlertDialog alertDialog;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this manager.
     * Worker threads in validateIsNavidate and econnectShare post here, and
     * TransitionPatch.showAdvertisement is given this handler, so their results are handled on
     * that thread.
     */
    private Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case Constant.SHARE_WIFI_CONNECTED:
                    int result = msg.arg1;
                    // An arg1 of 1 means the probe page's marker text came back. Any other value
                    // means the page was not reached as expected, so the user is offered
                    // authentication for the ScanResult carried in obj.
                    if (result != 1) {// 网络认证
                        ScanResult scanResult = (ScanResult) msg.obj;
                        econnectShare(scanResult);
                    }

                    break;
                case Constant.WIFI_VALIDATE:
                    // String.valueOf turns a null obj into the text "null". That text fails the
                    // contains test and ends in the not-authenticated branch.
                    String data = String.valueOf(msg.obj);
                    // Success requires the validation response text to contain the marker. The
                    // activity stack is then cleared down to MainActivity and the current BSSID is
                    // passed to TransitionPatch.
                    if(data != null && data.contains("易无线")){
                        EWifi.isAuthenticated = true;
                        ActivityStack.getScreenManager().popAllActivityExceptOne(
                                MainActivity.class);
                        String mac = wifiAdmin.getBSSID();
                        TransitionPatch.tryTransitionByMac(mac);
                    }else{
                        EWifi.isAuthenticated = false;
                    }
                    break;
                default:
                    break;
            }
        };
    };

    public PopupWinManager(MainActivity act) {
        this.act = act;
        inflater = act.getLayoutInflater();
        wifiAdmin = new WifiAdmin(act);
    }

    /**
     * wifiType chooses the layout. Ordinary gets connect and share buttons, alliance gets connect
     * and ewifi-connect, and any other value is treated as shared with only ewifi-connect. Buttons
     * absent from the chosen layout stay null and are skipped below. Every layout must contain
     * wifi_name_label, detail_imgview and cancel_imgview.
     */
    public void showPopupWin(int wifiType, int wifiImgResId, ScanResult scanResult, View anchorView) {
        View contentView;

        ImageView connectImgView = null;
        ImageView ewifiConnectImgView = null;
        ImageView shareImgView = null;

        if (wifiType == Constant.ORDINARY_WIFI) { // 普通
            contentView = inflater.inflate(R.layout.popupwin_ordinary, null);
            connectImgView = (ImageView) contentView.findViewById(R.id.connect_imgview);
            shareImgView = (ImageView) contentView.findViewById(R.id.share_imgview);

        } else if (wifiType == Constant.ALLIANCE_WIFI) {// 易无线联盟
            contentView = inflater.inflate(R.layout.popupwin_aliance, null);
            connectImgView = (ImageView) contentView.findViewById(R.id.connect_imgview);
            ewifiConnectImgView = (ImageView) contentView.findViewById(R.id.ewifi_connect_imgview);
        } else {// 易无线分享的
            contentView = inflater.inflate(R.layout.popupwin_share, null);
            ewifiConnectImgView = (ImageView) contentView.findViewById(R.id.ewifi_connect_imgview);
        }
        
        // The window is created after inflation so it wraps the chosen layout. Assigning the field
        // here is what lets the listeners dismiss it later.
        popupWindow = new CustomPopupWindow(act, contentView);

        TextView wifiNameLabel = (TextView) contentView.findViewById(R.id.wifi_name_label);
        // The signal icon is drawn to the left of the SSID. The three zeros mean no top, right or
        // bottom drawable.
        wifiNameLabel.setCompoundDrawablesWithIntrinsicBounds(wifiImgResId, 0, 0, 0);
        wifiNameLabel.setText(scanResult.SSID);

        ImageView detailImgView = (ImageView) contentView.findViewById(R.id.detail_imgview);
        // Type and ScanResult travel as view tags, so one shared listener instance serves every
        // popup without extra fields. The type is stored boxed and read back through toString and
        // parseInt.
        detailImgView.setTag(R.id.tag_first, wifiType);
        detailImgView.setTag(R.id.tag_second, scanResult);
        
        ImageView cancelImgView = (ImageView) contentView.findViewById(R.id.cancel_imgview);

        if (connectImgView != null) {
            connectImgView.setTag(R.id.tag_first, wifiType);
            connectImgView.setTag(R.id.tag_second, scanResult);
            connectImgView.setOnClickListener(connectListener);
            
        }
        
        if (shareImgView != null) {
            shareImgView.setTag(R.id.tag_first, wifiType);
            shareImgView.setTag(R.id.tag_second, scanResult);
            shareImgView.setOnClickListener(shareListener);
        }
        
        if (ewifiConnectImgView != null) {
        	ewifiConnectImgView.setTag(R.id.tag_first, wifiType);
        	ewifiConnectImgView.setTag(R.id.tag_second, scanResult);
        	ewifiConnectImgView.setOnClickListener(ewifiConnectListener);
        }

        detailImgView.setOnClickListener(detailListener);

        cancelImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Shown at the bottom of the anchor's window, with the activity background dimmed to 0.7
        // alpha while it is open.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        SimpleUtils.backgroundAlpha(act, 0.7f);
    }

    /**
     * Dismisses first, then dispatches on the tagged type. Shared networks have no connect button
     * in their layout, so only ordinary and alliance types are handled here.
     */
    private View.OnClickListener connectListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            // For example, a tag holding the Integer for ORDINARY_WIFI becomes its decimal text
            // and parses back to the same int.
            int wifiType = Integer.parseInt(v.getTag(R.id.tag_first).toString());

            ScanResult scanResult = (ScanResult) v.getTag(R.id.tag_second);
            switch (wifiType) {
                case Constant.ORDINARY_WIFI: // 普通的
                    connectOrdinary(scanResult);
                    break;
                case Constant.ALLIANCE_WIFI: // 易无线联盟
                    connectAlliance(scanResult);
                    break;

                default:
                    break;
            }
        };
    };
    
    /**
     * For shared networks this connects directly with an empty password. For alliance networks the
     * key is looked up from the local database by BSSID in econnectAlliance.
     */
    private View.OnClickListener ewifiConnectListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
			
			int wifiType = Integer.parseInt(v.getTag(R.id.tag_first).toString());
			ScanResult scanResult = (ScanResult) v.getTag(R.id.tag_second);
			switch (wifiType) {
			case Constant.SHARE_WIFI:// 易无线分享的
				// Mode 2 with an empty password is the same configuration connectOrdinary builds
				// for networks with no security.
				WifiConfiguration config = wifiAdmin.createWifiInfo(scanResult.SSID, "", 2);
				new WifiConnectTask(act, wifiAdmin, config, new com.daltarex.app.utils.WifiConnectTask.CallbackListener() {
					@Override
					public void callback(Boolean isConnect) {
						if (isConnect) {
							Toast.makeText(act, "wifi连接成功 ", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(act, "wifi连接失败 ", Toast.LENGTH_SHORT).show();
						}
					}
				}).execute();
				break;
			case Constant.ALLIANCE_WIFI:// 易无线联盟的
				econnectAlliance(scanResult);
				break;

			default:
				break;
			}
		}
	};
    
    /**
     * Only ordinary networks can be shared. Any other tagged type does nothing beyond closing the
     * popup.
     */
    private View.OnClickListener shareListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            
            int wifiType = Integer.parseInt(v.getTag(R.id.tag_first).toString());
            ScanResult scanResult = (ScanResult) v.getTag(R.id.tag_second);
            switch (wifiType) {
                case Constant.ORDINARY_WIFI: // 普通的
                    shareOrdinary(scanResult);
                    break;
    
                default:
                    break;
            }
        };
    };

    /**
     * Shared and alliance types both end in detailAlliance, because detailShare forwards to it.
     * Only ordinary networks use the separate ordinary detail screens.
     */
    private View.OnClickListener detailListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            int wifiType = Integer.parseInt(v.getTag(R.id.tag_first).toString());
            ScanResult scanResult = (ScanResult) v.getTag(R.id.tag_second);
            switch (wifiType) {
                case Constant.ORDINARY_WIFI: // 普通的
                    detailOrdinary(scanResult);
                    break;
                case Constant.SHARE_WIFI: // 易无线分享的
                    detailShare(wifiType, scanResult);
                    break;
                case Constant.ALLIANCE_WIFI: // 易无线联盟
                    detailAlliance(wifiType, scanResult);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs only when a network is available and the active network type is Wi-Fi; otherwise it
     * does nothing. The blocking HTTP fetch of a fixed page runs on a new thread, and the verdict
     * goes to the handler as SHARE_WIFI_CONNECTED.
     */
    public void validateIsNavidate(final ScanResult scanResult){
        boolean isNetAvaliable = WifiNetUtils.isNetAvailable(act);
        if(isNetAvaliable && WifiNetUtils.getNetworkType(act) == ConnectivityManager.TYPE_WIFI){
            new Thread() {
                public void run() {
                    NameValuePair para_1 = new NameValuePair("m","app");
                    NameValuePair np [] = {para_1};
                    String datas =  WifiNetUtils.http_get("http://www.baidu.com",np);
                    
                    Log.e("asd",  "datas == " + datas);
                    
                    // obj is set only on the 0 path, because the handler reads the ScanResult only
                    // when econnectShare must be called.
                    Message msg = new Message();
                    msg.what = Constant.SHARE_WIFI_CONNECTED;
                	if(datas.contains("百度一下")){
                		msg.arg1 = 1;
                	}else{
                		msg.arg1 = 0;
                		msg.obj = scanResult;
                	}
                	handler.sendMessage(msg);
				}
			}.start();
        }
    }
    
    /**
     * @param scanResult
     *            连接类型为普通wifi
     */
    void connectOrdinary(ScanResult scanResult) {
        // Precedence: a saved configuration for the SSID is reused whatever the security type.
        // Otherwise secured networks go to the password screen, and open networks connect at once.
        int type = wifiAdmin.getSecurity(scanResult.capabilities);

        // A non-null result means a configuration for this SSID already exists, so no password
        // needs to be asked for.
        WifiConfiguration config = wifiAdmin.isExsits(scanResult.SSID);

        if (config != null) {
            new WifiConnectTask(act, wifiAdmin, config, new com.daltarex.app.utils.WifiConnectTask.CallbackListener() {

                @Override
                public void callback(Boolean isConnect) {
                    if (isConnect) {
                        Toast.makeText(act, "wifi连接成功", Toast.LENGTH_SHORT).show();
                        // Only the saved-configuration path records the SSID through WifiVerify.
                        // The open-network path below only shows a toast.
                        WifiVerify wifiVerify = new WifiVerify();
                        wifiVerify.addWifi(act, wifiAdmin.getSSID());
                    } else {
                        Toast.makeText(act, "wifi连接失败 ", Toast.LENGTH_SHORT).show();
                    }
                }
            }).execute();
        } else if (type != 0) {
            // WifiPwdActivity receives the security type and the ScanResult under the keys "type"
            // and "scanresult".
            Intent intent = new Intent(act, WifiPwdActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("scanresult", scanResult);
            act.startActivity(intent);
            act.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        } else {

            // An open network gets a fresh configuration with an empty password in mode 2.
            WifiConfiguration resultConfig = wifiAdmin.createWifiInfo(scanResult.SSID, "", 2);
            new WifiConnectTask(act, wifiAdmin, resultConfig, new com.daltarex.app.utils.WifiConnectTask.CallbackListener() {

                @Override
                public void callback(Boolean isConnect) {
                    if (isConnect) {
                        Toast.makeText(act, "wifi连接成功", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(act, "wifi连接失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }).execute();

        }
    }

    /**
     * Unlike connectOrdinary, this always opens the password screen, even when getSecurity returns
     * 0, and it never checks for a saved configuration.
     */
    public void connectAlliance(ScanResult scanResult) {

        int type = wifiAdmin.getSecurity(scanResult.capabilities);
        Intent intent = new Intent(act, WifiPwdActivity.class);
        intent.putExtra("scanresult", scanResult);
        intent.putExtra("type", type);
        act.startActivity(intent);
        act.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }

    /**
     * On "yes", fetches a connect ad and, if the response carries an image, opens AdvertActivity.
     * Portal validation then starts in every outcome: the success code, any other code, or an HTTP
     * failure. On "no", authentication is marked false.
     */
    public void econnectShare(final ScanResult scanResult) {
    	
    	// Closes a prompt that is still showing before the new one is created.
    	if(alertDialog != null && alertDialog.isShowing()){
        	alertDialog.dismiss();
        }
    	
        final AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setTitle("提示")
            .setMessage("该易无线“" + scanResult.SSID + "”需要认证，是否立即认证？").setPositiveButton(R.string.dialog_button_yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();// 关闭dialog
                    
                    EWifi app = (EWifi) act.getApplication();
                    // Falls back to a new UserEntity when no user is stored, so userInfo is never
                    // null inside the worker threads that read its id.
                    final UserEntity userInfo = app.getUserInfo() != null ? app.getUserInfo() : new UserEntity();
                    
                    try {
                        // The message is obtained once, before the request, and filled in later by
                        // whichever worker thread runs. The handler then receives it with what set
                        // to WIFI_VALIDATE.
                        final Message msg = handler.obtainMessage();
                        // The base URL comes from the "URL" config attribute. Both the ad endpoint
                        // and the validate endpoint are appended to it.
                        final String reqUrl = ConfigUtils.getInstance(act).getAttrValue("URL");
                        AsyncHttpClient client = new AsyncHttpClient();
                        client.post(reqUrl + "app/ad/getconnad.do",new JsonHttpResponseHandler(){
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                super.onSuccess(statusCode, headers, response);
                                String code = response.optString("code");
                                
                                // Only the code "1001" enters the ad branch. Any other code goes
                                // straight to validation in the else branch.
                                if ("1001".equals(code)) { // 判断请求结果吗
                                	JSONObject data = response.optJSONObject("responseData");
                                	JSONObject adInfoJo =data.optJSONObject("ad");
                                	
                                	if(adInfoJo != null){
                                		AdvertEntity adEntity = new AdvertEntity();
                                		adEntity.setId(adInfoJo.optLong("id"));
                                		
                                		JSONObject adImageJo =adInfoJo.optJSONObject("image");
                                		if(adImageJo != null){
                                			// The ad screen opens only when both the "ad" object
                                			// and its "image" object are present.
                                			Intent intent = new Intent(act,AdvertActivity.class);
                                			intent.putExtra("url", adImageJo.optString("imageurl"));
                                            // Passes the number 10 as show_time; how it is used is
                                            // up to AdvertActivity.
                                            intent.putExtra("show_time", 10);
                                            act.startActivity(intent);
                                		}
                                	}
                                	
                                	// http_get blocks, so validation runs on its own thread. It
                                	// runs at the same time as any ad screen that was just
                                	// started.
                                	new Thread() {
                                		public void run() {
                                			
                                		    // The request carries the gateway address, a fixed
                                		    // gw_port, the scanned network's BSSID as mac, the
                                		    // device MAC as gw_id, a fixed redirect url and the
                                		    // user id.
                                		    NameValuePair para_1 = new NameValuePair("gw_address",wifiAdmin.getGatewayAddress());
                                		    NameValuePair para_2 = new NameValuePair("gw_port","2060");
                                		    NameValuePair para_3 = new NameValuePair("mac",scanResult.BSSID);
                                		    NameValuePair para_4 = new NameValuePair("gw_id",wifiAdmin.getMacAddress());
                                		    NameValuePair para_5 = new NameValuePair("url","http://www.baidu.com");
                                		    NameValuePair para_6 = new NameValuePair("uid",userInfo.getId());
                                		    NameValuePair np [] = {para_1,para_2,para_3,para_4,para_5,para_6};
                                		    String datas = WifiNetUtils.http_get(reqUrl + "ewifi/app/validate.do", np);
                                		    System.out.println("datas:"+datas);
                                		    
                                		    try{
                                		    	// Waits 8000 ms after the response before reporting,
                                		    	// so the handler sees the verdict about eight
                                		    	// seconds late. If interrupted, it prints the trace
                                		    	// and reports anyway.
                                		    	Thread.sleep(8000);
                                		    }catch(InterruptedException e){
                                		    	e.printStackTrace();
                                		    }
                                		    // The raw response text goes to the handler, which
                                		    // checks it for the marker text to decide
                                		    // authentication.
                                		    msg.what = Constant.WIFI_VALIDATE;
                                		    msg.obj = datas;
                                		    handler.sendMessage(msg);
                                		}
                                	}.start();
                                }else{
                                	// The same validation request as the ad branch, but no ad is
                                	// shown.
                                	new Thread() {
                            			public void run() {
                            				
                            			    NameValuePair para_1 = new NameValuePair("gw_address",wifiAdmin.getGatewayAddress());
                            			    NameValuePair para_2 = new NameValuePair("gw_port","2060");
                            			    NameValuePair para_3 = new NameValuePair("mac",scanResult.BSSID);
                            			    NameValuePair para_4 = new NameValuePair("gw_id",wifiAdmin.getMacAddress());
                            			    NameValuePair para_5 = new NameValuePair("url","http://www.baidu.com");
                            			    NameValuePair para_6 = new NameValuePair("uid",userInfo.getId());
                            			    NameValuePair np [] = {para_1,para_2,para_3,para_4,para_5,para_6};
                            			    String datas = WifiNetUtils.http_get(reqUrl + "ewifi/app/validate.do", np);
                            			    
                            			    try{
                            			    	Thread.sleep(8000);
                            			    }catch(InterruptedException e){
                            			    	e.printStackTrace();
                            			    }
                            			    msg.what = Constant.WIFI_VALIDATE;
                            			    msg.obj = datas;
                            			    handler.sendMessage(msg);
                            			}
                                	}.start();
                                	
                                	
                                }
                            }
                            @Override
                            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                super.onFailure(statusCode, headers, throwable, errorResponse);
                                // Validation still runs when the ad request itself fails, so a
                                // failed ad fetch does not block authentication.
                                new Thread() {
                        			public void run() {
                        				
                        			    NameValuePair para_1 = new NameValuePair("gw_address",wifiAdmin.getGatewayAddress());
                        			    NameValuePair para_2 = new NameValuePair("gw_port","2060");
                        			    NameValuePair para_3 = new NameValuePair("mac",scanResult.BSSID);
                        			    NameValuePair para_4 = new NameValuePair("gw_id",wifiAdmin.getMacAddress());
                        			    NameValuePair para_5 = new NameValuePair("url","http://www.baidu.com");
                        			    NameValuePair para_6 = new NameValuePair("uid",userInfo.getId());
                        			    NameValuePair np [] = {para_1,para_2,para_3,para_4,para_5,para_6};
                        			    String datas = WifiNetUtils.http_get(reqUrl + "ewifi/app/validate.do", np);
                        			    
                        			    try{
                        			    	Thread.sleep(8000);
                        			    }catch(InterruptedException e){
                        			    	e.printStackTrace();
                        			    }
                        			    msg.what = Constant.WIFI_VALIDATE;
                        			    msg.obj = datas;
                        			    handler.sendMessage(msg);
                        			}
                    			}.start();
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                }
            }).setNegativeButton(R.string.dialog_button_no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();// 关闭dialog
                    // Declining the prompt leaves the app marked as not authenticated.
                    EWifi.isAuthenticated = false;
                }
            });
        // The reference is kept so the next econnectShare call can dismiss this dialog.
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Looks up stored networks by the scanned BSSID and uses the key of the first match. When
     * there is no match, nothing happens and no toast is shown. The configuration mode follows the
     * security type: 3 gives mode 0, any other non-zero type gives mode 1, and 0 gives mode 2.
     */
    public void econnectAlliance(final ScanResult scanResult) {
        WifiDbHelper dbHelper = WifiDbHelper.getInstance(act);
        String mac = scanResult.BSSID;
        List<WifiEntity> wifis = dbHelper.searchByMacs(mac);
        if (wifis.size() > 0) {
            WifiEntity wifi = wifis.get(0);
            WifiConfiguration config = null;
            int type = wifiAdmin.getSecurity(scanResult.capabilities);
            Log.i("asd", "wifi.getKey()" + wifi.getKey());
            if (type != 0) {
                if (type == 3) {
                    config = wifiAdmin.createWifiInfo(scanResult.SSID, wifi.getKey(), 0);
                } else {
                    config = wifiAdmin.createWifiInfo(scanResult.SSID, wifi.getKey(), 1);
                }
            } else {
                config = wifiAdmin.createWifiInfo(scanResult.SSID, wifi.getKey(), 2);

            }
            // The callback runs only after WifiConnectTask has finished trying to connect with the
            // built configuration.
            new WifiConnectTask(act, wifiAdmin, config, new com.daltarex.app.utils.WifiConnectTask.CallbackListener() {

                @Override
                public void callback(Boolean isConnect) {
                    if (isConnect) {
                        Toast.makeText(act, "wifi连接成功", Toast.LENGTH_SHORT).show();
                        WifiVerify wifiVerify = new WifiVerify();
                        wifiVerify.addWifi(act, wifiAdmin.getSSID());
                        // After a successful connect, the SSID is recorded and this manager's
                        // handler is passed on, so any messages TransitionPatch posts land in the
                        // same switch.
                        TransitionPatch.showAdvertisement(act, scanResult, wifiAdmin, handler);
                    } else {
                        Toast.makeText(act, "wifi连接失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }).execute();

        }

    }

    /**
     * A user who is not logged in is sent to the login screen with a slide animation. A logged-in
     * user gets the no-password share screen for security type 0, and ShareWifiActivity otherwise.
     * Both screens receive "type" and "scanresult".
     */
    public void shareOrdinary(ScanResult scanResult) {
        if (EWifi.getIsLogin() == false) {
            Intent intent = new Intent(act, LoginActivity.class);
            act.startActivity(intent);
            act.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left);
        } else {

            //// Network Security Anaysizer
            int type = wifiAdmin.getSecurity(scanResult.capabilities);

            //// Nonpassword Network
            if(type == 0){
                Intent intent = new Intent(act, ShareNoPwdWifiActivity.class);
                Log.i("asd", "是普通用户登录");
                intent.putExtra("type", type);
                intent.putExtra("scanresult", scanResult);
                act.startActivity(intent);
            }else{
                Intent intent = new Intent(act, ShareWifiActivity.class);
                Log.i("asd", "是普通用户登录");
                intent.putExtra("type", type);
                intent.putExtra("scanresult", scanResult);
                act.startActivity(intent);
            }
        }
    }

    /**
     * @param scanResult
     *            普通的
     */
    public void detailOrdinary(ScanResult scanResult) {
        // The connected detail screen is shown only when a network is available and the scanned
        // BSSID matches the current one, ignoring case. For example, "AA:BB:CC:DD:EE:FF" matches
        // "aa:bb:cc:dd:ee:ff".
        boolean isNetAvailable = WifiNetUtils.isNetAvailable(act);
        if (isNetAvailable) {
            // wifi已连接
            String bssid = scanResult.BSSID;
            String currentBssid = wifiAdmin.getBSSID();
            // Quotes are stripped from the current BSSID only; the scanned BSSID is compared as it
            // stands.
            String currentBssid2 = currentBssid.replace("\"", "");
            if (bssid.toString().toLowerCase(Locale.CHINA).equals(currentBssid2.toString().toLowerCase(Locale.CHINA))) {

                showOrdinaryWifiOn(scanResult);

            } else {
                showOrdinaryWifiOff(scanResult);
            }
        } else {
            showOrdinaryWifiOff(scanResult);
        }
    }

    /**
     * @param wifiType
     * @param scanResult
     *            易无线联盟
     */
    public void detailAlliance(int wifiType, ScanResult scanResult) {
        // Uses the same test as detailOrdinary, but strips quotes from both BSSIDs. It picks the
        // connected or not-connected EWifi detail screen and passes wifiType through.
        boolean isNetAvailable = WifiNetUtils.isNetAvailable(act);
        if (isNetAvailable) {
            // wifi已连接
            
            String bssid = scanResult.BSSID.replace("\"", "");
            String currentBssid = wifiAdmin.getBSSID().replace("\"", "");
            if (bssid.toString().toLowerCase(Locale.CHINA).equals(currentBssid.toString().toLowerCase(Locale.CHINA))) {

                showEWifiOn(wifiType, scanResult);

            } else {
                showEWifiOff(wifiType, scanResult);
            }
        } else {
            showEWifiOff(wifiType, scanResult);
        }
    }

    /**
     * @param wifiType
     * @param scanResult
     *            易无线分享
     */
    public void detailShare(int wifiType, ScanResult scanResult) {
        // Shared networks reuse the alliance detail path. The SHARE_WIFI type still reaches the
        // screens as their "wifi_flag" extra.
        detailAlliance(wifiType, scanResult);
    }

    /**
     * Posts mac and key to the unshare endpoint. A response code of "1001" shows the success
     * toast, and any other code shows the failure toast. On a network failure the throwable's
     * message is shown. The request dialog is dismissed in both callbacks.
     */
    private void unShareWifi(String mac, String key) {
        try {
            final Dialog pdialog = DialogUtils.creatRequestDialog(act, "");
            // 1.请求URL
            String reqUrl = ConfigUtils.getInstance(act).getAttrValue("URL") + "app/device/unshare.do";
            AsyncHttpClient client = new AsyncHttpClient();
            
            RequestParams params = new RequestParams();
            params.put("mac", mac);
            params.put("key", key);
            
            client.post(reqUrl, params, new JsonHttpResponseHandler() {
				@Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    pdialog.dismiss();
                    String code = response.optString("code");
                   
                    String msg = response.optString("message");
                    if ("1001".equals(code)) {
                        Toast.makeText(act, "取消分享成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(act, "取消分享失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    pdialog.dismiss();
                    Toast.makeText(act, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The connected detail screen for ordinary networks gets the ScanResult and its security type.
     */
    private void showOrdinaryWifiOn(ScanResult scanResult) {
        int type = wifiAdmin.getSecurity(scanResult.capabilities);
        Intent intent = new Intent(act, OrdinaryWifiOnDtlActivity.class);
        intent.putExtra("scanresult", scanResult);
        intent.putExtra("type", type);
        act.startActivity(intent);
    }

    /**
     * The not-connected ordinary detail screen gets the same two extras as the connected one.
     */
    private void showOrdinaryWifiOff(ScanResult scanResult) {
        int type = wifiAdmin.getSecurity(scanResult.capabilities);
        Log.e("asd", "wifitype == " + type);
        Intent intent = new Intent(act, OrdinaryWifiOffDtlActivity.class);
        intent.putExtra("scanresult", scanResult);
        intent.putExtra("type", type);
        act.startActivity(intent);
    }

    /**
     * Besides the ScanResult and security type, the EWifi detail screens receive the caller's
     * wifiType as "wifi_flag", so one screen serves both alliance and shared networks.
     */
    public void showEWifiOn(int wifiType, ScanResult scanResult) {
        int type = wifiAdmin.getSecurity(scanResult.capabilities);
        Intent intent = new Intent(act, com.daltarex.app.banner.EWifiOnDtlActivity.class);
        intent.putExtra("scanresult", scanResult);
        intent.putExtra("type", type);
        intent.putExtra("wifi_flag", wifiType);
        act.startActivity(intent);
    }

    /**
     * The not-connected EWifi detail screen gets the same three extras as showEWifiOn. Its class
     * resolves in this package, while the connected screen comes from the banner package.
     */
    public void showEWifiOff(int wifiType, ScanResult scanResult) {
         int type = wifiAdmin.getSecurity(scanResult.capabilities);
         Intent intent = new Intent(act, EWifiOffDtlActivity.class);
         intent.putExtra("scanresult", scanResult);
         intent.putExtra("type", type);
         intent.putExtra("wifi_flag", wifiType);
         act.startActivity(intent);
    }
}
