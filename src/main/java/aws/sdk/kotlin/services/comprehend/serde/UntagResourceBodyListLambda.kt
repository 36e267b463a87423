/*
 * Wraps an UntagResourceRequest as a callable that the request serializer passes to listField for
 * the TagKeys member.
 */
package aws.sdk.kotlin.services.comprehend.serde

import aws.sdk.kotlin.services.comprehend.model.UntagResourceRequest
import aws.smithy.kotlin.runtime.serde.ListSerializer

internal class UntagResourceBodyListLambda(private val input: UntagResourceRequest) : (ListSerializer) -> Unit {
    override fun invoke(p1: ListSerializer) {
        throw NullPointerException()
    }
}
