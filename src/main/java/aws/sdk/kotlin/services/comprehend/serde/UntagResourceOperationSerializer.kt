/*
 * Builds the HTTP request for UntagResource: a POST to the root path whose body is a single JSON
 * object with ResourceArn and TagKeys, written through field descriptors.
 */
package aws.sdk.kotlin.services.comprehend.serde

import aws.sdk.kotlin.services.comprehend.model.UntagResourceRequest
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

class UntagResourceOperationSerializer : HttpSerializer.NonStreaming{
    override fun serialize(context: ExecutionContext, input: Any): HttpRequestBuilder {
        val request = input as UntagResourceRequest
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val tmpSerializer = JsonSerializer()
        val resourceArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ResourceArn"))
        val tagKeysDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("TagKeys"))
        val objDescriptor = SdkObjectDescriptor.build {
            field(resourceArnDescriptor)
            field(tagKeysDescriptor)
        }
        val objSerializer = tmpSerializer.beginStruct(objDescriptor)
        // Null members are left out of the JSON object rather than written as null; the tag key
        // list is written through UntagResourceBodyListLambda.
        request.resourceArn?.let { objSerializer.field(resourceArnDescriptor, it) }
        request.tagKeys?.let { objSerializer.listField(tagKeysDescriptor, UntagResourceBodyListLambda(request)) }
        objSerializer.endStruct()
        // The body is taken from the serializer only after endStruct has closed the object.
        builder.body = HttpBody.fromBytes(tmpSerializer.toByteArray())
        // setMissing keeps any Content-Type already on the builder and adds the JSON 1.1 media
        // type only when none is set.
        builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}
