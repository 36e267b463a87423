/*
 * Named HTTP status codes that the app's network layer checks responses against.
 */
package com.rensavik.android.net

object HttpCodes {

    const val NO_CONTENT = 204

    const val EMAIL_IS_ALREADY_TAKEN_ERROR_CODE = 422
    const val ACCOUNT_NOT_SAVED_ERROR_CODE = 431
    const val SMS_VERIFICATION = 446
}
