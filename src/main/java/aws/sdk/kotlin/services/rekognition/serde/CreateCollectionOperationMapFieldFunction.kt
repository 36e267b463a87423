package aws.sdk.kotlin.services.rekognition.serde

import aws.sdk.kotlin.services.rekognition.model.CreateCollectionRequest
import aws.smithy.kotlin.runtime.serde.MapSerializer

/**
 * Map-field writer bound to one CreateCollectionRequest, usable where a (MapSerializer) -> Unit is
 * expected.
 */
private class CreateCollectionOperationMapFieldFunction(private val input: CreateCollectionRequest) : (MapSerializer) -> Unit {
    override fun invoke(field0: MapSerializer) {
        // Tag entries are never written; invoking this always fails.
        throw NullPointerException()
    }
}
