package com.lanvelor.chat.ui.full.widget.pick;

import java.util.Comparator;

class PickUserTimeComparator implements Comparator {
	final PickUserAdapter adapter;

	PickUserTimeComparator(PickUserAdapter paramPickUserAdapter) {
		this.adapter = paramPickUserAdapter;
	}

	public int compareTime(PickUserItem item1, PickUserItem item2) {
		int i = Long.compare(item1.selectTime, item2.selectTime);
		return i;
	}

	@Override
	public int compare(Object x0, Object x1) {
		return compareTime((PickUserItem) x0, (PickUserItem) x1);
	}
}
