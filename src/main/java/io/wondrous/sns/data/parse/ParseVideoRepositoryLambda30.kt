/*
 * Binds a TimedCache to one of two helpers. classId 0 passes a ScoredCollection to
 * ParseVideoRepository, and any other id passes a nullable SnsLiveAdminConfigs, so null included,
 * to ParseProfileRepository.
 */
package io.wondrous.sns.data.parse

import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.model.SnsLiveAdminConfigs
import io.wondrous.sns.repo.TimedCache

class ParseVideoRepositoryLambda30 constructor(
        val cache: TimedCache,
        val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?) = when (classId) {
        0 ->  ParseVideoRepository.r8LambdaRdEbqUO7iaHdx33FTnpV4w12jro(cache, p1 as ScoredCollection)
        else ->  ParseProfileRepository.r8LambdaeU7CiXM8ukoIRY9jab_zVTmyqM8(cache, p1 as SnsLiveAdminConfigs?)
    }
}
