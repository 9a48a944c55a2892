package com.daltarex.app.view.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 格子密码输入框：一排6个格子，每格显示一位（不可见时显示圆点）。
 * 输入由覆盖在格子上的透明输入框接收
 */
public class GridPasswordView extends FrameLayout implements PasswordView {
	private static final int PASSWORD_LENGTH = 6;
	private static final String DOT = "●";
	private TextView[] cells = new TextView[PASSWORD_LENGTH];
	private EditText input;
	private boolean passwordVisible;
	private OnPasswordChangedListener listener;

	public GridPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout grid = new LinearLayout(context);
		GradientDrawable border = new GradientDrawable();
		border.setStroke(2, Color.GRAY);
		border.setColor(Color.WHITE);
		grid.setBackgroundDrawable(border);
		for (int i = 0; i < PASSWORD_LENGTH; i++) {
			cells[i] = new TextView(context);
			cells[i].setGravity(Gravity.CENTER);
			cells[i].setTextColor(Color.BLACK);
			cells[i].setTextSize(20);
			GradientDrawable cellBorder = new GradientDrawable();
			cellBorder.setStroke(1, Color.LTGRAY);
			cells[i].setBackgroundDrawable(cellBorder);
			grid.addView(cells[i], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		input = new EditText(context);
		input.setBackgroundColor(Color.TRANSPARENT);
		input.setTextColor(Color.TRANSPARENT);
		input.setCursorVisible(false);
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(PASSWORD_LENGTH) });
		addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				showCells();
				if (listener != null) {
					listener.onChanged(s.toString());
					if (s.length() == PASSWORD_LENGTH) {
						listener.onMaxLength(s.toString());
					}
				}
			}
		});
		setPasswordType(PasswordType.NUMBER);
	}

	private void showCells() {
		String password = getPassWord();
		for (int i = 0; i < PASSWORD_LENGTH; i++) {
			if (i < password.length()) {
				cells[i].setText(passwordVisible ? String.valueOf(password.charAt(i)) : DOT);
			} else {
				cells[i].setText("");
			}
		}
	}

	@Override
	public String getPassWord() {
		return input.getText().toString();
	}

	@Override
	public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public void clearPassword() {
		input.setText("");
	}

	@Override
	public void togglePasswordVisibility() {
		setPasswordVisibility(!passwordVisible);
	}

	@Override
	public void setPasswordVisibility(boolean visible) {
		passwordVisible = visible;
		showCells();
	}

	@Override
	public void setPasswordType(PasswordType passwordType) {
		switch (passwordType) {
		case NUMBER:
			input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
			break;
		case TEXTVISIBLE:
			input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			break;
		case TEXTWEB:
			input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
			break;
		default:
			input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			break;
		}
	}

	@Override
	public void setPassword(String password) {
		input.setText(password);
	}

	/**
	 * 密码改变的监听器
	 */
	public interface OnPasswordChangedListener {
		/** 每次输入或删除后调用 */
		void onChanged(String psw);

		/** 输满位数时调用 */
		void onMaxLength(String psw);
	}
}
