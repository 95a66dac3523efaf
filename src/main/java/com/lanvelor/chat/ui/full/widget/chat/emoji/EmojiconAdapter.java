/*
 * Grid adapter for the emoji panel. Its positions index EmojiParser's shared list, and each cell
 * shows the icon of that entry's code.
 */
package com.lanvelor.chat.ui.full.widget.chat.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanvelor.chat.ui.full.R;

/**
 * The emoji panel's grid: one icon per emoji of {@link EmojiParser#getEmojicons()}.
 */
public class EmojiconAdapter extends BaseAdapter {
    private final Context context;

    public EmojiconAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list is built on first use, so the grid has one cell per code.
        return EmojiParser.getEmojicons().size();
    }

    @Override
    public Emojicon getItem(int position) {
        return EmojiParser.getEmojicons().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated once and reused; the icon is rebound on every call.
            convertView = LayoutInflater.from(context).inflate(R.layout.fnchat_row_expression, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.fnchat_iv_expression);
        // Bitmaps come from the parser's cache; a failed load leaves the cell empty.
        icon.setImageDrawable(EmojiParser.getIcon(context, getItem(position).getCode()));
        return convertView;
    }
}
