/*
 * Form screen that takes a name and an attribute, rejects blank values with a toast, joins them as
 * name、attribute and saves the result through SPUtil under SPConstrant.ADDGOODTYPE before closing.
 * The close icon finishes without saving. Its flow matches AddGoodTypeActivity, but it uses a
 * different layout and keeps its views in fields.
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
 * 添加类型
 *
 */
public class AddTypeOfAddGoodTypeActivity extends Activity {

	/**
	 * Held as fields, so the click listener can read them without final locals.
	 */
	private EditText et_add_good_type_name;
	private EditText et_add_good_type_attribute;
	private Button bt_add_good_type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_type_of_add_good_dialog);
		
		// Finishing from the close icon discards whatever was typed.
		ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
		ivClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		 et_add_good_type_name = (EditText) findViewById(R.id.et_add_good_type_name);
		 et_add_good_type_attribute = (EditText) findViewById(R.id.et_add_good_type_attribute);
		 bt_add_good_type = (Button) findViewById(R.id.bt_add_good_type);
		bt_add_good_type.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Trimmed checks treat spaces-only input as empty; the name is checked before the
				// attribute, so one toast appears at a time.
				if("".equals(et_add_good_type_name.getText().toString().trim())){
					Toast.makeText(getApplicationContext(), "名称不能为空", Toast.LENGTH_SHORT).show();
				}else if("".equals(et_add_good_type_attribute.getText().toString().trim())){
					Toast.makeText(getApplicationContext(), "属性不能为空", Toast.LENGTH_SHORT).show();
				}else{
					// For example, name " Tea" and attribute "green" give "Tea、green".
					String goodtype = et_add_good_type_name.getText().toString().trim()+"、"+et_add_good_type_attribute.getText().toString().trim();
					System.out.println("goodtype:"+goodtype);
					// This is the same key AddGoodTypeActivity writes, so the latest save from
					// either screen wins.
					SPUtil.put(getApplicationContext(), SPConstrant.ADDGOODTYPE, goodtype);
					finish();
				}
				
			}
		});
	}
}
