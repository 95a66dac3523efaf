/*
 * Builds the half-screen channel chat popup and routes channel messages, broadcasts and clicks to
 * the right tab. Five parallel arrays, indexed by tab, tie each channel type to its menu button,
 * unread dot, message list and list cap, with the system tab last under UNDEFINE. selectChannel
 * shows one tab's list and hands its channel to ChannelChatPresenter for history and unread
 * counts. Incoming messages go to the list whose channel value equals their subType. currentType,
 * the channel being read, decides unread dots, the guild empty view and getRecent, and release
 * undoes the constructor's registrations.
 */
package com.lanvelor.chat.ui.full.frame.channelchat;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.broad.entity.BroadChange;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.lib.sdk.login.LoginManager;
import com.lanvelor.chat.lib.sdk.login.entity.UserInfo;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.ui.full.FNChatUI;
import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.UIConfigFull;
import com.lanvelor.chat.ui.full.UIEnv;
import com.lanvelor.chat.ui.full.dialog.ChannelDialogManager;
import com.lanvelor.chat.ui.full.widget.chat.emoji.EmojiParser;
import com.lanvelor.chat.ui.full.widget.chat.recoder.VoiceRecorder;
import com.lanvelor.chat.ui.full.widget.chat.sendbar.ChannelSendBar;
import com.lanvelor.chat.ui.full.widget.chatdetail.ChatDetailListListener;
import com.lanvelor.chat.ui.full.widget.chatdetail.ChatDetailListView;
import com.lanvelor.chat.ui.lib.util.DensityUtil;

import java.util.List;

/**
 * The half-screen channel chat: tabs for world, guild, team, team forming and system messages, a message list
 * per tab, and the input bar (text, emoji, voice, horns).
 */
public class ChannelChatUIView extends FrameLayout implements View.OnClickListener, ChatDetailListListener {
    public static final ChannelType WORLD_TYPE = ChannelType.SHIJIE;
    public static final ChannelType GUILD_TYPE = ChannelType.BANGPAI;
    public static final ChannelType TEAM_TEMP_TYPE = ChannelType.DUIWU_TEMP;
    public static final ChannelType TEAM_INVITE_TYPE = ChannelType.DUIWU_INVITE;

    // the tabs in menu order; the system tab has no channel and is UNDEFINE
    private static final ChannelType[] TAB_TYPES = {WORLD_TYPE, GUILD_TYPE, TEAM_TEMP_TYPE, TEAM_INVITE_TYPE, ChannelType.UNDEFINE};
    /**
     * TAB_IDS, DOT_IDS and MAX_COUNTS must keep TAB_TYPES' order and length: index i of each
     * belongs to the same tab, and indexOf gives that index.
     */
    private static final int[] TAB_IDS = {R.id.fnchat_menu_shijie, R.id.fnchat_menu_zhandui, R.id.fnchat_menu_duiwu,
            R.id.fnchat_menu_zudui, R.id.fnchat_menu_xitong};
    private static final int[] DOT_IDS = {R.id.fnchat_shijie_unread_dot, R.id.fnchat_zhandui_unread_dot,
            R.id.fnchat_duiwu_unread_dot, R.id.fnchat_zudui_unread_dot, R.id.fnchat_xitong_unread_dot};
    /**
     * Both team tabs share the nearby cap; the system tab's list gets 0.
     */
    private static final int[] MAX_COUNTS = {UIConfigFull.max_msg_count_in_world, UIConfigFull.max_msg_count_in_bangpai,
            UIConfigFull.max_msg_count_in_near, UIConfigFull.max_msg_count_in_near, 0};

    ChannelChatPresenter presenter;
    ChatDetailListView worldList;
    CompoundButton lockToggle;
    VoiceRecorder recorder;
    ViewGroup coverLayout;

    private final View[] tabs = new View[TAB_TYPES.length];
    private final View[] dots = new View[TAB_TYPES.length];
    /**
     * One list view per tab, all inside fnchat_channel_list; only the selected one is VISIBLE, the
     * rest GONE.
     */
    private final ChatDetailListView[] lists = new ChatDetailListView[TAB_TYPES.length];
    private final ChatDetailListView systemList;
    /**
     * Starts as the world list although no tab is shown yet, so isSystemMsgTab is false before the
     * first selectChannel.
     */
    private ChatDetailListView currentList;
    private final ChannelSendBar sendBar;
    private final View goldHorn;
    private final View silverHorn;
    private final TextView hornBanner;
    private final View emptyView;
    private final ChannelCheckedListener checkedListener;
    private final ChannelDialogManager hornDialog;
    private ObjectAnimator hornAnimator;
    /**
     * Stays UNDEFINE until a tab is selected; getRecent, handleChannelMsg and setZhanduiTabEmpty
     * all read it.
     */
    private ChannelType currentType = ChannelType.UNDEFINE;
    private ChannelType lastType = WORLD_TYPE;
    private boolean zhanduiEmpty = false;

