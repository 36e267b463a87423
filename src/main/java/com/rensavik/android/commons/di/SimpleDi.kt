package com.rensavik.android.commons.di

import android.content.Context

import com.google.gson.Gson
import com.rensavik.android.analytics.AnalyticsImpl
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
object SimpleDi{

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

    fun getGson(): Gson = JsonUtils.getFullFeaturedGsonInstance()

    fun hornetPointsInteractor(context: Context): HornetPointsInteractorInterface = HornetPointsInteractor(horneClient(context))

    fun googleAttribution(): GoogleAttributionInterface = GoogleAttributionHelper()

    fun changePasswordInteractor(context: Context) = ChangePasswordInteractor(horneClient(context))

    fun rxEventBusInteractor(): RxEventBusInterface = RxEventBusInteractor()

}
