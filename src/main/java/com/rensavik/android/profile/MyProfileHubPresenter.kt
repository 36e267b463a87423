/*
 * Drives the own-profile hub screen. When the view is created it may show a premium
 * call-to-action. If a session exists, it then routes to a sub-screen chosen by the launch
 * intent's action and keeps the inbox badge in step with unread-count events. On resume it replays
 * any deferred intent through a lazily built URI router service and may show a know-your-status
 * reminder. onResume and the router service read the session with a non-null assertion rather than
 * the ensureSessionExists check used in onViewCreated.
 */
package com.rensavik.android.profile

import android.content.Context
import android.content.Intent

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.ChatInboxUnreadCountChangedEvent
import com.rensavik.android.bus.events.Event
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.discover.guys.profile.GuyProfileAnalytics
import com.rensavik.android.discover.guys.profile.ProfileEventLogger
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.handleLaunchIntent
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.presenter.KysReminderPresenter
import com.rensavik.android.utils.subscribeBy

import io.reactivex.rxkotlin.plusAssign

class MyProfileHubPresenter internal constructor(
    val view: MyProfileHubView,
    val router: Router,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : LifecycleBoundPresenter(context, client) {

    private val prefs = PrefsDecorator(context)
    /**
     * Built on first access because it needs the session; in this class only onResume reads it.
     */
    private val uriRouterService by mainThreadLazy<UriRouterService> {
        UriRouterService(router, context, client.sessionKernel.session!!)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        configurePremiumCta()
        // Everything below needs a session; without one, nothing is routed and no event
        // subscription is made.
        if (ensureSessionExists(context, client)) {
            val myProfileId = client.sessionKernel.session!!.profile.id
            // Maps the action to a screen for the user's own id; for example, MY_PROFILE_MATCHES
            // opens the matches list.
            when (view.intent?.action) {
                "com.rensavik.android.intent.action.MY_PROFILE" -> router.openMyProfile(myProfileId)
                "com.rensavik.android.intent.action.MY_PROFILE_MATCHES" -> router.openMemberMatches(myProfileId)
                "com.rensavik.android.intent.action.MY_PROFILE_FAVOURITES" -> router.openMemberFavourites(
                    myProfileId
                )
                "com.rensavik.android.intent.action.MY_PROFILE_FOLLOWERS" -> router.openMemberFollowers(
                    myProfileId
                )
                // A VIEW action, a null action (including a null intent, through the safe call)
                // and any unknown action all open the own profile.
                Intent.ACTION_VIEW, null -> router.openMyProfile(myProfileId)
                else -> router.openMyProfile(myProfileId)
            }
            // Seeds the badge with the current count and passes false, whereas the event-driven
            // updates below pass true.
            view.syncInboxNavigationItemBadge(client.chatsInteractor.unreadCount, false)
            // Held in compositeDisposable; events other than unread-count changes are ignored.
            compositeDisposable +=
                RxEventBus.observable
                    .subscribeBy(onNext = { event: Event ->
                        when (event) {
                            is ChatInboxUnreadCountChangedEvent -> view.syncInboxNavigationItemBadge(
                                event.unreadCount,
                                true
                            )
                        }
                    })
        }
    }

    /**
     * A missing remote general config counts as false.
     */
    private val isPremiumCta: Boolean
        get() {
            val generalConfig = FirebaseRemoteConfigHelper.getGeneralConfig()
            return generalConfig != null && generalConfig.isMyProfilePremiumCta
        }

    private fun configurePremiumCta() {
        // Both the CTA and its "profile_cta" analytics event happen only for users without active
        // premium.
        if (isPremiumCta && !isPremiumActive()) {
            view.showPremiumCta()
            Analytics.logPremiumViewed("profile_cta")
        }
    }

    fun logTapOnInsight() {
        ProfileEventLogger.myProfileTapOInsight()
    }

    fun logTapOnSettings() {
        ProfileEventLogger.myProfileTapOnSettings()
    }

    fun logTapOnEdit() {
        GuyProfileAnalytics.logTapOnEdit()
    }

    fun getOwnMemberSearchResult(): MemberList.MemberSearchResult {
        // The profile is null when there is no session.
        return MemberList.MemberSearchResult(client.sessionKernel.session?.profile)
    }

    override fun onResume() {
        super.onResume()
        // Hands a deferred intent, if any, to the launch-intent handler once the screen resumes.
        router.consumeDeferredIntent { intent -> handleLaunchIntent(uriRouterService, intent) }
        KysReminderPresenter.maybeShowReminder(
            client.sessionKernel.session!!.profile.knowYourStatus,
            context,
            router,
            prefs
        )
    }
}
