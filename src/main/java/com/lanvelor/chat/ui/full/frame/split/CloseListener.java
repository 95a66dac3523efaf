/*
 * Callback the split chat frame invokes when its close button is clicked.
 */
package com.lanvelor.chat.ui.full.frame.split;

/**
 * 事件监听
 */
public interface CloseListener {
	 void onClose();
}
