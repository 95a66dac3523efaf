/*
 * Builds the input bar of a channel chat from one inflated layout: a text field with emoji, a send
 * button, a hold-to-talk button and an emoji grid. Clicks on the voice button swap the text field
 * for the talk button, and clicks on the smile button show or hide the grid. Taps on the grid
 * insert emoji at the cursor. The send button and the keyboard's send action both lead to send(),
 * which hands non-blank text to the SendBarListener and clears the field. Touches on the talk
 * button go to the same listener, but the rest of a gesture goes on only if the listener accepted
 * its ACTION_DOWN.
 */
package com.lanvelor.chat.ui.full.widget.chat.sendbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvelor.chat.ui.full.R;
import com.lanvelor.chat.ui.full.UIEnv;
import com.lanvelor.chat.ui.full.widget.chat.emoji.EmojiParser;
import com.lanvelor.chat.ui.full.widget.chat.emoji.Emojicon;
import com.lanvelor.chat.ui.full.widget.chat.emoji.EmojiconAdapter;

/**
 * The channel chat's input bar: text with emoji, send button, hold-to-talk button (voice mode) and the emoji
 * panel. The horn buttons in it (fnchat_btn_gold_horn / fnchat_btn_silver_horn) belong to the owner.
 */
public class ChannelSendBar extends LinearLayout implements View.OnClickListener, View.OnTouchListener,
        AdapterView.OnItemClickListener, TextView.OnEditorActionListener, UIEnv.HideInputMethodListener {
    /**
     * Null until setSendListener is called; while it is null, send() keeps the text and
     * talk-button touches are not handled.
     */
    private SendBarListener listener;
    private final EditText input;
    private final View voiceButton;
    private final View talkButton;
    private final GridView emojiGrid;
    private final View inputLayout;
    private final View emptyWarn;
    /**
     * True between an ACTION_DOWN the listener accepted and the next ACTION_UP or ACTION_CANCEL.
     */
    private boolean tracking = false;

    public ChannelSendBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflated into this view, so the findViewById calls below find the layout's children.
        LayoutInflater.from(context).inflate(R.layout.fnchat_channel_chat_input_bar, this);
        input = (EditText) findViewById(R.id.fnchat_edt_input_bar);
        voiceButton = findViewById(R.id.fnchat_btn_input_voice);
        talkButton = findViewById(R.id.fnchat_input_menu_bar_input);
        emojiGrid = (GridView) findViewById(R.id.fnchat_expression_gridview);
        inputLayout = findViewById(R.id.fnchat_layout_input);
        emptyWarn = findViewById(R.id.fnchat_layout_input_bar_empty_warn);
        voiceButton.setOnClickListener(this);
        findViewById(R.id.fnchat_btn_smile).setOnClickListener(this);
        findViewById(R.id.fnchat_btn_send).setOnClickListener(this);
        talkButton.setOnTouchListener(this);
        input.setOnEditorActionListener(this);
        // onItemClick reads the emoji at the clicked position from EmojiParser.getEmojicons(), so
        // this adapter must list them in the same order.
        emojiGrid.setAdapter(new EmojiconAdapter(context));
        emojiGrid.setOnItemClickListener(this);
    }

    public void setSendListener(SendBarListener listener) {
        this.listener = listener;
    }

    public void setInputText(String text) {
        // Emoji codes in the text are turned into emoji images, and the cursor is moved to the
        // end.
        input.setText(EmojiParser.parse(getContext(), text));
        input.setSelection(input.length());
    }

    public void appendInputText(String text) {
        // Unlike setInputText, the text is appended as given, without going through EmojiParser.
        input.append(text);
    }

    /** false: the channel takes no messages, a warning stands in place of the input */
    public void setInputEnabled(boolean enabled) {
        // Closes the emoji panel and keyboard first, so neither stays open over the warning.
        reset();
        inputLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
        emptyWarn.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    /** Closes the emoji panel and the keyboard. */
    public void reset() {
        emojiGrid.setVisibility(View.GONE);
        hideInputMethod();
    }

    @Override
    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fnchat_btn_input_voice) {
            // The voice button's selected state is the mode flag itself; each click flips it.
            boolean voiceMode = !voiceButton.isSelected();
            voiceButton.setSelected(voiceMode);
            input.setVisibility(voiceMode ? View.GONE : View.VISIBLE);
            talkButton.setVisibility(voiceMode ? View.VISIBLE : View.GONE);
            // Runs on both switches, so the emoji panel and keyboard never stay open across a mode
            // change.
            reset();
        } else if (id == R.id.fnchat_btn_smile) {
            emojiGrid.setVisibility(emojiGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.fnchat_btn_send) {
            send();
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            send();
            return true;
        }
        // Other actions return false so the field's default handling still runs.
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (listener == null) {
            return false;
        }
        // the rest of a gesture goes on only when its down was taken
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // For example, if the listener returns true here, the MOVE and UP events that follow
            // are passed on to it. If it returns false, the rest of the gesture returns false
            // without calling it.
            tracking = listener.onSendBarTouch(view, event);
            return tracking;
        }
        boolean handled = tracking && listener.onSendBarTouch(view, event);
        // Cleared after the UP or CANCEL has been forwarded, so the listener still sees the end of
        // the gesture.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            tracking = false;
        }
        return handled;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Emojicon emojicon = EmojiParser.getEmojicons().get(position);
        // Inserts at the cursor; when the field reports no cursor (-1), the start is clamped to 0.
        // The listener is told after the text is changed.
        input.getText().insert(Math.max(0, input.getSelectionStart()), EmojiParser.parse(getContext(), emojicon.getCode()));
        if (listener != null) {
            listener.onEmojiSelected(emojicon);
        }
    }

    private void send() {
        String text = input.getText().toString();
        // Whitespace-only text is neither sent nor cleared. The trim is used only for this check.
        if (TextUtils.isEmpty(text.trim()) || listener == null) {
            return;
        }
        // The field is cleared before the listener is called, and the listener gets the untrimmed
        // text.
        input.setText("");
        listener.onTextSend(text);
    }
}
