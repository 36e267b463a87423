/*
 * Assembles the SDK initializer. Invoke resolves seventeen services from the registry and passes
 * them, in constructor order, to AndroidInitializeBoldSDK, which it returns typed as
 * InitializeBoldSDK. Some of these types, such as EventObservers and TriggerInitializeListener,
 * are also built by providers in this package; where the registry uses those providers, resolving
 * this one also runs their lookups. The provider stores nothing besides the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidHandleFocusCounters
import com.unity3d.ads.core.domain.AndroidInitializeBoldSDK
import com.unity3d.ads.core.domain.CleanAssets
import com.unity3d.ads.core.domain.GetGameId
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.configuration.ConfigurationReader
import kotlinx.coroutines.CoroutineDispatcher

internal class InitializeBoldSDKProvider(private val registry: ServicesRegistry) : Function0<InitializeBoldSDK> {
    /**
     * Two keys carry names. The dispatcher comes from "default_dispatcher" and the request policy
     * from "init_req", the same policy name that TriggerInitializationCompletedRequestProvider
     * uses, while SendPrivacyUpdateRequestProvider asks for "other_req".
     * AndroidHandleFocusCounters is requested by its concrete class, so the registry needs an
     * entry under that exact class. Each as cast throws if the resolved object has another type.
     */
    override fun invoke(): InitializeBoldSDK = AndroidInitializeBoldSDK(
        registry.resolveService(
            ServiceKey(
                "default_dispatcher",
                CoroutineDispatcher::class
            )
        ) as CoroutineDispatcher,
        registry.resolveService(
            ServiceKey("", InitializeOMSDK::class)
        ) as InitializeOMSDK,
        registry.resolveService(
            ServiceKey("", GetInitializationRequest::class)
        ) as GetInitializationRequest,
        registry.resolveService(
            ServiceKey(
                "init_req",
                GetRequestPolicy::class
            )
        ) as GetRequestPolicy,
        registry.resolveService(
            ServiceKey("", CleanAssets::class)
        ) as CleanAssets,
        registry.resolveService(
            ServiceKey(
                "",
                HandleGatewayInitializationResponse::class
            )
        ) as HandleGatewayInitializationResponse,
        registry.resolveService(
            ServiceKey("", GatewayClient::class)
        ) as GatewayClient,
        registry.resolveService(
            ServiceKey("", SessionRepository::class)
        ) as SessionRepository,
        registry.resolveService(
            ServiceKey("", EventObservers::class)
        ) as EventObservers,
        registry.resolveService(
            ServiceKey("", TriggerInitializeListener::class)
        ) as TriggerInitializeListener,
        registry.resolveService(
            ServiceKey("", SendDiagnosticEvent::class)
        ) as SendDiagnosticEvent,
        registry.resolveService(
            ServiceKey("", DiagnosticEventRepository::class)
        ) as DiagnosticEventRepository,
        registry.resolveService(
            ServiceKey("", StorageManager::class)
        ) as StorageManager,
        registry.resolveService(
            ServiceKey("", ConfigurationReader::class)
        ) as ConfigurationReader,
        registry.resolveService(
            ServiceKey("", SDKPropertiesManager::class)
        ) as SDKPropertiesManager,
        registry.resolveService(
            ServiceKey("", GetGameId::class)
        ) as GetGameId,
        registry.resolveService(
            ServiceKey("", AndroidHandleFocusCounters::class)
        ) as AndroidHandleFocusCounters
    )
}
