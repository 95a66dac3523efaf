/*
 * Small working replacement of the chat SDK's RelationListConfig: filters of a relation list.
 */
package com.lanvelor.chat.lib.sdk.relation.entity;

public class RelationListConfig {
	/** only players who follow back */
	public boolean isFollowedEach;
}
