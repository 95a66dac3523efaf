package com.lanvelor.chat.ui.full.widget.chatdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.ui.full.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of chat messages, one row per kind of message (text, voice, horn, clickable card, system, tip).
 * Give it the messages with {@link #setMsgs}, then {@link #addMsg} new ones and {@link #updateMsg} changed ones.
 */
public class ChatDetailListView extends FrameLayout implements View.OnClickListener {
    /** the messages shown, oldest first; the adapter reads this list */
    public final List<Msg> msgList = new ArrayList<Msg>();

    private final ListView listView;
    private final TextView atView;
    private final TextView newMsgsView;
    private final ChatMsgAdapter adapter;
    ChatDetailListListener listener;
    private boolean animating = false;
    private int maxCount = 0;

    public ChatDetailListView(Context context) {
        this(context, null);
    }

    public ChatDetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.fnchat_page_chat_detail, this);
        listView = (ListView) findViewById(R.id.fnchat_list_chat);
        atView = (TextView) findViewById(R.id.fnchat_frame_halfscreen_horn_at_msg);
        newMsgsView = (TextView) findViewById(R.id.fnchat_frame_halfscreen_new_msgs);
        adapter = new ChatMsgAdapter(context, this);
        listView.setAdapter(adapter);
        atView.setOnClickListener(this);
        newMsgsView.setOnClickListener(this);
    }

    public void setListener(ChatDetailListListener listener) {
        this.listener = listener;
    }

    /** Keeps at most this many messages, dropping the oldest; 0 keeps all. */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public BaseAdapter getMsgAdapter() {
        return adapter;
    }

    /** Shows these messages in place of the present ones. */
    public void setMsgs(List<Msg> msgs) {
        msgList.clear();
        msgList.addAll(msgs);
        trim();
        adapter.notifyDataSetChanged();
        scrollToLast();
    }

    public void addMsg(Msg msg) {
        msgList.add(msg);
        trim();
        adapter.notifyDataSetChanged();
        if (!animating) {
            scrollToLast();
        }
    }

    /** Redraws the message of the same msgId (e.g. its status changed); false when it is not shown. */
    public boolean updateMsg(Msg msg) {
        for (int i = 0; i < msgList.size(); i++) {
            if (msg.msgId != null && msg.msgId.equals(msgList.get(i).msgId)) {
                msgList.set(i, msg);
                adapter.notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    /** Scrolls to a shown message. */
    public void showMsg(Msg msg) {
        int index = msgList.indexOf(msg);
        if (index >= 0) {
            listView.setSelection(index);
        }
    }

    public void showAtCount(int count) {
        atView.setText("有人@你 (" + count + ")");
        atView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void showNewMsgCount(int count) {
        if (count > 0) {
            // the caller may have dropped shown messages to make room; with none held a redraw would undo a scroll
            adapter.notifyDataSetChanged();
        }
        newMsgsView.setText(count + "条新消息");
        newMsgsView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /** While a horn banner is animated the list does not follow new messages. */
    public void setAnimating(boolean animating) {
        this.animating = animating;
        if (!animating) {
            scrollToLast();
        }
    }

    @Override
    public void onClick(View view) {
        view.setVisibility(View.GONE);
        if (listener == null) {
            return;
        }
        if (view == newMsgsView) {
            listener.onNewMsgsClick();
        } else if (view == atView) {
            listener.onAtMsgsClick();
        }
    }

    private void trim() {
        while (maxCount > 0 && msgList.size() > maxCount) {
            msgList.remove(0);
        }
    }

    private void scrollToLast() {
        if (!msgList.isEmpty()) {
            listView.setSelection(msgList.size() - 1);
        }
    }
}
