/*
 * Holds the permission status carried by a permission response message.
 */
package com.rensavik.android.models.net.conversation

import com.rensavik.android.models.utils.ModelConstants

/** Data container inside a Permission Response Message */
class PermissionResponseData(@JvmField val state: ModelConstants.PermissionStatus) {
    /**
     * true becomes GRANTED and false becomes REJECTED.
     */
    constructor(grant: Boolean) : this(if (grant) ModelConstants.PermissionStatus.GRANTED else ModelConstants.PermissionStatus.REJECTED)
}
