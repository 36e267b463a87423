/*
 * Declares sending a shoutout message to a broadcast, returning the resulting Shoutout, and
 * fetching shoutout configuration.
 */
package io.wondrous.sns.data

import io.reactivex.Single
import io.wondrous.sns.data.model.Shoutout
import io.wondrous.sns.data.model.ShoutoutConfig

interface ShoutoutsRepository {

    fun sendShoutout(message: String, broadcastId: String): Single<Shoutout>

    fun getShoutoutConfig(): Single<ShoutoutConfig>

}
