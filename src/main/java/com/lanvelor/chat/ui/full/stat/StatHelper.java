/*
 * Thin wrappers over the stat library: they build keys from a chat type and a who value, and pass
 * text records through.
 */
package com.lanvelor.chat.ui.full.stat;

import android.text.TextUtils;

import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.stat.Stat;
import com.lanvelor.chat.lib.sdk.stat.entity.StatState;

public class StatHelper {
    public static String keyOf(ChatType chatType) {
        return StatState.key(chatType);
    }

    public static final String buildKey(ChatType chatType, String who) {
        // The key is the chat-type part followed directly by the who part, with no separator.
        return keyOf(chatType) + whoKey(who);
    }

    public static String whoKey(String who) {
        return StatState.who(who);
    }

    /**
     * Skips null or empty text, so callers may pass a message that could be missing.
     */
    public static void recordIfNotEmpty(String text, String pid){
        if (!TextUtils.isEmpty(text)) {
            Stat.record(text, pid);
        }
    }

    public static void record(String text, String pid, String value) {
        Stat.record(text, pid, value);
    }

}
