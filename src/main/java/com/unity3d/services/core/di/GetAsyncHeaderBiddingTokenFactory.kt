/*
 * Supplies a GetAsyncHeaderBiddingToken by wiring six registry-resolved services into
 * CommonInitAwaitingGetHeaderBiddingToken, among them the synchronous token getter, initialization
 * state, initialization awaiting and safe callback invocation. Since AwaitInitialization is itself
 * fetched from the registry, it must be resolvable when this factory runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetAsyncHeaderBiddingToken
import com.unity3d.ads.core.domain.GetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.SafeCallbackInvoke
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class GetAsyncHeaderBiddingTokenFactory(private val registry : ServicesRegistry) : (() -> GetAsyncHeaderBiddingToken) {

    override fun invoke(): GetAsyncHeaderBiddingToken {
        // Every key here uses the empty name, so each resolves the default registration of its
        // class; the trailing comma after the last argument is allowed by Kotlin and changes
        // nothing.
        return CommonInitAwaitingGetHeaderBiddingToken(
            registry.resolveService(ServiceKey("", GetHeaderBiddingToken::class)) as GetHeaderBiddingToken,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
            registry.resolveService(ServiceKey("", GetInitializationState::class)) as GetInitializationState,
            registry.resolveService(ServiceKey("", AwaitInitialization::class)) as AwaitInitialization,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("", SafeCallbackInvoke::class)) as SafeCallbackInvoke,
        )
    }
}
