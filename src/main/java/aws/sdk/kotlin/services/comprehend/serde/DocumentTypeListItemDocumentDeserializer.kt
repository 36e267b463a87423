/*
 * Reads one JSON object into a DocumentTypeListItem by matching each key against two field
 * descriptors and filling a builder, which is built once the object closes. Keys other than Page
 * and Type are skipped. A key that is absent leaves its builder property unset.
 */
package aws.sdk.kotlin.services.comprehend.serde

import aws.sdk.kotlin.services.comprehend.model.DocumentType
import aws.sdk.kotlin.services.comprehend.model.DocumentTypeListItem
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeDocumentTypeListItemDocument(deserializer: JsonDeserializer): DocumentTypeListItem {
    val builder = DocumentTypeListItem.Builder()
    val PAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Page"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PAGE_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                PAGE_DESCRIPTOR.index -> builder.page = deserializeInt()
                // The type string is matched case-sensitively against the known names. Anything
                // else, such as "FOO", becomes DocumentType.SdkUnknown("FOO"), so the raw value is
                // kept and reading does not fail.
                TYPE_DESCRIPTOR.index -> builder.type = when (val value = deserializeString()) {
                    "TEXTRACT_DETECT_DOCUMENT_TEXT_JSON" -> DocumentType.TextractDetectDocumentTextJson
                    "NATIVE_PDF" -> DocumentType.NativePdf
                    "IMAGE" -> DocumentType.Image
                    "SCANNED_PDF" -> DocumentType.ScannedPdf
                    "TEXTRACT_ANALYZE_DOCUMENT_JSON" -> DocumentType.TextractAnalyzeDocumentJson
                    "PLAIN_TEXT" -> DocumentType.PlainText
                    "MS_WORD" -> DocumentType.MsWord
                    else -> DocumentType.SdkUnknown(value)
                }
                // A null index means the object has no fields left. This is the only way out of
                // the otherwise endless loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
