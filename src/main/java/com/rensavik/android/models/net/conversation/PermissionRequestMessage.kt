package com.rensavik.android.models.net.conversation

import org.threeten.bp.ZonedDateTime

/** Request Permisson Message */
class PermissionRequestMessage @JvmOverloads constructor(recipient: Long, sender: Long, clientRef: String? = null, dateCreated: ZonedDateTime? = null)
    : Message<Any>("permission_request", recipient, sender, clientRef, dateCreated)
