/*
 * Stand-in for FNBaseAdapterHelper of the UI helper library (com.lanvelor.chat.ui.lib), which cannot be had:
 * a small working replacement with only the members the plug-in calls.
 */
package com.lanvelor.chat.ui.lib.util.quickadapter;

import android.util.SparseArray;
import android.view.View;

/** Holds one item view of an FNQuickAdapter and the position it was last bound to. */
public class FNBaseAdapterHelper {
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<View>();
    int position;

    FNBaseAdapterHelper(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    /** The item's root view. */
    public View getView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }
}
