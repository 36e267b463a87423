/*
 * Lists four read-receipt display states: sending, sent, read and none.
 */
package com.rensavik.android.models.net.conversation

enum class ReadReceiptDisplay {
    SENDING, SENT, READ, NONE
}
