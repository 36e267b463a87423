/*
 * Follows the same dispatch pattern as ParseVideoRepositoryLambda0 with a smaller table. classId 0
 * to 7 each pick one ParseVideoRepository helper, and any other value falls to else, which takes a
 * ScoredCollection.
 */
package io.wondrous.sns.data.parse

import io.wondrous.sns.api.parse.model.ParseSnsVideo
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.model.SnsBroadcastPermissions

class ParseVideoRepositoryLambda8 constructor(
        val repository: ParseVideoRepository,
        val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?) = when (classId) {
        0 ->  ParseVideoRepository.r8Lambda9wATUyhlUyIVCt9n1SYVlo0F1Bk(repository, p1 as Map<*, *>)
		// Expects a ParseSnsVideo and passes it before the repository, reversing the usual
		// argument order.
		1 ->  ParseVideoRepository.r8LambdaZZv131v7w8OntOgWH4FMSYEEAcw(p1 as ParseSnsVideo, repository)
		2 ->  ParseVideoRepository.r8LambdaPAZ6PiKKvcBphtOuUUZcbxy8bWg(repository, p1 as Throwable)
		3 ->  ParseVideoRepository.r8LambdaTkbt8LJQVxJ__xz1_LZKW6lQqJA(repository, p1 as Map<*, *>)
		4 ->  ParseVideoRepository.r8Lambda_tC94yUE5_Ea5ao5fw5YSTu55Ww(repository, p1 as Map<*, *>)
		// The cast is to a nullable type, so a null argument reaches this helper instead of
		// throwing.
		5 ->  ParseVideoRepository.r8LambdaMYupXm13g7mfT_BOWwfD5x7cUsM(repository, p1 as SnsBroadcastPermissions?)
		6 ->  ParseVideoRepository.r8LambdadMuPQX_A7ITFMkIYzyTKojY5_5w(repository, p1 as Throwable)
		7 ->  ParseVideoRepository.r8LambdaalIN9oLUHviJ8kn53VKyaA22Gjk(repository, p1 as Map<*, *>)
        else ->  ParseVideoRepository.r8Lambda6DP990gzWz_kfWBqvxV4yj2Ztzo(repository, p1 as ScoredCollection)
    }
}
