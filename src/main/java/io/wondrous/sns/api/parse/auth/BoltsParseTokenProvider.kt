package io.wondrous.sns.api.parse.auth

import androidx.annotation.RestrictTo
import bolts.Task

/**
 * Bolts-based token source; RxParseTokenProviderWrapper adapts it to an Rx Single.
 */
@Deprecated("")
interface BoltsParseTokenProvider {
    /**
     * @return Task of the token String
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun token(): Task<String>
}
