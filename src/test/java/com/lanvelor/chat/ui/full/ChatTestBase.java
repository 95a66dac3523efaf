package com.lanvelor.chat.ui.full;

import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.lanvelor.chat.lib.sdk.server.ChatServer;
import com.lanvelor.chat.sdk.kit.ChatBack;
import com.lanvelor.chat.sdk.kit.ChatParam;
import com.lanvelor.chat.ui.full.example.GameActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Starts the example game (GameActivity) on a fresh chat server with the player ME signed in and
 * the plug-in initialised, its UI listener set; every test goes through ChatKit from there.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ChatTestBase {
	protected static final String ME = GameActivity.PLAYER;

	protected ChatServer server;
	protected GameActivity activity;
	protected List<ChatParam> events;

	/** One answer of a ChatBack. */
	public static class Reply {
		public int code;
		public String desc;
		public ChatParam data;
	}

	@Before
	public void startGame() {
		GameActivity.out = new PrintStream(new ByteArrayOutputStream());
		server = ChatServer.getInstance();
		server.reset();
		server.addUser(ME, "Me");
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		events = activity.events;
		idle();
	}

	/** The game leaves any battle (the entrance stays quiet until it does) and frees the chat. */
	@After
	public void stopGame() {
		invoke("exitBattleChat", "{}");
		invoke("release", "{}");
	}

	/** ChatKit.invoke with the Activity and the JSON's keys as values; runs the looper; the last answer, or null. */
	protected Reply invoke(String export, String json) {
		final List<Reply> replies = new ArrayList<Reply>();
		ChatParam param = new ChatParam();
		try {
			JSONObject object = new JSONObject(json);
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				param.put(key, object.getString(key));
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(json, e);
		}
		activity.invoke(export, param, new ChatBack() {
			@Override
			public void onBack(int code, String desc, ChatParam data) {
				Reply reply = new Reply();
				reply.code = code;
				reply.desc = desc;
				reply.data = data;
				replies.add(reply);
			}
		});
		idle();
		return replies.isEmpty() ? null : replies.get(replies.size() - 1);
	}

	/** Runs the work posted to the main thread that is due now. */
	protected void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the clock run on by ms, running the work that falls due. */
	protected void idleFor(long ms) {
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
	}

	/** The root views of every open window (the Activity's, popups and dialogs). */
	protected List<View> windows() {
		return new ArrayList<View>(WindowManagerGlobal.getInstance().getWindowViews());
	}
}
