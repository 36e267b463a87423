/*
 * Holds a single VerificationService. By default it builds the SMS and IPQS controllers from that
 * service together with phoneNumber, profileId and baseUrl. Only verificationService is kept as a
 * property, and the other arguments stay plain constructor parameters.
 */
package com.rensavik.commons.core.verification

import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.commons.core.verification.ipqs.IPQSController
import com.rensavik.commons.core.verification.sms.SmsVerificationController

@StabilityInferred(parameters = 0)
class VerificationController(
    val verificationService: VerificationService,
    baseUrl: String,
    profileId: String,
    phoneNumber: String,
    smsVerificationController: SmsVerificationController = SmsVerificationController(
        verificationService,
        phoneNumber,
        baseUrl
    ),
    ipqsController: IPQSController = IPQSController(
        profileId,
        baseUrl,
        verificationService
    ),
)
