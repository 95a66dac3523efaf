/*
 * Small working replacement of the chat SDK's MsgAttachClickableOnClickItem: a tap on a clickable card
 * (who tapped, which message, which button, the card's ext).
 */
package com.lanvelor.chat.lib.sdk.msg.entity.attach;

import com.lanvelor.chat.lib.sdk.msg.entity.Msg;

public class MsgAttachClickableOnClickItem {
	public String clickUuid;
	public String clickMsgid;
	public int clickIdx;
	public String clickExt;
	public Msg clickMsg;
}
