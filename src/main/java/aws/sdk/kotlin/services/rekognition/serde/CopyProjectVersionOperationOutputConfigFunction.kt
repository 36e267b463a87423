/*
 * Adapts serializeOutputConfigDocument into a (Serializer, OutputConfig) -> Unit function object
 * that passes both arguments straight through.
 */
package aws.sdk.kotlin.services.rekognition.serde

import aws.sdk.kotlin.services.rekognition.model.OutputConfig
import aws.smithy.kotlin.runtime.serde.Serializer

private class CopyProjectVersionOperationOutputConfigFunction : (Serializer, OutputConfig) -> Unit {
    override fun invoke(serializer: Serializer, config: OutputConfig) {
        serializeOutputConfigDocument(serializer, config)
    }
}
