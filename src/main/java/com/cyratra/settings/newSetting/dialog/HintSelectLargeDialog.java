/*
 * Dialog that lets the user choose between two hint options and then confirm or cancel. hint_type
 * carries the choice: the constructor seeds it, the radio group overwrites it, showDialog uses it
 * to preselect a button, and confirm hands it to the listener. Call showDialog rather than show,
 * so the title and text are filled after the views are bound. With no listener, the cancel button
 * is hidden.
 */
package com.cyratra.settings.newSetting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.view.XRadioGroup;

public class HintSelectLargeDialog extends Dialog {

	private static final String TAG = HintSelectLargeDialog.class.getName();
	private Context context;
	/**
	 * 0 selects do_net_prompt, a positive value is a millisecond timestamp that selects
	 * do_net_remind, and a negative value leaves both unchecked.
	 */
	private long hint_type = -1L;
	private HintSelectListener hintSelectListener;

	Unbinder unbinder;
	@BindView(R.id.hint_select)
	XRadioGroup hintSelect;
	@BindView(R.id.reset_content)
	TextView resetContent;
	@BindView(R.id.reset_cancel)
	TextView cancel;
	@BindView(R.id.reset_confirm)
	TextView confirm;
	@BindView(R.id.titles)
	TextView title;

	public HintSelectLargeDialog(Context context,HintSelectListener hintSelectListener,long hint_type) {
		this(context, R.style.MyDialog1, hintSelectListener, hint_type);
	}

	public HintSelectLargeDialog(Context context, int themeResId, HintSelectListener hintSelectListener, long hint_type) {
		super(context, themeResId);
		this.context = context;
		this.hintSelectListener = hintSelectListener;
		this.hint_type = hint_type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hint_select_large_dialog);
		unbinder = ButterKnife.bind(this);
		cancel.setOnClickListener(this::onClicked);
		confirm.setOnClickListener(this::onClicked);

		hintSelect.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(XRadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.do_net_prompt:
					hint_type = 0L;
					Log.d(TAG, "onCheckedChanged: 不在提示");
					break;
				case R.id.do_net_remind:
					// Stores the moment of choosing, so the value is always positive and maps back
					// to do_net_remind in showDialog.
					hint_type = System.currentTimeMillis();
					Log.d(TAG, "onCheckedChanged: 30天不在提示");
					break;
				}
			}
		});
	}

	public void onClicked(View view) {
		switch (view.getId()) {
		case R.id.reset_cancel:
			if (hintSelectListener != null){
				hintSelectListener.onHintSelectCancel();
			}
			dismiss();
			break;
		case R.id.reset_confirm:
			if (hintSelectListener != null){
				hintSelectListener.onHintSelectConfirm(hint_type);
			}
			dismiss();
			break;
		}
	}

	public void showDialog(String titleStr, String showStr) {
		// show runs first so that onCreate has bound the views; setting text before that would hit
		// null fields.
		super.show();
		resetContent.setText(showStr);
		title.setText(titleStr);

		if (hintSelectListener == null){
			cancel.setVisibility(View.GONE);
		}

		// Example: built with -1, neither branch runs and nothing is checked, so confirming passes
		// -1 unless the user picks an option.
		if (hint_type == 0){
			hintSelect.check(R.id.do_net_prompt);
		}else if (hint_type > 0){
			hintSelect.check(R.id.do_net_remind);
		}
	}

	public interface HintSelectListener {
		void onHintSelectCancel();
		void onHintSelectConfirm(long hint_type);
	}
}
