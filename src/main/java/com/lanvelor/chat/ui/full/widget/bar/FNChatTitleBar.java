/*
 * Title bar that shows a text title and reports clicks on its left area as a back action to a
 * TitleBarListener; setTitle and setListener can be called at any time after construction.
 */
package com.lanvelor.chat.ui.full.widget.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvelor.chat.ui.full.R;

/**
 * 标题栏(左边返回按钮 + 标题)
 */
public class FNChatTitleBar extends LinearLayout implements View.OnClickListener {

	private TextView titleView;
	private TitleBarListener listener;

	public FNChatTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.fnchat_bar_title, this);
		titleView = (TextView) findViewById(R.id.fnchat_title_bar_tv_title);
		findViewById(R.id.fnchat_title_bar_layout_left).setOnClickListener(this);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setListener(TitleBarListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Without a listener the click does nothing; the bar does not close anything itself.
		if (listener != null)
			listener.onBack();
	}
}
