/*
 * Builds the CreateCollection POST request to "/" with a JSON body that holds CollectionId and
 * Tags when they are non-null, and sets the JSON 1.1 content type when none is present. The
 * descriptors are rebuilt on each call and registered in the object descriptor before beginStruct
 * opens the body.
 */
package aws.sdk.kotlin.services.rekognition.serde

import aws.sdk.kotlin.services.rekognition.model.CreateCollectionRequest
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

class CreateCollectionOperationSerializer : HttpSerializer.NonStreaming<CreateCollectionRequest> {
    override fun serialize(
        context: ExecutionContext,
        input: CreateCollectionRequest,
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val serializer = JsonSerializer()
        val collectionIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CollectionId"))
        val tagsDescriptor = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Tags"))
        val objDescriptor = SdkObjectDescriptor.build {
            field(collectionIdDescriptor)
            field(tagsDescriptor)
        }
        // Null members are left out of the body, not written as JSON null.
        serializer.beginStruct(objDescriptor)
        input.collectionId?.let { serializer.field(collectionIdDescriptor, it) }
        // For example, tags of {"team" to "a"} become "Tags":{"team":"a"}. An empty map writes {},
        // and a null map omits the key.
        input.tags?.let { serializer.mapField(tagsDescriptor) { it.forEach { (key, value) -> entry(key, value) } } }
        serializer.endStruct()
        // endStruct has already closed the object, so the bytes hold complete JSON.
        builder.body = HttpBody.fromBytes(serializer.toByteArray())
        // An existing Content-Type on the builder is kept, and this value is added only when none
        // is set.
        builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}
