package io.wondrous.sns.live

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.rensavik.android.features.vls.profile.VLSImageLoader
import com.rensavik.android.features.vls.utils.VLSAppSpecifics
import com.rensavik.android.features.vls.utils.VLSOAuthSessionProvider
import com.meetme.broadcast.data.tokens.AsyncChannelTokenManager
import com.meetme.broadcast.data.tokens.LazyChannelTokenProducer
import com.meetme.broadcast.data.tokens.LruChannelTokenManager
import com.meetme.util.androidx.lifecycle.doOnNextState
import com.meetme.util.kt.Delegates
import com.selvetor.config.di.TmgConfigComponent
import com.selvetor.sns.features.internal.CompositeSnsFeatures
import io.wondrous.sns.SnsImageLoaderDelegate
import io.wondrous.sns.SnsLive
import io.wondrous.sns.SnsLogoutListeners
import io.wondrous.sns.api.parse.auth.RxParseTokenProvider
import io.wondrous.sns.api.parse.config.ParseServerConfig
import io.wondrous.sns.api.parse.di.SnsParseApiComponent
import io.wondrous.sns.api.parse.model.SnsParseObjects
import io.wondrous.sns.api.tmg.TmgApiConfig
import io.wondrous.sns.api.tmg.TmgApiLibrary
import io.wondrous.sns.api.tmg.di.AppCharacteristics
import io.wondrous.sns.api.tmg.di.TmgApiComponent
import io.wondrous.sns.data.di.SnsDataComponent
import io.wondrous.sns.data.di.TmgDataComponent
import io.wondrous.sns.data.parse.di.ParseDataComponent
import io.wondrous.sns.economy.SnsWallet
import io.wondrous.sns.live.auth.ParseTokenProviderOAuth
import io.wondrous.sns.live.di.LazySnsDataComponent
import io.wondrous.sns.oauth.OAuthConfig
import io.wondrous.sns.oauth.OAuthConfigData
import io.wondrous.sns.oauth.OAuthInterceptor
import io.wondrous.sns.profile.roadblock.ProfileRoadblockComponent
import io.wondrous.sns.tracker.NoopSnsTracker
import javax.inject.Provider
import kotlin.Lazy
import kotlin.lazy
import okhttp3.OkHttpClient
import sns.economy.di.SnsEconomyComponent
import sns.economy.di.TmgEconomyDataComponent
import sns.tags.data.TagsSource

/**
 * A builder structure for constructing an [SnsLive].
 *
 * Each variant/flavor of app should subclass to provide variant specific details like package name and version code
 */
open class BaseSnsLiveBuilder(val context: Context) {

    // These are the details that the various components need in order to link with backend services.
    // They must be supplied by the top level builder.
    open val packageName: String get() = throw UninitializedPropertyAccessException("lateinit property packageName has not been initialized")
    /**
     * Reading this before a subclass overrides it throws UninitializedPropertyAccessException, as
     * a lateinit would.
     */
    open val oauthSecret: String get() = throw UninitializedPropertyAccessException("lateinit property oauthSecret has not been initialized")
    /**
     * Null unless a subclass overrides it; passed as is to AppCharacteristics.
     */
    open val variant: String? get() = null

    /**
     * Read by appCharacteristics and parseComponent; reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var networkName : String

    // These are the basic URLs for REST and REALTIME access to ParseServer
    lateinit var parseApiUrl: String
    lateinit var parseRealtimeUrl: String

    // This is the ID for Parse server
    val parseAppId = "sns-video"

    // These are the basic URLs for REST and REALTIME access to the TMGApi
    lateinit var tmgApiGatewayUrl: String
    lateinit var tmgRealtimeUrl: String

    lateinit var oauthBaseUrl: String
    lateinit var oauthExchangeSessionProvider: VLSOAuthSessionProvider

    lateinit var appSpecifics: VLSAppSpecifics

    lateinit var imageLoader: VLSImageLoader

    /**
     * Defaults of 0 and false reach AppCharacteristics and Parse debugging unless a subclass
     * overrides them.
     */
    open val versionCode: Long get() = 0
    open val isDebuggable: Boolean get() = false

    /**
     * An external implementation of SnsFeatures. If supplied, this will be given to SnsLive.
     */
    var snsFeatures: CompositeSnsFeatures? = null

    /**
     * A lazy version of TmgUrls
     */
    private var tmgApiUrls : TmgApiConfig by Delegates.UnsafeLazyImpl { tmgUrls }

    /**
     * A lazy version of TmgUrls
     */
    internal var tmgUrls : SnsTmgUrls by Delegates.UnsafeLazyImpl { SnsTmgUrls(tmgApiGatewayUrl, tmgRealtimeUrl) }

