/*
 * Small working replacement of the chat SDK's RelationType.
 */
package com.lanvelor.chat.lib.sdk.relation.entity;

public enum RelationType {
	FOLLOW
}
