package aws.sdk.kotlin.services.rekognition.serde

import aws.sdk.kotlin.services.rekognition.model.CopyProjectVersionRequest
import aws.smithy.kotlin.runtime.serde.MapSerializer

/**
 * Map-field writer bound to one CopyProjectVersionRequest, usable where a (MapSerializer) -> Unit
 * is expected.
 */
private class CopyProjectVersionOperationMapFieldFunction(private val input: CopyProjectVersionRequest) : (MapSerializer) -> Unit {
    override fun invoke(field0: MapSerializer) {
        // Tag entries are never written; invoking this always fails.
        throw NullPointerException()
    }
}