    /**
     * Creates the [OkHttpClient.Builder] used for all the clients. Can be replaced to customize the clients.
     */
    var httpClientBuilderCreator: () -> OkHttpClient.Builder = {  OkHttpClient.Builder() }

    /**
     * httpClientBuilderCreator is called when this block runs, so a replacement creator must be
     * set before tmgApi is first read.
     */
    private var tmgClientBuilder: OkHttpClient.Builder by Delegates.UnsafeLazyImpl {
        httpClientBuilderCreator().apply {
            // The same interceptor instance is used by ParseTokenProviderOAuth, so TMG calls and
            // Parse tokens share one OAuth session.
            addInterceptor(oauthInterceptor)
        }
    }

    var parseServerConfig: ParseServerConfig by Delegates.UnsafeLazyImpl { SnsParseUrls(parseApiUrl, parseRealtimeUrl, parseAppId) }

    var parseTokenProvider: RxParseTokenProvider by Delegates.UnsafeLazyImpl { ParseTokenProviderOAuth(oauthInterceptor) }

    /**
     * Parse requests get no OAuth interceptor; their auth comes from parseTokenProvider.
     */
    private var parseClientBuilder: OkHttpClient.Builder by Delegates.UnsafeLazyImpl { httpClientBuilderCreator() }


    /**
     * Reads oauthSecret and oauthBaseUrl, so both must be available before the first TMG or Parse
     * request is prepared.
     */
    private var oauthConfig : OAuthConfig by Delegates.UnsafeLazyImpl { OAuthConfigData(oauthSecret, oauthBaseUrl) }
    var oauthInterceptor : OAuthInterceptor by Delegates.UnsafeLazyImpl {
        OAuthInterceptor(oauthConfig, oauthExchangeSessionProvider)
    }

    /**
     * Captures these values when first read; later changes to networkName are not seen.
     */
    private var appCharacteristics : AppCharacteristics by Delegates.UnsafeLazyImpl { AppCharacteristics(networkName, versionCode, packageName, variant) }

    /**
     * The tracker for this [SnsLive]
     */
    private val snsLogger = NoopSnsTracker()

    /**
     * Created up front so asyncChannelTokenManager can be built before a producer exists;
     * parseComponent sets the delegate later.
     */
    private val lazyChannelTokenProducer = LazyChannelTokenProducer()
    private val asyncChannelTokenManager by lazy {
        AsyncChannelTokenManager(LruChannelTokenManager(), lazyChannelTokenProducer)
    }

    /**
     * Building this requires context.applicationContext to be an Application; otherwise
     * requireNotNull throws IllegalArgumentException. It also builds the data component, the Parse
     * and TMG components and the profile roadblock, so every lateinit property must be set first.
     */
    val snsLiveLazy: Lazy<SnsLive> = lazy {
        requireNotNull(context.applicationContext as? Application) {
            "SnsLive requires ApplicationContext to be Application"
        }.let { app ->
            SnsLive.Builder(app).apply {
                mTracker = snsLogger
                mImageLoader = SnsImageLoaderDelegate(imageLoader)
                mAppSpecifics = appSpecifics
                mDataComponent = snsDataComponent
                // All three listeners are passed together, in this order.
                mLogoutListeners = arrayOf(parseLogoutListener, tmgLogoutListener, dataComponentLogoutListener)
                        .let(::SnsLogoutListeners)
                mProfileRoadblockComponent = profileRoadblockComponent
                //This is a bit ugly
                snsFeatures?.let {
                    // When snsFeatures is null, mFeatures keeps the builder's own value.
                    mFeatures = it
                }
            }
            .build()
            .also {
                // Called once the process lifecycle reaches STARTED, after SnsLive has been built.
                ProcessLifecycleOwner.get().lifecycle.doOnNextState(Lifecycle.State.STARTED, it::snsOnLavExperienceConfigResolved)
            }
        }
    }

    /**
     * The client key sent to Parse is the package name.
     */
    private val parseApi by lazy {
        SnsParseApiComponent.builder()
                .context(context)
                .applicationId(parseServerConfig.appId)
                .clientKey(packageName)
                .debugging(isDebuggable)
                .parseServerUrl(parseServerConfig.parseServer)
                .liveQueryUrl(parseServerConfig.liveQueryServer)
                .clientBuilder(parseClientBuilder)
                .logger(snsLogger)
                .tokenProvider(parseTokenProvider)
                .createComponent()
                .apply {
                    // Runs once, because parseApi is lazy.
                    SnsParseObjects.register()
                }
    }

