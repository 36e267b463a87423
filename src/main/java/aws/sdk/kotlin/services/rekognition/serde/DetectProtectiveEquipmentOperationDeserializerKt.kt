/*
 * Turns a failed DetectProtectiveEquipment response into a thrown exception. It first reads an
 * error code and message from the headers and the buffered body. It then picks an exception
 * deserializer by code and attaches service error metadata before throwing. If the error body
 * itself can't be parsed, it throws a generic RekognitionException that keeps the parse failure as
 * its cause.
 */
package aws.sdk.kotlin.services.rekognition.serde

import aws.sdk.kotlin.services.rekognition.model.RekognitionException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext

// Maps the error code of a failed response to the matching service exception and throws it.
internal fun DetectProtectiveEquipmentOperationDeserializer.deserializeDetectProtectiveEquipmentOperationError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The body was already read into payload, so the response is rebuilt around those bytes, and
    // errorCall carries it to each exception deserializer.
    val wrappedResponse = call.response.withPayload(payload)
    val errorCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val ex2 = RekognitionException("Failed to parse response as 'awsJson1_1' error", ex)
        // No error details were parsed here, so null is passed and only the response data is
        // recorded.
        setAseErrorMetadata(ex2, errorCall.response, null)
        throw ex2
    }

    // Codes are matched exactly; any other code becomes a plain RekognitionException carrying the
    // parsed message.
    val ex = when (errorDetails.code) {
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, errorCall, payload)
        "ImageTooLargeException" -> ImageTooLargeExceptionDeserializer().deserialize(context, errorCall, payload)
        "InternalServerError" -> InternalServerErrorDeserializer().deserialize(context, errorCall, payload)
        "InvalidImageFormatException" -> InvalidImageFormatExceptionDeserializer().deserialize(context, errorCall, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, errorCall, payload)
        "InvalidS3ObjectException" -> InvalidS3ObjectExceptionDeserializer().deserialize(context, errorCall, payload)
        "ProvisionedThroughputExceededException" -> ProvisionedThroughputExceededExceptionDeserializer().deserialize(context, errorCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, errorCall, payload)

        else -> RekognitionException(errorDetails.message)
    }
    // Metadata is attached to whichever exception was chosen, just before it is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
