/*
 * Routes one untyped argument to one of thirteen static handlers on TmgMetadataRepository, chosen
 * by the integer id given at construction. This lets one class stand in for many one-argument
 * functions that share the same repository.
 */
package io.wondrous.sns.data

import io.wondrous.sns.api.tmg.metadata.response.StreamerProfileResponse
import io.wondrous.sns.api.tmg.realtime.TopicEvent
import io.wondrous.sns.data.messages.TmgRealtimeMessage

/**
 * The id never changes after construction, so an instance always calls the same handler with the
 * same repository.
 */
class TmgMetadataRepositoryLambda2(
    private val repository: TmgMetadataRepository,
    private val id: Int
) : Function1<Any?, Any?> {

    /**
     * The argument is cast to the type its handler expects, and a mismatch throws
     * ClassCastException. Any id outside 0 to 11, negatives included, goes to handlePairReset.
     */
    override fun invoke(p0: Any?): Any? {
        return when (id) {
            0 -> TmgMetadataRepository.handleError(repository, p0 as Throwable)
            1 -> TmgMetadataRepository.handleTopicEvent(repository, p0 as TopicEvent)
            2 -> TmgMetadataRepository.handleRealtimeMessage(repository, p0 as TmgRealtimeMessage)
            3 -> TmgMetadataRepository.handleRealtimeUpdate(repository, p0 as TmgRealtimeMessage)
            4 -> TmgMetadataRepository.handlePair(repository, p0 as Pair<*, *>)
            5 -> TmgMetadataRepository.handleTopicUpdate(repository, p0 as TopicEvent)
            6 -> TmgMetadataRepository.handleTopicChange(repository, p0 as TopicEvent)
            7 -> TmgMetadataRepository.handleRealtimeChange(repository, p0 as TmgRealtimeMessage)
            8 -> TmgMetadataRepository.handleRealtimeReset(repository, p0 as TmgRealtimeMessage)
            9 -> TmgMetadataRepository.handlePairUpdate(repository, p0 as Pair<*, *>)
            10 -> TmgMetadataRepository.handleStreamerProfile(repository, p0 as StreamerProfileResponse)
            11 -> TmgMetadataRepository.handlePairChange(repository, p0 as Pair<*, *>)
            else -> TmgMetadataRepository.handlePairReset(repository, p0 as Pair<*, *>)
        }
    }
}
