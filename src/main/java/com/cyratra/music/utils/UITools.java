/*
 * Static helpers for UI code: resource lookups, dp/px conversion, toasts and the soft keyboard.
 * Every resource helper goes through getResources, which reads from the MusicApplication
 * singleton, so no Context is needed but that instance must exist. The two showToast overloads
 * share one static Toast, and each keyboard helper fetches the InputMethodManager from the
 * application context.
 */
package com.cyratra.music.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.cyratra.music.MusicApplication;

/**
 * 界面Tools
 * 
 */
public class UITools {

	/**
	 * 获取String[]资源
	 * 
	 * @param resId
	 * @return
	 */
	public static String[] getStringArray(int resId) {
		return getResources().getStringArray(resId);
	}

	/**
	 * 获取资源
	 * 
	 * @return
	 */
	public static Resources getResources() {
		return MusicApplication.getInstance().getResources();
	}

	/**
	 * 根据手机分辨率从 dip 的单位 转成为 px
	 * 
	 * @return
	 */
	public static int dip2px(int dipValue) {
		final float scale = getResources().getDisplayMetrics().density;
		// Adding 0.5f before the int cast rounds to nearest instead of truncating: 10 dip at
		// density 2.75 is 27.5, plus 0.5 gives 28.
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 根据id获取String
	 * 
	 * @param id
	 * @return
	 */
	public static String getStr(int id) {
		return getResources().getString(id);
	}

	/**
	 * 根据手机的分辨率从 px 的单位 转成为 dp
	 * 
	 * @return
	 */
	public static int px2dip(int pxValue) {
		final float scale = getResources().getDisplayMetrics().density;
		// Same rounding in reverse: 45 px at density 2.0 is 22.5, plus 0.5 gives 23.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Created lazily by whichever showToast overload runs first, which also fixes its duration;
	 * reuse replaces the text of a showing toast instead of queuing another.
	 */
	static Toast mToast;

	/**
	 * 显示Toast使用Application context, 考虑到弹出多个会很快的循环弹出
	 * 
	 * @param context
	 * @param msg
	 */
	public static void showToast(Context context, String msg) {
		if (mToast == null) {
			// Built on the application context so the cached Toast never holds the caller's
			// Context.
			mToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
		}
		mToast.setText(msg);
		mToast.show();
	}

	public static void showToast(Context context, int resId) {
		if (mToast == null) {
			mToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
		}
		mToast.setText(resId);
		mToast.show();
	}

	/**
	 * 切换软键盘
	 * 
	 * @param v
	 * @param ctx
	 */
	public static void hidenOrShowInputMethod(View v, Context ctx) {
		InputMethodManager imm = (InputMethodManager) ctx.getApplicationContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// Toggles from the current state: shows with SHOW_FORCED if hidden, hides with
		// HIDE_NOT_ALWAYS if shown.
		imm.toggleSoftInputFromWindow(v.getWindowToken(), InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 显示软键盘
	 * 
	 * @param v
	 *            接受事件的view
	 * @param ctx
	 */
	public static void showInputMethod(View v, Context ctx) {
		InputMethodManager imm = (InputMethodManager) ctx.getApplicationContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// Focus comes first because the input method serves the focused view.
		v.requestFocus();
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * 隐藏软键盘
	 * 
	 * @param editView
	 *            接受事件的view
	 * @param ctx
	 */
	public static void hidenInputMethod(View editView, Context ctx) {
		InputMethodManager imm = (InputMethodManager) ctx.getApplicationContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 判断软键盘是否显示
	 * 
	 * @param ctx
	 * @return
	 */
	public static boolean isInputMethodOpened(Context ctx) {
		InputMethodManager imm = (InputMethodManager) ctx.getApplicationContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// Called without a view, isActive reports whether any view is active in the input method,
		// not strictly whether the keyboard is visible.
		return imm.isActive();
	}

}
