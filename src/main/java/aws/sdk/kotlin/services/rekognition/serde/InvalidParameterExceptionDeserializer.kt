/*
 * Builds an InvalidParameterException from the JSON payload of an HTTP error response. The code
 * declares the three string fields it accepts, then steps through the object's keys, storing each
 * known one on the builder and skipping the value of any other. A null payload means no parsing
 * happens, and the unpopulated builder is built directly.
 */
package aws.sdk.kotlin.services.rekognition.serde

import aws.sdk.kotlin.services.rekognition.model.InvalidParameterException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class InvalidParameterExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidParameterException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidParameterException {
        val builder = InvalidParameterException.Builder()
        if (payload != null) {
            val deserializer = JsonDeserializer(payload)
            val Code = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Code"))
            val Logref = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Logref"))
            val Message = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
            // The descriptor groups the Code, Logref and Message fields so the iterator can map
            // JSON key names to their indices.
            val objDescriptor = SdkObjectDescriptor.build {
                field(Code)
                field(Logref)
                field(Message)
            }
            val iterator = deserializer.deserializeStruct(objDescriptor)
            loop@ while (true) {
                // Example: {"Message":"bad","Logref":"r1"} sets message and logref, and code is
                // left unset.
                when (iterator.findNextFieldIndex()) {
                    Code.index -> builder.code = iterator.deserializeString()
                    Logref.index -> builder.logref = iterator.deserializeString()
                    Message.index -> builder.message = iterator.deserializeString()
                    null -> break@loop
                    else -> iterator.skipValue()
                }
            }
        }
        return builder.build()
    }
}
