/*
 * Binds each row of the chat list, which mixes three kinds of entity: Recent conversations,
 * GroupInfo channels and UserInfo friends. convert first resets the recycled row views, then fills
 * them according to the item's runtime type. For each row it wires new click listeners that hold
 * this adapter, so the handlers can reach actionListener and the owning ChatListView. A helpdesk
 * single chat is drawn as the system-message entry, and its badge comes from PendingMessages.
 * Other recents show their last message and unread count, and they are highlighted when
 * RecentManager reports them as the current conversation.
 */
package com.lanvelor.chat.ui.full.widget.chatlist;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.FNEntity;
import com.lanvelor.chat.lib.sdk.group.entity.GroupInfo;
import com.lanvelor.chat.lib.sdk.login.LoginManager;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.msg.entity.SingleType;
import com.lanvelor.chat.lib.sdk.recent.RecentBuilder;
import com.lanvelor.chat.lib.sdk.recent.RecentManager;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.UIConfigFull;
import com.lanvelor.chat.ui.full.callback.ChatLimits;
import com.lanvelor.chat.ui.full.callback.PendingMessages;
import com.lanvelor.chat.ui.full.widget.avatar.VipAvatarView;
import com.lanvelor.chat.ui.lib.util.quickadapter.FNBaseAdapterHelper;
import com.lanvelor.chat.ui.lib.util.quickadapter.FNQuickAdapter;

import java.util.List;

/**
 * 会话列表的adapter: 最近会话(第一项为系统消息)、群组、好友
 */
class ChatListAdapter extends FNQuickAdapter<FNEntity> {
    /**
     * The owning view; the listeners reach its viewListener through this field.
     */
    final ChatListView view;
    /**
     * Set by ChatListView right after construction; the listeners check it for null before
     * selecting.
     */
    ChatListListener actionListener;
    Recent groupRecent;
    /**
     * The group to highlight, compared by groupId; when it is null, no group row is highlighted.
     */
    String selectedGroupId;

    ChatListAdapter(Context context, ChatListView view) {
        super(context, R.layout.fnchat_item_chatlist);
        this.view = view;
    }

    /**
     * Scans RecentManager's recents in a line for the first one that matches both chat type and
     * id. It returns null when the list is null or nothing matches. toId must not be null, because
     * equals is called on it.
     */
    Recent getRecent(String toId, ChatType chatType) {
        List<Recent> recents = FNChat.get(RecentManager.class).getRecents();
        if (recents != null) {
            for (Recent recent : recents) {
                if (recent.chatType == chatType && toId.equals(recent.toId)) {
                    return recent;
                }
            }
        }
        return null;
    }

    /**
     * Builds a group recent and hands it to RecentManager.updateRecent before returning it to the
     * caller.
     */
    Recent createGroupRecent(String groupId) {
        Recent recent = RecentBuilder.createRecentGroup(groupId);
        FNChat.get(RecentManager.class).updateRecent(recent);
        return recent;
    }

    /**
     * Rebinds all visible rows; the tab type is not used in the binding itself.
     */
    void onTabChanged(ListType type) {
        notifyDataSetChanged();
    }

