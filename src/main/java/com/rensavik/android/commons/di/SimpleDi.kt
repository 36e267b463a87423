package com.rensavik.android.commons.di

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.annotation.StringRes

import com.google.gson.Gson
import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.analytics.AnalyticsImpl
import com.rensavik.android.commons.app_build.AppConfig
import com.rensavik.android.kernels.EntitlementKernel
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.models.net.product.currency.isNotExpired
import com.rensavik.android.core.config.AtomicConfig
import com.rensavik.android.utils.purchases.PlaystoreServiceController
import com.rensavik.android.analytics.AnalyticsInterface
import com.rensavik.android.analytics.WelcomeEventLoggerImpl
import com.rensavik.android.analytics.WelcomeEventLoggerInterface
import com.rensavik.android.bus.RxEventBusInteractor
import com.rensavik.android.bus.RxEventBusInterface
import com.rensavik.android.commons.GoogleAttestationHelper
import com.rensavik.android.commons.GoogleAttestationInterface
import com.rensavik.android.commons.firebase.FireBaseAnalyticsLogger
import com.rensavik.android.commons.firebase.FireBaseAnalyticsLoggerInterface
import com.rensavik.android.commons.pubsub.PremiumNotificationHandler
import com.rensavik.android.commons.pubsub.PremiumNotificationHandlerInterface
import com.rensavik.android.discover.guys.profile.edit.UpdateProfileInteractor
import com.rensavik.android.discover.guys.profile.edit.UpdateProfileInteractorInterface
import com.rensavik.android.features.crashlytics.CrashlyticsInterface
import com.rensavik.android.features.crashlytics.CrashlyticsLogger
import com.rensavik.android.features.email_validator.EmailValidator
import com.rensavik.android.features.email_validator.EmailValidatorInterface
import com.rensavik.android.features.forgot_password.ForgotPasswordInteractor
import com.rensavik.android.features.forgot_password.ForgotPasswordInterface
import com.rensavik.android.features.google_attribution.GoogleAttributionHelper
import com.rensavik.android.features.google_attribution.GoogleAttributionInterface
import com.rensavik.android.features.login_email.AppCacheInteractorImplementation
import com.rensavik.android.features.login_email.AppCacheInteractorInterface
import com.rensavik.android.features.login_email.LoginInteractorImplementation
import com.rensavik.android.features.login_email.LoginInteractorInterface
import com.rensavik.android.features.login_email.ValidateLoginFieldsInteractorInterface
import com.rensavik.android.features.onboarding.photo_interactors.PhotoInteractor
import com.rensavik.android.features.onboarding.photo_interactors.PhotoInteractorInterface
import com.rensavik.android.features.signup_email.CreateAccountInteractor
import com.rensavik.android.features.signup_email.CreateAccountInterface
import com.rensavik.android.fragments.settings.ChangePasswordInteractor
import com.rensavik.android.login.ValidateLoginFieldsInteractor
import com.rensavik.android.login.ValidateSignUpFieldsInteractor
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.net.ApiServiceInteractor
import com.rensavik.android.net.ApiServiceInterface
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.product.honey.purchase.HornetPointsInteractor
import com.rensavik.android.product.honey.purchase.HornetPointsInteractorInterface
import com.rensavik.android.repositories.member_repo.FullMemberInteractor
import com.rensavik.android.repositories.member_repo.FullMemberInteractorInterface
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.JsonUtils
import com.rensavik.android.utils.PrefsDecorator

/**
 * Factory functions for collaborators. Each call builds a new instance unless the function says
 * otherwise.
 */
object SimpleDi : com.rensavik.commons.di.ISimpleDi {

    /**
     * The default AnalyticsImpl is created anew on each call that omits the argument.
     */
    fun welcomeEventLogger(analytics: AnalyticsInterface = AnalyticsImpl()): WelcomeEventLoggerInterface = WelcomeEventLoggerImpl(analytics)

    /**
     * The client comes from HornetApiClientImpl.getInstance rather than a constructor. The other
     * context-based factories below reuse this accessor.
     */
    fun horneClient(context: Context): HornetApiClient = HornetApiClientImpl.getInstance(context)

    fun appCacheService(context: Context): AppCacheInteractorInterface = AppCacheInteractorImplementation(context)

    fun validateLoginInteractor(): ValidateLoginFieldsInteractorInterface = ValidateLoginFieldsInteractor()

