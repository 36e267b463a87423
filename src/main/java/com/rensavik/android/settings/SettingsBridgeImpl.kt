/*
 * Implements SettingsBridge by combining the signed-in session, a private preference file and
 * server calls. Getters such as getPrivacySettings and getVideoChatSettings build screen state
 * from the session, filters, entitlements and that file. The matching save methods send the
 * changes, then write the same preference keys back, so the next getter returns the saved choice.
 * The save methods that return Result wrap their work in runCatching, so a thrown error becomes a
 * failed Result, while unblock and unblockAll block the calling thread on their Rx calls. Paths
 * that need a screen use HornetApplication.currentActivity and do nothing when it is null.
 */
package com.rensavik.android.settings

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.paging.PagingSource
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.DisableBuzzMessageEvent
import com.rensavik.android.bus.events.EnableBuzzMessageEvent
import com.rensavik.android.commons.HornetWebPages
import com.rensavik.android.commons.firebase.Answers
import com.rensavik.android.core.config.AtomicConfig
import com.rensavik.android.features.debug_settings.DebugSettingsActivity
import com.rensavik.android.features.gdpr_consent.CCPAConsentHelper
import com.rensavik.android.features.premium_unbundling.purchase.IPurchaseSheetRouter
import com.rensavik.android.features.invisible_mode.isFreeInvisibleFeatureEnabled
import com.rensavik.android.features.invisible_mode.onGoInvisiblePaywallClicked
import com.rensavik.android.kernels.FilterKernel
import com.rensavik.android.models.net.filters.StringFilter
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.repositories.guys.GuysRepository
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.AppUtils
import com.rensavik.commons.feature.atomic_config.hornetx.HornetXConfig
import com.rensavik.commons.feature.premium.PremiumConfig
import com.rensavik.commons.net.models.MicroMemberSearchResult
import com.rensavik.feature.settings.data.account.AccountException
import com.rensavik.feature.settings.data.account.AccountSettingsRepository
import com.rensavik.feature.settings.data.privacy.PrivacySettingsRepository
import com.rensavik.feature.settings.data.video_chat.VideoChatRepository
import com.rensavik.feature.settings.domain.MainSettings
import com.rensavik.feature.settings.domain.SettingsBridge
import com.rensavik.feature.settings.domain.SupportSettings
import com.rensavik.feature.settings.domain.model.account.AccountSettingsUpdate
import com.rensavik.feature.settings.domain.model.account.AccountSettingsUpdateWrapper
import com.rensavik.feature.settings.domain.model.account.DeleteAccountRequest
import com.rensavik.feature.settings.domain.model.privacy.PrivacyNewsletterUpdateWrapper
import com.rensavik.feature.settings.domain.model.privacy.PrivacyPublicAccountUpdateWrapper
import com.rensavik.feature.settings.domain.model.privacy.PrivacySettingsUpdate
import com.rensavik.feature.settings.ui.video_chat.VideoChatState
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The app's side of the settings hub (the Compose settings screens of feature.settings): it reads
 * the signed-in member's account, profile and filters, saves changes through the settings
 * repositories and the API client, and opens the app's own screens and web pages through the
 * router. Toggles that the server has no read-back for (screenshot blocking, neighbourhoods,
 * notification preview/profile, call alerts, priority notifications, buzz pause, ads) are kept in
 * the hub's preferences as well, so the screens show what was last chosen.
 */
