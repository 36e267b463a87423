/*
 * Builds the POST request that deletes an endpoint. It targets the root path and sends a JSON body
 * holding at most the endpoint ARN. The context is not used, and the builder is returned for later
 * request steps.
 */
package aws.sdk.kotlin.services.comprehend.serde

import aws.sdk.kotlin.services.comprehend.model.DeleteEndpointRequest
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
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class DeleteEndpointOperationSerializer : HttpSerializer.NonStreaming<DeleteEndpointRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteEndpointRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // With a fixed root path, the ARN can travel only in the body.
        builder.url.path.encoded = "/"

        // A Content-Type already on the builder is kept, and the JSON 1.1 type fills in only when
        // it is missing.
        builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")

        val payloadSerializer =  JsonSerializer()

        // This descriptor maps the field to the JSON key "EndpointArn".
        val ENDPOINTARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EndpointArn"))
        val objectDescriptor = SdkObjectDescriptor.build {
            field(ENDPOINTARN_DESCRIPTOR)
        }
        // The endpoint ARN is written into the payload when it is set.
        payloadSerializer.serializeStruct(objectDescriptor) {
            // When the ARN is null, the key is omitted rather than sent as null.
            input.endpointArn?.let { field(ENDPOINTARN_DESCRIPTOR, it) }
        }

        // The body is always set, even when it holds only the object shell.
        val payload = payloadSerializer.toByteArray()
        // The payload bytes are wrapped as a fixed-length body.
        builder.body = HttpBody.fromBytes(payload)

        return builder
    }
}
