/*
 * Holds a row's content TextView, stored as the row view's tag for reuse.
 */
package com.lanvelor.chat.ui.full.widget.entrance;

import android.widget.TextView;

class ViewHolder {
    TextView contentView;
}
