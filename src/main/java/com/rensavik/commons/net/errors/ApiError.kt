/*
 * Base error payload with nullable message and header, plus a settable type.
 */
package com.rensavik.commons.net.errors

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class ApiError(open val message: String?, open val header: String?) {
    var type: String? = null
}
