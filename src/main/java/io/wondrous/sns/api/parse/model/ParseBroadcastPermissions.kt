/*
 * Reads broadcast permissions from a cloud response map, requiring the stream timestamp and
 * guidelines URL while letting the terms of service URL be absent.
 */
package io.wondrous.sns.api.parse.model

class ParseBroadcastPermissions(map: Map<String, *>) {

    val canStreamTimestampInSeconds: Int

    val guidelinesUrl: String

    val termsOfServiceUrl: String?

    init {
        // A missing key or a non-Int value throws here.
        canStreamTimestampInSeconds = map["canStreamTimestamp"] as? Int
                ?: throw NullPointerException("canStreamTimestamp not present in map")

        guidelinesUrl = map["guidelineUrl"] as? String
                ?: throw NullPointerException("guidelineUrl not present in map")

        termsOfServiceUrl = map["termsOfServiceUrl"] as? String
    }

}
