package com.lanvelor.chat.lib.sdk.relation.entity;

/**
 * Small working replacement of the chat SDK's RelationType.
 */
public enum RelationType {
	FOLLOW
}
