/*
 * Shows the entrance settings as a dialog of check boxes. Each box is loaded from EntranceSettings
 * when the view is built and written back in saveSettings. The channel and voice boxes are stored
 * under their resource entry names. The follow-only box has its own key, and a change to it is
 * sent through FNChatUI.setChatSetting instead of being saved here. show creates the dialog that
 * release in the entrance view later dismisses.
 */
package com.lanvelor.chat.ui.full.widget.entrance.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.lanvelor.chat.sdk.kit.ChatParam;
import com.lanvelor.chat.ui.full.FNChatUI;
import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.widget.entrance.EntranceSettings;

/**
 * 入口设置面板：显示哪些频道、哪些频道自动播放语音、只接收关注玩家的消息。
 * 每个勾选框的设置键就是它的 id 名。
 */
class ChatUIEntranceSettingView extends FrameLayout {
    /**
     * Read here to set the box and to detect a change; saveSettings never writes it directly.
     */
    private static final String ONLY_ATTEN_KEY = "fnchat_entrance_setting_is_only_receive_unatten";
    private static final int[] CHECK_IDS = {
            R.id.fnchat_entrance_setting_shijie,
            R.id.fnchat_entrance_setting_zhandui,
            R.id.fnchat_entrance_setting_duiwu,
            R.id.fnchat_entrance_setting_zudui,
            R.id.fnchat_entrance_setting_system,
            R.id.fnchat_entrance_setting_voice_shijie,
            R.id.fnchat_entrance_setting_voice_zhandui,
            R.id.fnchat_entrance_setting_voice_duiwu,
    };

    Dialog dialog;
    DismissCallback dismissCallback;
    private EntranceSettings settings;
    private CheckBox onlyAttenBox;

    ChatUIEntranceSettingView(Context context) {
        super(context);
        View.inflate(context, R.layout.fnchat_entrance_setting, this);
        settings = EntranceSettings.getInstance(context);
        for (int id : CHECK_IDS) {
            // 世界语音默认关闭，其余默认打开
            boolean def = id != R.id.fnchat_entrance_setting_voice_shijie;
            ((CheckBox) findViewById(id)).setChecked(settings.getBoolean(keyOf(id), def));
        }
        onlyAttenBox = (CheckBox) findViewById(R.id.fnchat_entrance_setting_is_only_atten);
        onlyAttenBox.setChecked(settings.getBoolean(ONLY_ATTEN_KEY, false));
        findViewById(R.id.fnchat_entrance_setting_cancel).setOnClickListener(new DismissOnClickListener(this));
    }

    void show() {
        // A new Dialog is made on each show; this field lets the entrance view's release dismiss
        // it.
        dialog = new Dialog(getContext(), R.style.ChannelDialogStyle);
        dialog.setContentView(this);
        dialog.setOnDismissListener(new SettingDismissListener(this));
        dialog.show();
    }

    /**
     * Writes every box, changed or not, and then commits once.
     */
    void saveSettings() {
        for (int id : CHECK_IDS) {
            settings.putBoolean(keyOf(id), ((CheckBox) findViewById(id)).isChecked());
        }
        settings.commit();

        // 只接收关注：经 setChatSetting 存到服务端，成功后才写入本地
        boolean onlyAtten = onlyAttenBox.isChecked();
        // The server is called only when the box differs from the stored value. For example, a
        // stored false with the box checked sends {"only_follow":true}.
        if (onlyAtten != settings.getBoolean(ONLY_ATTEN_KEY, false)) {
            ChatParam param = new ChatParam();
            param.put("setConfig", "{\"only_follow\":" + onlyAtten + "}");
            // getContext must be an Activity, or this cast throws.
            FNChatUI.setChatSetting((Activity) getContext(), param, new SettingStringCallback(this));
        }
    }

    /**
     * Maps an id to its entry name; for example, R.id.fnchat_entrance_setting_duiwu becomes
     * "fnchat_entrance_setting_duiwu". Renaming an id therefore changes its stored key, and the
     * value saved under the old name is no longer read.
     */
    private String keyOf(int id) {
        return getResources().getResourceEntryName(id);
    }
}
