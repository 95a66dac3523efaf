/*
 * Small working replacement of the chat SDK's request object, returned by the managers' calls. Its result
 * reaches the callback on the main thread, also when it was ready before setCallback was called.
 */
package com.lanvelor.chat.lib.sdk;

import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;

public class Req<T> {
	private FNCallback<? super T> callback;
	private boolean done;
	private int code;
	private String desc;
	private T data;

	/** SDK side: the work of a request of the signed-in player (his uuid). */
	public interface Work {
		/** the result (null for none), or the reason it failed as a String */
		Object run(String me);
	}

	/**
	 * SDK side: a request whose work runs on the main thread, after what is queued there; it fails when no one
	 * is signed in.
	 */
	public static <T> Req<T> run(final Work work) {
		final Req<T> req = new Req<T>();
		final UserInfo me = FNChat.getUserInfo();
		FNChat.post(new Runnable() {
			@Override
			public void run() {
				req.answer(me == null ? "not signed in" : work.run(me.uuid));
			}
		});
		return req;
	}

	public void setCallback(FNCallback<? super T> cb) {
		synchronized (this) {
			callback = cb;
			if (!done) {
				return;
			}
		}
		post(cb);
	}

	/** SDK side: the work succeeded. */
	public void succ(T result) {
		finish(1, "", result);
	}

	/** SDK side: the work failed for a non-empty reason. */
	public void fail(String reason) {
		finish(-1, reason, null);
	}

	/** SDK side: a String is the reason the work failed; anything else (null too) is its result. */
	@SuppressWarnings("unchecked")
	public void answer(Object result) {
		if (result instanceof String) {
			fail((String) result);
		} else {
			succ((T) result);
		}
	}

	private void finish(int code, String desc, T data) {
		FNCallback<? super T> cb;
		synchronized (this) {
			this.done = true;
			this.code = code;
			this.desc = desc;
			this.data = data;
			cb = callback;
		}
		if (cb != null) {
			post(cb);
		}
	}

	private void post(final FNCallback<? super T> cb) {
		FNChat.post(new Runnable() {
			@Override
			public void run() {
				cb.callback(code, desc, data);
			}
		});
	}
}
