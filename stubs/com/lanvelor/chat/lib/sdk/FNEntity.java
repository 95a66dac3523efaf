/*
 * Small working replacement of the chat SDK's FNEntity: the common type of the entities shown in lists
 * (Recent, UserInfo, GroupInfo).
 */
package com.lanvelor.chat.lib.sdk;

public interface FNEntity {
}
