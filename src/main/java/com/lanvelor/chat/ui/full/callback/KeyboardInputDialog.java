/*
 * Builds, on first use, a bottom-anchored and undimmed dialog holding a single-line input and a
 * send button, keeps it in static state, and only re-shows it on later calls. Its listeners share
 * package-visible statics. ShowKeyboardListener opens the keyboard and puts a
 * KeyboardLayoutWatcher in layoutListener. That watcher closes the dialog and sets
 * dismissedByLayout when the input drops down, HideKeyboardListener removes the watcher, and
 * SendClickListener hands the text to the SendCallback and dismisses. release drops the cached
 * dialog so the next show builds a new one for the current context.
 */
package com.lanvelor.chat.ui.full.callback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.lib.util.DensityUtil;

public class KeyboardInputDialog {
    static Dialog inputDialog = null;
    private static EditText inputField = null;
    /**
     * Set true when KeyboardLayoutWatcher closes the dialog and false on show or send click;
     * HideKeyboardListener reads it to decide whether to toggle the keyboard.
     */
    static volatile boolean dismissedByLayout = false;

    /**
     * Watcher for the current showing; it is replaced on each show and removed on dismiss.
     */
    static ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;

    public static void release() {
        inputDialog = null;
    }

    /**
     * The context must be an Activity, because it is cast when creating the input and when reading
     * the input service. sendCallback is captured only when the dialog is built, so later calls
     * keep the first callback until release is called.
     */
    public static void show(Context context, SendCallback sendCallback) {
        if (inputDialog != null) {
            inputDialog.show();
        } else {
            LinearLayout container = new LinearLayout(context);
            LayoutParams lp =
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            container.setLayoutParams(lp);
            container.setOrientation(LinearLayout.HORIZONTAL);
            container.setGravity(Gravity.CENTER_VERTICAL);
            container.setBackgroundColor(context.getResources().getColor(R.color.fnchat_chat_battle_keyboard_bg));
            container.setPadding(DensityUtil.dp2px(context, 6),
                    DensityUtil.dp2px(context, 7),
                    DensityUtil.dp2px(context, 6),
                    DensityUtil.dp2px(context, 7));

            ImageView ivSend = new ImageView(context);
            LayoutParams params =
                    new LayoutParams(0, DensityUtil.dp2px(context, 30), 0.15f);

            ivSend.setLayoutParams(params);
            ((LayoutParams) ivSend.getLayoutParams()).leftMargin = DensityUtil.dp2px(context, 6);
            ivSend.requestLayout();
            ivSend.setImageResource(R.drawable.fnchat_icon_send);
            ivSend.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ivSend.setBackgroundResource(R.drawable.fnchat_half_btn_green);
            final EditText editText = new EditText((Activity) context);
            // Kept so clearInput can reach the field. The text stays through dismiss and show,
            // because the same view is reused.
            inputField = editText;
            // Stops the keyboard from switching to its full-screen editor in landscape.
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            editText.setLayoutParams(new LayoutParams(
                    0,
                    DensityUtil.dp2px(context, 30),
                    0.75f));
            editText.setGravity(Gravity.CENTER_VERTICAL);
            // These paddings are raw pixels, unlike the dp-converted sizes used elsewhere.
            editText.setPadding(10, 5, 10, 2);
            editText.setHint("点击这里输入");
            editText.setTextSize(11);
            editText.setBackgroundResource(R.drawable.fnchat_keyboard_input);
            editText.setSingleLine(true);

            container.addView(editText);
            container.addView(ivSend);
            inputDialog = new Dialog(context, R.style.EditTextDialogStyle);
            inputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            inputDialog.setCanceledOnTouchOutside(true);
            inputDialog.setCancelable(true);
            inputDialog.setContentView(container);
            Window window = inputDialog.getWindow();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            windowParams.gravity = Gravity.BOTTOM;
            // Zero dim leaves the chat behind the bar fully visible.
            windowParams.dimAmount = 0.0f;
            window.setAttributes(windowParams);
            InputMethodManager im = (InputMethodManager) ((Activity) context).getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputDialog.setOnShowListener(new ShowKeyboardListener(im, editText));
            inputDialog.setOnDismissListener(new HideKeyboardListener(editText, im));
            ivSend.setOnClickListener(new SendClickListener(editText, sendCallback));
            inputDialog.show();
        }
    }

    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Does nothing until the first show has built the dialog.
     */
    public static void clearInput() {
        if (inputDialog != null && inputField != null) {
            inputField.setText("");
        }
    }


}
