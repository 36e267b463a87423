/*
 * Puts a new phone number to the account endpoint under baseUrl and returns the service's response
 * unchanged to the caller.
 */
package com.rensavik.commons.core.verification.sms

import com.rensavik.commons.net.Response
import com.rensavik.commons.net.verification.SetPhoneRequest

/**
 * Holds the phone number being verified and updates it on the backend
 */
class SmsVerificationController(val verificationService: SmsVerificationService, var phoneNumber: String, val baseUrl: String) {

    suspend fun setAccountPhone(newNumber: String) : Response<Unit> {
        val url = "${baseUrl}/account"
        val request = SetPhoneRequest(newNumber)
        val response = verificationService.setAccountPhoneNumber(url, request)
        // Only a successful response changes the stored number, so a failed update keeps the old
        // one.
        if (response is Response.Success) {
            this.phoneNumber = newNumber
        }
        return response
    }
}