    val parseLogoutListener = object : SnsLogoutListeners.OnLogoutListener {}

    /**
     * The delegate is a Provider so parseComponent is only read when a token is requested, after
     * this initializer has returned; reading it here would start a second initialization.
     */
    private val parseComponent: ParseDataComponent by lazy {
        ParseDataComponent.builder().apply {
            parseApi(parseApi)
            socialNetwork(networkName)
            tokenManager(asyncChannelTokenManager)
        }.build().apply {
            // Token production is resolved through the parse component only when requested
            lazyChannelTokenProducer.delegate = Provider { parseComponent.tokenProducer() }
        }
    }

    val tmgApi: TmgApiLibrary by lazy {
        TmgApiComponent.builder()
                .client(tmgClientBuilder.build())
                .config(tmgApiUrls)
                .appCharacteristics(appCharacteristics)
                .logger(snsLogger)
                .applicationLifecycle(ProcessLifecycleOwner.get())
                .build()
    }

    val tmgLogoutListener = object : SnsLogoutListeners.OnLogoutListener {}

    private val tmgConfig by lazy {
        TmgConfigComponent.builder().apply {
            configApi(tmgApi.configApi())
            logger(snsLogger)
        }.build()
    }

    /**
     * This reads snsEconomy, which reads defaultWalletFactory, so an alternate wallet factory must
     * be set before this component is built.
     */
    private val tmgComponent : TmgDataComponent by lazy {
        TmgDataComponent.builder()
            .context(context)
            .hostAppConfig(appSpecifics)
            .tmgConfig(tmgConfig)
            .tmgApi(tmgApi)
            .snsEconomy(snsEconomy)
            .tokenManager(asyncChannelTokenManager)
            .build()
    }

    /**
     * The [SnsDataComponent] for this [SnsLive].
     */
    val snsDataComponent: SnsDataComponent get() = lazyDataComponent.value

    /**
     * Created lazily so the DI Component is only built when first needed
     */
    private val lazyDataComponent : Lazy<SnsDataComponent> = lazy {
        // The mutator runs once, before any caller sees the component; setting
        // dataComponentMutator after the first read of snsDataComponent has no effect.
        LazySnsDataComponent.builder()
                .parse(parseComponent)
                .tmg(tmgComponent)
                .tagsDataSource(tagDataSources)
                .tokenManager(asyncChannelTokenManager)
                .build()
            .let(dataComponentMutator) // Apply any mutation before the component is used
            .also {
                // Reset so the original mutator is not held after use.
                dataComponentMutator = noOpMutator
            }
    }

    /**
     * Listener that handles Logout requirements of the SnsDataComponent.
     */
    val dataComponentLogoutListener = object : SnsLogoutListeners.OnLogoutListener {}

    /**
     * A mutator that can replace the [SnsDataComponent] before the instance
     * is used by the SDK.
     */
    internal var dataComponentMutator: SnsDataComponentMutator = noOpMutator

    /**
     * The default [io.wondrous.sns.economy.SnsWallet.Factory] to use. By default, an instance is provided by [sns.economy.di.TmgEconomyDataComponent].
     *
     * Set this if you wish to use an alternate implementation.
     */
    var defaultWalletFactory : SnsWallet.Factory by Delegates.UnsafeLazyImpl {
        // Reads tmgApi and tmgConfig, so setting this property first avoids building the TMG
        // economy component.
        TmgEconomyDataComponent.builder()
                .apiLibrary(tmgApi)
                .configLibrary(tmgConfig)
                .build()
                .tmgWalletFactory()
    }
    private val snsEconomy by lazy {
        SnsEconomyComponent.builder()
                .context(context)
                .defaultWalletFactory(defaultWalletFactory)
                .build()
                .snsEconomy()
    }

    /**
     * The [ProfileRoadblockComponent] to pass to [SnsLive].
     */
    private val profileRoadblockComponent by lazy {
        // Reading this builds snsDataComponent, which consumes dataComponentMutator.
        ProfileRoadblockComponent.builder().apply {
            configRepository(snsDataComponent.config())
            profileRepository(snsDataComponent.profile())
            settingsRepository(snsDataComponent.settings())
        }.build()
    }

    /**
     * Defines the [TagsSource]s used for Tags. Defaults to a source using Parse Video tags
     */
    val tagDataSources by lazy {
        // Read while the data component is built, which also builds parseComponent.
        hashMapOf(TagsSource.VIDEO to parseComponent.tagsSource())
    }

}

/**
 * Identity mutator that returns its argument unchanged, so applying it changes nothing.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
val noOpMutator: SnsDataComponentMutator = { it }
