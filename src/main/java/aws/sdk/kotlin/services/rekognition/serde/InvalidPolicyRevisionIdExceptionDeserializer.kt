/*
 * Maps a JSON error payload onto an InvalidPolicyRevisionIdException. A builder collects the Code,
 * Logref and Message strings while an iterator steps through the payload's top-level object. Any
 * other key has its value skipped, and the loop stops when no key remains. When the payload is
 * null, parsing is bypassed and the builder is built with nothing assigned.
 */
package aws.sdk.kotlin.services.rekognition.serde

import aws.sdk.kotlin.services.rekognition.model.InvalidPolicyRevisionIdException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class InvalidPolicyRevisionIdExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidPolicyRevisionIdException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidPolicyRevisionIdException {
        val builder = InvalidPolicyRevisionIdException.Builder()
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
            // deserializeStruct is tied to objDescriptor, so only the three fields declared there
            // produce a matching index.
            val iterator = deserializer.deserializeStruct(objDescriptor)
            loop@ while (true) {
                when (iterator.findNextFieldIndex()) {
                    // Each matched branch reads the value as a string straight away; the value is
                    // consumed before the next key is looked up.
                    Code.index -> builder.code = iterator.deserializeString()
                    Logref.index -> builder.logref = iterator.deserializeString()
                    Message.index -> builder.message = iterator.deserializeString()
                    null -> break@loop
                    else -> iterator.skipValue()
                }
            }
        }
        // build() runs whether or not a payload was parsed.
        return builder.build()
    }
}
