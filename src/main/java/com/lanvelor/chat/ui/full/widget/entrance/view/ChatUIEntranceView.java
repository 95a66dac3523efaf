/*
 * Builds the floating entrance bar and wires its parts: two message lists filled by
 * EntranceManager, reminder icons, a trumpet banner, a settings button and three hold-to-talk
 * voice buttons. Clicks open the public chat, the private chat or the settings, or switch between
 * the short and the long message list. A touch on a voice button first asks ChatLimits whether its
 * channel may be used. If so, it selects that channel, shows a popup and feeds the touch to
 * VoiceRecorder, whose callback can read the channel back through getChannelType. The context must
 * be an Activity. release clears the ChatLimits callback, cancels recording and stops playback.
 */
package com.lanvelor.chat.ui.full.widget.entrance.view;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.ui.full.FNChatUI;
import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.callback.ChatLimits;
import com.lanvelor.chat.ui.full.widget.chat.recoder.VoiceRecorder;
import com.lanvelor.chat.ui.full.widget.entrance.EntranceManager;
import com.lanvelor.chat.ui.full.widget.entrance.VoicePlayManager;

import java.util.List;

/**
 * 大厅入口悬浮条：频道消息条、喇叭横幅、公聊/私聊未读提醒、按住说话按钮和设置入口。
 */
public class ChatUIEntranceView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {
    /** Channel of the hold-to-talk button last pressed. */
    ChannelType channelType;
    /**
     * Built with this view and bound to both lists; the voice buttons use its findChannelRecent
     * and selectChannel.
     */
    EntranceManager entranceManager;

    private View contentParent;
    private View minListLayout;
    private View maxListLayout;
    private ListView minList;
    private ListView maxList;
    private View publicReminder;
    private View privateReminder;
    private View duiwuVoiceIcon;
    private View spreadView;
    private View trumpetLayout;
    private TextView trumpetName;
    private TextView labaText;
    private ChatUIEntranceSettingView settingView;
    private FrameLayout recordCover;
    private PopupWindow recordPopup;
    private VoiceRecorder recorder;

