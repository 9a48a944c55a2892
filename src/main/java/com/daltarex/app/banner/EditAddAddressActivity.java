/*
 * Reuses the add-address form to edit an existing address. After the parent's initView binds the
 * views, this class retitles the screen and fills the fields from the launching intent's extras.
 * saveUrl then adds the address "id" and points the save at the update URL.
 */
package com.daltarex.app.banner;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.daltarex.app.R;
import com.daltarex.app.intef.URL;
import com.lidroid.xutils.http.RequestParams;

/**
 * 编辑收货地址：地址管理页面传来的地址填入添加地址的表单，保存时按id更新
 */
public class EditAddAddressActivity extends AddAddressActivity {

	@Override
	protected void initView() {
		super.initView();
		Intent intent = getIntent();
		((TextView) findViewById(R.id.txt_title)).setText("编辑收货地址");
		((EditText) findViewById(R.id.et_consignee)).setText(intent.getStringExtra("consignee"));
		((EditText) findViewById(R.id.et_telephone)).setText(intent.getStringExtra("telephone"));
		((EditText) findViewById(R.id.et_shipaddr)).setText(intent.getStringExtra("address"));
		((CheckBox) findViewById(R.id.cb_isdefault)).setChecked("1".equals(intent.getStringExtra("isdefault")));
	}

	@Override
	protected String saveUrl(RequestParams params) {
		params.addBodyParameter("id", getIntent().getStringExtra("id"));
		return URL.UPDATE_ADDRESS_URL;
	}
}
