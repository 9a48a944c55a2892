/*
 * Splash screen that shows the welcome drawable full screen. A background thread then waits two
 * seconds and opens GuideActivity on the first launch or MainActivity on later ones, and finishes
 * this screen. The first-launch flag is kept through Tools under "isFirstUseApp".
 */
package com.daltarex.app.banner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.daltarex.app.R;
import com.daltarex.app.main.MainActivity;
import com.daltarex.app.utils.ImageLoaderUtils;
import com.daltarex.app.utils.Tools;

public class WelComeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 设置全屏
        Tools.setActivityFullScreen(this);
        super.onCreate(savedInstanceState);

        // The view is built in code, so this screen inflates no layout resource.
        ImageView firstLayoutImageView = new ImageView(this);
        ImageLoaderUtils.setDrawableSourceOnImageView(this, firstLayoutImageView, R.drawable.welcome);
        setContentView(firstLayoutImageView);
        new Thread() {
            public void run() {

                super.run();
                try {
                    // The two-second wait runs on the worker thread, leaving the UI thread free to
                    // draw the image.
                    sleep(2000);
                    // Defaults to true when the key has never been written, so a fresh install
                    // takes the guide branch; the flag is set to false right after the guide
                    // starts, so later launches go to MainActivity.
                    Boolean isFirstUseApp = Tools.getBoolean(getApplicationContext(), "isFirstUseApp", true);
                    if (isFirstUseApp) {
                        startActivity(new Intent(WelComeActivity.this, GuideActivity.class));
                        Tools.putBoolean(getApplicationContext(), "isFirstUseApp", false);
                    } else {
                        startActivity(new Intent(WelComeActivity.this, MainActivity.class));
                    }
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
