/*
 * Turns the messages of a ChatDetailListView into rows. The adapter reads the view's own msgList,
 * so that view must call notifyDataSetChanged after each change. getItemViewType gives each
 * message one of ten types. getView builds a row once per recycled view through createRow, keeps
 * its parts in a RowHolder tag, and fills it with bindRow on every call. ListView reuses a
 * convertView only for the same type, so a holder always matches the layout built for that type.
 */
package com.lanvelor.chat.ui.full.widget.chatdetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.login.LoginManager;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgDir;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgStatus;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgType;
import com.lanvelor.chat.lib.sdk.msg.entity.attach.MsgAttachClickable;
import com.lanvelor.chat.lib.sdk.msg.entity.attach.MsgAttachVoice;
import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.callback.ChatLimits;
import com.lanvelor.chat.ui.full.widget.avatar.VipAvatarView;
import com.lanvelor.chat.ui.full.widget.chat.emoji.EmojiParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Rows of a {@link ChatDetailListView}. A received or sent message is the avatar/nick frame around a
 * content of its kind; system messages (CUSTOM9) and broadcasts (BROAD, a time and a tip) have rows of their own.
 */
class ChatMsgAdapter extends BaseAdapter {
    // received kinds are even, the sent kind is the next odd number
    private static final int TEXT = 0;
    /**
     * Received kinds are even and the sent kind is one higher, so 0 to 7 index the two arrays
     * below. SYSTEM and TIP are returned before the direction is added.
     */
    private static final int VOICE = 2;
    private static final int HORN = 4;
    private static final int CLICKABLE = 6;
    private static final int SYSTEM = 8;
    private static final int TIP = 9;

    /**
     * Types 6 and 7 share the clickable layout, so a clickable card looks the same received or
     * sent. Only its avatar frame differs.
     */
    private static final int[] CONTENT_LAYOUTS = {
            R.layout.fnchat_chat_row_recv_text, R.layout.fnchat_chat_row_send_text,
            R.layout.fnchat_chat_row_recv_voice, R.layout.fnchat_chat_row_send_voice,
            R.layout.fnchat_chat_row_recv_horn, R.layout.fnchat_chat_row_send_horn,
            R.layout.fnchat_chat_row_clickable, R.layout.fnchat_chat_row_clickable
    };
    private static final int[] CONTENT_TEXTS = {
            R.id.fnchat_chat_row_recv_text_tv_content, R.id.fnchat_chat_row_send_text_tv_content,
            R.id.fnchat_chat_row_recv_voice_tv_content, R.id.fnchat_chat_row_send_voice_tv_content,
            R.id.fnchat_chat_row_recv_horn_tv_content, R.id.fnchat_chat_row_send_horn_tv_content,
            R.id.fnchat_chat_row_clickable_tv_content, R.id.fnchat_chat_row_clickable_tv_content
    };

    private final Context context;
    private final ChatDetailListView list;
    private final LayoutInflater inflater;
    /**
     * One listener serves every row; the clicked view finds its message through the tag that
     * bindRow sets.
     */
    private final MsgRowClickListener clickListener;

    /**
     * Which fields are set depends on the type. System rows set only text, and tip rows set time
     * and text. Sent frames have no grade, received frames have no loading or failure views, and
     * only clickable content has a button.
     */
    static class RowHolder {
        VipAvatarView avatar;
        TextView nick;
        ImageView grade;
        View loading;
        View failure;
        View content;
        TextView text;
        Button button;
        TextView time;
    }

    ChatMsgAdapter(Context context, ChatDetailListView list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.clickListener = new MsgRowClickListener(list);
    }

    @Override
    public int getCount() {
        return list.msgList.size();
    }

    @Override
    public Object getItem(int position) {
        return list.msgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when old messages are trimmed from the
        // front.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Ten types (0 to 9). Every value returned by getItemViewType must be below this count.
        return TIP + 1;
    }

