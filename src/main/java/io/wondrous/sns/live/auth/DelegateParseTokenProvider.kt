/*
 * Abstract token provider that forwards each token() call to its delegate, so subclasses override
 * only what differs.
 */
package io.wondrous.sns.live.auth

import io.reactivex.Single
import io.wondrous.sns.api.parse.auth.RxParseTokenProvider

abstract class DelegateParseTokenProvider(val delegate: RxParseTokenProvider) : RxParseTokenProvider {
    override fun token(): Single<String> {
        return delegate.token()
    }
}
