package com.lanvelor.chat.ui.full.example;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import com.lanvelor.chat.lib.sdk.msg.entity.ChatType;
import com.lanvelor.chat.lib.sdk.server.ChatServer;
import com.lanvelor.chat.sdk.kit.ChatParam;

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

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;

/**
 * Example host program: Robolectric stands for the Android device. It starts {@link GameActivity}
 * and reads commands from standard input, one a line:
 * <pre>
 * EXPORT {json}                    ChatKit.invoke(EXPORT, the JSON's keys as ChatParam values)
 * user UUID NICK                   the chat server gets a new player
 * follow UUID TARGET               UUID follows TARGET
 * say UUID single|group|channel TO TEXT   UUID sends TEXT to a player, a group or a channel
 * tap NAME                         clicks the shown view whose id is R.id.NAME, in the newest window that has one
 * shot FILE.png                    a picture of every window that is open
 * </pre>
 * Start: bash example/start &lt; commands.txt
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h450dp-land")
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
		ChatServer server = ChatServer.getInstance();
		server.addUser(GameActivity.PLAYER, "Me");
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		idle();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] w = line.split("\\s+", 5);
			try {
				if (w[0].equals("user")) {
					server.addUser(w[1], w[2]);
				} else if (w[0].equals("follow")) {
					server.follow(w[1], w[2]);
				} else if (w[0].equals("say")) {
					server.sendText(w[1], ChatType.valueOf(w[2].toUpperCase()), w[3], w[4]);
				} else if (w[0].equals("tap")) {
					tap(game, w[1]);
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
		}
	}

	private static void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tap(GameActivity game, String name) throws Exception {
		int id = game.getResources().getIdentifier(name, "id", game.getPackageName());
		List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
		for (int i = roots.size() - 1; i >= 0; i--) {
			View view = roots.get(i).findViewById(id);
			if (view != null && view.isShown()) {
				view.performClick();
				System.out.println("tap " + name);
				return;
			}
		}
		System.out.println("tap " + name + ": not shown");
	}

	/** Draws every open window where the window manager puts it, the Activity first. */
	private static void shot(GameActivity game, String file) throws Exception {
		View decor = game.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.DKGRAY);
		Rect screen = new Rect(0, 0, decor.getWidth(), decor.getHeight());
		for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
			if (root.getVisibility() != View.VISIBLE) {
				continue;
			}
			ViewGroup.LayoutParams lp = root.getLayoutParams();
			Rect at = new Rect();
			if (lp instanceof WindowManager.LayoutParams && root != decor) {
				WindowManager.LayoutParams wlp = (WindowManager.LayoutParams) lp;
				Gravity.apply(wlp.gravity, root.getWidth(), root.getHeight(), screen, wlp.x, wlp.y, at);
				if ((wlp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
					canvas.drawColor(Color.argb((int) (wlp.dimAmount * 255), 0, 0, 0));
				}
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
}
