/*
 * Hosts the in-battle chat panel, where one container swaps between a quick-message list and a
 * message-record list and the tab buttons mark which one is shown. Taps on close, channel change
 * and send go to the presenter or to a keyboard dialog. Quick-message picks come back through
 * QuickMsgCallback to trySend. Per-channel send times and cooldowns are package-private fields, so
 * SendMsgCallback can check the same limits. setChannel chooses between the game room and team
 * channels and resets the view to the quick tab.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.UIConfigFull;
import com.lanvelor.chat.ui.full.callback.KeyboardInputDialog;
import com.lanvelor.chat.ui.full.stat.StatHelper;
import com.lanvelor.chat.ui.full.widget.chat.battle.messages.QuickMsgAdapter;
import com.lanvelor.chat.ui.full.widget.chat.battle.messages.VoiceMsgAdapter;
import com.lanvelor.chat.ui.lib.util.FNLog;

public class BattleChatPanelView extends RelativeLayout implements View.OnClickListener, BattlePanelView {
    /**
     * Both channel constants are compared by reference with currentChannel in trySend and in
     * SendMsgCallback.
     */
    final ChannelType gameRoomChannel = ChannelType.GAME_ROOM;
    final ChannelType teamChannel = ChannelType.GAME_ROOM_TEAM;

    private ListView msgList;//聊天内容
    private ListView quickMsgList;

    private TextView modeLabel;
    private ImageView closeButton;
    private ImageView quickMsgButton;
    private ImageView msgRecordButton;

    private View changeChannelButton;
    private View sendButton;
    private FrameLayout contentContainer;
    private View tabBar;
    private View bottomTab;
    private final int quickTabId = 1;
    private final int recordTabId = 2;
    /**
     * setChannel is the only method that updates this together with currentChannelIndex.
     */
    ChannelType currentChannel = teamChannel;
    private int currentTab = quickTabId;
    private int currentChannelIndex = 0;

    /**
     * Time in ms of the last accepted send on each channel. The value 0 means nothing has been
     * sent yet, so the first send passes.
     */
    long lastGameRoomSendTime = 0L;
    long lastTeamSendTime = 0L;
    long gameRoomCooldown = UIConfigFull.send_msg_cd_time;
    /**
     * A fixed 10 s limit for the team channel, while the game room limit comes from UIConfigFull.
     */
    long teamCooldown = 10 * 1000L;

    BattleChatPresenter presenter;

    public BattleChatPanelView(Context context) {
        super(context);
        initView(context);
    }

    public BattleChatPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.fnchat_chat_battle_panel_view, this);

        closeButton = (ImageView) findViewById(R.id.fnchat_chat_game_tab_close);
        quickMsgButton = (ImageView) findViewById(R.id.fnchat_chat_game_tab_quick_msg);
        msgRecordButton = (ImageView) findViewById(R.id.fnchat_chat_game_tab_msg_record);
        changeChannelButton = findViewById(R.id.fnchat_chat_game_tab_change_channel);
        sendButton = findViewById(R.id.fnchat_chat_game_tab_send_msg);
        contentContainer = (FrameLayout) findViewById(R.id.fnchat_chat_game_content);
        tabBar = findViewById(R.id.fnchat_chat_game_tab);
        bottomTab = findViewById(R.id.fnchat_chat_game_bottom_tab);
        modeLabel = (TextView) findViewById(R.id.fnchat_chat_game_tab_current_mode);

        // Both lists are built in code rather than inflated, and each stays detached until a tab
        // method adds it to contentContainer.
        quickMsgList = new BattleMsgListView(context);
        msgList = new BattleMsgListView(context);

        closeButton.setOnClickListener(this);
        quickMsgButton.setOnClickListener(this);
        msgRecordButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        changeChannelButton.setOnClickListener(this);

        KeyboardInputDialog.release();
    }

    /**
     * Called with the text of a picked quick message. The cooldown and timestamp are chosen by
     * currentChannel, but the presenter receives currentChannelIndex.
     */
    void trySend(String text) {
        long lastTime = currentChannel == gameRoomChannel ? lastGameRoomSendTime : lastTeamSendTime;
        long cooldown = currentChannel == gameRoomChannel ? gameRoomCooldown : teamCooldown;
        // The <= keeps the boundary blocked: with the team's 10000 ms, a send at 0 blocks a pick
        // at 10000 and allows one at 10001.
        if (System.currentTimeMillis() - lastTime <= cooldown) {
            // The toast gives the cooldown in whole seconds, so 10000 ms is shown as 10.
            FNLog.toastCover(getContext(), String.format("您太着急啦，两次发言间隔为%ds", currentChannel == gameRoomChannel ? (gameRoomCooldown / 1000L) : (teamCooldown / 1000L)));
            StatHelper.recordIfNotEmpty("", "");
        } else {
            // The time is stamped before the adapter and presenter checks, so an accepted pick
            // starts the cooldown even when nothing gets sent.
            if (currentChannel == gameRoomChannel) {
                lastGameRoomSendTime = System.currentTimeMillis();
            } else if (currentChannel == teamChannel) {
                lastTeamSendTime = System.currentTimeMillis();
            }
            // The quick list holds a QuickMsgAdapter only after setQuickMsgAdapter has run.
            if (quickMsgList.getAdapter() instanceof QuickMsgAdapter && presenter != null) {
                presenter.onSendMessageWithChannel(text, currentChannelIndex);
                StatHelper.recordIfNotEmpty("", "");
            }
        }
    }//trySend

    private void onCloseClicked() {
        if(presenter != null) {
            presenter.onClose();
        }
        StatHelper.recordIfNotEmpty("", "");
    }

    /**
     * Only one list sits in the container at a time. removeAllViews detaches the other list before
     * this one is added.
     */
    private void showRecordTab() {
        contentContainer.removeAllViews();
        contentContainer.addView(msgList);
        quickMsgButton.setSelected(false);
        msgRecordButton.setSelected(true);
    }

    private void showQuickTab() {
        contentContainer.removeAllViews();
        contentContainer.addView(quickMsgList);
        quickMsgButton.setSelected(true);
        msgRecordButton.setSelected(false);
    }

    @Override
    public void scrollToBottom() {
        // Needs setMsgAdapter first, since getAdapter() returns null until then. Passing the count
        // moves the list to its end.
        msgList.setSelection(msgList.getAdapter().getCount());
    }

    @Override
    public void setChannel(int channelIndex) {
        // Index 1 means team and 0 means game room. Any other value keeps the current channel but
        // still returns to the quick tab.
        if (channelIndex == 1) {
            currentChannel = teamChannel;
            modeLabel.setText("");
            currentChannelIndex = 1;
        } else if (channelIndex == 0) {
            currentChannel = gameRoomChannel;
            modeLabel.setText("");
            currentChannelIndex = 0;
        }
        showQuickTab();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fnchat_chat_game_tab_close) {
            onCloseClicked();
        } else if (view.getId() == R.id.fnchat_chat_game_tab_quick_msg) {
            currentTab = quickTabId;
            StatHelper.recordIfNotEmpty("", "");
            showQuickTab();
        } else if (view.getId() == R.id.fnchat_chat_game_tab_msg_record) {
            StatHelper.recordIfNotEmpty("", "");
            currentTab = recordTabId;
            showRecordTab();
        } else if (view.getId() == R.id.fnchat_chat_game_tab_send_msg) {
            // The dialog calls back into SendMsgCallback, which applies the per-channel cooldowns
            // before the presenter sends.
            KeyboardInputDialog.show(getContext(), new SendMsgCallback(this));
        } else if (view.getId() == R.id.fnchat_chat_game_tab_change_channel && presenter != null) {
            presenter.onChangeChannel();
        }
    }

    @Override
    public void setMsgAdapter(VoiceMsgAdapter msgAdapter) {
        msgList.setAdapter(msgAdapter);
    }

    @Override
    public void setPresenter(BattleChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setQuickMsgAdapter(QuickMsgAdapter adapter) {
        quickMsgList.setAdapter(adapter);
        // Setting the listener here routes every quick-message pick to trySend.
        adapter.setListener(new QuickMsgCallback(this));
    }
}
