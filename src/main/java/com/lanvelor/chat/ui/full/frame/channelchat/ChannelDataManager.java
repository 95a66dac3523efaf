package com.lanvelor.chat.ui.full.frame.channelchat;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.recent.RecentManager;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Per-channel state of the channel chat that outlives its popup: the scroll lock, the messages held while
 * locked, the @-me messages, and the horn counts.
 */
public class ChannelDataManager {
    private static final ChannelDataManager INSTANCE = new ChannelDataManager();

    /** gold horns left */
    public static int sGoldHornCount = 0;
    /** silver horns left */
    public static int sSilverHornCount = 0;

    private final Set<ChannelType> locked = new HashSet<ChannelType>();
    private final Map<ChannelType, List<Msg>> heldMsgs = new HashMap<ChannelType, List<Msg>>();
    private final Map<ChannelType, List<Msg>> atMsgs = new HashMap<ChannelType, List<Msg>>();

    private ChannelDataManager() {
    }

    public static ChannelDataManager getInstance() {
        return INSTANCE;
    }

    /** The joined channel of that type, or null. */
    public Recent getRecent(ChannelType type) {
        if (type == null) {
            return null;
        }
        List<Recent> recents = FNChat.get(RecentManager.class).getRecentsWithType(ChatType.CHANNEL, type.getValue());
        return recents == null || recents.isEmpty() ? null : recents.get(0);
    }

    public boolean isLocked(ChannelType type) {
        return locked.contains(type);
    }

    public void setLocked(ChannelType type) {
        locked.add(type);
    }

    public void clearLocked(ChannelType type) {
        locked.remove(type);
    }

    public void addMsg(ChannelType type, Msg msg) {
        getMsgList(type).add(msg);
    }

    /** The messages held while the list was locked, oldest first. */
    public List<Msg> getMsgList(ChannelType type) {
        return listOf(heldMsgs, type);
    }

    public int getMsgCount(ChannelType type) {
        return getMsgList(type).size();
    }

    public boolean isMsgEmpty(ChannelType type) {
        return getMsgList(type).isEmpty();
    }

    public void clearMsgs(ChannelType type) {
        getMsgList(type).clear();
    }

    public void removeFirstMsg(ChannelType type) {
        List<Msg> msgs = getMsgList(type);
        if (!msgs.isEmpty()) {
            msgs.remove(0);
        }
    }

    /** The live list of messages that @ the player. */
    public List<Msg> getAtMsgs(ChannelType type) {
        return listOf(atMsgs, type);
    }

    private static List<Msg> listOf(Map<ChannelType, List<Msg>> map, ChannelType type) {
        List<Msg> msgs = map.get(type);
        if (msgs == null) {
            msgs = new ArrayList<Msg>();
            map.put(type, msgs);
        }
        return msgs;
    }
}
