/*
 * Small working replacement of the chat SDK's BroadChange: the broadcasts that just arrived.
 */
package com.lanvelor.chat.lib.sdk.broad.entity;

import java.util.ArrayList;
import java.util.List;

public class BroadChange {
	public static int STATE_RECEIVE = 1;

	public int state;
	public List<Broad> broads = new ArrayList<Broad>();
}
