package com.lanvelor.chat.ui.full.widget.entrance;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.lib.sdk.login.LoginManager;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.MsgType;
import com.lanvelor.chat.lib.sdk.msg.entity.attach.MsgAttachClickable;
import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.callback.ChatLimits;
import com.lanvelor.chat.ui.full.widget.chat.emoji.EmojiParser;
import com.lanvelor.chat.ui.lib.util.DensityUtil;
import com.lanvelor.chat.ui.lib.util.FNLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageListAdapter extends BaseAdapter {
    private final String pinkColor = "#FF7EB3";
    private final String greenColor = "#7ED321";
    private final String orangeColor = "#FF9F1C";
    private final String blueColor = "#4FC3F7";
    private final String yellowColor = "#FFE066";
    private List<Msg> messages;

    private ForegroundColorSpan pinkSpan = new ForegroundColorSpan(Color.parseColor(pinkColor));
    private ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.parseColor(greenColor));
    private ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Color.parseColor(orangeColor));
    private ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor(blueColor));
    private boolean refreshEnabled = true;
    private Map<String, SpannableStringBuilder> builderCache;
    private SpannableStringBuilder voiceIcon;
    private ClickableSpan contentSpan = new ContentClickSpan(this);

    MessageListListener listener;
    private ClickableSpan clickSpan = new ContentClickSpan(this);
    private ImageSpan[] typeIcons;
    private Drawable[] typeDrawables;
    private Context context;

    private int maxCount = 100;

    public MessageListAdapter(Context context) {
        this.context = context;
        if (messages == null) {
            messages = new ArrayList<Msg>();
        }
        if (builderCache == null) {
            builderCache = new HashMap<String, SpannableStringBuilder>();
        }

        if (TextUtils.isEmpty(voiceIcon)) {
            Drawable d = context.getResources().getDrawable(R.drawable.fnchat_entrance_item_voice_bg);
            d.setBounds(0, 0, DensityUtil.dp2px(context, 15), DensityUtil.dp2px(context, 15));
            voiceIcon = new SpannableStringBuilder("* ");
            voiceIcon.setSpan(new ImageSpan(d), 0, 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        typeDrawables = new Drawable[]{
                context.getResources().getDrawable(R.drawable.fnchat_entrance_item_type_shijie),
                context.getResources().getDrawable(R.drawable.fnchat_entrance_item_type_zhandui),
                context.getResources().getDrawable(R.drawable.fnchat_entrance_item_type_duiwu),
                context.getResources().getDrawable(R.drawable.fnchat_entrance_item_type_zudui),
                context.getResources().getDrawable(R.drawable.fnchat_entrance_item_type_system),
        };
        typeIcons = new ImageSpan[]{
                createIcon(typeDrawables[0]),
                createIcon(typeDrawables[1]),
                createIcon(typeDrawables[2]),
                createIcon(typeDrawables[3]),
                createIcon(typeDrawables[4]),
        };
    }

    private ImageSpan createIcon(Drawable d) {
        d.setBounds(0, 0, DensityUtil.dp2px(context, 28), DensityUtil.dp2px(context, 15));
        return new ImageSpan(d);
    }

    private void applyTypeColor(SpannableStringBuilder builder, int subType) {
        ForegroundColorSpan colorSpan = pinkSpan;
        if (subType == ChannelType.SHIJIE.getValue()) {
            colorSpan = pinkSpan;
        } else if (subType == ChannelType.BANGPAI.getValue()) {
            colorSpan = greenSpan;
        } else if (subType == ChannelType.DUIWU_TEMP.getValue()) {
            colorSpan = orangeSpan;
        } else if (subType == ChannelType.DUIWU_INVITE.getValue()) {
            colorSpan = blueSpan;
        }

        builder.setSpan(colorSpan, 0, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void applyIconSpan(SpannableStringBuilder builder, ImageSpan icon) {
        builder.setSpan(icon, 0, 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(contentSpan, 0, 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void appendContent(SpannableStringBuilder builder, Msg msg) {
        Spannable ssb;
        if (msg.msgType == MsgType.CLICKABLE) {
            MsgAttachClickable attachClickable = (MsgAttachClickable) msg.attach;
            ssb = new SpannableString(attachClickable.desc);
        } else if (msg.msgType == MsgType.CUSTOM9) {
            ssb = (Spannable) ChatLimits.fromHtml(msg.content);
        } else {
            ssb = EmojiParser.parse(context, msg.content);
        }

        ssb.setSpan(clickSpan, 0, ssb.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(ssb);
    }

    private void appendVoiceIcon(SpannableStringBuilder builder, Msg msg) {
        if (msg.msgType == MsgType.VOICE) {
            builder.append(voiceIcon);
        }
    }

    private void appendSenderName(SpannableStringBuilder builder, Msg msg) {
        // 显示用户昵称
        UserInfo user = FNChat.get(LoginManager.class).getUserInfo(msg.fromId);
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(msg.fromName)) {
            if (user == null || TextUtils.isEmpty(user.nick)) {
                sb.append(msg.fromId);
            } else {
                sb.append(user.nick);
            }
        } else {
            sb.append(msg.fromName);
        }
        sb.append(": ");

        builder.append(sb);
        builder.setSpan(new UserNameSpan(this, user, msg), 2, sb.length() + 2,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void appendTypeIcon(SpannableStringBuilder builder, Msg msg) {
        int iconType = 4;
        if (msg.subType == ChannelType.SHIJIE.getValue()) {
            iconType = 0;
        } else if (msg.subType == ChannelType.BANGPAI.getValue()) {
            iconType = 1;
        } else if (msg.subType == ChannelType.DUIWU_TEMP.getValue()) {
            iconType = 2;
        } else if (msg.subType == ChannelType.DUIWU_INVITE.getValue()) {
            iconType = 3;
        }
        applyIconSpan(builder, typeIcons[iconType]);
    }

    private SpannableStringBuilder buildItem(Msg msg) {
        SpannableStringBuilder builder = new SpannableStringBuilder("  ");
        appendTypeIcon(builder, msg);

        if (msg.msgType != MsgType.CUSTOM9) {
            appendSenderName(builder, msg);
            appendVoiceIcon(builder, msg);
            appendContent(builder, msg);
            applyTypeColor(builder, msg.subType);
        } else {
            Spanned ssb = ChatLimits.fromHtml(msg.content);
            builder.append(ssb);
            builder.setSpan(clickSpan, builder.length() - ssb.length(), builder.length(),
                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        builderCache.put(msg.msgId, builder);
        return builder;
    }

    public Msg getMessage(int index) {
        return messages.get(index);
    }

    public void removeOldest() {
        Msg m = messages.remove(0);
        builderCache.remove(m.msgId);
    }

    protected void addMessage(Msg msg) {
        if (messages.size() < maxCount) {
            messages.add(msg);
            if (refreshEnabled) {
                buildItem(msg);
                notifyDataSetChanged();
            } else {
                FNLog.i("界面隐藏，不刷新列表");
            }
        } else {
            removeOldest();
            addMessage(msg);
        }
    }

    public void setListener(MessageListListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        if (refreshEnabled) {
            notifyDataSetChanged();
        }
        this.refreshEnabled = refreshEnabled;
    }

    /**
     * How many items are in the data set represented by this Adapter.
     *
     * @return Count of items.
     */
    @Override
    public int getCount() {
        return messages.size();
    }

    /**
     * Get the data item associated with the specified position in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     *                 data set.
     * @return The data at the specified position.
     */
    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set whose row id we want.
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Get a View that displays the data at the specified position in the data set. You can either
     * create a View manually or inflate it from an XML layout file. When the View is inflated, the
     * parent View (GridView, ListView...) will apply layout parameters defined in the layout file
     * by invoking {@link android.view.ViewGroup#addView(android.view.View)}.
     * <p/>
     * <p/>
     * When reusing a View, if you want to have a different layout, commonly because of the
     * the {@link android.widget.AbsListView#setChoiceMode(int) choice mode} do not call
     * <code>setTag(int)</code> to avoid potential conflicts. A View should use
     * <code>setTag(java.lang.Object)</code> with an id object created by the application
     * to make sure there are no collision.
     *
     * @param position    The position of the item within the adapter's data set of the item whose view
     *                    we want.
     * @param convertView The old view to reuse, if possible. Note: You should check that this view
     *                    is non-null and of an appropriate type before using. If it is not possible to
     *                    convert this view to display the correct data, this method can create a new
     *                    view.
     * @param parent      The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fnchat_entrance_msg_list_item, null);
            holder = new ViewHolder();
            holder.contentView = (TextView) convertView.findViewById(R.id.fnchat_entrance_list_item_content);
            convertView.setTag(holder);
            convertView.setOnClickListener(new ItemClickListener(this));
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Msg msg = getMessage(position);
        SpannableStringBuilder ssb = builderCache.get(msg.msgId);
        if (TextUtils.isEmpty(ssb)) {
            ssb = buildItem(msg);
        }

        if (msg.msgType == MsgType.CUSTOM9) {
            holder.contentView.setTextColor(Color.parseColor(yellowColor));
        }
        holder.contentView.setText(ssb);
        holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());

        return convertView;
    }
}
