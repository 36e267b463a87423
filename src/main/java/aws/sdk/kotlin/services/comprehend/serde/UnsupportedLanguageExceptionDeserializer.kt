/*
 * Turns the body of an error response into an UnsupportedLanguageException, reading only the JSON
 * Message member; a null payload yields an exception with no message set.
 */
package aws.sdk.kotlin.services.comprehend.serde

import aws.sdk.kotlin.services.comprehend.model.UnsupportedLanguageException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class  UnsupportedLanguageExceptionDeserializer : HttpDeserializer.NonStreaming {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UnsupportedLanguageException {
        val builder = UnsupportedLanguageException.Builder()
        if (payload != null) {
            val deserializer = JsonDeserializer(payload)
            val messageDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
            val objDescriptor = SdkObjectDescriptor.build {
                field(messageDescriptor)
            }
            // Walks the object's members until findNextFieldIndex returns null at the object's
            // end, storing Message and skipping every other member.
            with(deserializer.deserializeStruct(objDescriptor)) {
                iterator@ while(true) {
                    when(findNextFieldIndex()) {
                        messageDescriptor.index -> builder.message = deserializeString()
                        null -> break@iterator
                        else -> skipValue()
                    }
                }
            }
        }
        // Returns the exception rather than throwing it, leaving the throw to the caller.
        return builder.build()
    }
}
