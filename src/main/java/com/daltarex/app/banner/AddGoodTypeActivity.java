/*
 * Form screen that takes a name and an attribute, checks that neither is blank, joins them with
 * "、" and saves the result through SPUtil under SPConstrant.ADDGOODTYPE, then closes. The close
 * icon finishes the activity without saving anything.
 */
package com.daltarex.app.banner;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.daltarex.app.R;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.utils.SPUtil;

/**
 * 添加类别
 *
 */
public class AddGoodTypeActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_type_dialog);
		
		ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		// Final locals, so the anonymous click listener below can read them.
		final EditText et_add_good_type_name = (EditText) findViewById(R.id.et_add_good_type_name);
		final EditText et_add_good_type_attribute = (EditText) findViewById(R.id.et_add_good_type_attribute);
		Button bt_add_good_type = (Button) findViewById(R.id.bt_add_good_type);
		
		bt_add_good_type.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Both inputs are trimmed, so whitespace-only input counts as empty; the name is
				// checked first, so only one toast shows per click.
				if("".equals(et_add_good_type_name.getText().toString().trim())){
					Toast.makeText(getApplicationContext(), "名称不能为空", Toast.LENGTH_SHORT).show();
				}else if("".equals(et_add_good_type_attribute.getText().toString().trim())){
					Toast.makeText(getApplicationContext(), "属性不能为空", Toast.LENGTH_SHORT).show();
				}else{
					// For example, name "Shirt" and attribute " red " give "Shirt、red".
					String goodtype = et_add_good_type_name.getText().toString().trim()+"、"+et_add_good_type_attribute.getText().toString().trim();
					System.out.println("goodtype:"+goodtype);
					// Saved under the same key that AddTypeOfAddGoodTypeActivity writes, so the
					// latest save replaces any earlier value; the activity closes only after
					// saving.
					SPUtil.put(getApplicationContext(), SPConstrant.ADDGOODTYPE, goodtype);
					finish();
				}
				
			}
		});		

	}

}
