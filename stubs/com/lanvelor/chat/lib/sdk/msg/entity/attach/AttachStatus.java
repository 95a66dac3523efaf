package com.lanvelor.chat.lib.sdk.msg.entity.attach;

/**
 * Small working replacement of the chat SDK's AttachStatus: where an attached file is.
 */
public enum AttachStatus {
	NONE, UPLOAD_SUCC, DOWNLOAD_SUCC, FAIL
}
