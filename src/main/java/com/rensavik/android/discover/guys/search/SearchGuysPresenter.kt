/*
 * After the view is created and a session is confirmed, opens the standalone guys search and then
 * routes on the launching intent's action. A search intent posts its query on the event bus, and
 * two custom actions open the filters or location selector. On each resume it also takes any
 * deferred intent from the router and handles only search actions the same way.
 */
package com.rensavik.android.discover.guys.search

import android.app.SearchManager
import android.content.Context
import android.content.Intent

import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.NewGuysSearchQueryEvent
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router

class SearchGuysPresenter(
        val view: SearchGuysView,
        val router: Router,
        val currentMemberListId: MemberListId?,
        context: Context,
        client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : LifecycleBoundPresenter(context, client) {

    override fun onViewCreated() {
        super.onViewCreated()
        // Returning here when there is no session means nothing is routed.
        if (!ensureSessionExists(context, client))
            return

        router.openGuysSearchStandalone(null, null, currentMemberListId, null)

        // A null intent, a null action or any other action does nothing beyond opening the search.
        when (view.getIntent()?.action) {
            Intent.ACTION_SEARCH ->
                handleSearchIntent(view.getIntent()!!)
            "com.rensavik.android.intent.action.DISCOVER_GUYS_SEARCH_FILTERS" ->
                router.openGuysSearchFiltersSelector(null, null, currentMemberListId, null)
            "com.rensavik.android.intent.action.DISCOVER_GUYS_SEARCH_LOCATION" ->
                router.openGuysSearchLocationSelector(null, null, currentMemberListId, null)
        }
    }

    override fun onResume() {
        super.onResume()

        // The lambda's result tells the router whether the intent was handled: it is false for a
        // null action or a non-search action.
        router.consumeDeferredIntent { intent ->
            val action = intent.action ?: return@consumeDeferredIntent false
            when (action) {
                Intent.ACTION_SEARCH -> handleSearchIntent(intent)
                else -> false
            }
        }
    }

    /**
     * Always returns true, so both callers treat the intent as consumed; the QUERY extra is read
     * as-is and may be null.
     */
    private fun handleSearchIntent(intent: Intent): Boolean {
        RxEventBus.post(NewGuysSearchQueryEvent(intent.getStringExtra(SearchManager.QUERY)))
        return true
    }
}
