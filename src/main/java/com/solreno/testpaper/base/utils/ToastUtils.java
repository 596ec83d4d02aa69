/*
 * Shows short messages to the user as toasts or a snackbar, either as plain text or placed in the
 * tv_toast view of the toast_customize layout.
 */
package com.solreno.testpaper.base.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.solreno.testpaper.App;
import com.solreno.testpaper.R;

public class ToastUtils {

	public static void show(Context context, CharSequence text) {
		// Only on API levels 24 and 25 does the toast go through ToastCompat; all other levels use
		// the framework Toast directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			new ToastCompat().showToast(context, text, Toast.LENGTH_SHORT);
		} else {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}

	}

	public static void show(Context context, int text) {
		// Takes a string resource id and, unlike the CharSequence overload, always uses the
		// framework Toast.
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void show(View view, CharSequence text) {
		show(view.getContext(), text);
	}

	public static void show(View view, int text) {
		show(view.getContext(), text);
	}


	public static void showToastCustomize(Context context, String text) {
		ToastUtils.show(context, text);
	}

	public static void showToastCustomizeBottom(Context context, String text) {
		// Falls back to the application-wide App.context when no context is given.
		if (context == null) {
			context = App.context;
		}
		Toast toast = new Toast(context);
		// Centred, then pushed 500 pixels down by the y offset.
		toast.setGravity(Gravity.CENTER, 0, 500);
		View toast_view = LayoutInflater.from(context).inflate(R.layout.toast_customize, null);
		TextView tv_toast = toast_view.findViewById(R.id.tv_toast);
		tv_toast.setText(text);
		toast.setView(toast_view);
		toast.setDuration(Toast.LENGTH_LONG);
		try {
			toast.show();
		} catch (NullPointerException e) {
			Toast.makeText(context, text, Toast.LENGTH_LONG).show();
		}
	}


	public static void showSnackBar(Activity activity, String text) {
		// The snackbar's own text is empty; the visible message comes from the inflated layout
		// added into the snackbar's view below.
		Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content), "", Snackbar.LENGTH_SHORT);
		Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
		View toast_view = LayoutInflater.from(snackbar.getView().getContext()).inflate(R.layout.toast_customize, null);
		TextView tv_toast = toast_view.findViewById(R.id.tv_toast);
		tv_toast.setText(text);
		layout.addView(toast_view);
		snackbar.show();
	}
}
