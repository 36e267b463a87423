package com.rensavik.android.utils

import java.util.UUID

object FilePathUtil {
    /** A new random id, used for file names and request nonces. */
    @JvmStatic
    fun generateUUID(): String = UUID.randomUUID().toString()
}
