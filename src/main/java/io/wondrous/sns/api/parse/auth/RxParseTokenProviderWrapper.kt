/*
 * Adapts a Bolts-based token provider to the RxJava token provider interface by converting its
 * Task into a Single.
 */
package io.wondrous.sns.api.parse.auth

import io.reactivex.Single
import rx.bolts2.RxTask

class RxParseTokenProviderWrapper(
    private val boltsProvider: BoltsParseTokenProvider
) : RxParseTokenProvider {

    @Suppress("UNCHECKED_CAST")
    override fun token(): Single<String> {
        return RxTask.single(boltsProvider.token()) as Single<String>
    }
}
