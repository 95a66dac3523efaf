/*
 * Small working replacement of the chat SDK's FNCallbackSimple: splits a result into onSucc and onFail.
 */
package com.lanvelor.chat.lib.sdk;

public abstract class FNCallbackSimple<T> implements FNCallback<T> {

	public FNCallbackSimple() {
	}

	@Override
	public void callback(int code, String desc, T data) {
		if (code == 1) {
			onSucc(data);
		} else {
			onFail(code, desc);
		}
	}

	public abstract void onSucc(T data);

	public abstract void onFail(int code, String desc);
}
