package io.wondrous.sns.live.auth

import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.api.parse.auth.RxParseTokenProvider
import io.wondrous.sns.oauth.OAuthInterceptor
import io.wondrous.sns.oauth.TmgOAuthStatus

class ParseTokenProviderOAuth(private val oauthInterceptor: OAuthInterceptor) : RxParseTokenProvider {

    /**
     * Waits until the status leaves Unknown. A LoggedIn status yields its access token. Other
     * statuses emit nothing, so the wait continues. If the status stream completes before any
     * LoggedIn, the Single fails instead.
     */
    override fun token(): Single<String> {
        return oauthInterceptor.oAuthStatus
            .skipWhile { it == TmgOAuthStatus.Unknown }
            .flatMap {
                when (it) {
                    is TmgOAuthStatus.LoggedIn -> Observable.just(it.accessToken)
                    else -> Observable.empty()
                }
            }
            .firstOrError()
    }
}
