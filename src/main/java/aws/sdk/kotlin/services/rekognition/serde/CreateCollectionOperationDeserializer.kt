/*
 * Converts the CreateCollection HTTP reply into a CreateCollectionResponse, or throws. For an
 * error status, RestJsonErrorDeserializer parses the body, and the error code selects one of seven
 * specific deserializers or a generic RekognitionException. The exception is then tagged with
 * error metadata and thrown. For a success status, CollectionArn, FaceModelVersion and StatusCode
 * are read from the JSON object into a builder.
 */
package aws.sdk.kotlin.services.rekognition.serde

import aws.sdk.kotlin.services.rekognition.model.CreateCollectionResponse
import aws.sdk.kotlin.services.rekognition.model.RekognitionException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class CreateCollectionOperationDeserializer : HttpDeserializer.NonStreaming<CreateCollectionResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        body: ByteArray?,
    ): aws.sdk.kotlin.services.rekognition.model.CreateCollectionResponse {
        val response = call.response
        // The success path below runs only when this status check passes; every other status ends
        // in a throw.
        if (!response.status.isSuccess()) {
            // The copied call carries the body as payload, so each error deserializer gets the
            // status, the headers and the bytes together.
            val incompleteResponse = response.withPayload(body)
            val incompleteCall = call.copy(response = incompleteResponse)
            // A body that cannot be parsed as an error becomes the cause of a generic
            // RekognitionException with no parsed details attached.
            val errorDetails = try {
                RestJsonErrorDeserializer.deserialize(response.headers, body)
            } catch (err: Exception) {
                val err2 = RekognitionException("Failed to parse response as 'awsJson1_1' error", err)
                setAseErrorMetadata(err2, incompleteCall.response, null)
                throw err2
            }

            // This set of codes differs from other operations: for example,
            // "ResourceNotFoundException" is not listed here, so that code yields a plain
            // RekognitionException built from the parsed message.
            val err2 = when (errorDetails.code) {
                "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, incompleteCall, body)
                "InternalServerError" -> InternalServerErrorDeserializer().deserialize(context, incompleteCall, body)
                "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, incompleteCall, body)
                "ProvisionedThroughputExceededException" -> ProvisionedThroughputExceededExceptionDeserializer().deserialize(context, incompleteCall, body)
                "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, incompleteCall, body)
                "ResourceAlreadyExistsException" -> ResourceAlreadyExistsExceptionDeserializer().deserialize(context, incompleteCall, body)
                "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, incompleteCall, body)
                else -> RekognitionException(errorDetails.message)
            }

            // Metadata from the parsed details is attached on every branch, including the
            // fallback.
            setAseErrorMetadata(err2, incompleteResponse, errorDetails)
            throw err2
        }

        val builder = CreateCollectionResponse.Builder()
        // A null body returns a response with all three fields unset.
        if (body == null) {
            return builder.build()
        }
        val deserializer = JsonDeserializer(body)
        val collectionArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CollectionArn"))
        val faceModelVersionDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FaceModelVersion"))
        // StatusCode is read as a JSON number through deserializeInt, unlike the two string
        // fields.
        val statusCodeDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("StatusCode"))
        val objDescriptor = SdkObjectDescriptor.build {
            field(collectionArnDescriptor)
            field(faceModelVersionDescriptor)
            field(statusCodeDescriptor)
        }
        val iterator = deserializer.deserializeStruct(objDescriptor)
        // Read the known fields and skip any others.
        loop@ while (true) {
            // A null index ends the loop once the object has no more keys. A repeated key
            // overwrites the earlier value on the builder.
            when (iterator.findNextFieldIndex()) {
                collectionArnDescriptor.index -> builder.collectionArn = iterator.deserializeString()
                faceModelVersionDescriptor.index -> builder.faceModelVersion = iterator.deserializeString()
                statusCodeDescriptor.index -> builder.statusCode = iterator.deserializeInt()
                null -> break@loop
                else -> iterator.skipValue()
            }
        }
        // Fields that are missing from the body stay unset on the built response.
        return builder.build()
    }
}
