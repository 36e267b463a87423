package com.rensavik.commons.utils

import com.google.gson.annotations.SerializedName

/**
 * Either field stays null when the error body lacks its key.
 */
object ApiErrorUtil {
    /**
     * Response of API when error occurs.
     */
    open class ApiError(
            @field:SerializedName("message") var message: String?,
            @field:SerializedName("header") var header: String?
    )
}
