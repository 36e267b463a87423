/*
 * Implements the app's API client as one object per process: getInstance builds it from the
 * application context, and construction builds the OkHttp client and Retrofit service that nearly
 * every method here delegates to. A header interceptor adds the stored access token, the locale,
 * the last location given to updateLocation, and device and client details to each outgoing
 * request, and forces a network fetch. Most methods only wrap their arguments in request bodies,
 * sign some of them with an HMAC-SHA256 device signature, and turn Long ids into unsigned decimal
 * path strings. Kernels and interactors are created lazily. onApplicationCreated runs their create
 * step, initKernels restores the session before loading the rest in parallel, and login stores the
 * credentials before it installs the session.
 */
package com.rensavik.android.net

import android.content.Context
import android.graphics.Rect
import android.location.Location
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.google.android.gms.maps.model.LatLng
import com.jakewharton.threetenabp.AndroidThreeTen
import com.rensavik.android.HornetApplication
import com.rensavik.android.chat.ChatsInteractor
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.features.api.ApiHosts
import com.rensavik.android.features.awards.get_awards.GetAwardsResponse
import com.rensavik.android.features.awards.get_awards.GetAwardsTypesResponse
import com.rensavik.android.features.awards.get_awards.UserAwardsList
import com.rensavik.android.features.awards.give_award.GiveAwardRequest
import com.rensavik.android.features.honey_streak.GetHoneyStreakResponse
import com.rensavik.android.features.premium_unbundling.purchase.EntitlementProductsSubscriber
import com.rensavik.android.kernels.AwsKernel
import com.rensavik.android.kernels.EntitlementKernel
import com.rensavik.android.kernels.FilterKernel
import com.rensavik.android.kernels.LookupKernel
import com.rensavik.android.kernels.MqttKernel
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.BlockList
import com.rensavik.android.models.net.DeviceToken
import com.rensavik.android.models.net.FilterList
import com.rensavik.android.models.net.HashtagsListWrapper
import com.rensavik.android.models.net.MemberIdWrapper
import com.rensavik.android.models.net.PhotoPermissionList
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.conversation.Channel
import com.rensavik.android.models.net.conversation.ConversationList
import com.rensavik.android.models.net.conversation.ConversationMessages
import com.rensavik.android.models.net.conversation.Message
import com.rensavik.android.models.net.conversation.MessageResponse
import com.rensavik.android.models.net.conversation.MessageWrapper
import com.rensavik.android.models.net.conversation.OutgoingReadReceiptMessage
import com.rensavik.android.models.net.filters.Filter
import com.rensavik.android.models.net.filters.FilterWrapper
import com.rensavik.android.models.net.lookup.LookupList
import com.rensavik.android.models.net.photo.FeedPhotoWrapper
import com.rensavik.android.models.net.photo.TempPhotoWrapper
import com.rensavik.android.models.net.product.currency.CurrencyAccount
import com.rensavik.android.models.net.product.currency.CurrencyAccountWrapper
import com.rensavik.android.models.net.product.currency.Honey
import com.rensavik.android.models.net.product.currency.HoneyShopProductsWrapper
import com.rensavik.android.models.net.product.currency.HoneyShopPurchaseWrapper
import com.rensavik.android.models.net.product.sticker.Sticker
import com.rensavik.android.models.net.product.subscription.Subscription
import com.rensavik.android.models.net.request.AddFavouriteRequest
import com.rensavik.android.models.net.request.BlockRequest
import com.rensavik.android.models.net.request.BranchTransactionRequest
import com.rensavik.android.models.net.request.CaptchaResponse
import com.rensavik.android.models.net.request.CommentBody
import com.rensavik.android.models.net.request.CommentWrapper
import com.rensavik.android.models.net.request.ContentLike
import com.rensavik.android.models.net.request.ContentLikeWrapper
import com.rensavik.android.models.net.request.CreateAccountRequest
import com.rensavik.android.models.net.request.FeedbackRequest
import com.rensavik.android.models.net.request.HornetTransactionWrapper
import com.rensavik.android.models.net.request.MemberNoteWrapper
import com.rensavik.android.models.net.request.ReportRequest
import com.rensavik.android.models.net.request.SessionRequest
import com.rensavik.android.models.net.request.SmsVerifyRequest
import com.rensavik.android.models.net.request.SsoTokensRequest
import com.rensavik.android.models.net.request.TextCommentBody
import com.rensavik.android.models.net.request.UpdatePhotoIndexRequest
import com.rensavik.android.models.net.request.UpdatePhotoModeRequest
import com.rensavik.android.models.net.request.UserVideoCommentWrapper
import com.rensavik.android.models.net.request.ViewedMeRequest
import com.rensavik.android.models.net.request.profile.AccountSetEmailOptedOutWrapper
import com.rensavik.android.models.net.request.profile.AccountSetEmailWrapper
import com.rensavik.android.models.net.request.profile.AccountSetPasswordWrapper
import com.rensavik.android.models.net.request.profile.AccountSetPhoneRequest
import com.rensavik.android.models.net.request.profile.AccountSetPublicWrapper
import com.rensavik.android.models.net.request.profile.AccountSetUsernameWrapper
import com.rensavik.android.models.net.request.profile.DeleteAccountRequest
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.CampaignWrapper
import com.rensavik.android.models.net.response.Comment
import com.rensavik.android.models.net.response.DiscoverResponse
import com.rensavik.android.models.net.response.Event
import com.rensavik.android.models.net.response.EventsWrapper
import com.rensavik.android.models.net.response.FavouriteResponse
import com.rensavik.android.models.net.response.FeedActivityCommentsWrapper
import com.rensavik.android.models.net.response.FeedMomentUploadResult
import com.rensavik.android.models.net.response.FeedPhotoUploadResult
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.HornetBadgeProgressResponse
import com.rensavik.android.models.net.response.HornetPointsResponse
import com.rensavik.android.models.net.response.LedgerTransaction
import com.rensavik.android.models.net.response.LocationInfo
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.OstWalletTransaction
import com.rensavik.android.models.net.response.PhotosList
import com.rensavik.android.models.net.response.Place
import com.rensavik.android.models.net.response.PlacesWrapper
import com.rensavik.android.models.net.response.ProfilePhotoUploadResult
import com.rensavik.android.models.net.response.PublicIp
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.models.net.response.Stories
import com.rensavik.android.models.net.response.Story
import com.rensavik.android.models.net.response.Totals
import com.rensavik.android.models.net.response.UserVideoCommentsWrapper
import com.rensavik.android.models.net.response.WalletBalance
import com.rensavik.android.models.net.response.WalletDevice
import com.rensavik.android.models.net.response.WalletPassphrase
import com.rensavik.android.models.net.response.WalletSessionData
import com.rensavik.android.models.net.response.WalletTransactionsList
import com.rensavik.android.models.net.stories.ActivityShare
import com.rensavik.android.models.net.stories.StoryShare
import com.rensavik.android.models.net.video.UserVideoFeedEntriesWrapper
import com.rensavik.android.models.net.video.UserVideoFeedEntryWrapper
import com.rensavik.android.models.net.video.UserVideoUpload
import com.rensavik.android.models.net.video.UserVideoWrapper
import com.rensavik.android.models.net.video.UserVideosWrapper
import com.rensavik.android.net.init_kernels.EmojiCompatKernel
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.user_video.UserVideoInteractor
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.JsonUtils
import com.rensavik.android.utils.KeyUtil
import com.rensavik.android.utils.PhotoRequestBodyFactory
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.wallet.WalletInteractor
import com.rensavik.commons.core.error_handling.ResultCallAdapterFactory
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import kotlin.Pair
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's [HornetApiClient]: one per process, over the REST API in [HornetApiService]. It holds
 * the session's kernels and the interactors built on them, and the last known device location
 * that every request carries.
 */
