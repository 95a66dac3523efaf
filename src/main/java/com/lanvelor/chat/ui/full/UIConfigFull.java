/*
 * Static configuration for the full chat UI: fixed limits and a font path as constants, a setup
 * step that loads the font and initializes ConfigKV, and a few mutable flags held as global state.
 */
package com.lanvelor.chat.ui.full;

import android.content.Context;

import com.lanvelor.chat.ui.lib.font.TypefaceHolder;

public class UIConfigFull {
    
    public final static String AVATAR_DEFAULT_URL = "http://avatar-cdn.example/vchat/avatar/fgqq/"; 
    
    public final static String FONT_PATH_IN_ASSETS = "fnchat/font/huakangyuan.ttc";
    
    public final static int max_msg_count_in_near = 50;
    public final static int max_msg_count_in_bangpai = 50;
    public final static int max_msg_count_in_world = 100;
    
    /**
     * Reads the typeface from the app's assets at FONT_PATH_IN_ASSETS, then calls ConfigKV.init
     * with the same context.
     */
    public static void setup(Context context) {
        TypefaceHolder.getInstance().load(context, FONT_PATH_IN_ASSETS);
        ConfigKV.init(context);
    }
    
    public final static int max_group_name_length = 11;
    public final static int max_single_name_length = 11;
    
    /**
     * These three and the other fields without final can be reassigned at runtime by any class in
     * the app.
     */
    public static int CLICKABLE_TYPE_TRUE_WORDS = 1001;
    public static int CLICKABLE_TYPE_FORM_TEAM = 1002;
    public static int CLICKABLE_TYPE_DUIWU_INVITED = 1003;
    
    /**
     * 30*1000 evaluates to 30000, on the same millisecond scale as max_msg_voice_length.
     */
    public static int send_msg_cd_time = 30*1000;
    
    public final static boolean is_show_unread_count = true;
    
    public final static int max_msg_voice_length = 10000;//语音最大10s
    
    public static boolean isShouldClearUnRead = false;
    
    public static boolean isForeground = true;
    
}
