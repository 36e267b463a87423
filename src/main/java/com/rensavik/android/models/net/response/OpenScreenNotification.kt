/*
 * A PubNubNotification whose only payload is a non-null hook string.
 */
package com.rensavik.android.models.net.response

class OpenScreenNotification(@JvmField val hook: String): PubNubNotification
