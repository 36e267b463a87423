/*
 * Turns the HTTP reply to a delete-endpoint call into either an empty response or a thrown
 * exception. Any non-success status has its error code and message parsed from the headers and
 * payload. A per-code deserializer then builds the exception, and error metadata is attached
 * before it is thrown.
 */
package aws.sdk.kotlin.services.comprehend.serde

import aws.sdk.kotlin.services.comprehend.model.ComprehendException
import aws.sdk.kotlin.services.comprehend.model.DeleteEndpointResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteEndpointOperationDeserializer : HttpDeserializer.NonStreaming<DeleteEndpointResponse> {
    /**
     * The payload is the buffered body and may be null. It is consulted only on failure.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteEndpointResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            // The body bytes are attached to a copied response so the exception deserializers and
            // the metadata both see them.
            val responseWithBody = response.withPayload(payload)
            val callWithBody = call.copy(call.request, responseWithBody)
            val errorDetails = try {
                RestJsonErrorDeserializer.deserialize(response.headers, payload)
            } catch (ex: Exception) {
                throw ComprehendException("Failed to parse response as 'awsJson1_1' error", ex).also {
                    setAseErrorMetadata(it, callWithBody.response, null)
                }
            }
            // Five codes are matched exactly. ResourceUnavailableException is not among them here,
            // so it, like any other unknown code, becomes a generic exception holding only the
            // message.
            val wrappedErr = when (errorDetails.code) {
                "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, callWithBody, payload)
                "InvalidRequestException" -> InvalidRequestExceptionDeserializer().deserialize(context, callWithBody, payload)
                "ResourceInUseException" -> ResourceInUseExceptionDeserializer().deserialize(context, callWithBody, payload)
                "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, callWithBody, payload)
                "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, callWithBody, payload)
                else -> ComprehendException(errorDetails.message)
            }
            // Every failure path ends in a throw, so the return below is reached only on success.
            setAseErrorMetadata(wrappedErr, responseWithBody, errorDetails)
            throw wrappedErr
        }

        // Nothing is read from a successful reply.
        return DeleteEndpointResponse.invoke { }
    }
}
