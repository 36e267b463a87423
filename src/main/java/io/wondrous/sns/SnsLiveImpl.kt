package io.wondrous.sns

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.vls.profile.VLSImageLoader
import com.rensavik.android.features.vls.utils.VLSAppSpecifics
import com.rensavik.android.features.vls.utils.VLSApplication
import com.rensavik.android.features.vls.utils.VLSConfig
import com.rensavik.android.features.vls.utils.VLSOAuthSessionProvider
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures
import com.selvetor.sns.features.internal.CompositeSnsFeatures
import com.selvetor.sns.features.internal.StaticSnsFeatures
import io.wondrous.sns.data.di.SnsDataComponent
import io.wondrous.sns.data.model.AppDefinitionData
import io.wondrous.sns.di.SnsLiveComponent
import io.wondrous.sns.live.SimpleSnsLiveBuilder
import io.wondrous.sns.services.SnsServiceLocator

/**
 * The live SDK as the host app builds it: configured for the app's network, its TMG API and the
 * live features the app offers, with the app's session as the OAuth exchange session. The SDK's
 * components and the user id helper are registered in [ioc].
 */
class SnsLiveImpl(
    application: VLSApplication,
    val userIdHelper: TmgUserIdHelper,
    val ioc: SnsServiceLocator,
    videoLiveStreamingFeature: SnsVideoLiveStreamingFeature?,
    chatFeature: SnsChatFeature?,
    apiUrl: String?,
    /** Base URL of recorded (VOD) streams, as the app configures it. */
    val vodUrl: String?,
    /** Base URL of RTMP ingest, as the app configures it. */
    val rtmpUrl: String?,
    val isDebug: Boolean
) : SnsLive(build(application, videoLiveStreamingFeature, chatFeature, apiUrl)) {

    init {
        ioc.registerServiceProvider(TmgUserIdHelper::class.java) { userIdHelper }
        ioc.registerServiceProvider(SnsLive::class.java) { this }
        ioc.registerServiceProvider(SnsLiveComponent::class.java) { mSnsLiveComponent }
        ioc.registerServiceProvider(SnsDataComponent::class.java) { mSnsLiveComponent.dataComponent() }
    }

    private companion object {

        fun build(
            application: VLSApplication,
            videoLiveStreamingFeature: SnsVideoLiveStreamingFeature?,
            chatFeature: SnsChatFeature?,
            apiUrl: String?
        ): SnsLive {
            val builder = SimpleSnsLiveBuilder(application)
            builder.networkName = VLSConfig.networkName
            val versionName = application.packageManager.getPackageInfo(application.packageName, 0).versionName.orEmpty()
            builder.appSpecifics = VLSAppSpecifics(
                application,
                AppDefinitionData(builder.networkName, builder.packageName, application.getString(com.rensavik.android.R.string.app_name), versionName),
                application
            )
            builder.imageLoader = VLSImageLoader(application)
            // The app's session token is exchanged for the SDK's OAuth session; no session gives an
            // empty token, which the exchange refuses.
            val sessionKernel = SimpleDi.horneClient(application).sessionKernel
            sessionKernel.onResume()
            builder.oauthExchangeSessionProvider =
                VLSOAuthSessionProvider(sessionKernel.session?.externalAccessToken.orEmpty())

            val enabled = mutableSetOf<SnsFeature>()
            videoLiveStreamingFeature?.let { enabled += it.features }
            chatFeature?.let { enabled += it.features }
            builder.snsFeatures = CompositeSnsFeatures(listOf(StaticSnsFeatures(enabled), SnsFeatures.defaultFeatures))

            builder.tmgApiGatewayUrl = apiUrl ?: VLSConfig.tmgApiUrl
            builder.tmgRealtimeUrl = VLSConfig.tmgRealtimeUrl
            builder.oauthBaseUrl = VLSConfig.oauthUrl
            builder.parseApiUrl = VLSConfig.parseApiUrl
            builder.parseRealtimeUrl = VLSConfig.parseRealtimeUrl
            application.oAuthInterceptor = builder.oauthInterceptor
            return builder.snsLiveLazy.value
        }
    }
}