class SettingsBridgeImpl(
    val context: Context,
    val client: HornetApiClient,
    val privacySettingsRepository: PrivacySettingsRepository,
    val accountSettingsRepository: AccountSettingsRepository,
    val guysRepository: GuysRepository,
    val videoChatRepository: VideoChatRepository,
    val router: Router,
) : SettingsBridge {

    /**
     * A file of its own ("settings_hub"), separate from the package's default preferences that
     * restartApp passes on, so these keys are only read and written through this class.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Re-read from sessionKernel on every access, so a newer session is picked up; it can be null,
     * which is why every use goes through ?. with a fallback.
     */
    private val session get() = client.sessionKernel.session

    /**
     * Also re-read on each access rather than cached.
     */
    private val filterKernel: FilterKernel get() = client.filterKernel

    //region General

    /** The app version; tapping it [DEBUG_TAPS] times calls [onClick] (the hub then shows debug). */
    @Composable
    override fun SettingsInfoDisplay(modifier: Modifier, onClick: () -> Unit) {
        // The tap count is kept across recompositions; the state is typed Any?, so it is read back
        // through a Number cast.
        val taps = remember { mutableStateOf<Any?>(0) }
        // Rebuilt only when the taps state object changes, so every click on this Text uses the
        // same counter bound to that state.
        val countTap = remember(taps) { SettingsBridgeImplLambda3({}, taps) }
        Text(
            text = appVersionName(),
            textAlign = TextAlign.Center,
            modifier = modifier.clickable {
                countTap()
                // The count is read after countTap has run, so this click's effect on taps is
                // already visible here.
                if ((taps.value as Number).toInt() >= DEBUG_TAPS) {
                    // Reset before onClick, so after a trigger the next DEBUG_TAPS (7) taps are
                    // needed to trigger again.
                    taps.value = 0
                    onClick()
                }
            },
        )
    }

    override fun onSettingPressed(action: MainSettings) {
        // The event name ends with the action's class name, so MainSettings.Help logs "Settings:
        // Tap Help".
        Answers.logCustom("Settings: Tap " + action.javaClass.simpleName)
        when (action) {
            // HornetX and Premium both go through SettingsBridgeImplLambda0, told apart by the
            // index 0 or 1; toggleShowAds uses index 2.
            MainSettings.HornetX -> SettingsBridgeImplLambda0(this, 0).invoke()
            MainSettings.Premium -> SettingsBridgeImplLambda0(this, 1).invoke()
            MainSettings.PhotoKeys -> router.openMyProfilePhotoSettings()
            MainSettings.HiddenUsers -> router.openUri("/settings/hidden_users", null)
            // Same page as SupportSettings.Help in onSupportAction.
            MainSettings.Help -> router.openWebPage(HELP_URL)
            MainSettings.WebKit -> router.openWebPage(HornetWebPages.USAGE_GUIDELINES)
            // The other entries are pages of the hub itself, which opens them.
            else -> Unit
        }
    }
    //endregion

    //region BeeBuzz
    override fun isBuzzMessageFeatureEnabled(): Boolean =
        session?.settings?.features?.contains(Entitlement.buzzMessage) == true

    /**
     * The server value is !pause: pausing sends false for the buzzMessage feature under the
     * "feature" category.
     */
    override suspend fun pauseBuzzMessage(pause: Boolean) {
        // A null result throws before the preference and the bus are touched, so getBuzzPaused
        // keeps the old value on failure.
        privacySettingsRepository.updateProfileSetting(Entitlement.buzzMessage, CATEGORY_FEATURE, !pause)
            ?: throw IllegalStateException("The buzz message setting was not saved")
        prefs.edit().putBoolean(KEY_BUZZ_PAUSED, pause).apply()
        // Posted only after both the server and the local save, so listeners never hear of a pause
        // that was not stored.
        RxEventBus.post(if (pause) DisableBuzzMessageEvent else EnableBuzzMessageEvent)
    }

    /**
     * Defaults to false: a member who never paused reads as not paused.
     */
    override fun getBuzzPaused(): Boolean = prefs.getBoolean(KEY_BUZZ_PAUSED, false)
    //endregion

    //region Notifications
    override fun enablePriorityNotifications(priorityEnabled: Boolean) {
        // Only the local preference changes; no server call is made here. getVideoChatSettings
        // reads it back with default false.
        prefs.edit().putBoolean(KEY_PRIORITY_NOTIFICATIONS, priorityEnabled).apply()
    }

    override fun enableCallAlerts(callAlerts: Boolean) {
        // Read back by getVideoChatSettings with default true, unlike the priority flag, which
        // defaults to false.
        prefs.edit().putBoolean(KEY_CALL_ALERTS, callAlerts).apply()
    }

    override fun onNotificationProfileToggled(enabled: Boolean) {
        // Read back as notificationProfile in getPrivacySettings, default false.
        prefs.edit().putBoolean(KEY_NOTIFICATION_PROFILE, enabled).apply()
    }

    override fun onNotificationPreviewToggled(enabled: Boolean) {
        // Read back as notificationPreview in getPrivacySettings, default false.
        prefs.edit().putBoolean(KEY_NOTIFICATION_PREVIEW, enabled).apply()
    }

    override fun onMembershipBadgeToggled(enabled: Boolean) {
        // savePrivacySettings also writes this key from showMembershipBadge, so whichever of the
        // two runs last decides the stored value.
        prefs.edit().putBoolean(KEY_MEMBERSHIP_BADGE, enabled).apply()
    }
    //endregion

    //region Support
    override fun onSupportAction(action: SupportSettings) {
        when (action) {
            // With no current activity the return leaves onSupportAction at once and nothing
            // happens; the presenter is built without a view.
            SupportSettings.Feedback -> SettingsPresenter(HornetApplication.currentActivity ?: return, view = null).onFeedbackClick()
            SupportSettings.Help -> router.openWebPage(HELP_URL)
            // Same path as calling openDebug directly.
            SupportSettings.Debug -> openDebug()
            SupportSettings.Jobs -> router.openWebPage(JOBS_URL)
            SupportSettings.TermsOfService -> router.openWebPage(HornetWebPages.TERMS_OF_SERVICE)
            SupportSettings.PrivacyPolicy -> router.openWebPage(HornetWebPages.PRIVACY_POLICY)
        }
    }

    override fun openDebug() {
        // The activity is needed both as the Intent's context and to start it; without one nothing
        // opens.
        val from = HornetApplication.currentActivity ?: return
        from.startActivity(android.content.Intent(from, DebugSettingsActivity::class.java))
    }
    //endregion

    //region Privacy
    /**
     * Sends what changed against the stored settings: the profile's privacy fields, the account's
     * public flag and newsletter opt-out, and the neighbourhoods switch, each by its own call.
     */
    override suspend fun savePrivacySettings(settings: PrivacySettingsUpdate): Result<Unit> = runCatching {
        // Taken from the session and preferences before anything is sent; every *Changed check
        // below compares against this snapshot.
        val current = getPrivacySettings()
        // A screenshot change alone is also sent through updatePrivacySettings, besides being kept
        // locally below.
        if (settings.privacySettingsChanged(current) || settings.screenshotChanged(current)) {
            // Each step below runs only if the one before did not throw; steps already sent are
            // not undone, and the local writes at the end are skipped.
            privacySettingsRepository.updatePrivacySettings(settings)
                ?: throw IllegalStateException("The privacy settings were not saved")
        }
        if (settings.neighbourhoodsChanged(current)) {
            privacySettingsRepository.updateNeighbourhoodEnabled(settings.neighbourhoods)
                ?: throw IllegalStateException("The neighbourhoods setting was not saved")
        }
        if (settings.shareProfileChanged(current)) {
            // check throws IllegalStateException on any non-2xx response, so the session below is
            // updated only after the server accepted the change.
            check(client.service.setAccountPublic(PrivacyPublicAccountUpdateWrapper(settings.publicProfile)).isSuccessful)
            // Updating the cached account lets the next getPrivacySettings show the new value
            // without reloading the session.
            session?.account?.isPublic = settings.publicProfile
        }
        if (settings.newsletterChanged(current)) {
            check(client.service.enableNewsletter(PrivacyNewsletterUpdateWrapper(settings.newsletter)).isSuccessful)
            // newsletter is kept in isEmailOptedOut, the same field getPrivacySettings reads
            // newsletter from, so a save and reload give back the same value.
            session?.account?.isEmailOptedOut = settings.newsletter
        }
        // Reached only when every call above succeeded; all three keys are written, including
        // unchanged ones.
        prefs.edit()
            .putBoolean(KEY_DISABLE_SCREENSHOTS, settings.disableScreenshots)
            .putBoolean(KEY_NEIGHBOURHOODS, settings.neighbourhoods)
            .putBoolean(KEY_MEMBERSHIP_BADGE, settings.showMembershipBadge)
            .apply()
        // Runs last, only when nothing above threw.
        client.sessionKernel.onResume()
    }

    override suspend fun getBlockedMembers(cursor: Int?, size: Int): PagingSource.LoadResult<Int, MicroMemberSearchResult> =
        try {
            // Any exception becomes LoadResult.Error, so the paging list gets an error result
            // instead of a thrown exception.
            guysRepository.getBlockedMembers(cursor, size)
        } catch (e: Exception) {
            PagingSource.LoadResult.Error(e)
        }

    /** The blocked members loaded so far (the list pages them in). */
    override fun getBlockedMemberCount(): Int = guysRepository.localDataSource.blockedMembers.size

    override fun unblockAll(): Unit? {
        // Blocks the calling thread until the server call ends; if it fails, blockingAwait throws
        // and the local list below is left as it was.
        client.removeAllBlocks().blockingAwait()
        // Emptying the local list makes getBlockedMemberCount return 0 right away.
        guysRepository.localDataSource.blockedMembers.clear()
        guysRepository.unblockAllUsers()
        // A non-null Unit signals success; a failure never gets this far.
        return Unit
    }

    override fun unblock(memberId: Long): Unit? {
        // As in unblockAll, the local list is changed only after the server call returned without
        // error.
        client.removeBlock(memberId).blockingAwait()
        // Drops the member from the local list that getBlockedMemberCount counts.
        guysRepository.localDataSource.blockedMembers.remove(memberId)
        return Unit
    }

    override fun onManageConsent() {
        // The consent dialog needs an activity; with none, nothing is shown.
        HornetApplication.currentActivity?.let { CCPAConsentHelper(it).show() }
    }

    /**
     * With no session every field falls back: username becomes "", visible becomes true and the
     * other session fields become false. The preference-backed fields are read the same way either
     * way, each defaulting to false.
     */
    override fun getPrivacySettings(): PrivacySettingsUpdate {
        val profile = session?.profile
        val account = session?.account
        return PrivacySettingsUpdate(
            username = account?.username.orEmpty(),
            sharePosts = profile?.shouldPostActivityToFans() ?: false,
            disableScreenshots = prefs.getBoolean(KEY_DISABLE_SCREENSHOTS, false),
            showDistance = profile?.showDistancePreference() ?: false,
            neighbourhoods = prefs.getBoolean(KEY_NEIGHBOURHOODS, false),
            visible = profile?.isVisible ?: true,
            publicProfile = account?.isPublic ?: false,
            newsletter = account?.isEmailOptedOut ?: false,
            notificationPreview = prefs.getBoolean(KEY_NOTIFICATION_PREVIEW, false),
            notificationProfile = prefs.getBoolean(KEY_NOTIFICATION_PROFILE, false),
            showMembershipBadge = prefs.getBoolean(KEY_MEMBERSHIP_BADGE, false),
        )
    }
    //endregion

    //region Video Chat
    /** Calls are blocked for all when the "accept_calls" filter says nobody. */
    override fun getVideoChatSettings(): VideoChatState = VideoChatState(
        blockAll = filterKernel.getStringFilter(FILTER_ACCEPT_CALLS, FILTER_VIDEO_CALLS)?.value == StringFilter.VALUE_NOBODY,
        callAlerts = prefs.getBoolean(KEY_CALL_ALERTS, true),
        priorityNotifications = prefs.getBoolean(KEY_PRIORITY_NOTIFICATIONS, false),
        balance = client.entitlementKernel.getNotExpiredEntitlement(Entitlement.directVideoCalls)?.metadata?.callBalance,
    )

    /**
     * true stores VALUE_NOBODY and false stores VALUE_EVERYONE under accept_calls/video_calls, the
     * same filter getVideoChatSettings compares against VALUE_NOBODY for blockAll.
     */
    override suspend fun videoChatBlockAll(blockMessages: Boolean): Result<Unit> = runCatching {
        filterKernel.addFilter(
            StringFilter(
                if (blockMessages) StringFilter.VALUE_NOBODY else StringFilter.VALUE_EVERYONE,
                FILTER_ACCEPT_CALLS, FILTER_VIDEO_CALLS
            )
        )
        // Runs after the filter was added locally; an exception from either step becomes a failed
        // Result.
        filterKernel.setFiltersSuspend()
    }

    override suspend fun videoChatUnblockAll() {
        // No runCatching here: a failure propagates to the caller, and the local callBlocks list
        // below stays as it was.
        client.service.featureUnblockAllVideoCalls()
        videoChatRepository.localDataSource.callBlocks.clear()
    }
    //endregion

    //region account settings
    override fun getAccountSettings(): AccountSettingsUpdate.Full = AccountSettingsUpdate.Full(
        username = session?.account?.username.orEmpty(),
        email = session?.account?.email.orEmpty(),
        password = "",
    )

    /** Saves one account change; a refused change fails with the matching [AccountException]. */
    override suspend fun saveAccountSettings(settings: AccountSettingsUpdate): Result<Unit> = runCatching {
        try {
            // Exceptions other than HttpException are not mapped; runCatching returns them as they
            // are.
            client.service.saveAccountSettings(AccountSettingsUpdateWrapper(settings))
        } catch (e: retrofit2.HttpException) {
            throw when {
                // 401 or 403 means PasswordIncorrect for any kind of update; other HTTP errors
                // depend on the update type. Example: a 409 on an Email update gives EmailTaken,
                // while a 401 on the same update gives PasswordIncorrect.
                e.code() == HttpURLConnection.HTTP_UNAUTHORIZED || e.code() == HttpURLConnection.HTTP_FORBIDDEN -> AccountException.PasswordIncorrect
                settings is AccountSettingsUpdate.Email -> AccountException.EmailTaken
                settings is AccountSettingsUpdate.Username -> AccountException.UsernameTaken
                else -> AccountException.Unknown
            }
        }
        // The cached account changes only after the call returned without error; other update
        // types leave the session as it is.
        when (settings) {
            is AccountSettingsUpdate.Username -> session?.account?.username = settings.username
            is AccountSettingsUpdate.Email -> session?.account?.email = settings.email
            else -> Unit
        }
    }

    override fun onPreDeleteFeedbackOpened() {
        Answers.logCustom("Settings: Pre Delete Feedback Opened")
    }

    /**
     * Ids start at 1, not 0: an array ["a", "b"] gives [(1, "a"), (2, "b")].
     */
    override fun getDeleteReasons(): List<Pair<Int, String>> =
        context.resources.getStringArray(R.array.settings_delete_reasons).mapIndexed { index, reason -> index + 1 to reason }

    override fun onDeleteConfirmed(reason: String, reasonIds: java.util.ArrayList<Int>) {
        // Reason ids are joined with commas, so [2, 5] is logged as "2,5".
        Answers.logCustom(
            "Settings: Delete Account Feedback",
            mapOf("reason" to reason, "reason_ids" to reasonIds.joinToString(","))
        )
    }

    override fun onPreDeleteFeedbackCancel() {
        Answers.logCustom("Settings: Pre Delete Feedback Cancelled")
    }

    override fun onRequestData() {
        router.openWebPage(DATA_REQUEST_URL)
    }

    /** Deletes the account (the password confirms it), then signs out and restarts the app. */
    override suspend fun deleteAccount(password: String): Result<Unit> = runCatching {
        val response = client.service.deleteAccount(DeleteAccountRequest(password))
        if (!response.isSuccessful) {
            // The same 401/403 rule as saveAccountSettings; any other non-2xx code gives
            // DeleteFailed, and nothing after this line runs.
            throw if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_FORBIDDEN) AccountException.PasswordIncorrect else AccountException.DeleteFailed
        }
        // Provider sign-out runs before the restart; its Boolean result is not checked.
        signOut()
        restartApp()
    }

    override suspend fun logOut(): Result<Unit> = runCatching {
        // If logOutSession throws, the restart is skipped and the Result is a failure.
        logOutSession()
        restartApp()
    }

    /**
     * Signs out of the sign-in provider the account used (Facebook, Google); true when done.
     */
    internal suspend fun signOut(): Boolean {
        // The Facebook logout always runs first, whether or not that provider was used.
        LoginManager.getInstance().logOut()
        // With no Google account signed in, the method returns true without suspending.
        if (GoogleSignIn.getLastSignedInAccount(context) == null) return true
        // Suspends until one of the Google task listeners resumes the continuation; the result is
        // whatever those handlers resume with.
        return suspendCancellableCoroutine { continuation ->
            GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
                .addOnSuccessListener { SettingsBridgeImplSignOutSuccess(continuation).invoke(null) }
                .addOnFailureListener(SettingsBridgeImplSignOutFailure(continuation))
        }
    }

    private fun restartApp() {
        val activity: Activity = HornetApplication.currentActivity ?: return
        // Passes the package's default preference file, named packageName + "_preferences"
        // (package "a.b" gives "a.b_preferences"), not this class's settings_hub file.
        AppUtils.restartApp(activity, context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE))
    }
    //endregion

    //region settings for ads
    override fun getAdsEnabled(): Boolean = prefs.getBoolean(KEY_SHOW_ADS, true)

    /** Ads can be switched off only with the remove-ads entitlement; otherwise its paywall opens. */
    override fun toggleShowAds() {
        // Without an unexpired removeAds entitlement, the index-2 path runs and KEY_SHOW_ADS is
        // left untouched.
        if (client.entitlementKernel.getNotExpiredEntitlement(Entitlement.removeAds) == null) {
            SettingsBridgeImplLambda0(this, 2).invoke()
            return
        }
        // Flips the stored value; since getAdsEnabled defaults to true, the first toggle with the
        // entitlement stores false.
        prefs.edit().putBoolean(KEY_SHOW_ADS, !getAdsEnabled()).apply()
    }
    //endregion

    //region premium
    override fun hasHornetXAccount(): Boolean =
        session?.account?.premiumPlan?.planLevel == com.rensavik.android.models.net.response.PremiumPlan.PlanLevel.Max

    override fun getHornetXConfig(): HornetXConfig? = AtomicConfig.getHornetXConfig()

    override fun getPremiumConfig(): PremiumConfig {
        val premium = session?.account?.premium
        val plan = session?.account?.premiumPlan
        // Each flag falls back to false when the session, account, premium or plan is missing;
        // isTieredPremiumWeb needs the store to equal exactly "web".
        return PremiumConfig(
            isTieredPremiumActive = plan?.planLevel != null,
            isTieredPremiumWeb = plan?.store == "web",
            isPremiumActive = premium?.isActive == true,
            validUntil = premium?.validUntil,
            isPremiumCancelled = premium?.isCancelled == true,
            appStoreIdentifier = premium?.appStoreIdentifier,
            hasMax = hasHornetXAccount(),
            shouldShowMax = getHornetXConfig() != null,
        )
    }

    override fun topUp() {
        // Opens the sheet for directVideoCalls, the same entitlement whose callBalance
        // getVideoChatSettings shows.
        router.openPurchaseSheet(IPurchaseSheetRouter.PurchaseSheetArgs(Entitlement.directVideoCalls, null))
    }

    /**
     * Wraps the directVideoCalls entitlement flow, typed Flow<*> for the caller.
     */
    override fun getCallBalanceFlow(): Flow<*> =
        SettingsBridgeImplCallBalanceFlow(client.entitlementKernel.getEntitlementFlow(Entitlement.directVideoCalls))
    //endregion

    //region invisible mode
    /** Going invisible needs the free feature; otherwise its paywall opens and nothing changes. */
    override fun toggleInvisible(currentlyVisible: Boolean): Boolean {
        // The check calls isFreeInvisibleFeatureEnabled anew each time, so the result follows that
        // flag's current value.
        if (!canToggleInvisible()) {
            onGoInvisiblePaywallClicked("settings")
            return !currentlyVisible
        }
        return currentlyVisible
    }

    override fun canToggleInvisible(): Boolean = isFreeInvisibleFeatureEnabled()

    override fun toggleDisableScreenshots(disabled: Boolean): Boolean {
        // Without active premium nothing is stored and the old state is returned: a request for
        // true gives back false.
        if (!canToggleDisableScreenshots()) return !disabled
        // Stored under the same key getPrivacySettings reads disableScreenshots from, and
        // savePrivacySettings writes again later.
        prefs.edit().putBoolean(KEY_DISABLE_SCREENSHOTS, disabled).apply()
        return disabled
    }

    /** Screenshot blocking comes with premium. */
    override fun canToggleDisableScreenshots(): Boolean = session?.account?.premium?.isActive == true
    //endregion

    private fun appVersionName(): String = SettingsPresenter(context, view = null).getAppVersionName()

    /**
     * Each KEY_ constant is shared by a getter and at least one setter above; renaming one without
     * the other loses the stored value.
     */
    companion object {
        private const val PREFS_NAME = "settings_hub"
        private const val KEY_BUZZ_PAUSED = "buzz_paused"
        private const val KEY_PRIORITY_NOTIFICATIONS = "priority_notifications"
        private const val KEY_CALL_ALERTS = "call_alerts"
        private const val KEY_NOTIFICATION_PROFILE = "notification_profile"
        private const val KEY_NOTIFICATION_PREVIEW = "notification_preview"
        private const val KEY_MEMBERSHIP_BADGE = "show_membership_badge"
        private const val KEY_DISABLE_SCREENSHOTS = "prevent_screenshot"
        private const val KEY_NEIGHBOURHOODS = "neighbourhoods"
        private const val KEY_SHOW_ADS = "show_ads"
        private const val CATEGORY_FEATURE = "feature"
        private const val FILTER_ACCEPT_CALLS = "accept_calls"
        private const val FILTER_VIDEO_CALLS = "video_calls"
        // Number of taps on the version text needed before SettingsInfoDisplay calls its onClick.
        private const val DEBUG_TAPS = 7
        // Used by both MainSettings.Help and SupportSettings.Help.
        private const val HELP_URL = "https://support.example/community/knowledge-base/"
        private const val JOBS_URL = "https://app.example/static/jobs"
        // Opened by onRequestData.
        private const val DATA_REQUEST_URL = "https://support.example/community/data-request/"
    }
}
