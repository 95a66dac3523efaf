/*
 * Displays battle chat messages as an overlay list that fades out. Each show() keeps the list
 * opaque for hideDelay ms, then DanmakuHideTask animates its alpha from 1 to 0 over fadeDuration
 * ms. The presenter supplies the adapter and learns through DanmakuAnimatorListener when a fade
 * has run to its end.
 */
package com.lanvelor.chat.ui.full.widget.chat.battle;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.widget.chat.battle.messages.BattleMsgAdapter;
import com.lanvelor.chat.ui.lib.util.DensityUtil;

public class BattleChatDanmakuView extends FrameLayout implements BattleDanmakuView {
    int fadeDuration = 7000;
    ListView listView;
    BattleChatPresenter presenter;
    ObjectAnimator animator;

    private int hideDelay = 1000;

    /**
     * A single shared instance, so removeCallbacks in show() can find and drop the post that is
     * still pending.
     */
    private Runnable hideRunnable = new DanmakuHideTask(this);

    public BattleChatDanmakuView(Context context) {
        super(context);
        initView(context);
    }

    public BattleChatDanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.fnchat_chat_battle_danmaku_view, this);
        listView = (ListView) findViewById(R.id.fnchat_chat_game_danmuka_list);
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.setDividerHeight(DensityUtil.dp2px(getContext(), 8.0F));
    }

    @Override
    public void scrollToBottom() {
        // Needs setMsgAdapter first, since getAdapter() returns null until then. Passing the item
        // count moves the list to its end.
        listView.setSelection(listView.getAdapter().getCount());
    }

    @Override
    public void show() {
        // Listeners are removed before cancel because cancel would otherwise reach onAnimationEnd
        // and tell the presenter the danmaku finished while it is being shown again.
        if (this.animator != null && this.animator.isRunning()) {
            this.animator.removeAllListeners();
            this.animator.cancel();
            this.listView.setAlpha(1.0F);
        }

        // Removing first restarts the delay: show() at 0 ms and again at 500 ms starts the fade at
        // 1500 ms, and it ends at 8500 ms.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, hideDelay);
    }

    @Override
    public void setMsgAdapter(BattleMsgAdapter msgAdapter) {
        listView.setAdapter(msgAdapter);
    }

    @Override
    public void setPresenter(BattleChatPresenter presenter) {
        this.presenter = presenter;
    }

}
