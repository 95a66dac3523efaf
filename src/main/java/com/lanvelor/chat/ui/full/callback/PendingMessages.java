/*
 * Holds one static, growing list of message strings plus a count of how many were added since the
 * last resetAddedCount. Each addition notifies a single listener.
 */
package com.lanvelor.chat.ui.full.callback;

import java.util.ArrayList;
import java.util.List;

public class PendingMessages {
    private static List<String> messages = new ArrayList<>();

    private static PendingMessagesListener listener;

    /**
     * Returns the live list, so any change a caller makes affects every reader.
     */
    public static List<String> getMessages() {
        return messages;
    }

    public static void setListener(PendingMessagesListener l) {
        listener = l;
    }

    private static int addedCount = 0;

    public static void addMessages(List<String> newMsgs) {
        messages.addAll(newMsgs);
        // The listener runs before addedCount grows, so calling getAddedCount inside onChanged
        // gives the old count.
        if(listener != null){
            listener.onChanged();
        }
        addedCount += newMsgs.size();
    }

    public static int getAddedCount(){
        return addedCount;
    }

    public static void resetAddedCount(){
        addedCount = 0;
    }

}
