/*
 * Carries no data; subscribers learn something only from its type.
 */
package com.rensavik.android.bus.events;

public class UpdateChatList {
}
