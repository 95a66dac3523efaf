/*
 * Small working replacement of the chat SDK's AttachStatus: where an attached file is.
 */
package com.lanvelor.chat.lib.sdk.msg.entity.attach;

public enum AttachStatus {
	NONE, UPLOAD_SUCC, DOWNLOAD_SUCC, FAIL
}
