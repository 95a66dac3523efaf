/*
 * Refills the presenter's quick-message phrases from a fetched list, replacing them only when the
 * request returns code 1 and the adapter exists.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle;

import com.lanvelor.chat.lib.sdk.FNCallback;

import java.util.List;

class BattleRecentPhraseCallback implements FNCallback<List<String>> {
    final BattleChatPresenterImpl presenter;

    BattleRecentPhraseCallback(BattleChatPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public void onPhrasesFetched(int code, String desc, List<String> result) {
        if (code == 1 && this.presenter.quickMsgAdapter != null) {
            // Clear before addAll, so the list holds only this fetch's phrases.
            this.presenter.quickMsgAdapter.clear();
            this.presenter.quickMsgAdapter.addAll(result);
        }
    }

    @Override
    public void callback(int code, String desc, List<String> result) {
        onPhrasesFetched(code, desc, result);
    }
}
