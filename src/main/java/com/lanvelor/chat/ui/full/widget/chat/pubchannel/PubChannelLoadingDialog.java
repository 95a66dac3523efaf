/*
 * Modal dialog with a spinning image. The rotation starts each time the dialog starts and is
 * cleared when it stops, so reopening the dialog restarts the spin.
 */
package com.lanvelor.chat.ui.full.widget.chat.pubchannel;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.lanvelor.chat.ui.full.R;

/**
 * Small spinner shown while a horn is sent or a player's info is fetched. A touch outside does not close it.
 */
public class PubChannelLoadingDialog extends Dialog {
    private final ImageView loadingView;

    public PubChannelLoadingDialog(Context context) {
        super(context, R.style.ChannelDialogStyle);
        setContentView(R.layout.dialog_horn_msg_send_loading);
        // Only a dismiss call from code or a back press closes it.
        setCanceledOnTouchOutside(false);
        loadingView = (ImageView) findViewById(R.id.dialog_horn_msg_load_iv);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // One full turn per second around the image's centre, repeated without end at a constant
        // speed.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        loadingView.startAnimation(rotate);
    }

    @Override
    protected void onStop() {
        // Clearing here keeps the endless animation from running while the dialog is hidden.
        loadingView.clearAnimation();
        super.onStop();
    }
}
