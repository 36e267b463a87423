package io.wondrous.sns.live.auth

import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.api.parse.auth.RxParseTokenProvider
import io.wondrous.sns.oauth.OAuthInterceptor
import io.wondrous.sns.oauth.OAuthStatus.NONE
import io.wondrous.sns.oauth.OAuthStatus.VALID

class ParseTokenProviderOAuth(private val oauthInterceptor: OAuthInterceptor) : RxParseTokenProvider {

    /**
     * Waits until the status leaves NONE. A VALID status yields its access token. Other statuses
     * emit nothing, so the wait continues. If the status stream completes before any VALID, the
     * Single fails instead.
     */
    override fun token(): Single<String> {
        return oauthInterceptor.oAuthStatus
            .skipWhile { it == NONE }
            .flatMap {
                when(it) {
                    is VALID -> Observable.just(it.oAuthTokens.accessToken)
                    else -> Observable.empty()
                }
            }
            .firstOrError()
    }
}