class HornetApiClientImpl private constructor(val context: Context) : HornetApiClient {

    /**
     * Written by [updateLocation] and read by the header interceptor on OkHttp's threads.
     */
    @Volatile
    override var latlng: LatLng? = null
        /**
         * Only updateLocation writes it. It stays null until the first fix arrives, and while it
         * is null requests go out without a location header.
         */
        private set

    /**
     * Set by onApplicationCreated. Until then, application falls back to casting the context.
     */
    private var hornetApplication: HornetApplication? = null

    /**
     * Assigned during construction through initHornetApiService, so it exists before any method
     * can use it. A later call to initHornetApiService replaces it, while callers that captured
     * the old service keep using it.
     */
    lateinit var hornetApiService: HornetApiService
        private set

    /** The REST service; the same object as [hornetApiService]. */
    override val service: HornetApiService
        get() = hornetApiService

    /**
     * A new PrefsDecorator is built on every access, so no preference wrapper is held in a field
     * and each read goes to what is stored at that moment.
     */
    private val prefs: PrefsDecorator
        get() = PrefsDecorator(context)

    /**
     * Runs during construction, which is reached only through getInstance, so the service is in
     * place before the object is handed out.
     */
    init {
        initHornetApiService()
    }

    /**
     * (Re)builds the REST service against the current API host, so a host change from
     * [ApiHosts.cycle] applies to the next request.
     */
    fun initHornetApiService() {
        // Log lines are handed to CrashlyticsHttpLogger rather than printed.
        val loggingInterceptor = HttpLoggingInterceptor(CrashlyticsHttpLogger())
        // BASIC logs only request and response lines, so the Authorization value stays out.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC

        // The same 12-second limit applies to connecting, reading and writing. The header
        // interceptor is added before the logging one, so by the time a request is logged it
        // already carries its headers.
        val client = OkHttpClient.Builder()
            .connectTimeout(12, TimeUnit.SECONDS)
            .readTimeout(12, TimeUnit.SECONDS)
            .writeTimeout(12, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(loggingInterceptor)
            .build()

        // Retrofit tries factories in the order they were added and uses the first one that
        // returns a converter, so the custom Moshi factory gets first pick and
        // MoshiOrGsonConverterFactory takes the rest. Call adapters work the same way: the Result
        // adapter is tried first, then the asynchronous RxJava 2 adapter, then the RxJava 3
        // adapter. This is why methods here can return both io.reactivex and rxjava3 types.
        hornetApiService = Retrofit.Builder()
            // The discover and banner payloads are read with the app's Moshi (polymorphic cards,
            // banner styles); other Moshi models of the feature modules also go through Moshi,
            // and everything else through Gson.
            .addConverterFactory(CustomMoshiAdapterFactory.factory)
            .addConverterFactory(
                MoshiOrGsonConverterFactory(
                    moshi = retrofit2.converter.moshi.MoshiConverterFactory.create(CustomMoshiAdapterFactory.factory.moshi),
                    gson = GsonConverterFactory.create(JsonUtils.getFullFeaturedGsonInstance()),
                )
            )
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
            .client(client)
            .baseUrl(ApiHosts.baseUrl)
            .build()
            .create(HornetApiService::class.java)
    }

    /**
     * Adds the token, locale, location, device and client headers to every request, and bypasses
     * the HTTP cache.
     */
    private inner class HeaderInterceptor : Interceptor {
        /**
         * Runs on OkHttp's threads for every call, so the only shared state it reads is the
         * volatile latlng and a freshly built preference wrapper.
         */
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val builder = chain.request().newBuilder()
            // The token is read on every request, so a newly stored token applies to the next call.
            val token = prefs.accessToken().getOr("")
            // A null or empty token sends no Authorization header at all, so requests made before
            // login go out without one. When a token exists, it follows a fixed scheme word and a
            // space.
            if (!token.isNullOrEmpty()) builder.addHeader("Authorization", "Hornet $token")
            // Only the language code is sent, without a country, e.g. "de" for both German
            // locales.
            builder.addHeader("Accept-Language", Locale.getDefault().language)
            builder.addHeader("Accept", "application/json")
            // latlng is read once into it, so a concurrent updateLocation cannot mix the latitude
            // of one fix with the longitude of another.
            latlng?.let {
                // Locale.US keeps "." as the decimal mark, e.g. "52.520000, 13.405000".
                builder.addHeader("X-Device-Location", String.format(Locale.US, "%f, %f", it.latitude, it.longitude))
            }
            try {
                // Joining with "" turns the nullable id into a String, so a null id would go out
                // as the text "null" instead of throwing.
                builder.addHeader("X-Device-Identifier", "" + Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
            } catch (e: Throwable) {
                // Without a readable id the request goes out without this header.
            }
            // RELEASE is the user-visible OS version string, so the value looks like "Android 14".
            builder.addHeader("X-Device-Version", "Android " + Build.VERSION.RELEASE)
            // The client version is a literal in this line and is not read from the build
            // configuration.
            builder.addHeader("X-Client-Version", String.format("Android %s", "9.34.1"))
            // OkHttp rejects non-ASCII header values, so they are percent-encoded with spaces kept.
            builder.addHeader("X-Device-Name", String.format("%s %s", Uri.encode(Build.MANUFACTURER, " "), Uri.encode(Build.MODEL, " ")))
            // FORCE_NETWORK marks the request no-cache, so a response is never served from an HTTP
            // cache.
            builder.cacheControl(CacheControl.FORCE_NETWORK)
            return chain.proceed(builder.build())
        }
    }

    /**
     * Keeps the application so the application property no longer needs the cast fallback.
     */
    override fun onApplicationCreated(hInstance: HornetApplication) {
        hornetApplication = hInstance
        // This must run before anything parses or formats threetenbp dates, because it loads the
        // time-zone data those need.
        AndroidThreeTen.init(hInstance)
        // Runs the create step right away, so the session, lookup and filter kernels are created
        // before initKernels is ever called.
        onCreateKernels()
    }

    /**
     * Restores the session, then loads every kernel and interactor at once; fails if any of them
     * fails.
     */
    override fun initKernels(): Completable =
        Completable.fromAction { sessionKernel.onCreate() }
            .andThen(
                Completable.mergeArray(
                    lookupKernel.initialize(),
                    filterKernel.initialize(),
                    entitlementKernel.initialize(),
                    chatsInteractor.initialize(),
                    mqttKernel.initialize(),
                    productInteractor.initialize(),
                    Completable.create { loaded ->
                        io.reactivex.rxjava3.core.Completable.create(EntitlementProductsSubscriber()).subscribe(loaded::onComplete) { loaded.tryOnError(it) }
                    },
                    walletInteractor.initialize(),
                    userVideoInteractor.initialize(),
                    awsKernel.initialize(),
                    EmojiCompatKernel.get(context),
                    FirebaseRemoteConfigHelper.completableSubject,
                )
            )

    /**
     * Only the session, lookup and filter kernels have a create step. The other parts start
     * through initialize in initKernels or through onResumeKernels.
     */
    override fun onCreateKernels() {
        sessionKernel.onCreate()
        lookupKernel.onCreate()
        filterKernel.onCreate()
    }

    /** Start runs the create step again; each kernel's onCreate tolerates repeated calls. */
    override fun onStartKernels() {
        onCreateKernels()
    }

    /**
     * The session, lookup and filter kernels resume with no arguments, and the chat, MQTT and
     * wallet parts receive the context. The entitlement, product, video and AWS parts have no
     * resume step here.
     */
    override fun onResumeKernels() {
        sessionKernel.onResume()
        lookupKernel.onResume()
        filterKernel.onResume()
        chatsInteractor.onResume(context)
        mqttKernel.onResume(context)
        walletInteractor.onResume(context)
    }

    /**
     * A null special falls back to "i". Each call gets its own Mac instance, so signatures built
     * on different threads never share Mac state. The return type is Any, and signature() casts it
     * back.
     */
    override fun createDeviceSignature(special: String?): Any =
        KeyUtil.Special(special ?: "i", context, Mac.getInstance("HmacSHA256"))

    /**
     * Called without an argument, so every body signed in this class uses the default special. The
     * cast holds because createDeviceSignature always builds a KeyUtil.Special.
     */
    private fun signature(): KeyUtil.Special = createDeviceSignature() as KeyUtil.Special

    /**
     * True as soon as the session kernel holds a session, whether or not an access token is
     * stored.
     */
    override val isSessionAvailable: Boolean
        get() = sessionKernel.session != null

    /** The signed-in session, or null. */
    override val session: SessionData.Session?
        get() = sessionKernel.session

    /** The signed-in member's profile, or null without a session. */
    override val profile: FullMemberWrapper.FullMember?
        get() = session?.profile

    override val profileId: Long?
        get() = profile?.id

    /**
     * Empty rather than null when there is no session, account or username.
     */
    override val username: String
        get() = session?.account?.username.orEmpty()

    /**
     * Null when the profile reports no name, whatever displayName itself holds.
     */
    override val displayName: String?
        get() = profile?.takeIf { it.hasName() }?.displayName

    /**
     * False when there is no session or profile.
     */
    override val isVisible: Boolean
        get() = profile?.isVisible == true

    override val premiumPlan: com.rensavik.android.models.net.response.PremiumPlan?
        get() = session?.account?.premiumPlan

    /**
     * A missing plan counts as level 0. Any positive level counts as a plan, even one outside the
     * named 1..3.
     */
    override val hasPremiumPlan: Boolean
        get() = (premiumPlan?.level ?: 0) > 0

    /** The server features turned on for this session. */
    val features: Set<String>?
        get() = session?.settings?.features

    /** The signed-in member has an active premium membership. */
    fun isPremium(): Boolean = session?.account?.premium?.isActive == true

    /**
     * Prefers the instance passed to onApplicationCreated. Before that it casts the stored
     * context, which throws ClassCastException if that context is not a HornetApplication.
     */
    override val application: HornetApplication
        get() = hornetApplication ?: context as HornetApplication

    /**
     * Each kernel and interactor is fetched from its own getInstance on first use and then kept.
     * Kotlin's default synchronized lazy makes that first fetch happen once, even across threads.
     */
    override val entitlementKernel: EntitlementKernel by lazy { EntitlementKernel.getInstance(context) }
    override val sessionKernel: SessionKernel by lazy { SessionKernel.getInstance(context) }
    override val awsKernel: AwsKernel by lazy { AwsKernel.getInstance(context) }
    override val filterKernel: FilterKernel by lazy { FilterKernel.getInstance(context) }
    override val lookupKernel: LookupKernel by lazy { LookupKernel.getInstance(context) }
    override val chatsInteractor: ChatsInteractor by lazy { ChatsInteractor.getInstance(context) }
    override val mqttKernel: MqttKernel by lazy { MqttKernel.getInstance(context) }
    override val productInteractor: ProductInteractor by lazy { ProductInteractor.getInstance(context) }
    override val walletInteractor: WalletInteractor by lazy { WalletInteractor.getInstance(context) }
    /**
     * Unlike the singletons above, the repository and the notifications interactor are built here
     * around this client, so each client object owns its own.
     */
    override val guysRepository: com.rensavik.android.repositories.guys.GuysRepository by lazy {
        com.rensavik.android.repositories.guys.GuysRepository(this)
    }
    override val notificationsInteractor: com.rensavik.android.features.notifications.NotificationsInteractor by lazy {
        com.rensavik.android.features.notifications.NotificationsInteractor(context, client = this)
    }
    override val userVideoInteractor: UserVideoInteractor by lazy { UserVideoInteractor.getInstance(context) }

    /**
     * Completable.create runs AttestationCompletableOnSubscribe on every subscription, so each
     * subscriber triggers a fresh attestation.
     */
    override fun sendAttestation(): Completable = Completable.create(AttestationCompletableOnSubscribe(this))

    /**
     * apply signs the request and returns it, so the service receives the signed body.
     */
    override fun verifyCaptcha(captcha: String): Completable =
        hornetApiService.verifyCaptcha(CaptchaResponse(captcha).apply { sign(signature()) })

    /**
     * Paging values pass straight through. The same page and perPage pattern applies to the list
     * calls that follow.
     */
    override fun getSuggested(page: Int, perPage: Int): Single<MemberList> = hornetApiService.getSuggested(page, perPage)

    override fun getFollowCandidates(page: Int, perPage: Int): Single<MemberList> = hornetApiService.getFollowCandidates(page, perPage)

    override fun getNearby(page: Int, perPage: Int): Single<MemberList> = hornetApiService.getNearby(page, perPage)

    override fun getRecent(page: Int, perPage: Int): Single<MemberList> = hornetApiService.getRecent(page, perPage)

    /**
     * Explores around a chosen point instead of the header location. Latitude and longitude go to
     * the service as separate arguments.
     */
    override fun explore(latLng: LatLng, page: Int, perPage: Int): Single<MemberList> =
        hornetApiService.explore(latLng.latitude, latLng.longitude, page, perPage)

    override fun searchUsernames(username: String, page: Int, perPage: Int): Single<MemberList> =
        hornetApiService.searchUsernames(username, page, perPage)

    override fun searchHashtags(hashtags: String, page: Int, perPage: Int): Single<MemberList> =
        hornetApiService.searchHashtags(hashtags, page, perPage)

    /**
     * The filter's own category chooses the endpoint, and the filter travels wrapped in
     * FilterWrapper.
     */
    override fun setFilter(filter: Filter): Completable =
        hornetApiService.setFilter(filter.category, FilterWrapper(filter))

    override fun setFilters(filterList: FilterList): Completable = hornetApiService.setFilters(filterList)

    /**
     * A property, but each read builds a new Single, so two subscriptions make two requests.
     */
    override val filters: Single<FilterList>
        get() = hornetApiService.getFilters()

    override fun clearFiltersCategory(category: String): Completable = hornetApiService.clearFiltersCategory(category)

    override fun resetPassword(email: String): Completable = hornetApiService.resetPassword(email)

    override fun createAccount(createAccountRequest: CreateAccountRequest): Completable =
        hornetApiService.createAccount(createAccountRequest)

    override fun setAccountUsername(username: String): Completable =
        hornetApiService.setAccountUsername(AccountSetUsernameWrapper(username))

    override fun setAccountEmail(email: String, password: String): Completable =
        hornetApiService.setAccountEmail(AccountSetEmailWrapper(email, password))

    override fun setAccountPassword(oldPassword: String, newPassword: String): Completable =
        hornetApiService.setAccountPassword(AccountSetPasswordWrapper(oldPassword, newPassword))

    override fun setAccountPublic(public: Boolean): Completable =
        hornetApiService.setAccountPublic(AccountSetPublicWrapper(public))

    override fun setAccountPhone(phone: String): Completable =
        hornetApiService.setAccountPhone(AccountSetPhoneRequest(phone))

    override fun setEmailOptedOut(isEmailOptedOut: Boolean): Completable =
        hornetApiService.setEmailOptedOut(AccountSetEmailOptedOutWrapper(isEmailOptedOut))

    override fun deleteAccount(password: String): Completable =
        hornetApiService.deleteAccount(DeleteAccountRequest(password))

    override val lookupData: Single<LookupList>
        get() = hornetApiService.getLookupData()

    /**
     * Returns the upload together with its progress. The progress comes from the counting body, so
     * it only moves once the upload Single is subscribed and the body is being written.
     */
    override fun uploadPhoto(photoFile: File): Pair<Single<TempPhotoWrapper>, Flowable<Pair<Long, Long>>> {
        // The extension and MIME type both come from the same file, so the part's file name and
        // its Content-Type agree.
        val (extension, mimeType) = PhotoRequestBodyFactory.getExtensionAndMimeType(photoFile)
        val fileBody = CountingFileRequestBody(photoFile, mimeType.toMediaTypeOrNull())
        // The form field is photo[photo], and its file name is built from the detected extension,
        // e.g. "image.jpg".
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("photo[photo]", "image.$extension", fileBody)
            .build()
        return Pair(hornetApiService.uploadPhoto(body), fileBody.getProgressFlowable())
    }

    override fun uploadProfilePhoto(
        photoFile: File,
        pPublic: Boolean,
        pProfile: Rect,
        pAvatar: Rect,
        originalWidth: Int,
        originalHeight: Int
    ): Single<ProfilePhotoUploadResult> = hornetApiService.uploadProfilePhoto(
        PhotoRequestBodyFactory.buildProfilePhotoRequestBody(photoFile, pPublic, pProfile, pAvatar, originalWidth, originalHeight)
    )

    /**
     * The request is built from the wrappers in the order given, so the list order is the slot
     * order sent.
     */
    override fun updatePhotoSlots(photoWrappers: ArrayList<PhotoWrapper>): Completable =
        hornetApiService.updatePhotoSlots(UpdatePhotoIndexRequest.createUsing(photoWrappers))

    override fun changePhotoMode(photoId: String, isPublic: Boolean): Completable =
        hornetApiService.changePhotoMode(photoId, UpdatePhotoModeRequest.Wrapper(UpdatePhotoModeRequest(isPublic)))

    override fun removePhoto(photoId: String): Completable = hornetApiService.removePhoto(photoId)

    /**
     * Only the session is kept from the response, so the caller receives the updated session, not
     * the wrapper.
     */
    override fun updateProfile(profileUpdateWrapper: ProfileSelectiveUpdateWrapper): Single<SessionData.Session> =
        hornetApiService.updateProfile(profileUpdateWrapper).map { it.session }

    override fun getPopularHashtags(): Single<HashtagsListWrapper> = hornetApiService.getPopularHashtags()

    /** An empty query falls back to the popular hashtags. */
    override fun getHashtagSuggestions(query: String): Single<HashtagsListWrapper> =
        if (query.isEmpty()) getPopularHashtags() else hornetApiService.getHashtagSuggestions(query)

    override fun getInterestsHashtags(): Single<HashtagsListWrapper> = hornetApiService.getInterestsHashtags()

    /**
     * unsigned() turns the Long id into its path string, as every id-taking call in this class
     * does.
     */
    override fun getFullMember(memberId: Long): Single<FullMemberWrapper> = hornetApiService.getFullMember(memberId.unsigned())

    override fun getFullMemberByUsername(username: String): Single<FullMemberWrapper> =
        hornetApiService.getFullMemberByUsername(username)

    override fun getMatches(memberId: Long, page: Int, perPage: Int): Single<MemberList> =
        hornetApiService.getMatches(memberId.unsigned(), page, perPage)

    override fun getSpecificListMembers(specific: String, specificId: String, page: Int, perPage: Int): Single<MemberList> =
        hornetApiService.getSpecificListMembers(specific, specificId, page, perPage)

    override fun getOwnFavourites(page: Int, perPage: Int): Single<MemberList> = hornetApiService.getOwnFavourites(page, perPage)

    override fun getFavouritesFan(memberId: Long, page: Int, perPage: Int): Single<MemberList> =
        hornetApiService.getFavouritesFan(memberId.unsigned(), page, perPage)

    override fun getFavourites(memberId: Long, page: Int, perPage: Int): Single<MemberList> =
        hornetApiService.getFavourites(memberId.unsigned(), page, perPage)

    override fun getFans(memberId: Long, page: Int, perPage: Int): Single<MemberList> =
        hornetApiService.getFans(memberId.unsigned(), page, perPage)

    /**
     * A null id stays null inside the request body instead of being converted.
     */
    override fun blockUser(memberId: Long?): Completable =
        hornetApiService.blockUser(BlockRequest(memberId?.unsigned()))

    /**
     * A null id becomes an empty path string through orEmpty.
     */
    override fun removeBlock(memberId: Long?): Completable = hornetApiService.removeBlock(memberId?.unsigned().orEmpty())

    override fun removeAllBlocks(): Completable = hornetApiService.removeAllBlocks()

    override fun getBlockedUsers(page: Int, perPage: Int): Single<BlockList> = hornetApiService.getBlockedUsers(page, perPage)

    override fun ignoreActivityMember(memberId: MemberIdWrapper): Completable = hornetApiService.ignoreActivityMember(memberId)

    override fun unfollowMember(memberId: Long): Completable = hornetApiService.unfollowMember(memberId.unsigned())

    override fun followMember(memberId: Long): Single<FavouriteResponse> =
        hornetApiService.followMember(AddFavouriteRequest(memberId.unsigned()))

    override fun reportUser(reportRequest: ReportRequest): Completable = hornetApiService.reportUser(reportRequest)

    override fun addMemberNote(memberNote: MemberNoteWrapper): Completable = hornetApiService.addMemberNote(memberNote)

    override fun markAsRead(memberId: Long): Completable = hornetApiService.markAsRead(memberId.unsigned())

    override fun markAllAsRead(): Completable = hornetApiService.markAllAsRead()

    override fun getViewedMe(page: Int, perPage: Int): Single<MemberList> = hornetApiService.getViewedMe(page, perPage)

    override fun sendViewedProfiles(viewedMeRequest: ViewedMeRequest): Completable = hornetApiService.sendViewedProfiles(viewedMeRequest)

    /**
     * The after token may be null for the first page, while the before variants need a token.
     */
    override fun getTimelineFeedAfterToken(afterToken: String?, perPage: Int): Single<Activities.Wrapper> =
        hornetApiService.getTimelineFeedAfterToken(afterToken, perPage)

    override fun getTimelineFeedBeforeToken(beforeToken: String, perPage: Int): Single<Activities.Wrapper> =
        hornetApiService.getTimelineFeedBeforeToken(beforeToken, perPage)

    override fun getMemberPhotoStream(memberId: Long, page: Int, perPage: Int): Single<PhotosList> =
        hornetApiService.getMemberPhotoStream(memberId.unsigned(), page, perPage)

    override fun getMemberPrivatePhotos(memberId: Long, page: Int, perPage: Int): Single<PhotosList> =
        hornetApiService.getMemberPrivatePhotos(memberId.unsigned(), page, perPage)

    override fun getMemberTimelineFeedAfterToken(memberId: Long, afterToken: String?, perPage: Int): Single<Activities.Wrapper> =
        hornetApiService.getMemberTimelineFeedAfterToken(memberId.unsigned(), afterToken, perPage)

    override fun getMemberTimelineFeedBeforeToken(memberId: Long, beforeToken: String, perPage: Int): Single<Activities.Wrapper> =
        hornetApiService.getMemberTimelineFeedBeforeToken(memberId.unsigned(), beforeToken, perPage)

    override fun getNotificationsAfterToken(afterToken: String?, perPage: Int): Single<Activities.Wrapper> =
        hornetApiService.getNotificationsAfterToken(afterToken, perPage)

    override fun getLiveNotificationsAfterToken(afterToken: String?, perPage: Int): Single<Activities.Wrapper> =
        hornetApiService.getLiveNotificationsAfterToken(afterToken, perPage)

    /**
     * The coroutine calls turn success or failure into a Boolean through isAccepted instead of
     * throwing.
     */
    override suspend fun deleteNotification(notificationId: String): Boolean =
        isAccepted { hornetApiService.deleteNotification(notificationId) }

    /**
     * The body is a one-key map, e.g. {"muted": true} once serialized.
     */
    override suspend fun muteNotification(notificationId: String, mute: Boolean): Boolean =
        isAccepted { hornetApiService.updateNotificationMute(notificationId, mapOf("muted" to mute)) }

    override suspend fun clearNotifications(): Boolean =
        isAccepted { hornetApiService.clearNotifications() }

    /** True when the call got a 2xx answer; false on an error status or no connection. */
    private suspend fun isAccepted(call: suspend () -> Response<Unit>): Boolean =
        try {
            // isSuccessful is true for status codes 200 to 299. Any other status returns false
            // without reading the body.
            call().isSuccessful
        } catch (e: java.io.IOException) {
            // Only IOException is caught. Any other exception, coroutine cancellation included,
            // passes to the caller.
            false
        }

    override fun deleteOwnActivity(activityId: String): Completable = hornetApiService.deleteOwnActivity(activityId)

    override fun getActivity(activityId: String): Single<Activities.Activity.Wrapper> = hornetApiService.getActivity(activityId)

    override fun reportActivity(activityId: String, reportWrapper: ReportRequest): Completable =
        hornetApiService.reportActivity(activityId, reportWrapper)

    /**
     * The award request is signed before sending, like the captcha and comment bodies.
     */
    override fun giveAwards(activityId: String, awardTypeId: Int): Completable =
        hornetApiService.giveAwards(activityId, GiveAwardRequest(awardTypeId).apply { sign(signature()) })

    override fun getAwards(activityId: String): Single<GetAwardsResponse> = hornetApiService.getAwards(activityId)

    override fun getAwardsTypes(): Single<GetAwardsTypesResponse> = hornetApiService.getAwardsTypes()

    /**
     * The comment wrapper is signed. editComment first wraps plain text in TextCommentBody, then
     * signs it the same way.
     */
    override fun postComment(activityId: String, body: CommentBody): Single<Comment.CommentWrapper> =
        hornetApiService.postComment(activityId, CommentWrapper(body).apply { sign(signature()) })

    override fun editComment(activityId: String, commentId: Long, body: String): Single<Comment.CommentWrapper> =
        hornetApiService.editComment(activityId, commentId, CommentWrapper(TextCommentBody(body)).apply { sign(signature()) })

    override fun likeComment(activityId: String, commentId: Long, liked: ContentLike): Completable =
        hornetApiService.likeComment(activityId, commentId, signedLike(liked))

    override fun reportComment(activityId: String, commentId: Long, reason: ReportRequest): Completable =
        hornetApiService.reportComment(activityId, commentId, reason)

    override fun deleteComment(activityId: String, commentId: Long): Completable = hornetApiService.deleteComment(activityId, commentId)

    override fun getActivityCommentsBeforeToken(activityId: String, beforeToken: String, perPage: Int): Single<FeedActivityCommentsWrapper> =
        hornetApiService.getActivityCommentsBeforeToken(activityId, beforeToken, perPage)

    override fun getActivityCommentsAfterToken(activityId: String, afterToken: String, perPage: Int): Single<FeedActivityCommentsWrapper> =
        hornetApiService.getActivityCommentsAfterToken(activityId, afterToken, perPage)

    /**
     * The kind is a path segment naming the content type. The activity, event, place and story
     * helpers pass "activities", "events", "places" and "stories", and all of them sign the
     * reaction through signedLike.
     */
    override fun reactTo(kind: String, id: String, reaction: ContentLike): Completable =
        hornetApiService.reactTo(kind, id, signedLike(reaction))

    override fun reactToActivity(activityId: String, reaction: ContentLike): Completable = reactTo("activities", activityId, reaction)

    override fun shareActivity(activityId: String, share: ActivityShare): Completable = hornetApiService.shareActivity(activityId, share)

    override fun removeUserWaitingForResponse(memberId: String): Completable = hornetApiService.removeUserWaitingForResponse(memberId)

    override fun getSingleUserVideo(id: Long): Single<UserVideoWrapper> = hornetApiService.getSingleUserVideo(id.unsigned())

    /**
     * A null uvType is passed on unchanged.
     */
    override fun getFullUserVideoFeedEntry(feedEntryId: Long, uvType: String?): Single<UserVideoFeedEntryWrapper> =
        hornetApiService.getFullUserVideoFeedEntry(feedEntryId.unsigned(), uvType)

    override fun getFeedPhotos(page: Int, perPage: Int): Single<FeedPhotoWrapper.FeedPhotoListWrapper> =
        hornetApiService.getFeedPhotos(page, perPage)

    /**
     * This overload takes memberId last but passes it first to the service.
     */
    override fun getFeedPhotos(page: Int, perPage: Int, memberId: Long): Single<FeedPhotoWrapper.FeedPhotoListWrapper> =
        hornetApiService.getFeedPhotos(memberId.unsigned(), page, perPage)

    override fun uploadFeedPhoto(photoFile: File, rect: Rect, origWidth: Int, origHeight: Int): Single<FeedPhotoUploadResult> =
        hornetApiService.uploadFeedPhoto(PhotoRequestBodyFactory.buildFeedPhotoRequestBody(photoFile, rect, origWidth, origHeight))

    override fun uploadFeedMoment(
        photoFile: File?,
        rect: Rect?,
        origWidth: Int?,
        origHeight: Int?,
        text: String?,
        isPublic: Boolean
    ): Single<FeedMomentUploadResult> = hornetApiService.uploadFeedMoment(
        PhotoRequestBodyFactory.buildFeedMomentRequestBody(photoFile, rect, origWidth, origHeight, text, isPublic)
    )

    override fun confirmFeedCampaign(campaign: String): Completable = hornetApiService.confirmFeedCampaign(campaign)

    override fun getCampaign(campaignId: String): Single<CampaignWrapper> = hornetApiService.getCampaign(campaignId)

    override fun getMessagesChannel(): Single<Channel> = hornetApiService.getMessagesChannel()

    /**
     * The inbox enum is sent as its value.
     */
    override fun getConversations(page: Int, perPage: Int, inbox: ChatsInteractor.Companion.Inbox): Single<ConversationList> =
        hornetApiService.getConversations(page, perPage, inbox.value)

    /**
     * A null member id becomes an empty string. A null beforeToken is passed on as null, which
     * leaves the page start to the service.
     */
    override fun getFullConversation(memberId: Long?, beforeToken: String?, perPage: Int): Single<ConversationMessages> =
        hornetApiService.getFullConversation(memberId?.unsigned().orEmpty(), beforeToken, perPage)

    override fun markInboxAsSeen(inbox: ChatsInteractor.Companion.Inbox): Completable = hornetApiService.markInboxAsSeen(inbox.value)

    override fun deleteConversation(memberId: Long): Completable = hornetApiService.deleteConversation(memberId.unsigned())

    override fun sendMessage(message: Message<*>): Single<MessageResponse> = hornetApiService.sendMessage(MessageWrapper(message))

    override fun sendReadReceiptMessage(readReceipt: OutgoingReadReceiptMessage): Completable =
        hornetApiService.sendReadReceiptMessage(readReceipt)

    override fun deleteMessage(id: String, senderId: Long): Single<MessageResponse> =
        hornetApiService.deleteMessage(id, senderId.unsigned())

    /**
     * Unwraps each container entry to its reaction type and converts the Single into an Observable
     * that emits one list, then completes.
     */
    override fun getMessageReactionTypes(): Observable<List<com.rensavik.android.models.net.reactions.MessageReactionType>> =
        hornetApiService.getMessageReactionTypes()
            .map { container -> container.messageReactionTypes.map { it.messageReactionType } }
            .toObservable()

    override fun doPlaystoreTransaction(transaction: HornetTransactionWrapper): Completable =
        hornetApiService.doPlaystoreTransaction(transaction)

    override fun switchVerificationMethod(from: String, to: String): Completable =
        hornetApiService.switchVerificationMethod(
            com.rensavik.commons.core.verification.alternative.SwitchVerificationMethodRequest(from, to)
        )

    /**
     * Suspends and returns the commons Response wrapper. callId is passed as a Long, not through
     * unsigned().
     */
    override suspend fun acceptVideoCall(callId: Long): com.rensavik.commons.net.Response<com.rensavik.android.models.net.video_chat.VideoCall> =
        hornetApiService.acceptVideoCall(callId)

    override suspend fun endVideoCall(callId: Long): com.rensavik.commons.net.Response<Unit> =
        hornetApiService.endVideoCall(callId)

    /**
     * Unwraps each entry to its reaction, so the caller gets a plain list.
     */
    override fun getMessageReactions(messageId: String, participantId: String): Single<List<com.rensavik.android.models.net.reactions.MessageReaction>> =
        hornetApiService.getMessageReactions(messageId, participantId)
            .map { wrapper -> wrapper.messageReactions.map { it.messageReaction } }

    /**
     * The reaction type and participant go into one wrapper, which is signed before sending.
     */
    override fun removeMessageReaction(messageId: String, messageReactionTypeId: Long, participantId: Long): Completable =
        hornetApiService.removeMessageReaction(
            messageId,
            com.rensavik.android.models.net.reactions.MessageReactionAction.MessageReactionWrapper(
                com.rensavik.android.models.net.reactions.MessageReactionAction(messageReactionTypeId, participantId)
            ).apply { sign(signature()) }
        )

    override fun getPhotoPermissions(page: Int, perPage: Int): Single<PhotoPermissionList> = hornetApiService.getPhotoPermissions(page, perPage)

    override fun revokeAllPhotoPermissions(): Completable = hornetApiService.revokeAllPhotoPermissions()

    override fun walletBalance(): Single<WalletBalance.WalletBalanceWrapper> = hornetApiService.walletBalance()

    override fun walletTransactions(status: String, page: Int, perPage: Int): Single<WalletTransactionsList> =
        hornetApiService.walletTransactions(status, page, perPage)

    override fun walletTransaction(txId: Long): Single<WalletTransactionsList.WalletTransactionWrapper> =
        hornetApiService.walletTransaction(txId.unsigned())

    override fun declineTransaction(txId: String): Single<WalletTransactionsList.WalletTransactionWrapper> =
        hornetApiService.declineTransaction(txId)

    override fun confirmTransaction(
        txId: String,
        ostTransaction: OstWalletTransaction.OstWalletTransactionWrapper
    ): Single<WalletTransactionsList.WalletTransactionWrapper> = hornetApiService.confirmTransaction(txId, ostTransaction)

    override fun walletPassphrase(): Single<WalletPassphrase.WalletPassphraseWrapper> = hornetApiService.walletPassphrase()

    override fun walletRegisterDevice(deviceWrapper: WalletDevice.WalletDeviceWrapper): Single<WalletDevice.WalletDeviceWrapper> =
        hornetApiService.walletRegisterDevice(deviceWrapper)

    override fun recoverDevice(): Single<WalletDevice.WalletDeviceWrapper> = hornetApiService.recoverDevice()

    override fun walletLogin(): Single<WalletSessionData.WalletSessionWrapper> = hornetApiService.walletLogin()

    override fun walletLedgerTransaction(before: String?, perPage: Int): Single<LedgerTransaction.LedgerWrapper> =
        hornetApiService.walletLedgerTransaction(before, perPage)

    /**
     * One signature object supplies n, t and s, so all three come from the same signing. The
     * destination and the caller's token are set on the request after construction.
     */
    override fun getSsoTokens(destination: String, token: String): Single<SsoTokensResponse> {
        val special = signature()
        val request = SsoTokensRequest(special.n, special.t, special.s).apply {
            this.destination = destination
            this.rt = token
        }
        return hornetApiService.getSsoTokens(request)
    }

    override fun doPremiumMembershipTransaction(hornetTransactionWrapper: HornetTransactionWrapper): Completable =
        hornetApiService.doPremiumMembershipTransaction(hornetTransactionWrapper)

    override fun doBranchRedeemPremiumMembershipTransaction(productId: String): Completable =
        hornetApiService.doBranchRedeemPremiumMembershipTransaction(BranchTransactionRequest.Wrapper(BranchTransactionRequest(productId)))

    override fun getPremiumMemberships(): Single<ArrayList<Subscription>> = hornetApiService.getPremiumMemberships()

    override fun getBranchRedeemablePremiumMemberships(): Single<ArrayList<Subscription>> =
        hornetApiService.getBranchRedeemablePremiumMemberships()

    /** Fire and forget: a failure is only logged. */
    override fun activatePremium() {
        // The subscription is not kept, so it cannot be cancelled and runs until it completes or
        // fails.
        hornetApiService.activatePremium().subscribe({}, { Crashlytics.logException(it) })
    }

    override fun getMemberForDynamicGrid(dynamicGrid: String, page: Int, perPage: Int): Single<MemberList> =
        hornetApiService.getMemberForDynamicGrid(dynamicGrid, page, perPage)

    /**
     * Here the page is a nullable string token, not a number.
     */
    override fun getDynamicFeed(feedType: String, page: String?, perPage: Int): Single<Activities.Wrapper> =
        hornetApiService.getDynamicFeed(feedType, page, perPage)

    /**
     * Returns an RxJava 3 Completable, which the RxJava 3 call adapter registered in
     * initHornetApiService handles.
     */
    override fun fraudCheck(data: String, inProgress: Boolean): io.reactivex.rxjava3.core.Completable =
        hornetApiService.fraudCheck(HornetApiService.FraudCheckRequest(data, inProgress))

    override suspend fun unblockVideoCall(memberId: Long): com.rensavik.commons.net.Response<Unit> =
        hornetApiService.unblockVideoCall(memberId)

    /** A login is needed while no access token is stored or no session is at hand. */
    override fun isLoginNeededForSession(): Boolean =
        prefs.accessToken().getOr("").isNullOrEmpty() || sessionKernel.session == null

    /**
     * On success the access token and provider are stored (and, for email logins, the id and
     * secret), then the session is installed, so requests made afterwards carry Authorization.
     */
    override fun login(sessionRequest: SessionRequest, context: Context): Single<SessionData> =
        hornetApiService.login(sessionRequest).doOnSuccess { sessionData ->
            val session = sessionData.session
            // The request's inner session part supplies the provider, which decides what gets
            // stored.
            val request = sessionRequest.getSession()
            // All preference writes go through one editor, so they are applied together.
            val editor = prefs.edit()
                .accessToken().put(session.accessToken)
                .providerType().put(request.provider)
            // Only email logins store the id and secret. Other providers store just the token and
            // provider type.
            if (request.provider == SessionRequest.LOGIN_EMAIL) {
                editor.id().put(request.id).secret().put(request.secret)
            }
            // The preferences are applied before setSession, so code that reacts to the new
            // session finds the token the interceptor reads.
            editor.apply()
            // Installing the session is what makes isSessionAvailable, profile and the other
            // session-derived values reflect this login.
            sessionKernel.setSession(session)
        }

    override fun smsVerificationResend(): Completable = hornetApiService.smsVerificationResend()

    override fun smsVerificationVerify(code: String): Completable = hornetApiService.smsVerificationVerify(SmsVerifyRequest(code))

    override fun resendEmailVerification(): Completable = hornetApiService.resendEmailVerification()

    /**
     * Only calls the server. The stored token and the session kernel are not touched here.
     */
    override fun endSession(): Completable = hornetApiService.endSession()

    /**
     * Returns the raw Response, so a non-2xx status arrives as a value to inspect rather than as
     * an error.
     */
    override fun sendGCMToken(gcmToken: DeviceToken): Single<Response<Void>> = hornetApiService.sendGCMToken(gcmToken)

    /**
     * Only latitude and longitude are kept. The next request built by the interceptor sends them.
     */
    override fun updateLocation(location: Location) {
        latlng = LatLng(location.latitude, location.longitude)
    }

    override fun getDiscover(): Single<DiscoverResponse> = hornetApiService.getDiscover()

    override fun getEventById(eventId: String): Single<Event.Wrapper> = hornetApiService.getEventById(eventId)

    override fun reactToEvent(eventId: String, reaction: ContentLike): Completable = reactTo("events", eventId, reaction)

    override fun getPlaceById(placeId: String): Single<Place.Wrapper> = hornetApiService.getPlaceById(placeId)

    override fun reactToPlace(placeId: String, reaction: ContentLike): Completable = reactTo("places", placeId, reaction)

    /**
     * The id goes into the path unsigned, as with the story reaction, view and share calls below.
     */
    override fun getStoryById(storyId: Long): Single<Story.Wrapper> = hornetApiService.getStoryById(storyId.unsigned())

    override fun getStoryBySlug(slug: String): Single<Story.Wrapper> = hornetApiService.getStoryBySlug(slug)

    override fun reactToStory(storyId: Long, reaction: ContentLike): Completable = reactTo("stories", storyId.unsigned(), reaction)

    override fun trackStoryView(storyId: Long): Completable = hornetApiService.trackStoryView(storyId.unsigned())

    override fun shareStory(storyId: Long, shareTo: StoryShare): Completable = hornetApiService.shareStory(storyId.unsigned(), shareTo)

    override fun discoverStories(mediaFlavour: String, page: Int, perPage: Int): Single<Stories.Wrapper> =
        hornetApiService.discoverStories(mediaFlavour, page, perPage)

    override fun discoverEvents(page: Int, perPage: Int): Single<EventsWrapper> = hornetApiService.discoverEvents(page, perPage)

    override fun discoverPlaces(page: Int, perPage: Int): Single<PlacesWrapper> = hornetApiService.discoverPlaces(page, perPage)

    override fun getHornetPoints(): Single<HornetPointsResponse> = hornetApiService.getHornetPoints()

    override fun getHornetBadgeProgress(): Single<HornetBadgeProgressResponse> = hornetApiService.getHornetBadgeProgress()

    /**
     * Each successful fetch replaces totals. The field stays null until the first success and
     * keeps its last value when a later call fails.
     */
    override fun getUserTotals(): Single<Totals> = hornetApiService.getUserTotals().doOnSuccess { totals = it }

    /**
     * Volatile because getUserTotals writes it on whatever thread delivers the response, while
     * other threads read it.
     */
    @Volatile
    override var totals: Totals? = null
        private set

    /**
     * False when there is no session or profile.
     */
    override val showMembershipBadge: Boolean
        get() = session?.profile?.showMembershipBadge == true

    override fun getHoneyStreak(): Single<GetHoneyStreakResponse> = hornetApiService.getHoneyStreak()

    override fun getStickers(): Single<ArrayList<Sticker>> = hornetApiService.getStickers()

    override fun getGemBalance(): Single<CurrencyAccount> = hornetApiService.getGemBalance()

    override fun getGemAccount(): Single<CurrencyAccount> = hornetApiService.getGemAccount()

    override fun getGemProducts(): Single<ArrayList<Honey>> = hornetApiService.getGemProducts()

    /**
     * A property, but each read builds a fresh Single, so each subscription is a new request.
     */
    override val getLocationInfo: Single<LocationInfo>
        get() = hornetApiService.getLocationInfo()

    /**
     * The ids are copied into an ArrayList to match the service parameter.
     */
    override fun getHoneyShopProducts(gemProductIDs: List<Long>): Single<HoneyShopProductsWrapper> =
        hornetApiService.getHoneyShopProducts(ArrayList(gemProductIDs))

    override val getPublicIp: Single<PublicIp>
        get() = hornetApiService.getPublicIp()

    override fun purchaseHoneyShopProduct(gemProductID: Long): Single<HoneyShopPurchaseWrapper> =
        hornetApiService.purchaseHoneyShopProduct(gemProductID)

    override fun sendFeedback(request: FeedbackRequest): Completable = hornetApiService.sendFeedback(request)

    override fun getGemTransactions(page: Int, perPage: Int): Single<CurrencyAccountWrapper> = hornetApiService.getGemTransactions(page, perPage)

    override fun reportUserVideoComment(activityId: String, commentId: Long, reportRequest: ReportRequest): Completable =
        hornetApiService.reportUserVideoComment(activityId, commentId, reportRequest)

    override fun editUserVideoComment(activityId: String, commentId: Long, body: CommentBody): Single<Comment.CommentWrapper> =
        hornetApiService.editUserVideoComment(activityId, commentId, UserVideoCommentWrapper(body).apply { sign(signature()) })

    override fun likeUserVideoComment(activityId: String, commentId: Long, liked: ContentLike): Completable =
        hornetApiService.likeUserVideoComment(activityId, commentId, signedLike(liked))

    /**
     * Builds the report here, passing null as the first argument, followed by the reason id and
     * the detail text.
     */
    override fun reportUserVideo(userVideoId: Long, reportReason: Int, reportDetail: String): Completable =
        hornetApiService.reportUserVideo(userVideoId.unsigned(), ReportRequest(null, reportReason, reportDetail))

    override fun getUserVideoCommentsBeforeToken(videoId: String, token: String, perPage: Int): Single<UserVideoCommentsWrapper> =
        hornetApiService.getUserVideoCommentsBeforeToken(videoId, token, perPage)

    override fun getUserVideoCommentsAfterToken(videoId: String, token: String, perPage: Int): Single<UserVideoCommentsWrapper> =
        hornetApiService.getUserVideoCommentsAfterToken(videoId, token, perPage)

    override fun giveUserVideoAward(videoId: String, awardTypeId: Int): Completable =
        hornetApiService.giveUserVideoAward(videoId, GiveAwardRequest(awardTypeId).apply { sign(signature()) })

    override fun getUserVideoAwardsList(videoId: String, page: Int, perPage: Int): Single<UserAwardsList> =
        hornetApiService.getUserVideoAwardsList(videoId, page, perPage)

    override fun postUserVideoComment(videoId: String, body: CommentBody): Single<Comment.CommentWrapper> =
        hornetApiService.postUserVideoComment(videoId, UserVideoCommentWrapper(body).apply { sign(signature()) })

    override fun deleteUserVideoComment(activityId: String, commentId: Long): Completable =
        hornetApiService.deleteUserVideoComment(activityId, commentId)

    override fun deleteSingleUserVideo(id: Long): Completable = hornetApiService.deleteSingleUserVideo(id.unsigned())

    /**
     * The like flag becomes a ContentLike that is signed through signedLike, as in likeAward.
     */
    override fun likeUserVideo(id: Long, like: Boolean): Completable =
        hornetApiService.likeUserVideo(id.unsigned(), signedLike(ContentLike(like)))

    /**
     * The views are copied into an ArrayList under a single "views" key.
     */
    override fun userVideoViewed(videoId: String, videoViews: List<Long>): Completable =
        hornetApiService.userVideoViewed(videoId, mapOf("views" to ArrayList(videoViews)))

    override fun createUserVideo(userVideoUpload: UserVideoUpload): Single<UserVideoWrapper> = hornetApiService.createUserVideo(userVideoUpload)

    override fun getUserVideos(page: Int, perPage: Int): Single<UserVideosWrapper> = hornetApiService.getUserVideos(page, perPage)

    override fun getUserVideoFeedEntries(token: String?, perPage: Int): Single<UserVideoFeedEntriesWrapper> =
        hornetApiService.getUserVideoFeedEntries(token, perPage)

    override fun likeAward(awardId: String, giveLike: Boolean): Completable =
        hornetApiService.likeAward(awardId, signedLike(ContentLike(giveLike)))

    /**
     * Every like and reaction body passes through here, so each one gets its own fresh signature.
     */
    private fun signedLike(like: ContentLike): ContentLikeWrapper = ContentLikeWrapper(like).apply { sign(signature()) }

    /** Ids go into paths as unsigned decimal, e.g. -1 is "18446744073709551615". */
    private fun Long.unsigned(): String = java.lang.Long.toUnsignedString(this)

    /**
     * Holds the one client for the process.
     */
    companion object {
        private const val TAG = "HornetApiClientImpl"

        // Volatile so the unsynchronized first read in getInstance sees a fully built client.
        @Volatile
        private var instance: HornetApiClientImpl? = null

        /** The client if one was made already, without making one. */
        @JvmStatic
        fun peekInstance(): HornetApiClientImpl? = instance

        /**
         * Makes the one client on first call; it keeps the application context, never the
         * caller's activity.
         */
        @JvmStatic
        fun getInstance(context: Context): HornetApiClientImpl =
            instance ?: synchronized(this) {
                // The second check inside the lock makes sure that two threads racing past the
                // first null check still create only one client. If applicationContext is null,
                // the given context is kept instead.
                instance ?: HornetApiClientImpl(context.applicationContext ?: context).also { instance = it }
            }
    }
}
