/*
 * Decodes an error response into an InvalidPaginationTokenException. deserialize only reads the
 * byte payload. It declares descriptors for the Code, Logref and Message keys, parses the JSON
 * object field by field into the exception's builder, and then builds the result. Keys outside
 * those three are passed over. With no payload, the builder is built untouched.
 */
package aws.sdk.kotlin.services.rekognition.serde

import aws.sdk.kotlin.services.rekognition.model.InvalidPaginationTokenException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class InvalidPaginationTokenExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidPaginationTokenException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidPaginationTokenException {
        val builder = InvalidPaginationTokenException.Builder()
        if (payload != null) {
            val deserializer = JsonDeserializer(payload)
            // These descriptors are created anew on every call and exist only for this parse.
            val Code = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Code"))
            val Logref = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Logref"))
            val Message = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
            val objDescriptor = SdkObjectDescriptor.build {
                field(Code)
                field(Logref)
                field(Message)
            }
            val iterator = deserializer.deserializeStruct(objDescriptor)
            // The loop ends solely through the null branch, which is reached once the iterator
            // finds no further key.
            loop@ while (true) {
                when (iterator.findNextFieldIndex()) {
                    Code.index -> builder.code = iterator.deserializeString()
                    Logref.index -> builder.logref = iterator.deserializeString()
                    Message.index -> builder.message = iterator.deserializeString()
                    null -> break@loop
                    else -> iterator.skipValue()
                }
            }
        }
        // Fields that never appeared in the body remain unset on the returned exception.
        return builder.build()
    }
}
