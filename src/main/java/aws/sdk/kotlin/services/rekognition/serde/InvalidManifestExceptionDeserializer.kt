/*
 * Reads an InvalidManifestException from a JSON error body. Fields are collected in a builder
 * while a struct iterator walks the payload's top-level object. Only the keys Code, Logref and
 * Message are kept, each read as a string. A missing payload skips parsing, so the built exception
 * carries no values for them.
 */
package aws.sdk.kotlin.services.rekognition.serde

import aws.sdk.kotlin.services.rekognition.model.InvalidManifestException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class InvalidManifestExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidManifestException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidManifestException {
        val builder = InvalidManifestException.Builder()
        if (payload != null) {
            val deserializer = JsonDeserializer(payload)
            val Code = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Code"))
            val Logref = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Logref"))
            val Message = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
            val objDescriptor = SdkObjectDescriptor.build {
                field(Code)
                field(Logref)
                field(Message)
            }
            // The iterator returns the index of whichever declared field the next key matches, so
            // the order of keys in the body does not matter.
            val iterator = deserializer.deserializeStruct(objDescriptor)
            loop@ while (true) {
                when (iterator.findNextFieldIndex()) {
                    Code.index -> builder.code = iterator.deserializeString()
                    Logref.index -> builder.logref = iterator.deserializeString()
                    // If a key appears twice, the later assignment overwrites the earlier value.
                    Message.index -> builder.message = iterator.deserializeString()
                    null -> break@loop
                    else -> iterator.skipValue()
                }
            }
        }
        return builder.build()
    }
}
