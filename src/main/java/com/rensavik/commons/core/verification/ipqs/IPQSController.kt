/*
 * Holds the base URL and service that fraud-result callbacks post fingerprints through.
 */
package com.rensavik.commons.core.verification.ipqs

class IPQSController(
    profileId: String,
    val baseUrl: String,
    val ipqsService: IPQSService
) {

    companion object {
    }
}