    /**
     * Sign-up validation is exposed through the same interface as login validation, so callers can
     * swap the two.
     */
    fun validateSignUpInteractor(): ValidateLoginFieldsInteractorInterface = ValidateSignUpFieldsInteractor()

    fun loginInteractor(context: Context, client: HornetApiClient): LoginInteractorInterface = LoginInteractorImplementation(context, client)

    fun prefsDecorator(context: Context): PrefsDecorator = PrefsDecorator(context)

    fun createAccountInteractor(client: HornetApiClient): CreateAccountInterface = CreateAccountInteractor(client)

    fun forgotPasswordInteractor(client: HornetApiClient): ForgotPasswordInterface = ForgotPasswordInteractor(client)

    fun crashLyticsLogger(): CrashlyticsInterface = CrashlyticsLogger()

    fun emailValidator(): EmailValidatorInterface = EmailValidator()

    /**
     * BaseRouter is subclassed anonymously with no overrides. Each call yields a fresh router
     * bound to the given context.
     */
    fun router(context: Context): Router = object: BaseRouter(context){}

    /** A router on the activity in front; null when no activity is shown. */
    fun router(): Router? = activityProvider()?.let { router(it) }

    /** Property form of [router] (its JVM getter is routerOrNull, beside [getRouter]). */
    @get:JvmName("routerOrNull")
    val router: Router?
        get() = router()

    /** Getter form of [router]. */
    fun getRouter(): Router? = router()

    fun updateProfileInteractor(client: HornetApiClient): UpdateProfileInteractorInterface = UpdateProfileInteractor(client)

    /**
     * This overload builds the interactor with the client from horneClient.
     */
    fun updateProfileInteractor(context: Context): UpdateProfileInteractorInterface = UpdateProfileInteractor(horneClient(context))

    /**
     * Returns null when the client has no session. Otherwise it returns that session's profile,
     * which may itself be null.
     */
    fun profile(context: Context): FullMemberWrapper.FullMember? = horneClient(context).sessionKernel.session?.profile

    fun fireBaseAnalyticsLogger(context: Context): FireBaseAnalyticsLoggerInterface = FireBaseAnalyticsLogger(context)

    fun photoInteractor(context: Context): PhotoInteractorInterface = PhotoInteractor(horneClient(context),fireBaseAnalyticsLogger(context))

    fun fullMemberInteractor(context: Context): FullMemberInteractorInterface = FullMemberInteractor(context)

    fun googleAttestation(context: Context): GoogleAttestationInterface = GoogleAttestationHelper(horneClient(context))

    /**
     * Returns the PremiumNotificationHandler object itself, not a new instance, so every caller
     * gets the same handler.
     */
    fun getPremiumNotificationHandlerInterface(): PremiumNotificationHandlerInterface = PremiumNotificationHandler

    /**
     * Callers that pass no baseUrl get the v3 API root.
     */
    fun apiServiceInteractor(context: Context,baseUrl : String = "https://service.example/api/v3/"): ApiServiceInterface = ApiServiceInteractor(context,baseUrl)

    /**
     * Returns null while no session exists, because UriRouterService needs one.
     */
    fun uriRouterService(context: Context): UriRouterService? {

        val session=horneClient(context).sessionKernel.session
        session?.let {
           return UriRouterService(router(context),context,it)
        }
        return null
    }

    /** [uriRouterService] on the activity in front; null with no activity or no session. */
    fun uriRouterService(): UriRouterService? = activityProvider()?.let { uriRouterService(it) }

    fun getGson(): Gson = JsonUtils.getFullFeaturedGsonInstance()

    fun hornetPointsInteractor(context: Context): HornetPointsInteractorInterface = HornetPointsInteractor(horneClient(context))

    fun googleAttribution(): GoogleAttributionInterface = GoogleAttributionHelper()

    fun changePasswordInteractor(context: Context) = ChangePasswordInteractor(horneClient(context))

    fun rxEventBusInteractor(): RxEventBusInterface = RxEventBusInteractor()

    /** The build's configuration (flavour). */
    val appConfig: AppConfig by lazy { AppConfig() }

    /** The "views" list of the advertising remote config: the interstitial triggers and counters. */
    private class InterstitialViewsConfig(
        @com.google.gson.annotations.SerializedName("views")
        val views: List<com.rensavik.android.ads.interstitial.AdConfigView>? = null
    )

