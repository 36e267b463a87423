/*
 * A singleton-scoped holder for the injected ParseClient, with an empty companion.
 */
package io.wondrous.sns.api.parse

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ParseLeaderboardApi @Inject constructor(
    val parseClient: ParseClient
) {
    companion object
}
