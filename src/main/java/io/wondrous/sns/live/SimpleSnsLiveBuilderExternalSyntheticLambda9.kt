/*
 * Implements a single function object that picks one of thirty behaviours from the integer
 * `$r8$classId`, casts `f$0` and the argument to the types that case expects, and returns either
 * Unit, a computed value or a reactive pipeline. The cases cover profile building, level badge and
 * reward display, next-guest and next-date state filters, onboarding legal info, payment tab setup
 * and payment completion. Case 24 builds a fresh instance with id 22 that captures its message, so
 * a level catalog lookup can run the unlocked-rewards computation of case 22. Pairing an id with a
 * captured value of the wrong type fails with a ClassCastException at that case's first cast.
 */
package io.wondrous.sns.live

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.wondrous.sns.OAuthManager
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.data.LevelRepository
import io.wondrous.sns.data.NetworkState
import io.wondrous.sns.data.config.LiveOnboardingConfig
import io.wondrous.sns.data.config.NextDateConfig
import io.wondrous.sns.data.config.NextGuestConfig
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.ProfileBuilder
import io.wondrous.sns.data.model.levels.LevelCatalog
import io.wondrous.sns.data.model.levels.LevelGroup
import io.wondrous.sns.data.model.levels.realtime.LevelsViewerLevelChangedMessage
import io.wondrous.sns.data.model.nextguest.NextGuestHostSettings
import io.wondrous.sns.data.model.payments.PaymentTypeScreenImplType
import io.wondrous.sns.levels.info.StreamerLevelsInfoDialog
import io.wondrous.sns.levels.model.ViewerLevelChanged
import io.wondrous.sns.levels.progress.LevelRewardsAdapter
import io.wondrous.sns.levels.progress.common.LevelProgressViewModel
import io.wondrous.sns.levels.view.LevelBadgeView
import io.wondrous.sns.levels.view.LevelProfileBadgeView
import io.wondrous.sns.levels.view.badge.profile.LevelBadgeSource
import io.wondrous.sns.live.user.RegisterProfileUseCase
import io.wondrous.sns.livebonus.LiveBonusAvailableDialog
import io.wondrous.sns.livebonus.`LiveBonusViewModel$$ExternalSyntheticLambda2`
import io.wondrous.sns.livebonus.view.LiveBonusReceivedView
import io.wondrous.sns.liveonboarding.LiveOnboardingCacheUseCase
import io.wondrous.sns.liveonboarding.nue.data.LegalInfo
import io.wondrous.sns.livepreview.adapter.InlineLivePreviewAdapter
import io.wondrous.sns.livepreview.adapter.LivePreviewRecyclerAdapter
import io.wondrous.sns.nextdate.SuccessDateDialog
import io.wondrous.sns.nextdate.contestant.LoveOMeterFireAnimationView
import io.wondrous.sns.nextdate.contestant.NextDateContestantView
import io.wondrous.sns.nextguest.NextGuestContestantView
import io.wondrous.sns.nextguest.NextGuestJoinState
import io.wondrous.sns.nextguest.NextGuestState
import io.wondrous.sns.nextguest.usecase.NextGuestShowJoinTooltipUseCase
import io.wondrous.sns.nextguest.usecase.NextGuestShowNueUseCase
import io.wondrous.sns.oauth.`OAuthInterceptor$$ExternalSyntheticLambda0`
import io.wondrous.sns.overlays.viewer.ViewerLevelUpServiceViewModel
import io.wondrous.sns.paging.PaginationViewModel
import io.wondrous.sns.payments.PaymentScreen
import io.wondrous.sns.payments.PaymentTypeTabConfig
import io.wondrous.sns.payments.RechargeAccountFragment
import io.wondrous.sns.payments.creditcard.CreditCardNativePaymentScreen
import io.wondrous.sns.payments.creditcard.CreditCardWebPaymentScreen
import io.wondrous.sns.payments.google.GooglePaymentScreen
import io.wondrous.sns.payments.iap.IapPaymentScreen
import io.wondrous.sns.payments.paypal.PayPalPaymentScreen
import io.wondrous.sns.payments.paypal.PayPalWebPaymentScreen
import io.wondrous.sns.payments.webviewimpl.PaymentWebViewFragment
import io.wondrous.sns.util.extensions.inflate
import java.util.concurrent.TimeUnit
import net.pubnative.lite.sdk.`HyBid$$ExternalSyntheticLambda1`
import sns.data.db.events.`EventsDao$$ExternalSyntheticLambda0`
import sns.option.Option

