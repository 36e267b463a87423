/*
 * Reads a JSON object holding a language code and a confidence score into a DominantLanguage.
 * Other keys are skipped, and the result is built once the object ends.
 */
package aws.sdk.kotlin.services.comprehend.serde

import aws.sdk.kotlin.services.comprehend.model.DominantLanguage
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeDominantLanguageDocument(deserializer: JsonDeserializer): DominantLanguage {
    val builder = DominantLanguage.Builder()
    val LANGUAGECODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("LanguageCode"))
    val SCORE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Float, JsonSerialName("Score"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LANGUAGECODE_DESCRIPTOR)
        field(SCORE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                LANGUAGECODE_DESCRIPTOR.index -> builder.languageCode = deserializeString()
                // The score is read as a 32-bit Float, so a JSON value like 0.99 is kept only to
                // float precision.
                SCORE_DESCRIPTOR.index -> builder.score = deserializeFloat()
                // findNextFieldIndex returning null signals the end of the object and is the only
                // exit from the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
