/*
 * Turns the HTTP response of an UntagResource call into either an empty UntagResourceResponse or a
 * thrown exception. On a non-success status, it parses the error code and message from the headers
 * and the JSON body. It then picks an exception deserializer by that code, attaches error metadata
 * and throws. On success the body is not read at all.
 */
package aws.sdk.kotlin.services.comprehend.serde

import aws.sdk.kotlin.services.comprehend.model.ComprehendException
import aws.sdk.kotlin.services.comprehend.model.UntagResourceResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UntagResourceOperationDeserializer : HttpDeserializer.NonStreaming {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Any {
        val response = call.response
        if (!response.status.isSuccess()) {
            // A copy of the call whose response carries the already-read payload is what the
            // per-error deserializers receive and what the metadata is taken from.
            val wrappedResponse = response.withPayload(payload)
            val callWithBody = call.copy(response = wrappedResponse)
            val errorDetails = try {
                RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
            } catch (e: Exception) {
                // If the error body cannot be parsed, a generic ComprehendException wrapping the
                // cause is thrown, with response metadata but no error details.
                val err = ComprehendException("Failed to parse response as 'awsJson1_1' error", e)
                err.setAseErrorMetadata(callWithBody.response, null)
                throw err
            }
            // A missing code becomes "Unknown", which matches no case; like any unlisted code, it
            // yields a plain ComprehendException carrying the parsed message.
            val ex = when (errorDetails.code ?: "Unknown") {
                "ConcurrentModificationException" -> ConcurrentModificationExceptionDeserializer().deserialize(context, callWithBody, payload)
                "TooManyTagKeysException" -> TooManyTagKeysExceptionDeserializer().deserialize(context, callWithBody, payload)
                "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, callWithBody, payload)
                "InvalidRequestException" -> InvalidRequestExceptionDeserializer().deserialize(context, callWithBody, payload)
                "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, callWithBody, payload)
                else -> ComprehendException(errorDetails.message)
            }
            ex.setAseErrorMetadata(wrappedResponse, errorDetails)
            throw ex
        }
        val builder = UntagResourceResponse.Builder()

        return builder.build()
    }
}
