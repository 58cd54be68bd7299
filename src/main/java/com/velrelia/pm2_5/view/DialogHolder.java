/*
 * Builds a progress dialog with a message; callers show and dismiss it themselves.
 */
package com.velrelia.pm2_5.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中的对话框
 */
public class DialogHolder {

	public static Dialog createLoadingDialog(Context context, String msg) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		// Cancelable, so the back key can close the dialog while the loading continues.
		dialog.setCancelable(true);
		return dialog;
	}
}
