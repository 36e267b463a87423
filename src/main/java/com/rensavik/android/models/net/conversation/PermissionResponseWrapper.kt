package com.rensavik.android.models.net.conversation

/** Encapsulates the data inside a Permission Response Message */
class PermissionResponseWrapper(permission: PermissionResponseData) {
    @JvmField
    val permission: PermissionResponseData

    init {
        this.permission = permission
    }

    /**
     * Builds the inner data from a grant flag, so true becomes GRANTED and false REJECTED.
     */
    @Suppress("unused")
    constructor(grant: Boolean) :
            this(PermissionResponseData(grant))
}
