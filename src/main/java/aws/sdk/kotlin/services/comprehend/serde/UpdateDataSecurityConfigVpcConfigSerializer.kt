/*
 * Adapts serializeVpcConfigDocument into a function object taking a Serializer and a VpcConfig,
 * for use wherever such a callable is expected.
 */
package aws.sdk.kotlin.services.comprehend.serde

import aws.sdk.kotlin.services.comprehend.model.VpcConfig
import aws.smithy.kotlin.runtime.serde.Serializer

internal class UpdateDataSecurityConfigVpcConfigSerializer: (Serializer, VpcConfig) -> Unit {
    override fun invoke(p1: Serializer, p2: VpcConfig) {
        serializeVpcConfigDocument(p1, p2)
    }
}
