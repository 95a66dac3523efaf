/*
 * Small working replacement of the chat SDK's request object, returned by the managers' calls. Its result
 * reaches the callback on the main thread, also when it was ready before setCallback was called.
 */
package com.lanvelor.chat.lib.sdk;

import android.os.Handler;
import android.os.Looper;

public class Req<T> {
	private FNCallback<? super T> callback;
	private boolean done;
	private boolean delivered;
	private int code;
	private String desc;
	private T data;

	public void setCallback(FNCallback<? super T> cb) {
		synchronized (this) {
			callback = cb;
			if (!done) {
				return;
			}
		}
		post();
	}

	/** SDK side: the work succeeded. */
	public void succ(T result) {
		finish(1, "", result);
	}

	/** SDK side: the work failed for a non-empty reason. */
	public void fail(String reason) {
		finish(-1, reason, null);
	}

	private void finish(int code, String desc, T data) {
		synchronized (this) {
			if (done) {
				return;
			}
			this.done = true;
			this.code = code;
			this.desc = desc;
			this.data = data;
			if (callback == null) {
				return;
			}
		}
		post();
	}

	private void post() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				FNCallback<? super T> cb;
				synchronized (Req.this) {
					if (delivered || callback == null) {
						return;
					}
					delivered = true;
					cb = callback;
				}
				cb.callback(code, desc, data);
			}
		});
	}
}
