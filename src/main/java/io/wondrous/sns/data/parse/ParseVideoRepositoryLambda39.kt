/*
 * Defers one of two ParseVideoRepository helpers behind a Callable. classId 0 selects the first
 * and any other id the second, and each receives the stored video first, then the repository.
 */
package io.wondrous.sns.data.parse

import com.parse.ParseException

class ParseVideoRepositoryLambda39 constructor(
        val video: io.wondrous.sns.api.parse.model.ParseSnsVideo,
        val repository: ParseVideoRepository,
        val classId: Int) : java.util.concurrent.Callable<Any?> {
    @Throws(ParseException::class)
    override fun call() = when (classId) {
        0 ->  ParseVideoRepository.r8Lambda1IH_sAaJGw_MHkAU4kOLwsuHajg(video, repository)
        else ->  ParseVideoRepository.r8LambdavlX3neEJKnrBw48Viet16IEYryk(video, repository)
    }
}
