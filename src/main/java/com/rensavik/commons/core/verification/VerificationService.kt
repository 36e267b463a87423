/*
 * Merges the SMS and IPQS service contracts so that one implementation can serve both controllers.
 */
package com.rensavik.commons.core.verification

import com.rensavik.commons.core.verification.ipqs.IPQSService
import com.rensavik.commons.core.verification.sms.SmsVerificationService

interface VerificationService : SmsVerificationService, IPQSService
