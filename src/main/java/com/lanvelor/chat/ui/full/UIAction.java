/*
 * String constants naming UI event types, grouped as click actions, voice record and play events,
 * navigation requests and a back press.
 */
package com.lanvelor.chat.ui.full;

/**
 * Event type strings. Several constant names differ from their values:
 * ACTION_click_show_follow_dialog is "click_user_name_show_follow_dialog" and ACTION_form_team is
 * "click_form_team". Code comparing types sees only the value.
 */
public class UIAction {
    /**
     * Each value is a compile-time constant, so it is copied into the classes that use it, and
     * changing a value means recompiling them.
     */
    public final static String ACTION_click_add_friend = "click_add_friend";
    public final static String ACTION_click_show_follow_dialog = "click_user_name_show_follow_dialog";
    public final static String ACTION_click_msg_href_link = "click_msg_href_link";
    public final static String ACTION_click_show_homepage = "click_show_homepage";
    public final static String ACTION_click_msg_to_accept_invitation = "click_msg_to_accept_invitation";
    public final static String ACTION_click_msg_clickable = "click_msg_clickable";
    /**
     * The name leaves out part of the value, so when tracing this event, search for the value
     * rather than the name.
     */
    public final static String ACTION_click_single_chat_invite = "click_single_chat_btn_to_invite";
    /**
     * The limit_two variants are separate values, so an equality check against the base invite
     * strings does not match them.
     */
    public final static String ACTION_click_single_chat_invite_limit_two = "click_single_chat_btn_to_invite_limit_two";
    public final static String ACTION_click_back_to_game = "click_back_to_game";
    public final static String ACTION_click_user_head_in_chat_list = "click_user_head_in_chat_list";
    public final static String ACTION_click_user_head_in_user_info = "click_user_head_in_user_info";
    public final static String ACTION_click_user_head_in_group_info = "click_user_head_in_group_info";
    public final static String ACTION_click_user_dialog_btn_to_invite = "click_user_dialog_btn_to_invite";
    public final static String ACTION_click_user_dialog_btn_to_invite_limit_two = "click_user_dialog_btn_to_invite_limit_two";
    public final static String ACTION_click_user_dialog_btn_to_follow = "click_user_dialog_btn_to_follow";
    
    /**
     * Voice events come in start and end pairs, one pair for recording and one for playback.
     */
    public final static String ACTION_record_voice_start = "record_voice_start";
    public final static String ACTION_record_voice_end = "record_voice_end";
    public final static String ACTION_play_voice_start = "play_voice_start";
    public final static String ACTION_play_voice_end = "play_voice_end";
    /**
     * The value is click_msg_from_invite_channel, which the constant name does not show.
     */
    public final static String ACTION_click_msg_invite = "click_msg_from_invite_channel";
    public final static String ACTION_form_team = "click_form_team";
    /**
     * This constant and the two GO_TO constants use upper-case names, while their values stay
     * lower case.
     */
    public final static String ACTION_REQUEST_HORN_NUMS = "request_horn_nums";
    
    public final static String ACTION_GO_TO_ZHANDUI = "go_to_zhandui";
    public final static String ACTION_GO_TO_RECHARGE = "go_to_recharge";
    
    
    public final static String ACTION_press_back = "press_back";
    
}
