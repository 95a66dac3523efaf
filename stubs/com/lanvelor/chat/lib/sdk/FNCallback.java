/*
 * Small working replacement of the chat SDK's FNCallback: the result of a request.
 * code 1 with an empty desc on success, -1 with a reason on failure; called on the main thread.
 */
package com.lanvelor.chat.lib.sdk;

public interface FNCallback<T> {
	void callback(int code, String desc, T data);
}