    public ChannelChatUIView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.fnchat_frame_halfsceen, this);
        // on a narrow screen the message column gives way to the side menu and the hide button
        View content = findViewById(R.id.fnchat_frame_halfscreen_centent);
        // Screen width minus 88 dp; e.g. 1600 px at density 2 gives 1600 - 176 = 1424 px.
        int maxWidth = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(context, 60 + 28);
        // Only a fixed pixel width can exceed it: MATCH_PARENT and WRAP_CONTENT are negative and
        // stay as they are, and the width is only ever reduced.
        if (content.getLayoutParams().width > maxWidth) {
            content.getLayoutParams().width = maxWidth;
        }
        presenter = new ChannelChatPresenter(context, this);

        ViewGroup listContainer = (ViewGroup) findViewById(R.id.fnchat_channel_list);
        for (int i = 0; i < TAB_TYPES.length; i++) {
            tabs[i] = findViewById(TAB_IDS[i]);
            tabs[i].setOnClickListener(this);
            dots[i] = findViewById(DOT_IDS[i]);
            lists[i] = new ChatDetailListView(context);
            lists[i].setMaxCount(MAX_COUNTS[i]);
            lists[i].setListener(this);
            lists[i].setVisibility(View.GONE);
            listContainer.addView(lists[i]);
        }
        worldList = lists[0];
        systemList = lists[TAB_TYPES.length - 1];
        currentList = worldList;
        emptyView = findViewById(R.id.fnchat_channel_list_empty_view);
        hornBanner = (TextView) findViewById(R.id.fnchat_frame_halfscreen_horn_msgs);
        coverLayout = (ViewGroup) findViewById(R.id.fnchat_layout_cover_chat);
        findViewById(R.id.fnchat_frame_halfscreen_btn_hide).setOnClickListener(this);

        checkedListener = new ChannelCheckedListener(this);
        lockToggle = (CompoundButton) findViewById(R.id.fnchat_menu_lock);
        lockToggle.setOnCheckedChangeListener(checkedListener);

        ChannelSendBarListener sendBarListener = new ChannelSendBarListener(this);
        sendBar = (ChannelSendBar) findViewById(R.id.fnchat_layout_input_bar);
        sendBar.setSendListener(sendBarListener);
        UIEnv.setHideInputMethodListener(sendBar);
        recorder = new VoiceRecorder(context, new ChannelRecordListener(this));
        hornDialog = new ChannelDialogManager(context, 1);
        // The horn dialog sends through the same listener as the input bar.
        hornDialog.setSendListener(sendBarListener);
        goldHorn = findViewById(R.id.fnchat_btn_gold_horn);
        silverHorn = findViewById(R.id.fnchat_btn_silver_horn);
        ((ImageView) goldHorn.findViewById(R.id.fnchat_btn_horn)).setImageResource(R.drawable.ic_fnchat_half_input_gold_horn_enable);
        ((ImageView) silverHorn.findViewById(R.id.fnchat_btn_horn)).setImageResource(R.drawable.ic_fnchat_half_input_silver_horn_enable);
        goldHorn.setOnClickListener(this);
        silverHorn.setOnClickListener(this);
        // Starts from the counts ChannelDataManager holds; onShow and the horn buttons request
        // current ones through the presenter.
        setHornNum(true, ChannelDataManager.sGoldHornCount);
        setHornNum(false, ChannelDataManager.sSilverHornCount);

        // The team tab shows only when a team channel recent exists; the guild tab starts empty
        // when no guild recent exists.
        setMenuVisible(TEAM_TEMP_TYPE, ChannelDataManager.getInstance().getRecent(TEAM_TEMP_TYPE) != null);
        setZhanduiTabEmpty(ChannelDataManager.getInstance().getRecent(GUILD_TYPE) == null);
    }

    /** Shows the tab of that channel (UNDEFINE: the system tab). */
    public void selectChannel(ChannelType type) {
        // Any type outside TAB_TYPES is ignored and the current tab stays.
        int index = indexOf(type);
        if (index < 0) {
            return;
        }
        lastType = type;
        // currentType and currentList are set before the steps below, since isSystemMsgTab and
        // getRecent read them.
        setCurrentTabChannel(type);
        currentList = lists[index];
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            lists[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        // E.g. selecting the guild tab with zhanduiEmpty true shows the empty view over its list.
        emptyView.setVisibility(type == GUILD_TYPE && zhanduiEmpty ? View.VISIBLE : View.GONE);
        // Input is off on the system tab, which has no channel to send to.
        sendBar.setInputEnabled(!isSystemMsgTab());
        if (isSystemMsgTab()) {
            // The system tab loads no history and clears no unread count; only the lock switch is
            // set to the stored state for UNDEFINE.
            refreshLock(type);
        } else {
            presenter.setCurrentChannel(type);
            presenter.loadHistory(type, currentList);
            Recent recent = getRecent();
            if (recent != null) {
                presenter.clearUnread(recent);
            }
        }
        // The selected tab's dot is hidden whichever branch ran.
        setUnreadDotVisible(type, false);
    }

    public ChannelType getLastType() {
        return lastType;
    }

    public void release() {
        // Undoes what the constructor set up: the presenter's listener, any recording, the banner
        // animation and the UIEnv registration.
        presenter.unregisterListener();
        recorder.cancel();
        if (hornAnimator != null) {
            hornAnimator.cancel();
        }
        UIEnv.setHideInputMethodListener(null);
    }

    /** The popup opens: the horn counts shown are the game's. */
    public void onShow() {
        // Counts are requested only when a game UI listener is set to answer them.
        if (UIEnv.uiListener != null) {
            presenter.requestHornNums();
        }
    }

    /** The popup was closed. */
    public void onDismiss() {
        recorder.cancel();
        sendBar.reset();
    }

    /** The tab whose channel is read; UNDEFINE while the popup is closed. */
    public void setCurrentTabChannel(ChannelType type) {
        currentType = type;
    }

    ChannelType getCurrentType() {
        return currentType;
    }

    ChatDetailListView getCurrentList() {
        return currentList;
    }

    /** The horn banner over the lists. */
    void flashMessage(Msg msg) {
        // A message with no sender name shows as ": text".
        SpannableStringBuilder text = new SpannableStringBuilder(msg.fromName == null ? "" : msg.fromName);
        text.append(": ").append(EmojiParser.parse(getContext(), msg.content));
        hornBanner.setText(text);
        hornBanner.setVisibility(View.VISIBLE);
        // A new horn cancels the running banner and restarts the full six seconds; cancelling ends
        // the old animator, so its listener's end handling runs before setAnimating(true) below.
        if (hornAnimator != null) {
            hornAnimator.cancel();
        }
        worldList.setAnimating(true);
        // Six evenly spaced keyframes over 6000 ms: fade in over the first 1.2 s, fully shown
        // until 4.8 s, fade out over the last 1.2 s.
        hornAnimator = ObjectAnimator.ofFloat(hornBanner, "alpha", 0f, 1f, 1f, 1f, 1f, 0f);
        hornAnimator.setDuration(6000);
        hornAnimator.addListener(new ChannelAnimationListener(this));
        hornAnimator.start();
    }

    void refreshLock(ChannelType type) {
        // The listener is taken off around setChecked so that showing the stored lock state does
        // not run ChannelCheckedListener as if the player had toggled it.
        lockToggle.setOnCheckedChangeListener(null);
        lockToggle.setChecked(ChannelDataManager.getInstance().isLocked(type));
        lockToggle.setOnCheckedChangeListener(checkedListener);
    }

    void setInputText(String text) {
        sendBar.setInputText(text);
    }

    void setInputUser(UserInfo user) {
        sendBar.appendInputText("@" + user.nick + " ");
    }

    void handleChannelMsg(Msg msg) {
        // Only channel messages are handled; single and group chats are dropped here.
        if (msg.chatType != ChatType.CHANNEL) {
            return;
        }
        // Stops before the last index, since the system tab has no channel; a subType matching no
        // tab drops the message.
        for (int i = 0; i < TAB_TYPES.length - 1; i++) {
            if (TAB_TYPES[i].getValue() == msg.subType) {
                // a shown message may come again with its new status; redrawn before a new one is added,
                // so that the redraw does not undo the list's scroll to it
                lists[i].updateMsg(msg);
                presenter.onNewMsg(TAB_TYPES[i], lists[i], msg);
                // Compared with currentType, not the shown list, so with currentType UNDEFINE
                // every handled message lights its tab's dot.
                if (TAB_TYPES[i] != currentType) {
                    setUnreadDotVisible(TAB_TYPES[i], true);
                }
                return;
            }
        }
    }

    void onBroadcastChange(BroadChange change) {
        // Size before and after tells whether the broadcast added a line: e.g. 3 then 4 while the
        // world tab is read lights the system dot; an edit or removal does not.
        int count = systemList.msgList.size();
        presenter.handleBroadcast(change, systemList);
        if (systemList.msgList.size() > count && !isSystemMsgTab()) {
            setUnreadDotVisible(ChannelType.UNDEFINE, true);
        }
    }

    void setMenuVisible(ChannelType type, boolean visible) {
        int index = indexOf(type);
        if (index >= 0) {
            tabs[index].setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    void setUnreadDotVisible(ChannelType type, boolean visible) {
        int index = indexOf(type);
        if (index >= 0) {
            dots[index].setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    void setZhanduiTabEmpty(boolean empty) {
        zhanduiEmpty = empty;
        // selectChannel repeats this check with the new type when the tab changes.
        emptyView.setVisibility(empty && currentType == GUILD_TYPE ? View.VISIBLE : View.GONE);
    }

    void setHornNum(boolean gold, int num) {
        ((TextView) (gold ? goldHorn : silverHorn).findViewById(R.id.fnchat_btn_horn_num)).setText(String.valueOf(num));
    }

    boolean isSystemMsgTab() {
        // Compares lists, not types, so it follows the last selectChannel even if
        // setCurrentTabChannel later changes currentType.
        return currentList == systemList;
    }

    /** The stat label of the current channel. */
    String getCountMark() {
        return "";
    }

    Recent getRecent() {
        return ChannelDataManager.getInstance().getRecent(getCurrentType());
    }

    @Override
    public void onClick(View view) {
        // A horn button opens the horn dialog, gold or silver by which button was clicked, and
        // requests fresh counts at the same time.
        if (view == goldHorn || view == silverHorn) {
            hornDialog.showHornDialog(view == goldHorn);
            presenter.requestHornNums();
        } else if (view.getId() == R.id.fnchat_frame_halfscreen_btn_hide) {
            FNChatUI.hidePublicChatUI();
        } else {
            for (int i = 0; i < tabs.length; i++) {
                if (view == tabs[i]) {
                    selectChannel(TAB_TYPES[i]);
                }
            }
        }
    }

    @Override
    public void onAvatarClick(Msg msg) {
        // The user info may be null here; the dialog also gets the sender's uuid from the message.
        UserInfo user = FNChat.get(LoginManager.class).getUserInfo(msg.fromId);
        presenter.showUserDialog(msg.fromId, user, getCountMark());
    }

    @Override
    public void onNickClick(Msg msg) {
        UserInfo user = FNChat.get(LoginManager.class).getUserInfo(msg.fromId);
        // An unknown sender still gets an @ mention: a UserInfo is built from the message's uuid
        // and name.
        if (user == null) {
            user = new UserInfo();
            user.uuid = msg.fromId;
            user.nick = msg.fromName;
        }
        presenter.onUserAt(user);
    }

    @Override
    public void onNewMsgsClick() {
        presenter.loadHistory(getCurrentType(), currentList);
    }

    @Override
    public void onAtMsgsClick() {
        List<Msg> atMsgs = ChannelDataManager.getInstance().getAtMsgs(getCurrentType());
        // Only the newest @ message is scrolled to, and the list is cleared afterwards whether or
        // not it held any.
        if (!atMsgs.isEmpty()) {
            currentList.showMsg(atMsgs.get(atMsgs.size() - 1));
        }
        atMsgs.clear();
    }

    private int indexOf(ChannelType type) {
        // Linear search over the five tabs; -1 when the type has no tab.
        for (int i = 0; i < TAB_TYPES.length; i++) {
            if (TAB_TYPES[i] == type) {
                return i;
            }
        }
        return -1;
    }
}