    @Override
    public int getItemViewType(int position) {
        Msg msg = list.msgList.get(position);
        // These are checked before the direction, so a sent system or broadcast message still gets
        // type 8 or 9, never an odd type like 9 by accident.
        if (msg.msgType == MsgType.CUSTOM9) {
            return SYSTEM;
        } else if (msg.msgType == MsgType.BROAD) {
            return TIP;
        }
        int kind = TEXT;
        if (msg.msgType == MsgType.VOICE) {
            kind = VOICE;
        } else if (msg.msgType == MsgType.CUSTOM1 || msg.msgType == MsgType.CUSTOM2) {
            kind = HORN;
        } else if (msg.msgType == MsgType.CLICKABLE) {
            kind = CLICKABLE;
        }
        // For example, a sent VOICE message gives 2 + 1 = 3. Types not matched above count as
        // TEXT, so a sent unknown type gives 1.
        return msg.direct == MsgDir.SEND ? kind + 1 : kind;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        RowHolder holder;
        if (convertView == null) {
            holder = new RowHolder();
            convertView = createRow(type, holder, parent);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        bindRow(type, holder, list.msgList.get(position));
        return convertView;
    }

    private View createRow(int type, RowHolder holder, ViewGroup parent) {
        if (type == SYSTEM) {
            View row = inflater.inflate(R.layout.fnchat_item_msg_recv_xitong, parent, false);
            holder.text = (TextView) row.findViewById(R.id.fnchat_item_msg_recv_xitong);
            return row;
        } else if (type == TIP) {
            View row = inflater.inflate(R.layout.fnchat_chat_row_tip, parent, false);
            holder.time = (TextView) row.findViewById(R.id.fnchat_chat_row_tip_tv_time);
            holder.text = (TextView) row.findViewById(R.id.fnchat_chat_row_tip_tv_tip);
            return row;
        }
        ViewGroup contentLayout;
        View row;
        // Odd means sent. SYSTEM and TIP have already returned, so the odd TIP value never gets
        // here.
        if (type % 2 == 1) {
            row = inflater.inflate(R.layout.fnchat_chat_row_send, parent, false);
            holder.avatar = (VipAvatarView) row.findViewById(R.id.fnchat_chat_row_send_iv_avatar);
            holder.nick = (TextView) row.findViewById(R.id.fnchat_chat_row_send_tv_nick);
            holder.loading = row.findViewById(R.id.fnchat_chat_row_send_loading_tips);
            holder.failure = row.findViewById(R.id.fnchat_chat_row_send_failure_tips);
            contentLayout = (ViewGroup) row.findViewById(R.id.fnchat_chat_row_send_layout_content);
        } else {
            row = inflater.inflate(R.layout.fnchat_chat_row_recv, parent, false);
            holder.avatar = (VipAvatarView) row.findViewById(R.id.fnchat_chat_row_recv_iv_avatar);
            holder.nick = (TextView) row.findViewById(R.id.fnchat_chat_row_recv_tv_nick);
            holder.grade = (ImageView) row.findViewById(R.id.fnchat_chat_row_iv_grade);
            contentLayout = (ViewGroup) row.findViewById(R.id.fnchat_chat_row_recv_layout_content);
        }
        // Inflated with the content layout as parent but not attached, so it gets that layout's
        // params, then added by hand.
        holder.content = inflater.inflate(CONTENT_LAYOUTS[type], contentLayout, false);
        contentLayout.addView(holder.content);
        holder.text = (TextView) holder.content.findViewById(CONTENT_TEXTS[type]);
        // Null except in the clickable layout; the null check below and bindRow rely on that.
        holder.button = (Button) holder.content.findViewById(R.id.fnchat_chat_row_clickable_btn1);
        holder.avatar.setOnClickListener(clickListener);
        holder.nick.setOnClickListener(clickListener);
        holder.content.setOnClickListener(clickListener);
        if (holder.button != null) {
            holder.button.setOnClickListener(clickListener);
        }
        return row;
    }

    private void bindRow(int type, RowHolder holder, Msg msg) {
        if (type == SYSTEM) {
            // System messages are shown as HTML through ChatLimits and have no avatar or click
            // handling.
            ChatLimits.setHtmlText(holder.text, msg.content);
            return;
        } else if (type == TIP) {
            // msg.time is taken as epoch milliseconds and shown as hour and minute in the device's
            // locale.
            holder.time.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(msg.time)));
            holder.text.setText(msg.content);
            return;
        }
        UserInfo user = FNChat.get(LoginManager.class).getUserInfo(msg.fromId);
        // The nick comes from fromName if set, else the user's nick, else the raw fromId. For
        // example, with no fromName and an unknown user, the fromId is shown.
        if (!TextUtils.isEmpty(msg.fromName)) {
            holder.nick.setText(msg.fromName);
        } else {
            holder.nick.setText(user == null || TextUtils.isEmpty(user.nick) ? msg.fromId : user.nick);
        }
        ChatLimits.bindAvatar(36, VipAvatarView.SHAPE_ROUND, user, holder.avatar);
        // Only received rows have a grade icon, and only sent rows have the loading and failure
        // marks.
        if (holder.grade != null) {
            ChatLimits.setLevelIcon(holder.grade, user);
        }
        if (holder.loading != null) {
            holder.loading.setVisibility(msg.status == MsgStatus.SENDING ? View.VISIBLE : View.GONE);
            holder.failure.setVisibility(msg.status == MsgStatus.FAIL ? View.VISIBLE : View.GONE);
        }
        // Drops the direction bit: type 7 gives 6 (CLICKABLE) and type 3 gives 2 (VOICE).
        int kind = type - type % 2;
        if (kind == VOICE) {
            MsgAttachVoice voice = (MsgAttachVoice) msg.attach;
            // Shows the duration followed by a double quote, e.g. 5 becomes 5"; with no attachment
            // it shows 0".
            holder.text.setText((voice == null ? 0 : voice.duration) + "\"");
        } else if (kind == CLICKABLE) {
            MsgAttachClickable clickable = (MsgAttachClickable) msg.attach;
            holder.text.setText(clickable == null ? msg.content : clickable.desc);
            // The button text is replaced only when btnText is non-empty.
            if (clickable != null && !TextUtils.isEmpty(clickable.btnText)) {
                holder.button.setText(clickable.btnText);
            }
            // Enabled when endTimeLocal is 0 (no deadline) or the current time has not passed it.
            // A card with no attachment is always disabled.
            holder.button.setEnabled(clickable != null
                    && (clickable.endTimeLocal == 0 || System.currentTimeMillis() <= clickable.endTimeLocal));
            holder.button.setTag(msg);
        } else {
            // Text and horn rows both go through EmojiParser, so emoji codes appear as images.
            holder.text.setText(EmojiParser.parse(context, msg.content));
        }
        // Tags are set again on every bind, because a recycled row may still carry an older
        // message.
        holder.avatar.setTag(msg);
        holder.nick.setTag(msg);
        holder.content.setTag(msg);
    }
}
