package com.lanvelor.chat.ui.full.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.lib.sdk.SdkPlugin;
import com.lanvelor.chat.lib.sdk.server.ChatServer;
import com.lanvelor.chat.sdk.kit.ChatBack;
import com.lanvelor.chat.sdk.kit.ChatKit;
import com.lanvelor.chat.sdk.kit.ChatParam;
import com.lanvelor.chat.ui.full.ChatPlugin;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Example host: stands for the game. It loads the chat plug-in through the host kit, signs its
 * player in, and answers the plug-in's requests (the horn counts, which the chat server stand-in keeps) as a
 * game would.
 */
public class GameActivity extends Activity {
	/** The signed-in player; the chat server stand-in must know this uuid before the Activity starts. */
	public static final String PLAYER = "me";
	public static PrintStream out = System.out;

	public final List<ChatParam> events = new ArrayList<ChatParam>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new FrameLayout(this));
		ChatKit.register(ChatPlugin.getInstance());
		ChatKit.register(SdkPlugin.getInstance());
		FNChat.init(this);
		FNChat.login(PLAYER);
		invoke("init", new ChatParam());
		invoke("setUIListener", new ChatParam(), new ChatBack() {
			@Override
			public void onBack(int code, String desc, ChatParam data) {
				events.add(data);
				String action = data.get("action");
				out.println("event " + action);
				if ("request_horn_nums".equals(action)) {
					int[] horns = ChatServer.getInstance().horns(PLAYER);
					ChatParam counts = new ChatParam();
					counts.put("goldHornNums", "" + horns[0]);
					counts.put("silverHornNums", "" + horns[1]);
					((ChatBack) data.getObj("sdkCallback")).onBack(1, "", counts);
				}
			}
		});
	}

	/** Calls an export of the plug-ins with this Activity, printing each answer. */
	public void invoke(final String name, ChatParam param) {
		invoke(name, param, new ChatBack() {
			@Override
			public void onBack(int code, String desc, ChatParam data) {
				out.println(name + " -> " + code + " " + desc + " " + data);
			}
		});
	}

	public void invoke(String name, ChatParam param, ChatBack back) {
		param.putObj("activity", this);
		ChatKit.invoke(name, param, back);
	}
}
