/*
 * Implemented by the owner of an FNChatTitleBar to handle back clicks.
 */
package com.lanvelor.chat.ui.full.widget.bar;

/**
 * 标题栏事件监听
 */
public interface TitleBarListener {
	void onBack();
}
