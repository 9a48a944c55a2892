/*
 * Builds two kinds of dialog from a context. The first is a loading dialog with a custom style and
 * layout, returned unshown so the caller decides when to show and dismiss it. The second is a
 * styled alert with a title, a message and one confirm button, shown at once.
 */
package com.daltarex.app.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.daltarex.app.R;

public class DialogUtils {
    // 请求弹出框
    public static Dialog creatRequestDialog(Context context, String msg) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_layout);
        Window wm = dialog.getWindow();
        WindowManager.LayoutParams lp = wm.getAttributes();
        // Half the width from SimpleUtils.getScreenWidth, truncated; for example, a
        // 1080-pixel-wide screen gives 540.
        lp.width = (int) (0.5 * SimpleUtils.getScreenWidth(context));
        TextView titleTxtv = (TextView) dialog.findViewById(R.id.tvLoad);
        // A null or empty message falls back to the default loading text from string resources.
        if (msg == null || msg.length() == 0) {
            titleTxtv.setText(R.string.pdialog_precess);
        } else {
            titleTxtv.setText(msg);
        }
        return dialog;
    }
	public static void toastDialog(Context context, String title,  String msg) {
		// The confirm button has no listener, so tapping it only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.DialogConfrim);
		// 设置标题
		builder.setTitle(title);
		// 设置正文
		builder.setMessage(msg);
		
		// 确定按钮
		builder.setPositiveButton("确定", null);

		// 显示对话框
		builder.create().show();
	}

}
