/*
 * Holds the single plugin entry, built once with ChatPluginExport as its export class, and finds
 * the Android Context or Activity that the export methods act on. Both finders try the param's
 * "context" value, then its "activity" value, then FNChat's global one, and return null if none
 * has the right type.
 */
package com.lanvelor.chat.ui.full;

import android.app.Activity;
import android.content.Context;

import com.lanvelor.chat.lib.sdk.FNChat;
import com.lanvelor.chat.sdk.kit.ChatParam;
import com.lanvelor.chat.sdk.kit.sdk.PluginEntry;

/**
 * 插件类定义
 *
 */
public class ChatPlugin extends PluginEntry{
	private static PluginEntry mPlugin = new ChatPlugin();
	
	private ChatPlugin()
	{
		super(ChatPluginExport.class);
	}
	
	public static PluginEntry getInstance(){
		return mPlugin;
	}
		
	public static Context getContext(ChatParam param){
		Context context = null;
		Object temp = null;
		if(param != null)
		{
			temp = param.getObj("context");
			if(temp == null || (!(temp instanceof Context)))
			{
				temp = param.getObj("activity");
			}
		}
		
		if(temp == null || (!(temp instanceof Context)))
			temp = FNChat.getContext();
		
		if(temp != null && (temp instanceof Context))
			context = (Context) temp;
		
		return context;
	}
	
	public static Activity getActivity(ChatParam param){
		Activity activity = null;
		Object temp = null;
		if(param != null)
		{
			temp = param.getObj("context");
			// A plain non-Activity Context under "context" is passed over here, so an application
			// context falls through to "activity" or to FNChat.
			if(temp == null || (!(temp instanceof Activity)))
			{
				temp = param.getObj("activity");
			}
		}
		
		if(temp == null || (!(temp instanceof Activity)))
			temp = FNChat.getActivity();
		
		if(temp != null && (temp instanceof Activity))
			activity = (Activity) temp;
		
		return activity;
	}
	

}
