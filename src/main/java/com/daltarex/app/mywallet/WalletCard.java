/*
 * Shows the bank card screen, which sets its title text and lets the back area close it. onCreate
 * inflates the layout before initView looks up the title and back views.
 */
package com.daltarex.app.mywallet;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltarex.app.R;

public class WalletCard extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_card);
        initView();
    }
    /**
     * 当前视图的初始化方法
     */
    public void initView(){
        //控件初始化
        TextView tvTitle;		// 自定义标题文本
        //控件实例化
        tvTitle = (TextView)findViewById(R.id.txt_title);
        //标题文本初始化
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("银行卡");

        // 标题栏的返回按钮初始化
        ImageButton left = (ImageButton) this
                .findViewById(R.id.imgbtn_left);
        RelativeLayout rlBack = (RelativeLayout) this
                .findViewById(R.id.rl_back);
        left.setBackgroundResource(R.drawable.fanhui);
        // The whole back region, not just the arrow image, takes the tap and finishes this
        // activity.
        rlBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WalletCard.this.finish();
            }
        });
    }
}
