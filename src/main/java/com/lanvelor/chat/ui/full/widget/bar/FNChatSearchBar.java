/*
 * Search bar whose text field reports every edit to a SearchListener and whose clear button
 * empties the field. Both actions pass through afterTextChanged, which also shows the clear button
 * only while there is text.
 */
package com.lanvelor.chat.ui.full.widget.bar;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanvelor.chat.ui.full.R;

/**
 * 搜索栏: 输入关键字即回调, 清除按钮清空关键字
 */
public class FNChatSearchBar extends LinearLayout implements TextWatcher, View.OnClickListener {

	/**
	 * 搜索监听
	 */
	public interface SearchListener {
		void onSearch(String keyword);
	}

	private EditText queryEdit;
	private View clearButton;
	private SearchListener listener;

	public FNChatSearchBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.fnchat_bar_search, this);
		queryEdit = (EditText) findViewById(R.id.fnchat_search_bar_edt_query);
		clearButton = findViewById(R.id.fnchat_search_bar_btn_clear);
		queryEdit.addTextChangedListener(this);
		clearButton.setOnClickListener(this);
	}

	public void setListener(SearchListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Clearing goes through afterTextChanged, so the listener receives an empty keyword and
		// the button hides.
		queryEdit.setText("");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Visibility changes only on edits, so before the first edit the layout decides it.
		clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
		// Edits made before setListener is called are not reported later.
		if (listener != null)
			listener.onSearch(s.toString());
	}
}