    public ChatUIEntranceView(Context context) {
        super(context);
        View.inflate(context, R.layout.fnchat_entrance_view, this);
        contentParent = findViewById(R.id.fnchat_entrance_content_parent);
        minListLayout = findViewById(R.id.fnchat_entrance_msg_min_list_layout);
        maxListLayout = findViewById(R.id.fnchat_entrance_msg_max_list_layout);
        minList = (ListView) findViewById(R.id.fnchat_entrance_msg_min_list);
        maxList = (ListView) findViewById(R.id.fnchat_entrance_msg_max_list);
        publicReminder = findViewById(R.id.fnchat_entrance_public_reminder);
        privateReminder = findViewById(R.id.fnchat_entrance_private_reminder);
        trumpetLayout = findViewById(R.id.fnchat_entrance_trumpet_layout);
        trumpetName = (TextView) findViewById(R.id.fnchat_entrance_trumpet_name);
        labaText = (TextView) findViewById(R.id.fnchat_entrance_laba_text);
        spreadView = findViewById(R.id.fnchat_entrance_spread);
        spreadView.setOnClickListener(this);
        findViewById(R.id.fnchat_entrance_public_icon).setOnClickListener(this);
        findViewById(R.id.fnchat_entrance_private_icon).setOnClickListener(this);
        findViewById(R.id.fnchat_entrance_setting).setOnClickListener(this);

        bindVoiceIcon(R.id.fnchat_entrance_voice_shijie_icon, R.drawable.fnchat_entrance_voice_shijie_icon_bg, ChannelType.SHIJIE);
        bindVoiceIcon(R.id.fnchat_entrance_voice_zhandui_icon, R.drawable.fnchat_entrance_voice_zhandui_icon_bg, ChannelType.BANGPAI);
        duiwuVoiceIcon = bindVoiceIcon(R.id.fnchat_entrance_voice_duiwu_icon, R.drawable.fnchat_entrance_voice_duiwu_icon_bg, ChannelType.DUIWU_TEMP);

        // recordCover is passed to VoiceRecorder.handleTouch on every touch. The popup that wraps
        // it is created non-focusable and sized to its content.
        recordCover = new FrameLayout(context);
        recordPopup = new PopupWindow(recordCover, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        recorder = new VoiceRecorder(context, new EntranceRecorderCallback(this));

        entranceManager = new EntranceManager(context, this);
        entranceManager.bindAdapter(minList, maxList);
        // Registered globally through ChatLimits; release sets it back to null.
        ChatLimits.setCallback(new EntranceChannelListener(this));
        // 队伍语音按钮只在加入队伍频道后出现
        setDuiwuVoiceIcon(entranceManager.findChannelRecent(ChannelType.DUIWU_TEMP) == null ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Each voice button carries its ChannelType as its tag, and onTouch casts that tag back, so it
     * must stay a ChannelType. The button is returned so the team one can be shown or hidden
     * later.
     */
    private View bindVoiceIcon(int id, int iconBg, ChannelType type) {
        View icon = findViewById(id);
        icon.findViewById(R.id.fnchat_entrance_icon).setBackgroundResource(iconBg);
        ((TextView) icon.findViewById(R.id.fnchat_entrance_text)).setText(type.getName());
        icon.setTag(type);
        icon.setOnTouchListener(this);
        return icon;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fnchat_entrance_public_icon) {
            entranceManager.openChatUI();
        } else if (id == R.id.fnchat_entrance_private_icon) {
            FNChatUI.showSingleChat((Activity) getContext(), new VoidCallback(this));
        } else if (id == R.id.fnchat_entrance_setting) {
            // A new setting view is made on each tap; the field keeps the latest one so release
            // can dismiss its dialog.
            settingView = new ChatUIEntranceSettingView(getContext());
            settingView.dismissCallback = new EntranceDismissCallback(this);
            settingView.show();
        } else if (id == R.id.fnchat_entrance_spread) {
            // Toggles the lists: if the long list is visible it is hidden and the short one shown,
            // otherwise the reverse, and the spread icon follows.
            boolean spread = maxListLayout.getVisibility() != View.VISIBLE;
            maxListLayout.setVisibility(spread ? View.VISIBLE : View.GONE);
            minListLayout.setVisibility(spread ? View.GONE : View.VISIBLE);
            spreadView.setBackgroundResource(spread ? R.drawable.fnchat_entrance_spread_icon_bg_max : R.drawable.fnchat_entrance_spread_icon_bg);
            // Both lists scroll to the short list's last row; for example, 12 rows gives position
            // 11, and an empty list gives -1.
            setLastItem(minList.getCount() - 1);
        }
    }

    /** Hold-to-talk: the voice goes to the button's channel, once that channel may be spoken in. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The channel check and the popup happen only on the down event; later moves and the up go
        // straight to the recorder.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            channelType = (ChannelType) v.getTag();
            // When the channel may not be used, this returns before the recorder sees the down
            // event, and no popup is shown.
            if (!ChatLimits.checkChannelSend(getContext(), entranceManager.findChannelRecent(channelType), channelType)) {
                return false;
            }
            // Selecting first means EntranceManager already points at this channel while the
            // recording runs.
            entranceManager.selectChannel(channelType);
            recordPopup.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
        // Every event of the gesture that gets this far, including the down, reaches the recorder,
        // and its result is what onTouch returns.
        boolean handled = recorder.handleTouch(recordCover, v, event);
        // The popup is dismissed on both up and cancel, so an interrupted gesture does not leave
        // it on screen.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            recordPopup.dismiss();
        }
        return handled;
    }

    /**
     * Returns the channel of the last down event, or null before any voice button was pressed.
     */
    ChannelType getChannelType() {
        return channelType;
    }

    public void showContent() {
        contentParent.setVisibility(View.VISIBLE);
    }

    public void hideContent() {
        contentParent.setVisibility(View.GONE);
    }

    /** While hidden the message list is not rebuilt; it catches up when shown again. */
    public void setIsShow(boolean isShow) {
        entranceManager.setAdapterRefresh(isShow);
    }

    public void onChannelChatDismiss() {
        showContent();
        // After the channel chat closes, both lists are scrolled to the short list's last row.
        setLastItem(minList.getCount() - 1);
    }

    /** The recording popup of the hold-to-talk buttons. */
    public PopupWindow getPopup() {
        return recordPopup;
    }

    /**
     * Undoes the constructor's global registration and closes whatever is still open: recording,
     * the popup, any settings dialog and voice playback.
     */
    public void release() {
        entranceManager.unregisterListener();
        ChatLimits.setCallback(null);
        recorder.cancel();
        recordPopup.dismiss();
        // settingView stays null until the settings button is tapped, and its dialog stays null
        // until show runs.
        if (settingView != null && settingView.dialog != null) {
            settingView.dialog.dismiss();
        }
        VoicePlayManager.getInstance().stop();
    }

    public void setTrumpetText(Spannable text) {
        labaText.setText(text);
    }

    public void setTrumpetName(String name) {
        trumpetName.setText(name);
    }

    public void setLayoutTrumpetVisibility(int visibility) {
        trumpetLayout.setVisibility(visibility);
    }

    /** A selected single-line text scrolls as a marquee. */
    public void setTrumpetSelected(boolean selected) {
        labaText.setSelected(selected);
    }

    /**
     * The same position is applied to both lists; callers here derive it from the short list's
     * count.
     */
    public void setLastItem(int position) {
        minList.setSelection(position);
        maxList.setSelection(position);
    }

    public void setPublicRemindIcon(List<Recent> recents) {
        publicReminder.setVisibility(recents.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setPrivateRemindIcon(List<Recent> recents) {
        privateReminder.setVisibility(recents.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Takes a View visibility constant. The constructor uses INVISIBLE rather than GONE, so the
     * hidden button still keeps its space in the layout.
     */
    public void setDuiwuVoiceIcon(int visibility) {
        duiwuVoiceIcon.setVisibility(visibility);
    }
}