    @Override
    protected void convert(FNBaseAdapterHelper helper, FNEntity item) {
        View root = helper.getView();
        VipAvatarView avatar = helper.getView(R.id.fnchat_item_chatlist_avatar);
        TextView name = helper.getView(R.id.fnchat_item_chatlist_name);
        TextView message = helper.getView(R.id.fnchat_item_chatlist_message);
        TextView unread = helper.getView(R.id.fnchat_item_chatlist_unread_dot);
        View more = helper.getView(R.id.fnchat_item_chatlist_more);

        // Rows are recycled, so the listeners, background, image, shape, more button, preview text
        // and badge left by the previous item are cleared first. Without this, a friend row could
        // keep an earlier group's highlight or long-click.
        root.setOnLongClickListener(null);
        root.setBackgroundColor(Color.TRANSPARENT);
        avatar.setOnClickListener(null);
        avatar.setImageDrawable(null);
        avatar.setImageShape(0);
        more.setVisibility(View.GONE);
        message.setText("");
        setUnread(unread, 0);

        if (item instanceof Recent) {
            Recent recent = (Recent) item;
            // The helpdesk conversation returns early, so bindRecent never overwrites its name,
            // icon or badge.
            if (recent.chatType == ChatType.SINGLE && recent.subType == SingleType.HELPDESK.getValue()) {
                name.setText(recent.toName);
                avatar.setImageResource(R.drawable.fnchat_ic_chatlist_email);
                avatar.setOnClickListener(new HelpClickListener(this));
                // The badge count comes from PendingMessages rather than from the recent's
                // unreadCount.
                setUnread(unread, PendingMessages.getAddedCount());
                root.setOnClickListener(new SystemClickListener(this));
                root.setOnLongClickListener(new EmptyLongClickListener(this));
                return;
            }
            bindRecent(root, avatar, name, message, unread, more, recent);
        } else if (item instanceof GroupInfo) {
            GroupInfo group = (GroupInfo) item;
            name.setText(group.name);
            avatar.setImageResource(R.drawable.fnchat_avatar_channel_group);
            avatar.setOnClickListener(new GroupSelectListener(this, group));
            root.setOnClickListener(new GroupClickListener(this, group));
            // Only the selected group gets the chosen background; all other group rows keep the
            // transparent background from the reset.
            if (group.groupId.equals(selectedGroupId)) {
                root.setBackgroundResource(R.color.fnchat_bg_sl_chatlist_item_choosed);
            }
        } else if (item instanceof UserInfo) {
            UserInfo user = (UserInfo) item;
            name.setText(user.nick);
            ChatLimits.bindAvatar(40, VipAvatarView.SHAPE_ROUND, user, avatar);
            root.setOnClickListener(new FriendClickListener(this, user));
        }
    }

    /**
     * Group recents get the fixed channel icon and a visible more button. Single recents use the
     * avatar of the user that LoginManager returns for toId, which may be null.
     */
    private void bindRecent(View root, VipAvatarView avatar, TextView name, TextView message, TextView unread,
                            View more, Recent recent) {
        String title = recent.toName;
        if (recent.chatType == ChatType.GROUP) {
            avatar.setImageResource(R.drawable.fnchat_avatar_channel_group);
            more.setVisibility(View.VISIBLE);
            more.setOnClickListener(new RecentMoreClickListener(this, recent));
        } else {
            UserInfo user = FNChat.get(LoginManager.class).getUserInfo(recent.toId);
            // The title falls back first to the user's nick and then to toId. For example, a
            // recent with an empty toName and no known user shows its raw id.
            if ((title == null || title.length() == 0) && user != null) {
                title = user.nick;
            }
            ChatLimits.bindAvatar(40, VipAvatarView.SHAPE_ROUND, user, avatar);
        }
        name.setText(title == null || title.length() == 0 ? recent.toId : title);
        // With no last message, the preview keeps the empty text set during the reset.
        if (recent.lastMsg != null) {
            message.setText(recent.lastMsg.content);
        }
        setUnread(unread, recent.unreadCount);
        root.setOnClickListener(new RecentClickListener(this, recent));
        root.setOnLongClickListener(new RecentLongClickListener(this, recent));
        // Whether this is the same conversation is decided by Recent.equals against
        // RecentManager's current recent.
        if (recent.equals(FNChat.get(RecentManager.class).getCurrentRecent())) {
            root.setBackgroundResource(R.color.fnchat_bg_sl_chatlist_item_choosed);
        }
    }

    /**
     * A count of zero or below hides the badge. When is_show_unread_count is off, a positive count
     * shows an empty dot; for example, a count of 5 shows "5" or a blank dot.
     */
    private void setUnread(TextView unread, int count) {
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        unread.setText(UIConfigFull.is_show_unread_count ? count + "" : "");
    }
}
