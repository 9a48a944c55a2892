/*
 * Reacts to a Wi-Fi scan result. showAdvertisement asks the server for an ad and opens
 * AdvertActivity with its image. Separately, it starts a thread that waits eight seconds, checks
 * that the SSID still matches, and then posts tryTransitionByMac with the access point's BSSID to
 * the given handler. tryTransitionByMac looks up a merchant for that MAC with a GET request. Both
 * requests are asynchronous, so their results arrive in callbacks after the calling method has
 * returned.
 */
package patch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.daltarex.app.EWifi;
import com.daltarex.app.banner.AdvertActivity;
import com.daltarex.app.bean.AdvertEntity;
import com.daltarex.app.main.MainActivity;
import com.daltarex.app.main.WifiAdmin;
import com.daltarex.app.utils.ConfigUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class TransitionPatch {

    private static final boolean DEBUG = false;
    public static final String MERCHANT_SHOP_URL = "http://shop.example/market/index.php/Index/Shop/index.html?mid=%s";
    /**
     * The %s placeholder takes the MAC address, inserted by String.format as is without URL
     * encoding; the host part is read once, when the class is initialised.
     */
    public static final String GET_MERCHANT_URL = ConfigUtils.getHost() + "system_web/app/merchant/getbymac.do?mac=%s";

    public static final String TAG = "Transition";
    private static final String MAC_TEST = "";

    private static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void tryTransitionByMac(final String mac) {
        Log.d(TAG, "mac is:" + mac);
        // Without a main activity, no request is sent at all.
        Activity activity = EWifi.getMainActivity();
        if (activity != null) {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            String merchantInfoUrl = String.format(GET_MERCHANT_URL, mac);
            client.get(merchantInfoUrl, params, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    handleJsonHttpResponse(mac, headers, response);
                }

                private void handleJsonHttpResponse(String mac, Header[] headers, JSONObject response) {
                    String code = response.optString("code");
                    // The main activity is fetched again because the reply arrives later and that
                    // activity may be gone by then; without it, no toast is shown.
                    MainActivity activity = EWifi.getMainActivity();
                    if (activity != null) {
                        // Only code 1001 counts as a found merchant; any other or absent code
                        // leads to the not-found toast.
                        if ("1001".equals(code)) {
                            try {
                                response.getJSONObject("responseData").getJSONObject("merchant")
                                        .getLong("");
                            } catch (JSONException e) {

                                // A missing responseData or merchant object, or a missing or
                                // non-numeric long field, throws JSONException, which is logged
                                // and reported by toast instead of escaping the callback.
                                Log.e(TAG, "Json parse error", e);
                                showToast(activity, "");
                            }
                        } else {
                            String msg = String.format("未找到MAC：%s对应的商家，跳转到主页。", mac);
                            showToast(activity, msg);
                        }
                    }
                }
            });
        }
    }

    public static void showAdvertisement(final Activity act, final ScanResult result, final WifiAdmin wifiAdmin, final Handler handler) {
        try {
            // The base URL comes from the app configuration, and this config access is what can
            // throw the IOException caught below.
            final String reqUrl = ConfigUtils.getInstance(act).getAttrValue("URL");
            AsyncHttpClient client = new AsyncHttpClient();
            client.post(reqUrl + "app/ad/getconnad.do", new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject resp) {
                    super.onSuccess(statusCode, headers, resp);
                    String code = resp.optString("code");
                    // An ad opens only for a 1001 reply that carries both a data object and an
                    // image object; otherwise the callback does nothing.
                    if ("1001".equals(code)) {
                        JSONObject responseData = resp.optJSONObject("responseData");
                        JSONObject data = responseData.optJSONObject("");
                        if (data != null) {
                            AdvertEntity ae = new AdvertEntity();
                            ae.setId(data.optLong(""));
                            JSONObject imageJson = data.optJSONObject("image");
                            if (imageJson != null) {
                                Intent i = new Intent(act, AdvertActivity.class);
                                i.putExtra("url", imageJson.optString("imageurl"));
                                i.putExtra("show_time", 10);
                                act.startActivity(i);
                            }
                        }

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    Log.d(TAG, String.valueOf(errorResponse));
                }

            });
            // This check runs on its own thread whatever the ad request returns, so the merchant
            // lookup can happen whether or not an ad was shown.
            Thread checkThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // After 8000 ms the current SSID is compared with the scan result's SSID;
                        // an interrupt during the wait skips both the check and the lookup.
                        Thread.sleep(8000);
                        if (wifiAdmin.getSSID().equals(result.SSID)) {
                            // The lookup is posted to the caller's handler, so it runs on that
                            // handler's thread rather than on this background thread.
                            handler.post(new Runnable() {

                                @Override
                                public void run() {
                                    tryTransitionByMac(result.BSSID);
                                }
                            });
                        }
                    } catch (InterruptedException e) {
                    }

                }
            });
            checkThread.start();
        } catch (IOException e) {
            Log.d(TAG, e.getMessage(), e);
        }

    }
}
