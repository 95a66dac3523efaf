/*
 * Wraps a dialog from FNDialog around one inflated layout that holds a title or an input field, a
 * close button, and optional positive and negative buttons. The setters configure it before show.
 * setTitle and setHint each show one of the title and the input and hide the other, so the last
 * call wins. Each listener setter makes its button visible and replaces any earlier listener on
 * that button. The button handlers in this package dismiss the shared dialog field as well as, or
 * instead of, calling the caller's listener.
 */
package com.lanvelor.chat.ui.full.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.lib.dialog.FNDialog;

public class CommonDialog {
	Dialog dialog;
	private Button positiveButton;
	private TextView titleView;
	private EditText inputView;
	private Button negativeButton;
	private Button closeButton;

	public CommonDialog(Context context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.fnchat_sl_common_dialog, null);

		dialog = FNDialog.getDialog(context);
		dialog.setContentView(view);
		negativeButton = (Button) view.findViewById(
				R.id.fnchat_sl_common_dlg_negative);
		positiveButton = (Button) view.findViewById(
				R.id.fnchat_sl_common_dlg_positive);
		closeButton = (Button) view.findViewById(R.id.fnchat_sl_common_dlg_close);
		titleView = (TextView) view.findViewById(R.id.fnchat_sl_common_dlg_title);
		inputView = (EditText) view.findViewById(R.id.fnchat_sl_common_dlg_input);
		closeButton.setOnClickListener(new DismissClickListener(this));
	}

	public String getInputText() {
		return inputView.getText().toString();
	}

	public void setMaxLength(int maxLength) {
		// Replaces all existing input filters with a single limit on length.
		inputView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
	}

	public void setPositiveListener(View.OnClickListener l) {
		positiveButton.setVisibility(View.VISIBLE);
		positiveButton.setOnClickListener(new PositiveClickListener(this, l));
	}

	public void setTitle(String title) {
		titleView.setVisibility(View.VISIBLE);
		inputView.setVisibility(View.GONE);
		this.titleView.setText(title);
	}

	public void setCancelable(boolean cancelable) {
		if (this.dialog != null)
			this.dialog.setCancelable(cancelable);
	}

	/**
	 * Unlike setPositiveListener, this keeps the dialog open on blank input unless
	 * dismissWhenEmpty is true.
	 */
	public void setPositiveDismissListener(boolean dismissWhenEmpty, View.OnClickListener l) {
		positiveButton.setVisibility(View.VISIBLE);
		positiveButton.setOnClickListener(new ConfirmClickListener(this, dismissWhenEmpty, l));
	}

	public void show() {
		if (this.dialog != null)
			this.dialog.show();
	}

	public void setNegativeListener(View.OnClickListener l) {
		negativeButton.setVisibility(View.VISIBLE);
		negativeButton.setOnClickListener(new NegativeClickListener(this, l));

	}

	public void setHint(String hint) {
		inputView.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.GONE);
		inputView.setHint(hint);
	}
}
