/*
 * Builds a "permission_response" message whose data is a PermissionResponseWrapper set at
 * construction, and reports whether it grants.
 */
package com.rensavik.android.models.net.conversation

import com.rensavik.android.models.utils.ModelConstants
import org.threeten.bp.ZonedDateTime

/** Permission Response Message */
class PermissionResponseMessage @JvmOverloads constructor(recipient: Long, sender: Long, clientRef: String? = null, dateCreated: ZonedDateTime? = null, permissionResponseWrapper: PermissionResponseWrapper)
:
    Message<PermissionResponseWrapper>("permission_response", recipient, sender, clientRef, dateCreated) {

    init {
        data = permissionResponseWrapper
    }

    companion object {
        val dataType = PermissionResponseWrapper::class.java
    }

    /**
     * Leaves client reference and date null; the boolean becomes GRANTED or REJECTED through the
     * wrapper.
     */
    constructor(recipient: Long, sender: Long, grant: Boolean) :
        this(recipient, sender, null, null, PermissionResponseWrapper(grant))

    /**
     * True only for GRANTED; any other status gives false.
     */
    fun isGranting(): Boolean {
        // TODO this is not correct. what if the data is null?
        return data!!.permission.state == ModelConstants.PermissionStatus.GRANTED
    }
}
