/*
 * Turns emoji codes in text into inline icons and supplies the emoji list for the panel. parse
 * finds bracketed codes with a regular expression and asks getIcon for each one. getIcon looks the
 * code up in CODES, loads its PNG from assets on first use and caches the decoded bitmap.
 * getEmojicons builds the panel's list once from the same table, so an emoji's position in CODES
 * fixes its asset file.
 */
package com.lanvelor.chat.ui.full.widget.chat.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.lanvelor.chat.ui.lib.util.DensityUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The emoji table shared by the emoji panel and the message text: codes such as "[微笑]" are shown as
 * their icons (assets/fnchat/emoji). Unknown codes stay as text.
 */
public class EmojiParser {
    private static final String ASSET_DIR = "fnchat/emoji/";
    private static final String[] CODES = {
            "[微笑]", "[大笑]", "[流泪]", "[发怒]", "[惊讶]", "[流汗]", "[点赞]", "[爱心]"
    };
    /**
     * Matches one to four characters between brackets, none of them brackets; every match is tried
     * as a code.
     */
    private static final Pattern CODE_PATTERN = Pattern.compile("\\[[^\\[\\]]{1,4}\\]");
    /**
     * Decoded bitmaps keyed by code, shared by all callers and filled on first use.
     */
    private static final Map<String, Bitmap> icons = new HashMap<String, Bitmap>();
    private static List<Emojicon> emojicons = null;

    /**
     * Built on the first call; later calls return the same list object.
     */
    public static synchronized List<Emojicon> getEmojicons() {
        if (emojicons == null) {
            emojicons = new ArrayList<Emojicon>();
            for (int i = 0; i < CODES.length; i++) {
                emojicons.add(new Emojicon(CODES[i], "assets://" + assetPath(i)));
            }
        }
        return emojicons;
    }

    public static Spannable parse(Context context, CharSequence text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        // Icons are drawn as a fixed 20 dp square, whatever the text size.
        int size = DensityUtil.dp2px(context, 20);
        Matcher matcher = CODE_PATTERN.matcher(spannable);
        while (matcher.find()) {
            Drawable icon = getIcon(context, matcher.group());
            // A match that is not a known code, or whose asset fails to load, stays as plain text.
            if (icon != null) {
                icon.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(icon), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /** The icon of an emoji code, or null for an unknown code. */
    public static Drawable getIcon(Context context, String code) {
        int index = -1;
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i].equals(code)) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return null;
        }
        Bitmap bitmap;
        // Loading under the lock keeps two threads from decoding the same asset twice.
        synchronized (icons) {
            bitmap = icons.get(code);
            if (bitmap == null) {
                try {
                    InputStream in = context.getAssets().open(assetPath(index));
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed load is not cached, so the next call tries again.
                if (bitmap == null) {
                    return null;
                }
                icons.put(code, bitmap);
            }
        }
        // A new drawable is made per call, so each span can set its own bounds over the shared
        // bitmap.
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    private static String assetPath(int index) {
        // Index 0 gives "fnchat/emoji/emoji_1.png"; file numbers start at 1.
        return ASSET_DIR + "emoji_" + (index + 1) + ".png";
    }
}
