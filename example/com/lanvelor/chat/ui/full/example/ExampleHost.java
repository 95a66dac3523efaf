package com.lanvelor.chat.ui.full.example;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvelor.chat.lib.sdk.channel.entity.ChannelType;
import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.msg.entity.Msg;
import com.lanvelor.chat.lib.sdk.msg.entity.attach.MsgAttachVoice;
import com.lanvelor.chat.lib.sdk.server.ChatServer;
import com.lanvelor.chat.sdk.kit.ChatParam;
import com.lanvelor.chat.ui.full.Views;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.Iterator;
import java.util.List;

/**
 * Example host program: Robolectric stands for the Android device. It starts {@link GameActivity}
 * and reads commands from standard input, one a line:
 * <pre>
 * EXPORT {json}                    ChatKit.invoke(EXPORT, the JSON's keys as ChatParam values)
 * user UUID NICK [LEVEL]           the chat server gets a new player (or renames one), with a rank level (2: silver)
 * follow UUID TARGET               UUID follows TARGET
 * join UUID CHANNEL TYPE           UUID joins the channel (made by the first join) of a ChannelType, e.g. bangpai
 * leave UUID CHANNEL               UUID leaves the channel
 * say UUID single|group|channel TO TEXT   UUID sends TEXT to a player, a group or a channel
 * horn UUID gold|silver TEXT       UUID sends a horn to the world channel, spending one
 * voice UUID single|group|channel TO SECONDS   UUID sends a voice SECONDS long
 * horns UUID GOLD SILVER           the horns UUID has left
 * history UUID single|group|channel TO   prints the messages of that chat as UUID sees them
 * tap NAME                         clicks the shown view whose id is R.id.NAME, in the newest window that has one
 * type NAME TEXT                   puts TEXT in the shown text field whose id is R.id.NAME (field: the newest window's first)
 * touch X Y                        taps the point X, Y of the pictures, in the newest window there
 * hold NAME MS                     presses that view for MS ms of the device's clock (hold to talk)
 * wait MS                          lets the device's clock run on by MS ms
 * shot FILE.png                    a picture of every window that is open
 * </pre>
 * After each command it prints each toast shown (toast TEXT) and a refusal of the chat server (COMMAND -> -1 REASON).
 * The device's microphone and speaker are Microphone and Speaker.
 * Start: bash example/start &lt; commands.txt
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h450dp-land", shadows = {Microphone.class, Speaker.class},
		instrumentedPackages = "com.lanvelor.chat") // their System.currentTimeMillis is the device's clock, as on a device
public class ExampleHost {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(ExampleHost.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		// frames (and so animations) run only as the device's clock moves: by wait and hold, and by
		// nanoseconds after each command, which lay the windows out and leave the millisecond clock
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(Duration.ofNanos(1));
		ChatServer server = ChatServer.getInstance();
		server.addUser(GameActivity.PLAYER, "Me");
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		idle();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		int toastsPrinted = 0;
		while ((line = in.readLine()) != null) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] w = line.split("\\s+", 5);
			try {
				if (w[0].equals("user") && w.length > 3) {
					server.addUser(w[1], w[2], w[3]);
				} else if (w[0].equals("user")) {
					server.addUser(w[1], w[2]);
				} else if (w[0].equals("follow")) {
					server.follow(w[1], w[2]);
				} else if (w[0].equals("join")) {
					Object joined = server.joinChannel(w[1], w[2], null, ChannelType.valueOf(w[3].toUpperCase()));
					refused(w[0], joined instanceof String ? (String) joined : null);
				} else if (w[0].equals("leave")) {
					refused(w[0], server.leaveChannel(w[1], w[2]));
				} else if (w[0].equals("say")) {
					server.sendText(w[1], ChatType.valueOf(w[2].toUpperCase()), w[3], w[4]);
					refused(w[0], server.refusal);
				} else if (w[0].equals("horn")) {
					server.sendHorn(w[1], w[2].equals("gold"), line.split("\\s+", 4)[3]);
					refused(w[0], server.refusal);
				} else if (w[0].equals("voice")) {
					int seconds = Integer.parseInt(w[4]);
					server.sendVoice(w[1], ChatType.valueOf(w[2].toUpperCase()), w[3], Microphone.silence(seconds * 1000L), seconds);
					refused(w[0], server.refusal);
				} else if (w[0].equals("horns")) {
					server.setHorns(w[1], Integer.parseInt(w[2]), Integer.parseInt(w[3]));
				} else if (w[0].equals("history")) {
					for (Msg m : server.history(w[1], ChatType.valueOf(w[2].toUpperCase()), w[3], 0)) {
						System.out.println("  " + m.fromId + " " + m.msgType + " " + (m.attach instanceof MsgAttachVoice
								? ((MsgAttachVoice) m.attach).duration + " s" : m.content));
					}
				} else if (w[0].equals("tap")) {
					tap(game, w[1]);
				} else if (w[0].equals("type")) {
					List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
					View view = w[1].equals("field") ? Views.find(roots.subList(roots.size() - 1, roots.size()), EditText.class)
							: shown(game, w[1]);
					if (view != null) {
						((TextView) view).setText(line.split("\\s+", 3)[2]);
					}
					System.out.println("type " + w[1] + (view == null ? ": not shown" : ""));
				} else if (w[0].equals("touch")) {
					touchAt(game, Integer.parseInt(w[1]), Integer.parseInt(w[2]));
				} else if (w[0].equals("hold")) {
					hold(game, w[1], Long.parseLong(w[2]));
				} else if (w[0].equals("wait")) {
					idleFor(Long.parseLong(w[1]));
				} else if (w[0].equals("shot")) {
					shot(game, w[1]);
				} else {
					ChatParam param = new ChatParam();
					if (w.length > 1) {
						JSONObject json = new JSONObject(line.substring(w[0].length()).trim());
						for (Iterator<String> keys = json.keys(); keys.hasNext();) {
							String key = keys.next();
							param.put(key, json.getString(key));
						}
					}
					game.invoke(w[0], param);
				}
			} catch (Exception e) {
				System.out.println("error " + e);
			}
			idle();
			List<Toast> toasts = Shadows.shadowOf(game.getApplication()).getShownToasts();
			for (; toastsPrinted < toasts.size(); toastsPrinted++) {
				System.out.println("toast " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsPrinted)), "text"));
			}
		}
	}

	/** Prints a refusal of the chat server stand-in as the exports' answers print: COMMAND -> -1 REASON. */
	private static void refused(String command, String reason) {
		if (reason != null) {
			System.out.println(command + " -> -1 " + reason);
		}
	}

	/** Runs the work that is due, then the frames asked for, a nanosecond apart: the millisecond clock stays. */
	private static void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		for (int frames = 0; frames < 10 && ShadowChoreographer.getNextVsyncTimeNanos() != 0; frames++) {
			ShadowSystemClock.advanceBy(Duration.ofNanos(1));
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Lets the clock run on by ms in steps, giving the plug-in's worker threads (the voice player) their turn. */
	private static void idleFor(long ms) throws InterruptedException {
		for (long step; ms > 0; ms -= step) {
			step = Math.min(ms, 100);
			Thread.sleep(10);
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
		}
	}

	private static void tap(GameActivity game, String name) throws Exception {
		View view = shown(game, name);
		if (view != null) {
			view.performClick();
		}
		System.out.println("tap " + name + (view == null ? ": not shown" : ""));
	}

	/** Touches the view down, lets the clock run on by ms, and lifts. */
	private static void hold(GameActivity game, String name, long ms) throws Exception {
		View view = shown(game, name);
		System.out.println("hold " + name + (view == null ? ": not shown" : ""));
		if (view != null) {
			Views.touch(view, MotionEvent.ACTION_DOWN, 10, 10);
			idleFor(ms);
			Views.touch(view, MotionEvent.ACTION_UP, 10, 10);
		}
	}

	/** Taps the point x, y of the pictures: the newest shown window there takes the touch. */
	private static void touchAt(GameActivity game, int x, int y) {
		List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
		for (int i = roots.size() - 1; i >= 0; i--) {
			Rect at = place(game, roots.get(i));
			if (roots.get(i).getVisibility() == View.VISIBLE && at.contains(x, y)) {
				Views.touch(roots.get(i), MotionEvent.ACTION_DOWN, x - at.left, y - at.top);
				Views.touch(roots.get(i), MotionEvent.ACTION_UP, x - at.left, y - at.top);
				System.out.println("touch " + x + " " + y);
				return;
			}
		}
	}


	/** the shown view whose id is R.id.NAME, in the newest window that has one, or null */
	private static View shown(GameActivity game, String name) {
		int id = game.getResources().getIdentifier(name, "id", game.getPackageName());
		List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
		for (int i = roots.size() - 1; i >= 0; i--) {
			View view = roots.get(i).findViewById(id);
			if (view != null && view.isShown()) {
				return view;
			}
		}
		return null;
	}

	/** Draws every open window where the window manager puts it, the Activity first. */
	private static void shot(GameActivity game, String file) throws Exception {
		View decor = game.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.DKGRAY);
		for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
			if (root.getVisibility() != View.VISIBLE) {
				continue;
			}
			ViewGroup.LayoutParams lp = root.getLayoutParams();
			Rect at = place(game, root);
			if (lp instanceof WindowManager.LayoutParams && root != decor
					&& (((WindowManager.LayoutParams) lp).flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
				canvas.drawColor(Color.argb((int) (((WindowManager.LayoutParams) lp).dimAmount * 255), 0, 0, 0));
			}
			canvas.save();
			canvas.translate(at.left, at.top);
			root.draw(canvas);
			canvas.restore();
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("shot " + file);
	}

	/** Where the window manager puts a window's root on the screen. */
	private static Rect place(GameActivity game, View root) {
		View decor = game.getWindow().getDecorView();
		Rect at = new Rect(0, 0, root.getWidth(), root.getHeight());
		ViewGroup.LayoutParams lp = root.getLayoutParams();
		if (lp instanceof WindowManager.LayoutParams && root != decor) {
			WindowManager.LayoutParams wlp = (WindowManager.LayoutParams) lp;
			Gravity.apply(wlp.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, decor.getWidth(), decor.getHeight()),
					wlp.x, wlp.y, at);
		}
		return at;
	}
}
