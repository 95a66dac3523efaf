/*
 * An empty interface with no members, so it asks nothing of its implementers.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle;

public interface BattleChatMarker {
}
