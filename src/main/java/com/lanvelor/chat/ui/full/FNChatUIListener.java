/*
 * Receives UI events by type string, optionally with a ChatBack for returning a result.
 */
package com.lanvelor.chat.ui.full;

import com.lanvelor.chat.sdk.kit.ChatBack;

public interface FNChatUIListener {
    public void onEvent(String type, Object data, ChatBack callback);
    public void onEvent(String type, Object data);
    
}
