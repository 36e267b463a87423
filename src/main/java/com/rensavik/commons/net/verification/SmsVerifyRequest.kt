/*
 * Carries an SMS verification code that Moshi serializes under the key verification-code.
 */
package com.rensavik.commons.net.verification

import com.squareup.moshi.Json

class SmsVerifyRequest(@Json(name = "verification-code") val code: String)
