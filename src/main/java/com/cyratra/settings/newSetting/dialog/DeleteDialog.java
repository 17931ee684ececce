/*
 * Confirmation dialog with a message and cancel and submit buttons. setMsg must be called before
 * the dialog is first shown, because the text is copied into tv_msg only in onCreate, and later
 * calls change nothing on screen. Submit calls the listener's onSubmit and then dismisses; cancel
 * only dismisses.
 */
package com.cyratra.settings.newSetting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;

public class DeleteDialog extends Dialog {
	private Unbinder bind;
	TextView tv_msg;

	private OnSubmitListener submitListener;
	/**
	 * Starts empty, so an unset message shows no text rather than failing.
	 */
	private String showMsg = "";

	public DeleteDialog(Context context) {
		this(context, R.style.dialog);
	}

	public DeleteDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_delete_msg);
		bind = ButterKnife.bind(this);
		tv_msg.setText(showMsg);
	}

	public void setMsg(String msg){
		showMsg = msg;
	}

	public void setSubmitListener(OnSubmitListener listener) {
		this.submitListener = listener;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_cancel:
			dismiss();
			break;
		case R.id.btn_submit:
			if (submitListener != null) {
				submitListener.onSubmit();
			}
			dismiss();
			break;
		}
	}

	public interface OnSubmitListener {
		void onSubmit();
		void onCancel();
	}
}
