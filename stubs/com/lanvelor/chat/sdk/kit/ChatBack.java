/*
 * Stand-in for the host kit's ChatBack: the answer of a plug-in call. code 1 = success, -1 = failure.
 */
package com.lanvelor.chat.sdk.kit;

public interface ChatBack {
	void onBack(int code, String desc, ChatParam data);
}