    /**
     * The interstitial controller of the guy profile pager, over the advertising remote config's
     * "views" (none when the config has no such list, so no interstitial is triggered).
     */
    fun interstitialAdController(
        activity: com.rensavik.android.discover.guys.profile.GuyProfilePagingActivity
    ): com.rensavik.android.ads.interstitial.InterstitialAdController {
        val views = runCatching {
            getGson().fromJson(
                com.rensavik.android.utils.FirebaseRemoteConfigHelper.getString(
                    com.rensavik.android.utils.FirebaseRemoteConfigHelper.ADVERTISING_CONFIG
                ),
                InterstitialViewsConfig::class.java
            )?.views
        }.getOrNull().orEmpty()
        return com.rensavik.android.ads.interstitial.InterstitialAdController(
            views,
            com.rensavik.android.ads.interstitial.InterstitialAdProvider(activity)
        )
    }

    /** The app's REST client, once the application has made it; null before that. */
    fun client(): HornetApiClientImpl? = HornetApiClientImpl.peekInstance()

    /** The shared Gson set-up (the same as [getGson]). */
    @get:JvmName("gsonInstance")
    val gson: Gson
        get() = JsonUtils.getFullFeaturedGsonInstance()

    /** The entitlement kernel of the running client, or null before the client exists. */
    @get:JvmName("entitlementKernelOrNull")
    val entitlementKernel: EntitlementKernel?
        get() = client()?.entitlementKernel

    fun getEntitlementKernel(): EntitlementKernel? = entitlementKernel

    /** The own entitlement for the feature, or null. */
    fun getEntitlement(feature: String): Entitlement? = entitlementKernel?.getEntitlement(feature)

    @get:JvmName("premiumNotificationHandler")
    val premiumNotificationHandlerInterface: PremiumNotificationHandlerInterface
        get() = PremiumNotificationHandler

    /** The own member id, or null without a session. */
    @get:JvmName("ownProfileIdValue")
    val ownProfileId: Long?
        get() = client()?.sessionKernel?.session?.profile?.id

    fun getOwnProfileId(): Long? = ownProfileId

    /** Whether the member is the signed-in one. */
    fun isOwnProfile(memberId: Long?): Boolean = memberId != null && memberId == ownProfileId

    /** The own avatar (primary public photo thumbnail), or null when there is none. */
    @get:JvmName("profileAvatarUrl")
    val profileAvatar: String?
        get() = client()?.sessionKernel?.takeIf { it.session != null }?.primaryPhoto?.thumbnailLarge?.takeIf { it.isNotEmpty() }

    fun getProfileAvatar(): String? = profileAvatar

    /** The signed-in member has an active premium membership. */
    override val hasPremium: Boolean
        get() = client()?.sessionKernel?.session?.account?.premium?.isActive == true

    /** The server turns on membership badges (the badge a premium member may show on the profile). */
    override val isMembershipBadgesFeatureEnable: Boolean
        get() = isFeatureEnabled("membership_badges")

    /** Premium from the older subscription membership (an active premium that is a subscription). */
    @get:JvmName("legacyPremium")
    val isLegacyPremium: Boolean
        get() = client()?.sessionKernel?.session?.account?.premium?.let { it.isActive && it.isSubscription } == true

    fun isLegacyPremium(): Boolean = isLegacyPremium

    /** Whether the session's settings turn the named server feature on. */
    fun isFeatureEnabled(feature: String): Boolean =
        client()?.sessionKernel?.session?.settings?.features?.contains(feature) == true

    /** The activity in front, if any. */
    fun activityProvider(): Activity? = HornetApplication.currentActivityReference?.get()

    /** Hands an app link (hrnt://...) to the router; false when there is no session or no route. */
    fun handleUri(uri: String?): Boolean {
        val context: Context = activityProvider() ?: client()?.context ?: return false
        return uriRouterService(context)?.handleUri(uri) == true
    }

    /** Opens an app link, as [handleUri]. */
    fun navigate(uri: String?) {
        handleUri(uri)
    }

    /** Opens the system settings page of this app. */
    fun startAppSettings(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }

