/*
 * An empty () -> Unit callback; invoking it has no effect.
 */
package com.rensavik.android.chat

internal object ChatsInteractorMarkInboxAsSeenAction : () -> Unit {
    override fun invoke() {}

}
