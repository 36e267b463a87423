/*
 * Packs many callbacks into one function object, whose branch is chosen by the classId fixed at
 * construction. invoke casts its argument to the type that branch expects and returns Unit, a
 * Boolean, a String or a new View. Branches log analytics, report or show errors, navigate, post
 * events or fill views. A mismatched argument type throws on the cast, so each caller must pass
 * what its id expects and cast the result back.
 */
package com.rensavik.android.features.chat

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout

import androidx.core.view.ViewCompat

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.NewGuysSearchQueryEvent
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.feature_toggle.FeatureToggleImpl
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.discover.guys.search.SearchGuysPresenter
import com.rensavik.android.features.chat.read_receipt.ChatReadReceiptHelperLambda
import com.rensavik.android.features.entitlement.UnlockGridEntitlementHandler
import com.rensavik.android.features.google_play_integrity.GooglePlayIntegrityInteractor
import com.rensavik.android.features.vls.analytics.VLSEventLogger
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.views.HornetAvatarMulti
import com.rensavik.android.widget.SearchBarLayout

class BuzzMessageMatcherLambda(val classId: Int) : (Any?) -> Any {
    /**
     * This always selects branch 2, the search-intent handler, and does not keep the presenter.
     */
    constructor(searchGuysPresenter: SearchGuysPresenter) : this(2)
    /**
     * Only i is kept; the entitlement and the handler are dropped.
     */
    constructor(entitlement: Entitlement, unlockGridEntitlementHandler: UnlockGridEntitlementHandler, i: Int) : this(i)

    override fun invoke(p1: Any?): Any
    {
        return when (classId)
        {
            0 -> {
                // A null or non-Long argument throws here before anything is logged.
                val memberId = p1 as Long
                Analytics.log(EventIn.Buzz.TapOnOpenChat())
                SimpleDi.navigate("hrnt://members/$memberId/chat")
                Unit
            }
            1 -> {
                Crashlytics.logException(p1 as Throwable)
                Unit
            }
            2 -> {
                val intent = p1 as Intent
                // This returns true for any search intent, even one without a query extra, and
                // false for other actions.
                if (intent.action == "android.intent.action.SEARCH") {
                    intent.getStringExtra("query")?.let { RxEventBus.post(NewGuysSearchQueryEvent(it)) }
                    true
                } else {
                    false
                }
            }
            // Ids 3, 4, 6, 9 and 11 ignore their argument and return Unit.
            3 -> Unit
            4 -> Unit
            5 -> {
                Crashlytics.logException(p1 as Throwable)
                Unit
            }
            6 -> Unit
            7 -> {
                Crashlytics.logException(p1 as Throwable)
                Unit
            }
            // This always returns true, whatever the argument.
            8 -> true
            9 -> Unit
            // The argument 5 becomes "5"; a non-Int argument throws.
            10 -> (p1 as Int).toString()
            11 -> Unit
            12 -> {
                // Dismissal is logged only when the flag is true, and Unit is returned either way.
                if (p1 as Boolean) {
                    Analytics.log(EventIn.Buzz.Dismissed())
                }
                Unit
            }
            13 -> {
                // Without a router, nothing opens.
                SimpleDi.router()?.let { router ->
                    router.openDynamicPayWall("chat_read_receipts_empty_screen", ChatReadReceiptHelperLambda(router, 0))
                }
                Unit
            }
            14 -> {
                SimpleDi.showError(p1 as Throwable)
                Unit
            }
            15 -> {
                // A null message falls back to the text "Error".
                SimpleDi.showError((p1 as String?) ?: "Error")
                Unit
            }
            16 -> {
                SimpleDi.showError(p1 as Throwable)
                Unit
            }
            17 -> {
                VLSEventLogger.postVlsLoaded()
                Unit
            }
            18 -> {
                SimpleDi.showError(p1 as Throwable)
                Unit
            }
            19 -> {
                SimpleDi.showError((p1 as String?) ?: "Error")
                Unit
            }
            20 -> {
                // A new interactor is built on each call.
                GooglePlayIntegrityInteractor().execute()
                Unit
            }
            21 -> {
                VLSEventLogger.deepLinkVlsLoaded()
                Unit
            }
            22 -> {
                (p1 as SearchBarLayout).setText("Testing")
                Unit
            }
            23 -> {
                val avatars = p1 as HornetAvatarMulti
                // Without a client or profile, the avatar view is left unchanged.
                SimpleDi.client()?.profile?.let { profile ->
                    // The same profile four times fills the multi-avatar preview
                    val searchResult = MemberList.MemberSearchResult(profile)
                    avatars.addProfiles(listOf(searchResult, searchResult, searchResult, searchResult))
                }
                Unit
            }
            24 -> {
                (p1 as SearchBarLayout).setText("Testing")
                Unit
            }
            25 -> {
                val avatars = p1 as HornetAvatarMulti
                SimpleDi.client()?.profile?.let { profile ->
                    val searchResult = MemberList.MemberSearchResult(profile)
                    avatars.addProfiles(listOf(searchResult, searchResult, searchResult, searchResult))
                }
                Unit
            }
            26 -> {
                // The view gets an id from ViewCompat.generateViewId, which does not clash with
                // resource ids. The view is returned rather than Unit.
                val view = FrameLayout(p1 as Context)
                view.id = ViewCompat.generateViewId()
                view
            }
            27 -> {
                val avatars = p1 as HornetAvatarMulti
                SimpleDi.client()?.profile?.let { profile ->
                    val searchResult = MemberList.MemberSearchResult(profile)
                    avatars.addProfiles(listOf(searchResult, searchResult, searchResult, searchResult))
                }
                Unit
            }
            28 -> {
                // This behaves the same as the else branch.
                FeatureToggleImpl()
                Unit
            }
            else -> {
                // Any id outside 0 to 28, including negatives, lands here.
                FeatureToggleImpl()
                Unit
            }
        }
    }
}
