package com.lanvelor.chat.ui.full;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Finds views in open windows and reads what they show. */
public final class Views {
	private Views() {
	}

	/** the first shown view of that class under the roots, breadth first, or null */
	@SuppressWarnings("unchecked")
	public static <T extends View> T find(List<View> roots, Class<T> cls) {
		List<View> views = new ArrayList<View>(roots);
		while (!views.isEmpty()) {
			View v = views.remove(0);
			if (cls.isInstance(v) && v.isShown()) {
				return (T) v;
			}
			if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					views.add(((ViewGroup) v).getChildAt(i));
				}
			}
		}
		return null;
	}

	/** a row of a list, as its adapter binds it */
	public static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** the texts of every TextView under view, joined by "|" */
	public static String text(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder sb = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String t = text(((ViewGroup) view).getChildAt(i));
				if (t.length() > 0) {
					sb.append(sb.length() > 0 ? "|" : "").append(t);
				}
			}
		}
		return sb.toString();
	}

	/** a touch of that action at x, y of the view */
	public static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
