/*
 * Callback that takes a status code and type string and returns a nullable Boolean.
 */
package com.rensavik.commons.net.errors

interface ApiErrorHandler {
    fun handleApiError(
        statusCode: Int,
        type: String
    ): Boolean?
}
