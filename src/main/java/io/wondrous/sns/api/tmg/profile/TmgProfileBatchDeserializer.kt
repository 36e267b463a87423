/*
 * Turns each element of a batch profile reply into a TmgBatchProfile that pairs a status code with
 * a profile. Gson calls deserialize once per element. A JSON null, any element that is not an
 * object, or a status that is not numeric all become status 404 with
 * ProfileResponse.EMPTY_RESPONSE. For objects with a numeric status, the code is kept as sent. The
 * body is passed back to the context as a ProfileResponse only when the status is 200.
 */
package io.wondrous.sns.api.tmg.profile

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import io.wondrous.sns.api.tmg.profile.response.ProfileResponse
import io.wondrous.sns.api.tmg.profile.response.TmgBatchProfile

import java.lang.reflect.Type
import java.net.HttpURLConnection

class TmgProfileBatchDeserializer : JsonDeserializer<TmgBatchProfile> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TmgBatchProfile =
        when (json) {
            is JsonNull -> TmgBatchProfile(404, ProfileResponse.EMPTY_RESPONSE)
            is JsonObject -> {
                // The status member must be a JSON primitive; if it is missing or is an object or
                // array, the cast throws instead of falling back to 404.
                val status = json.asJsonObject.get("status") as JsonPrimitive
                when {
                    status.isNumber -> {
                        // A fractional number is truncated, so 200.0 becomes 200. A quoted "200"
                        // is not a number and takes the 404 branch.
                        val statusCode = status.asNumber.toInt()
                        // only a 200 entry carries a profile body
                        when (statusCode) {
                            // Example: {"status":200,"body":{…}} gives (200, parsed profile),
                            // while {"status":403} gives (403, EMPTY_RESPONSE). A 200 entry with a
                            // missing or null body makes the !! throw.
                            HttpURLConnection.HTTP_OK -> TmgBatchProfile(
                                statusCode,
                                context.deserialize<ProfileResponse>(
                                    json.asJsonObject.get("body"),
                                    ProfileResponse::class.java
                                )!!
                            )
                            else -> TmgBatchProfile(
                                statusCode,
                                ProfileResponse.EMPTY_RESPONSE
                            )
                        }
                    }
                    else -> TmgBatchProfile(404, ProfileResponse.EMPTY_RESPONSE)
                }
            }
            else -> TmgBatchProfile(404, ProfileResponse.EMPTY_RESPONSE)
        }

}
