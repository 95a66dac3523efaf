/*
 * Small working replacement of the chat SDK's MsgChange: messages that arrived or changed status.
 */
package com.lanvelor.chat.lib.sdk.msg.entity;

import java.util.ArrayList;
import java.util.List;

public class MsgChange {
	public List<Msg> msgs = new ArrayList<Msg>();
}
