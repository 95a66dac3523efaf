/*
 * Orders picker items by selectTime ascending, so the earliest selection sorts first; Long.compare
 * avoids the overflow that subtracting two longs and casting to int could give.
 */
package com.lanvelor.chat.ui.full.widget.pick;

import java.util.Comparator;

class PickUserTimeComparator implements Comparator<PickUserItem> {
	final PickUserAdapter adapter;

	PickUserTimeComparator(PickUserAdapter adapter) {
		this.adapter = adapter;
	}

	public int compareTime(PickUserItem item1, PickUserItem item2) {
		return Long.compare(item1.selectTime, item2.selectTime);
	}

	@Override
	public int compare(PickUserItem item1, PickUserItem item2) {
		return compareTime(item1, item2);
	}
}
