package com.lanvelor.chat.ui.full.widget.chat.emoji;

/**
 * One emoji: the code written into the text (e.g. "[微笑]") and the URI of its icon.
 */
public class Emojicon {
    private final String code;
    private final String iconUri;

    public Emojicon(String code, String iconUri) {
        this.code = code;
        this.iconUri = iconUri;
    }

    public String getCode() {
        return code;
    }

    public String getIconUri() {
        return iconUri;
    }
}
