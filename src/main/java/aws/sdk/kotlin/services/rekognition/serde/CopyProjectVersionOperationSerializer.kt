/*
 * Builds the POST request for CopyProjectVersion: path "/", a JSON body, and the JSON 1.1 content
 * type when none is set. Field descriptors are created on each call and registered in one object
 * descriptor before beginStruct. Each non-null request member is then written under its JSON name,
 * with OutputConfig as a nested object and Tags as a map.
 */
package aws.sdk.kotlin.services.rekognition.serde

import aws.sdk.kotlin.services.rekognition.model.CopyProjectVersionRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

class CopyProjectVersionOperationSerializer : HttpSerializer.NonStreaming<CopyProjectVersionRequest> {
    override fun serialize(
        context: ExecutionContext,
        input: CopyProjectVersionRequest,
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The path is fixed at the root, and nothing from the input goes into the URL.
        builder.url.path.encoded = "/"
        val serializer = JsonSerializer()
        val destinationProjectArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DestinationProjectArn"))
        val kmsKeyIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KmsKeyId"))
        // The Struct kind here, and the Map kind for Tags below, make the serializer open a nested
        // JSON object instead of writing a scalar value.
        val outputConfigDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("OutputConfig"))
        val sourceProjectArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SourceProjectArn"))
        val sourceProjectVersionArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SourceProjectVersionArn"))
        val tagsDescriptor = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Tags"))
        val versionNameDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("VersionName"))
        val objDescriptor = SdkObjectDescriptor.build {
            field(destinationProjectArnDescriptor)
            field(kmsKeyIdDescriptor)
            field(outputConfigDescriptor)
            field(sourceProjectArnDescriptor)
            field(sourceProjectVersionArnDescriptor)
            field(tagsDescriptor)
            field(versionNameDescriptor)
        }
        // Null members are left out of the body, not written as JSON null.
        serializer.beginStruct(objDescriptor)
        input.destinationProjectArn?.let { serializer.field(destinationProjectArnDescriptor, it) }
        input.kmsKeyId?.let { serializer.field(kmsKeyIdDescriptor, it) }
        // OutputConfig members are written inline with descriptors built on the spot. An
        // OutputConfig whose two members are both null still produces an empty nested object under
        // "OutputConfig".
        input.outputConfig?.let { config ->
            serializer.structField(outputConfigDescriptor) {
                config.s3Bucket?.let { field(SdkFieldDescriptor(SerialKind.String, JsonSerialName("S3Bucket")), it) }
                config.s3KeyPrefix?.let { field(SdkFieldDescriptor(SerialKind.String, JsonSerialName("S3KeyPrefix")), it) }
            }
        }
        input.sourceProjectArn?.let { serializer.field(sourceProjectArnDescriptor, it) }
        input.sourceProjectVersionArn?.let { serializer.field(sourceProjectVersionArnDescriptor, it) }
        // Each tag becomes one entry, in the map's iteration order. An empty map writes an empty
        // JSON object, while a null map leaves the key out.
        input.tags?.let { serializer.mapField(tagsDescriptor) { it.forEach { (key, value) -> entry(key, value) } } }
        input.versionName?.let { serializer.field(versionNameDescriptor, it) }
        serializer.endStruct()
        // endStruct must run before toByteArray, or the object would be left open in the bytes.
        builder.body = HttpBody.fromBytes(serializer.toByteArray())
        // setMissing leaves any Content-Type already on the builder in place and adds this value
        // only when none is set.
        builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}
