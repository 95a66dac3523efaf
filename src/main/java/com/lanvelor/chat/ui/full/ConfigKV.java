/*
 * Stores the clan and VIP head border keys, joined by KVConfig.joinKey, as the KVConfig value
 * under kv_login_fetch_user_info.
 */
package com.lanvelor.chat.ui.full;

import android.content.Context;

import com.lanvelor.chat.lib.sdk.kv.KVConfig;

public class ConfigKV {
	
	public static final String VIP_HEAD_BORDER = "vip_headBorder";
	
	public static final String CLAN = "clan";

	public static void init(Context context) {
		
		String keys = KVConfig.joinKey(CLAN, VIP_HEAD_BORDER);
		KVConfig.setConfig(KVConfig.kv_login_fetch_user_info , keys);
	}
}
