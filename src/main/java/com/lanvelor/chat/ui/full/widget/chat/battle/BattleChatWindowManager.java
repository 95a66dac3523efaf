/*
 * Builds and owns the two popup windows of the battle chat and ties them to one
 * BattleChatPresenterImpl: an interactive panel and a non-touchable danmaku overlay. The
 * constructor finds or creates the team and game-room Recent entries, then hands them to the
 * presenter along with the nickname and the panel window. show() places the danmaku window and
 * passes the screen size to the presenter, and showPanel() asks the presenter to open the panel.
 * destroy() leaves both channels, detaches the presenter and audio listeners, dismisses both
 * windows and nulls them.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.channel.ChannelManager;
import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.recent.RecentBuilder;
import com.lanvelor.chat.lib.sdk.recent.RecentManager;
import com.lanvelor.chat.lib.sdk.recent.entity.Recent;
import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.stat.StatHelper;
import com.lanvelor.chat.ui.lib.tool.AudioPlayer;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class BattleChatWindowManager {

    /**
     * Null when no team id was given; the game-room entry is always set once construction
     * finishes.
     */
    private Recent teamRecent;
    private Recent gameRoomRecent;
    private Activity activity;
    private BattleChatPanelView panelView;
    private BattleChatDanmakuView danmakuView;
    private PopupWindow panelWindow;
    private PopupWindow danmakuWindow;
    BattleChatPresenterImpl presenter;
    private int panelWidth = 0;
    private int panelHeight = 0;
    private int danmakuWidth = 0;
    private int danmakuHeight = 0;

    /**
     * The lookups run before the presenter is built because setup needs both Recent entries.
     */
    public BattleChatWindowManager(Activity activity, String teamId, String roomId, String nickname) {
        if (!TextUtils.isEmpty(teamId)) {
            this.teamRecent = this.findRecent(ChannelType.GAME_ROOM_TEAM, teamId);
        }
        // An empty roomId makes findRecent return null, so a new entry is created in that case
        // too.
        this.gameRoomRecent = this.findRecent(ChannelType.GAME_ROOM, roomId);
        if (this.gameRoomRecent == null) {
            this.gameRoomRecent = RecentBuilder.createRecentChannel(ChannelType.GAME_ROOM, roomId);
        }
        // Checked again so that a missing team entry is created only when a team id was given.
        if (!TextUtils.isEmpty(teamId) && this.teamRecent == null) {
            this.teamRecent = RecentBuilder.createRecentChannel(ChannelType.GAME_ROOM_TEAM, teamId);
        }
        this.activity = activity;
        this.panelView = new BattleChatPanelView(activity);
        this.danmakuView = new BattleChatDanmakuView(activity);
        // The panel window is touchable and touch-modal. The danmaku overlay is neither and gets a
        // touch interceptor instead.
        this.panelWindow = this.createPopup(this.panelView, true, true);
        this.danmakuWindow = this.createPopup(this.danmakuView, false, false);
        this.presenter = new BattleChatPresenterImpl(activity, this.panelView, this.danmakuView);

        // The panel window goes to the presenter, which opens it in showPopup. This class only
        // shows the danmaku window itself.
        this.presenter.setup(this.teamRecent, this.gameRoomRecent, nickname, this.panelWindow);

        this.panelWidth = this.activity.getResources().getDimensionPixelSize(R.dimen.fnchat_chat_battle_panelview_width);
        this.panelHeight = this.activity.getResources().getDimensionPixelSize(R.dimen.fnchat_chat_battle_panelview_height);
        this.danmakuWidth = this.activity.getResources().getDimensionPixelSize(R.dimen.fnchat_chat_battle_danmukaview_width);
        this.danmakuHeight = this.activity.getResources().getDimensionPixelSize(R.dimen.fnchat_chat_battle_danmukaview_height);
    }

    private PopupWindow createPopup(View view, boolean touchable, boolean touchModal) {
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        window.setTouchable(touchable);
        window.setFocusable(false);
        window.setOutsideTouchable(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Each call replaces the mode, so only this second value stays in effect: adjust-pan with
        // the keyboard hidden.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Runs before the drawable and interceptor are set. A reflection failure is only printed,
        // and the window is still returned.
        setTouchModal(window, touchModal);
        if (touchModal) {
            window.setBackgroundDrawable(new BitmapDrawable());
        }
        if (!touchModal) {
            window.setTouchInterceptor(new ChatWindowTouchListener(this, window));
        }

        return window;
    }

    /**
     * Returns the first Recent of this channel type whose toId equals id. It returns null for a
     * null or empty id, or when nothing matches.
     */
    private Recent findRecent(ChannelType type, String id) {
        if (id != null && !id.equals("")) {
            RecentManager manager = FNChat.get(RecentManager.class);
            List<Recent> recentsWithType = manager.getRecentsWithType(ChatType.CHANNEL, type.getValue());
            Iterator<Recent> iterator = recentsWithType.iterator();

            Recent recent;
            // The do-while ends in one of two ways: it returns null when the list runs out, or it
            // stops on the first match.
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                recent = iterator.next();
            } while (!recent.toId.equals(id));

            return recent;
        } else {
            return null;
        }
    }

    // PopupWindow.setTouchModal is hidden, so it is called through reflection
    private static void setTouchModal(PopupWindow window, boolean touchModal) {
        if (null != window) {
            try {
                // The method is looked up again on each call. Any exception, including a missing
                // method, is caught and printed.
                Method method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
                method.setAccessible(true);
                method.invoke(window, touchModal);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void show() {
        if (this.panelWindow != null && this.danmakuWindow != null) {
            WindowManager windowManager = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);

            int deviceWidth = metrics.widthPixels;
            int deviceHeight = metrics.heightPixels;
            // swap so that the width is the longer side
            if (deviceHeight > deviceWidth) {
                // Swap without a temporary: 1080 by 1920 gives a total of 3000, then height = 3000
                // - 1920 = 1080 and width = 3000 - 1080 = 1920.
                int total = deviceWidth + deviceHeight;
                deviceHeight = total - deviceHeight;
                deviceWidth = total - deviceHeight;
            }
            //创建弹幕
            this.danmakuWindow.showAtLocation(this.activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0,
                this.activity.getResources().getDimensionPixelSize(R.dimen.fnchat_chat_battle_danmukaview_margin_top));

            // Set on each show(), so any dismissal of the panel, including the one in destroy(),
            // calls presenter.onClose().
            this.panelWindow.setOnDismissListener(new ChatWindowDismissListener(this));
            if (this.presenter != null) {
                // The presenter receives the landscape-ordered size, with the longer side first.
                this.presenter.setOffset(deviceWidth, deviceHeight);
            }
        }
    }

    public void pushMessage(String voicePath, int duration, String content, String voiceUrl) {
        if (this.presenter != null) {
            this.presenter.sendVoice(voicePath, duration, content, voiceUrl);
        }
    }

    /**
     * Returns at once if the panel is already showing, and the stat is not recorded then. With a
     * null window the stat is still recorded.
     */
    public void showPanel() {
        if (this.panelWindow != null) {
            if (this.panelWindow.isShowing()) {
                return;
            }

            if (this.presenter != null) {
                this.presenter.showPopup();
            }
        }
        StatHelper.recordIfNotEmpty("", "");
    }

    /**
     * Channels are exited and presenter listeners removed before the windows are dismissed, so a
     * dismiss callback reaches the presenter after unregisterListener. Nulling the windows makes
     * any later show() and showPanel() skip their window work.
     */
    public void destroy() {
        if(this.gameRoomRecent != null) {
            FNChat.get(ChannelManager.class).exitChannel(this.gameRoomRecent.toId);
        }
        if(this.teamRecent != null) {
            FNChat.get(ChannelManager.class).exitChannel(this.teamRecent.toId);
        }
        if(this.presenter != null) {
            this.presenter.unregisterListener();
        }
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().setListener(null);
        if(this.panelWindow != null) {
            this.panelWindow.dismiss();
            this.panelWindow = null;
        }
        if(this.danmakuWindow != null) {
            this.danmakuWindow.dismiss();
            this.danmakuWindow = null;
        }
    }//destroy
}
