/*
 * Keeps one static ProgressDialog; every show overload funnels into the four-argument one, with an
 * empty message and no cancelling as defaults, and hide dismisses and forgets it.
 */
package com.example.commonapp.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * ProgressUtil
 * 进度框显示工具类
 */
public class ProgressUtil {

	private static ProgressDialog pd;

	public static void show(Context context, int resId) {
		show(context, context.getResources().getString(resId));
	}

	public static void show(Context context) {
		show(context, "");
	}

	public static void show(Context context, String message) {
		show(context, message, false);
	}

	public static void show(Context context, String message, boolean cancelable) {
		// A new dialog is created only when none is showing; while one is up, further calls are
		// ignored, even with a different message.
		if (pd == null || !pd.isShowing()) {
			pd = new ProgressDialog(context);
			pd.setMessage(message);
			pd.setCancelable(cancelable);
			pd.show();
		}
	}

	public static void show(Context context, int resId,	boolean cancelable) {
		show(context, context.getResources().getString(resId),cancelable);
	}
	
	public static void hide() {
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
			pd = null;
		}
	}

}