/**
 * Several merged lambdas; [`$r8$classId`] selects the one to run and [`f$0`] holds its captured value.
 */
class `SimpleSnsLiveBuilder$$ExternalSyntheticLambda9`(
    @JvmField val `f$0`: Any?,
    @JvmField val `$r8$classId`: Int
) : (Any?) -> Any? {

    /**
     * Keeps only the badge source and fixes the id at 4, so invoking the object just logs that
     * this source failed to load; the view argument is not stored.
     */
    constructor(view: LevelProfileBadgeView, source: LevelBadgeSource) : this(source, 4)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Ids 0 through 28 have their own branches, and any other id falls to the final branch,
        // which expects an economy manager in `f$0`.
        when (`$r8$classId`) {
            0 -> {
                // Case 0 runs the captured setup on the builder first, so the returned profile
                // reflects every change that setup made.
                val profileSetup = `f$0` as `SimpleSnsLiveBuilder$$ExternalSyntheticLambda11`
                val builder = o as ProfileBuilder
                profileSetup.invoke(builder)
                return builder.build()
            }
            1 -> {
                val dialog = `f$0` as StreamerLevelsInfoDialog
                val badges = o as List<String>
                // If the dialog has no view, nothing is drawn and Unit is still returned.
                val viewGroup = dialog.view?.findViewById<ViewGroup>(sns.core.R.id.streamer_levels_list_layout)
                if (viewGroup != null) {
                    // Clears the layout first, so each new list replaces the previous badges
                    // instead of appending to them, and an empty list leaves the layout empty.
                    viewGroup.removeAllViews()
                    for (badge in badges) {
                        // Inflated without attaching, because the view is added explicitly only
                        // after its badge image load has been started.
                        val badgeView = viewGroup.inflate(
                            sns.core.R.layout.sns_streamer_levels_info_preview_level_item,
                            false
                        ) as LevelBadgeView
                        badgeView.loadBadgeImage(dialog.imageLoader, badge)
                        viewGroup.addView(badgeView)
                    }
                }
                return Unit
            }
            2 -> {
                val adapter = `f$0` as LevelRewardsAdapter
                val rewards = o as List<Nothing>
                adapter.setItems(rewards)
                return Unit
            }
            3 -> {
                val viewModel = `f$0` as LevelProgressViewModel
                viewModel.savedSelectedLevelGroupState = o as LevelGroup
                return Unit
            }
            4 -> {
                val badgeSource = `f$0` as LevelBadgeSource
                // Only logs the failure; the badge is neither retried nor replaced here.
                Log.d("LevelProfileBadgeView", "Failed to load $badgeSource")
                return Unit
            }
            5 -> {
                val useCase = `f$0` as RegisterProfileUseCase
                val profile = o as Profile
                // Returns whatever the repository's setProfile returns, which lets the caller
                // chain on the registration result.
                return useCase.profileRepo.get().setProfile(profile)
            }
            6 -> {
                val dialog = `f$0` as LiveBonusAvailableDialog
                // Once loading ends, the close button replaces the progress bar, and the dialog
                // can again be dismissed by back press or by a touch outside it.
                dialog.closeView.visibility = View.VISIBLE
                dialog.progressBar.visibility = View.GONE
                dialog.requireDialog().setCancelable(true)
                dialog.requireDialog().setCanceledOnTouchOutside(true)
                return Unit
            }
            7 -> {
                val event = `f$0` as LiveDataEvent<*>
                val delayMillis = o as Long
                // Re-emits the captured event after the argument's delay, for example 500 ms after
                // subscription when the argument is 500. RxJava's delay without a scheduler runs
                // on the computation scheduler.
                return Observable.just(event).delay(delayMillis, TimeUnit.MILLISECONDS)
            }
            8 -> {
                val view = `f$0` as LiveBonusReceivedView
                // Subscribes on the main thread because the created Single works with the received
                // view.
                return Single.create(`LiveBonusViewModel$$ExternalSyntheticLambda2`(view, 22))
                    .subscribeOn(AndroidSchedulers.mainThread())
            }
            9 -> {
                val useCase = `f$0` as LiveOnboardingCacheUseCase
                val id = o as String
                // The nullable cast lets a missing entry for this id come back as null.
                return useCase.allUserCache.get(id) as Map<*, *>?
            }
            10 -> {
                val snsAppSpecifics = `f$0` as SnsAppSpecifics
                val config = o as LiveOnboardingConfig
                val appName: String = snsAppSpecifics.appDefinition.appName
                // Combines the app's display name with the three legal fields of the onboarding
                // config.
                return LegalInfo(
                    appName,
                    config.nueDialogLegalGravity,
                    config.nueDialogLegalPartnerPolicyUrl,
                    config.nueDialogLegalLiveTosUrl
                )
            }
            11 -> {
                val adapter = `f$0` as InlineLivePreviewAdapter
                // Only a false value resets the preview position to -1; true leaves the current
                // position as it is.
                if (!(o as Boolean)) {
                    adapter.previewPosition = -1
                }
                return Unit
            }
            12 -> {
                val adapter = `f$0` as LivePreviewRecyclerAdapter
                adapter.onLivePreviewEnabledStatus.invoke(o as Boolean)
                return Unit
            }
            13 -> {
                val dialog = `f$0` as SuccessDateDialog
                dialog.animateHearts()
                return Unit
            }
            14 -> {
                val view = `f$0` as LoveOMeterFireAnimationView
                val items = o as List<String>
                // Creates one Completable per item. mergeArrayDelayError runs all of them and
                // holds any error until every one finishes, and onErrorComplete then swallows it,
                // so the completion action runs even when some items fail. With an empty list the
                // merge completes at once.
                val completables = items.map { item ->
                    Completable.create(`HyBid$$ExternalSyntheticLambda1`(11, view, item))
                }
                return Completable.mergeArrayDelayError(*completables.toTypedArray())
                    .onErrorComplete()
                    .doOnComplete(`EventsDao$$ExternalSyntheticLambda0`(16, view, items))
            }
            15 -> {
                val view = `f$0` as NextDateContestantView
                val config = o as NextDateConfig
                // Copies the two next-date settings onto the view; the blind-date value is the
                // count of seconds the contestant stays unblurred in a round.
                view.isAnimatedCountdownEnabled = config.isAnimatedCountdownTimerEnabled
                view.blindDateNotBlurredContestantSeconds = config.blindDateConfig.notBlurredSecondsInRound
                return Unit
            }
            16 -> {
                val view = `f$0` as NextGuestContestantView
                val config = o as NextGuestConfig
                view.isAnimatedCountdownEnabled = config.animatedCountdownTimerEnabled
                return Unit
            }
            17 -> {
                val lastInBoxState = `f$0` as NextGuestState.ContestantInBox
                val newState = o as NextGuestState
                // Lets a state through unless it repeats the same contestant. With the last in-box
                // client A, a new ContestantInBox for A returns false, one for B returns true,
                // ContestantEndAnimation returns false, and any other state returns true.
                val isContestantState = newState is NextGuestState.ContestantEndAnimation ||
                    newState is NextGuestState.ContestantInBox
                val isOtherContestantInBox = newState is NextGuestState.ContestantInBox &&
                    newState.contestantData.streamClientId != lastInBoxState.contestantData.streamClientId
                return !isContestantState || isOtherContestantInBox
            }
            18 -> {
                val joinState = o as NextGuestJoinState
                // Returns false while the user is streaming or queued and true for every other
                // join state.
                return !(joinState is NextGuestJoinState.StreamingNow || joinState is NextGuestJoinState.InQueue)
            }
            19 -> {
                val useCase = `f$0` as NextGuestShowJoinTooltipUseCase
                val config = o as NextGuestConfig
                var showTooltip = true
                // The tooltip needs both the join button and the tooltip enabled; if either is
                // off, the result is false.
                if (config.joinButtonEnabled && config.joinTooltip.enabled) {
                    val tooltipPreference = useCase.tooltipPreference
                    // Example: with an interval of 60 minutes the window is 3,600,000 ms, so a
                    // last display 10 minutes ago (600,000 ms) hides the tooltip. If the
                    // preference was never set, the tooltip is shown.
                    val intervalInMin = config.joinTooltip.intervalInMin
                    // Hidden while the last display is still within the configured interval
                    if (tooltipPreference.isSet() &&
                        tooltipPreference.clock.currentTime() - tooltipPreference.get() <
                        TimeUnit.MINUTES.toMillis(intervalInMin.toLong())
                    ) {
                        showTooltip = false
                    }
                } else {
                    showTooltip = false
                }
                return showTooltip
            }
            20 -> {
                val useCase = `f$0` as NextGuestShowNueUseCase
                val config = o as NextGuestConfig
                // The new-user experience is shown only when the config enables it and the
                // preference has not yet been recorded.
                return config.newUserExperienceEnabled && !useCase.nuePreference.isSet()
            }
            21 -> {
                val oldSettings = `f$0` as NextGuestHostSettings
                val newSettings = o as NextGuestHostSettings
                // Relies on the settings' equality, so an emission equal to the captured settings
                // yields false.
                return newSettings != oldSettings
            }
            22 -> {
                val message = `f$0` as LevelsViewerLevelChangedMessage
                val catalog = o as LevelCatalog
                // With no previous level, only levels whose points equal the new level's points
                // are kept. Otherwise the range is (previous, new]: previous 100 and new 300 over
                // a catalog of 100, 200, 300 and 400 keeps 200 and 300.
                val unlockedLevels = catalog.viewer.filter { level ->
                    val previousLevel = message.previousLevel
                    if (previousLevel == null) {
                        level.pointsRequired == message.newLevel.pointsRequired
                    } else {
                        previousLevel.pointsRequired < level.pointsRequired &&
                            level.pointsRequired <= message.newLevel.pointsRequired
                    }
                }
                // Sorts the levels by their natural order, joins their rewards, then reverses the
                // whole list, so the last-sorted level's rewards come first and each level's own
                // rewards are also reversed.
                val rewards = unlockedLevels.sorted().flatMap { it.rewardsUnlocked }.reversed()
                return ViewerLevelChanged(message.newLevel, rewards)
            }
            23 -> {
                val viewModel = `f$0` as ViewerLevelUpServiceViewModel
                val enabled = o as Boolean
                // When disabled, returns an empty Flowable that completes at once, so a switching
                // caller stops receiving level events.
                return if (enabled) viewModel.viewerLevelEventChanges else Flowable.empty()
            }
            24 -> {
                val repository = `f$0` as LevelRepository
                val message = o as LevelsViewerLevelChangedMessage
                // Takes only the first catalog emission, and errors if the catalog completes
                // without one. The mapper is an id-22 instance that captures this message, wrapped
                // in another function object.
                return repository.catalog.firstOrError().map(
                    `OAuthInterceptor$$ExternalSyntheticLambda0`(
                        `SimpleSnsLiveBuilder$$ExternalSyntheticLambda9`(message, 22),
                        25
                    )
                )
            }
            25 -> {
                val viewModel = `f$0` as PaginationViewModel
                // postValue allows the call from any thread; if several values are posted before
                // the main thread runs, only the last is delivered.
                viewModel.pageLoadState.postValue(o as NetworkState)
                return Unit
            }
            26 -> {
                val fragment = `f$0` as RechargeAccountFragment
                val config = o as PaymentTypeTabConfig
                val paymentTypesOrder = config.paymentTypesOrder
                // Removes existing tabs so that a repeated config rebuilds the strip instead of
                // duplicating it.
                fragment.tabLayout.removeAllTabs()
                for (type in paymentTypesOrder) {
                    // Tabs are only built once the screen factory has been injected
                    fragment.paymentScreenFactory
                    // Each supported type gets a fresh screen; any other type yields null and no
                    // tab is added for it.
                    val paymentScreen: PaymentScreen? = when (type) {
                        PaymentTypeScreenImplType.CREDIT_CARD_WEB -> CreditCardWebPaymentScreen()
                        PaymentTypeScreenImplType.CREDIT_CARD_NATIVE -> CreditCardNativePaymentScreen()
                        PaymentTypeScreenImplType.PAYPAL_WEB -> PayPalWebPaymentScreen()
                        PaymentTypeScreenImplType.PAYPAL_NATIVE -> PayPalPaymentScreen()
                        PaymentTypeScreenImplType.GOOGLE -> GooglePaymentScreen()
                        PaymentTypeScreenImplType.IAP -> IapPaymentScreen()
                        else -> null
                    }
                    if (paymentScreen != null) {
                        val tabLayout = fragment.tabLayout
                        val tab = tabLayout.newTab()
                        tab.setText(paymentScreen.tabTextId())
                        tab.setIcon(paymentScreen.tabIconId())
                        // The screen is stored as the tab's tag so the selection loop below can
                        // compare its type.
                        tab.setTag(paymentScreen)
                        tabLayout.addTab(tab)
                    }
                }
                // Attached after the tabs exist, so the selection made below is reported to it.
                fragment.tabLayout.addOnTabSelectedListener(fragment.tabSelectedListener)
                // A choice already held by the view model takes precedence over the config's
                // default.
                val selectedPaymentType = fragment.rechargeAccountViewModel.selectedPaymentType
                    ?: config.paymentTypeDefaultSelected
                if (selectedPaymentType != null) {
                    val tabCount = fragment.tabLayout.tabCount
                    var found = false
                    // Checks every tab for a screen of the chosen type; if none matches, the first
                    // tab is selected instead.
                    for (i in 0 until tabCount) {
                        val tab = fragment.tabLayout.getTabAt(i)
                        val tag = fragment.tabLayout.getTabAt(i)?.tag
                        if ((tag as PaymentScreen).type() == selectedPaymentType) {
                            tab?.select()
                            found = true
                        }
                    }
                    if (!found) {
                        fragment.tabLayout.getTabAt(0)?.select()
                    }
                } else {
                    // With no choice at all, the first tab is selected; with no tabs, getTabAt
                    // returns null and nothing is selected.
                    fragment.tabLayout.getTabAt(0)?.select()
                }
                // Hides the strip when exactly one type is configured; this counts configured
                // types, not tabs actually added.
                if (paymentTypesOrder.size == 1) {
                    fragment.tabLayout.visibility = View.GONE
                }
                return Unit
            }
            27 -> {
                val fragment = `f$0` as PaymentWebViewFragment
                val event = o as LiveDataEvent<*>
                // Null content leaves the screen as it is.
                val quantityRes = event.contentIfNotHandled as Int?
                if (quantityRes != null) {
                    val activity = fragment.activity
                    if (activity != null) {
                        // Formats the purchase message with the quantity text from the event's
                        // string resource, then shows it, reports RESULT_OK and closes the
                        // activity. A fragment without an activity does none of this.
                        val message = activity.resources.getString(
                            sns.payments.recharge.R.string.sns_app_currency_purchase_complete,
                            activity.resources.getString(quantityRes)
                        )
                        activity.longToast(message)
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                }
                return Unit
            }
            28 -> {
                val oAuthManager = `f$0` as OAuthManager
                val option = o as Option<*>
                option.get()
                // Returns the manager's access token; the option's value plays no part in the
                // result.
                return oAuthManager.tmgAccessToken
            }
            else -> {
                val economyManager = `f$0` as io.wondrous.sns.SnsEconomyManager
                // Ignores the argument and wraps the manager's currency name in a new event.
                return LiveDataEvent(economyManager.currencyName)
            }
        }
    }
}
