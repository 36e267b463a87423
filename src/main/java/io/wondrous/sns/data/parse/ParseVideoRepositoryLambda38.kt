/*
 * Forwards two RxJava callbacks to ParseVideoRepository helpers along with the stored repository:
 * accept takes an SnsVideo and apply maps a Throwable. There is no classId, so each path is fixed.
 */
package io.wondrous.sns.data.parse

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class ParseVideoRepositoryLambda38 constructor(
        val repository: ParseVideoRepository) : Consumer<Any?>, Function<Any?, Any?> {
    override fun accept(p1: Any?) {
		ParseVideoRepository.r8LambdaroGL7MtOQLJrLGjFWwOvKshYJN0(repository, p1 as io.wondrous.sns.data.model.SnsVideo)
    }

    override fun apply(p1: Any?) = ParseVideoRepository.r8Lambda5boAID_51juKMKjVz140GXnULI4(repository, p1 as Throwable)
}