    fun toastShort(message: String) {
        val context = activityProvider() ?: client()?.context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun toastShort(@StringRes message: Int) {
        val context = activityProvider() ?: client()?.context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showError(message: String) = toastShort(message)

    /**
     * Shows the error's message (or the generic one). With [onRetry] it is a dialog on the front
     * activity whose retry button runs it.
     */
    fun showError(error: Throwable? = null, onRetry: (() -> Unit)? = null) {
        val activity = activityProvider()
        val message = error?.message
        if (onRetry != null && activity != null && !activity.isFinishing) {
            AlertDialog.Builder(activity)
                .setMessage(message ?: activity.getString(R.string.global_error_generic))
                .setPositiveButton(R.string.global_retry) { _, _ -> onRetry() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        } else if (message != null) {
            toastShort(message)
        } else {
            toastShort(R.string.global_error_generic)
        }
    }

    /**
     * A dialog on [context] with the error's message (or the generic one): retry runs [onRetry],
     * cancel (or dismissing it) runs [onCancel].
     */
    fun showError(context: Context, error: Throwable?, onCancel: () -> Unit, onRetry: () -> Unit) {
        if (context is Activity && context.isFinishing) return
        AlertDialog.Builder(context)
            .setMessage(error?.message ?: context.getString(R.string.global_error_generic))
            .setPositiveButton(R.string.global_retry) { _, _ -> onRetry() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
            .setOnCancelListener { onCancel() }
            .show()
    }

    /** The Play Store purchase controller, once the client exists. */
    fun playstoreServiceController(): PlaystoreServiceController? = client()?.context?.let { PlaystoreServiceController(it) }

    // ---- identity verification ----

    /** The identity-verification entitlement of the signed-in member, if the session has one. */
    @get:JvmName("identityVerificationEntitlementProp")
    val identityVerificationEntitlement: Entitlement?
        get() = getEntitlement(Entitlement.identityVerification)

    fun getIdentityVerificationEntitlement(): Entitlement? = identityVerificationEntitlement

    /** The server config (atomic config "v8") turns identity verification on. */
    @get:JvmName("identityVerificationEnabledProp")
    val isIdentityVerificationEnabled: Boolean
        get() = AtomicConfig.getV8()?.isIdentityVerificationEnabled == true

    fun isIdentityVerificationEnabled(): Boolean = isIdentityVerificationEnabled

    /** Verification is offered without a purchase. */
    @get:JvmName("identityVerificationFreeProp")
    val isIdentityVerificationFree: Boolean
        get() = AtomicConfig.getV8()?.isIdentityVerificationFree == true

    fun isIdentityVerificationFree(): Boolean = isIdentityVerificationFree

    /** The verification is bought and still valid, but the member has not been verified yet. */
    @get:JvmName("identityVerificationPurchaseNotFinishedProp")
    val isIdentityVerificationPurchaseNotFinished: Boolean
        get() = identityVerificationEntitlement?.let {
            it.metadata?.state == "unverified" && it.isNotExpired()
        } == true

    fun isIdentityVerificationPurchaseNotFinished(): Boolean = isIdentityVerificationPurchaseNotFinished

    /** The submitted verification waits for review. */
    @get:JvmName("identityVerificationPendingProp")
    val isIdentityVerificationPending: Boolean
        get() = identityVerificationEntitlement?.metadata?.state == "pending"

    fun isIdentityVerificationPending(): Boolean = isIdentityVerificationPending

    /**
     * Colour of the verified badge as an ARGB int: the config's "identity_verification_badge_color"
     * (#RRGGBB or #AARRGGBB), otherwise the app's badge blue.
     */
    @get:JvmName("identityVerificationColorProp")
    val identityVerificationColor: Int
        get() = AtomicConfig.getV8()?.identityVerificationBadgeColor
            ?.let { runCatching { android.graphics.Color.parseColor(it.trim()) }.getOrNull() }
            ?: DEFAULT_VERIFIED_BADGE_COLOR

    fun getIdentityVerificationColor(): Int = identityVerificationColor

    /** [identityVerificationColor] as a Compose colour. */
    @get:JvmName("identityVerificationComposeColorProp")
    val identityVerificationComposeColor: androidx.compose.ui.graphics.Color
        get() = androidx.compose.ui.graphics.Color(identityVerificationColor)

    fun getIdentityVerificationComposeColor(): androidx.compose.ui.graphics.Color = identityVerificationComposeColor

    private const val DEFAULT_VERIFIED_BADGE_COLOR: Int = 0xFF1DA1F2.toInt()

    // ---- other entitlements and feature switches ----

    /** Links of the entitlement paywalls, read as `paywallEntitlementConfig[paywallName]`. */
    @get:JvmName("paywallEntitlementConfigProp")
    val paywallEntitlementConfig: PaywallEntitlementConfig
        get() = PaywallEntitlementConfig

    fun getPaywallEntitlementConfig(): PaywallEntitlementConfig = PaywallEntitlementConfig

    @get:JvmName("shareExpiringPhotoEntitlementProp")
    val shareExpiringPhotoEntitlement: Entitlement?
        get() = getEntitlement(Entitlement.shareExpiringPhoto)

    @get:JvmName("boostVideoEntitlementProp")
    val boostVideoEntitlement: Entitlement?
        get() = getEntitlement(Entitlement.boostVideo)

    fun getBoostVideoEntitlement(): Entitlement? = boostVideoEntitlement

    /** The server lets the profile's grid boost be bought as a power boost. */
    fun isPowerGridBoostFeatureEnabled(): Boolean = isFeatureEnabled("power_grid_boost")

    /** Buzz messages (paid chat openers) are on for this member. */
    fun isBuzzMessageEnabled(): Boolean = isFeatureEnabled(Entitlement.buzzMessage)

    /** The session turns on the ambassador "share this moment publicly" toggle. */
    val ambassadorToggleEnabled: Boolean
        get() = client()?.sessionKernel?.session?.ambassadorShareMomentToggle?.enabled == true

    /** Toasts on the front activity (or the application when none is in front). */
    fun toaster(): Toaster? = (activityProvider() ?: client()?.context)?.let { Toaster(it) }

    /** The debug settings' preferences (shared with the debug settings screen). */
    @get:JvmName("debugStoreProp")
    val debugStore: DebugStore?
        get() = (activityProvider() ?: client()?.context)?.let { DebugStore(it) }

    fun getDebugStore(): DebugStore? = debugStore

    /** The honey purchase sheet for [paywall]; null when there is no activity or no session. */
    fun honeyBottomSheet(activity: Activity?, paywall: String): com.rensavik.android.product.honey.HoneyPurchaseBottomSheet? {
        activity ?: return null
        val uriRouter = uriRouterService(activity) ?: return null
        return com.rensavik.android.product.honey.HoneyPurchaseBottomSheet.buildWith(
            router = router(activity),
            referrer = com.rensavik.android.analytics.Referrer(paywall),
            uriRouterService = uriRouter,
            paywall = com.rensavik.android.models.net.product.HoneyPaywall(paywall),
            autoBuy = false,
        )
    }

    /** The injectable premium paywall page; [isDebugPreview] is for the debug preview screen only. */
    @Suppress("UNUSED_PARAMETER")
    fun injectablePaywallFragment(isDebugPreview: Boolean = false): androidx.fragment.app.Fragment =
        com.rensavik.android.features.injectable_paywall.InjectablePaywallFragment()

    /**
     * Opens the live stream of the VLS user [vlsUserId] through the app link the VLS matcher
     * handles (a user_id query); nothing happens without an id.
     */
    fun navigateToLive(activity: Activity?, vlsUserId: String?) {
        if (vlsUserId.isNullOrBlank()) return
        val context: Context = activity ?: activityProvider() ?: client()?.context ?: return
        uriRouterService(context)?.handleUri("hrnt://live?user_id=" + Uri.encode(vlsUserId))
    }

    /** Paywall links with indexed access; see IPaywallsEntitlementConfig for where they come from. */
    object PaywallEntitlementConfig : com.rensavik.android.features.entitlement.config.IPaywallsEntitlementConfig {
        override operator fun get(paywall: String): String? = super.get(paywall)
    }

    /** Preferences written by the debug settings screen. */
    class DebugStore(context: Context) {
        val sharedPref: android.content.SharedPreferences = context.getSharedPreferences(
            "com.rensavik.android.features.debug_settings.DebugSettingsStore-v.001",
            Context.MODE_PRIVATE
        )
    }

    /** Short toasts for errors and notices. */
    class Toaster(private val context: Context) {
        fun showError(@StringRes message: Int) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        fun showError(message: String) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        fun show(message: String) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

}
