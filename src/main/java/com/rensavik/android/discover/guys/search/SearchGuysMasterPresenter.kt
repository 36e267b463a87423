/*
 * Runs the guys search screen. It handles typed and submitted hashtag or username queries,
 * discover cards, filter changes and taps on cards and members, and sends the results to the view
 * and router. On view creation it loads suggestions for an empty query and listens on the event
 * bus for new queries. If the view shows no cards yet, it also fetches discover cards once and
 * attaches a remote-config paywall setting to each card. Suggestion loads share one
 * SerialDisposable, so a newer query replaces the pending one. Filter actions change
 * client.filterKernel, push the change in the background, then ask the view to reload. Card
 * actions are matched by path prefix after "hrnt:/" is stripped.
 */
package com.rensavik.android.discover.guys.search

import android.content.Context

import com.rensavik.android.R
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.Referrer
import com.rensavik.android.analytics.being
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.NewGuysSearchQueryEvent
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.discover.guys.search.SearchGuysCriterion.SearchSuggestionsCard
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.models.net.filters.BooleanFilter
import com.rensavik.android.models.net.filters.MultiSelectFilter
import com.rensavik.android.models.net.response.DiscoverResponse
import com.rensavik.android.models.net.response.MemberList.MemberSearchResult
import com.rensavik.android.models.net.response.SessionData.Session
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.reactivex.completeInBackground
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.FirebaseRemoteConfigHelper.SearchPaywallConfig
import com.rensavik.android.utils.FirebaseRemoteConfigHelper.SearchPaywallsConfig
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.PremiumMembershipUtils
import com.rensavik.android.utils.SearchUtils
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.subscribeBy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.plusAssign

/**
 * When no client is passed, it uses the shared HornetApiClientImpl instance for the given context.
 */
class SearchGuysMasterPresenter(
        val view: SearchGuysMasterView,
        val router: Router,
        val currentMemberListId: MemberListId,
        context: Context,
        client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : LifecycleBoundPresenter(context, client) {

    /**
     * Created on first use, which is normally the empty-query load in onViewCreated.
     */
    val searchSuggestionsInteractor by mainThreadLazy {
        SearchGuysSuggestionsInteractor(client)
    }

    private val prefs = PrefsDecorator(context)

    /**
     * Built on the first card-action deep link. It reads the session with !!, so it throws if no
     * session exists at that moment.
     */
    private val uriRouterService by mainThreadLazy {
        val session = client.sessionKernel.session!!
        UriRouterService(router, this, session)
    }

    /**
     * Assigned only in onViewCreated, so a query change or cancel before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchSuggestionsDisposable: SerialDisposable

    override fun onViewCreated() {
        super.onViewCreated()
        // A fresh instance for each view, because the previous one is disposed in onDestroyView
        // and a disposed SerialDisposable disposes anything set into it afterwards.
        searchSuggestionsDisposable = SerialDisposable()
        // Nothing is loaded or subscribed unless a session exists.
        if (LifecycleBoundPresenter.ensureSessionExists(context, client)) {
            // An empty query goes down the popular-suggestions branch, so the screen opens with
            // popular suggestions.
            onHashtagOrUsernameSearchQueryChange("")
            // The predicate filters by event type, and the handler rechecks the type to get a
            // smart cast to NewGuysSearchQueryEvent.
            compositeDisposable += RxEventBus.subscribeToEvents(
                    { it is NewGuysSearchQueryEvent },
                    { event ->
                        if (event is NewGuysSearchQueryEvent) {
                            onHashtagOrUsernameSearchQueryChange(event.newQuery)
                        }
                    }
            )

            // Skips the network call when the view still shows cards, for example when it kept its
            // cards across a view recreation.
            if (view.displayedSuggestedSearchCardsCount == 0) {
                compositeDisposable += client.getDiscover()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                                onError = { Crashlytics.logException(it) },
                                onSuccess = { discoverResponse ->
                                    val paywallsConfig = FirebaseRemoteConfigHelper.getSearchPaywallsConfig()
                                    val validCards = discoverResponse.cards.orEmpty()
                                            .map { it.card }
                                            .filter { isACardWithMembers(it) && isSearchCardActionAllowed(it.action) }
                                    validCards.forEach {
                                        // Stored on the card so that later taps can pass the
                                        // card's paywall config back to onSearchCardActionClick or
                                        // onMemberClick.
                                        it.searchPaywallConfig = findSearchPaywallConfigForAction(paywallsConfig, it.action)
                                    }
                                    view.showSuggestedSearchCards(validCards)
                                }
                        )
            }
        }
    }

    /**
     * Pending suggestions are disposed before the interactor is released, so no callback reaches a
     * released interactor or a destroyed view.
     */
    override fun onDestroyView() {
        searchSuggestionsDisposable.dispose()
        searchSuggestionsInteractor.releaseSearchSuggestions()
        super.onDestroyView()
    }

    // Hashtags searching
    fun onHashtagOrUsernameSearchQueryChange(newQuery: String) {
        // The trimmed text goes to the view, and the sanitized text goes to the lookup. For
        // example, "  #foo " is shown as "#foo".
        val trimmedNewQuery = newQuery.trim()
        val sanitizedQuery = if (trimmedNewQuery.isNotEmpty()) {
            SearchUtils.sanitizeHashtagsQuery(trimmedNewQuery)
        } else {
            ""
        }
        view.setHashtagOrUsernameSearchQuery(trimmedNewQuery)
        view.showProgressIndicator()
        // doFinally hides the progress indicator on success, on error and on disposal, so a
        // cancelled or replaced query does not leave it spinning.
        val searchSuggestionsChangeSource = searchSuggestionsInteractor
                .getSearchSuggestions(sanitizedQuery)
                .doFinally { view.hideProgressIndicator() }
        // SerialDisposable.set disposes the previous subscription, so a slower earlier response
        // cannot overwrite suggestions for the newer query.
        searchSuggestionsDisposable.set(searchSuggestionsChangeSource.subscribeBy(
                onError = { Crashlytics.logException(it) },
                onSuccess = { searchSuggestions ->
                    if (sanitizedQuery == "") {
                        view.showPopularSearchSuggestions(searchSuggestions)
                    } else {
                        view.showSearchSuggestions(searchSuggestions)
                    }
                }
        ))
    }

    /**
     * Returns true only when a search result was set. "@" queries need at least 4 characters after
     * username sanitizing, "#" queries need at least 3 after hashtag sanitizing, and anything else
     * is treated as a username with the same 4-character minimum. Analytics receives the raw
     * newQuery, not the sanitized one.
     */
    fun onHashtagOrUsernameSearchQuerySubmit(newQuery: String): Boolean {
        val trimmedNewQuery = newQuery.trim()
        if (trimmedNewQuery.startsWith("@")) {
            val sanitizedQuery = SearchUtils.sanitizeUsernameQuery(trimmedNewQuery)
            if (sanitizedQuery.length >= 4) {
                view.setSearchResult(MemberListId.SearchUsernameQuery(sanitizedQuery))
                Analytics.log(EventIn.Guys.TapOnSearchUsername(being("username", newQuery)))
                return true
            }
        } else if (trimmedNewQuery.startsWith("#")) {
            val sanitizedQuery = SearchUtils.sanitizeHashtagsQuery(trimmedNewQuery)
            if (sanitizedQuery.length >= 3) {
                view.setSearchResult(MemberListId.SearchHashtagsQuery(sanitizedQuery))
                Analytics.log(EventIn.Guys.TapOnSearchHashtag(being("hashtag", newQuery)))
                return true
            }
        } else {
            val sanitizedQuery = SearchUtils.sanitizeUsernameQuery(trimmedNewQuery)
            if (sanitizedQuery.length >= 4) {
                view.setSearchResult(MemberListId.SearchUsernameQuery(sanitizedQuery))
                Analytics.log(EventIn.Guys.TapOnSearchUsername(being("username", newQuery)))
                return true
            }
        }
        return false
    }

    /**
     * Setting null disposes the in-flight suggestion request, and its doFinally hides the progress
     * indicator.
     */
    fun onSearchSuggestionsCancel() {
        searchSuggestionsDisposable.set(null)
    }

    /**
     * The query is passed on unsanitized. Queries that start with neither "@" nor "#" are ignored,
     * and only hashtag taps are logged to analytics.
     */
    fun onSearchSuggestionClick(query: String) {
        when {
            query.startsWith("@") -> view.setSearchResult(MemberListId.SearchUsernameQuery(query))
            query.startsWith("#") -> {
                Analytics.log(EventIn.Guys.TapOnSearchPopularHashtags(being("hashtag", query)))
                view.setSearchResult(MemberListId.SearchHashtagsQuery(query))
            }
        }
    }

    fun onSelectLocationClick() {
        Analytics.log(EventIn.Guys.TapOnSearchNearby())
        router.openGuysSearchLocationSelector(null, null, null)
    }

    fun onSelectFiltersClick() {
        router.openGuysSearchFiltersSelector(null, null, null)
    }

    fun onClearLocationClick() {
        // Clearing the location means switching the result list to Nearby.
        view.setSearchResult(MemberListId.Nearby)
    }

    fun onClearFiltersClick() {
        // Clears the general filters in the background, then reloads results on the main thread
        // with setSearchResult(null, true). No progress indicator is shown here. On error, results
        // are not reloaded.
        compositeDisposable += client.filterKernel.clearGeneral()
                .completeInBackground()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { Crashlytics.logException(it) },
                        onComplete = { view.setSearchResult(null, true) }
                )
    }

    fun onOnlineOnlyClick() {
        Analytics.log(EventIn.Guys.TapOnSearchOnlyOnline())
        // Non-premium users get the paywall instead, unless the session's feature list contains
        // "online_filter_no_paywall".
        if (!isPremiumActive() && isOnlineOnlyPaywallActive()) {
            onPremiumFilterClick(Referrer("Only online filter"))
            return
        }

        // The filter is added locally first, and setFilters then pushes the whole set, so this
        // order must be kept.
        client.filterKernel.addFilter(BooleanFilter(true, "only_online"))
        view.showProgressIndicator()

        compositeDisposable += client.filterKernel.setFilters()
                .completeInBackground()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.hideProgressIndicator() }
                .subscribeBy(
                        onError = { Crashlytics.logException(it) },
                        onComplete = { view.setSearchResult(null, true) }
                )
    }

    fun onRoleFilterClick() {
        if (isPremiumActive()) {
            // The view calls onRoleSelected with the chosen role ids.
            view.showSexualRoleSelectFilter(::onRoleSelected)
        } else {
            onPremiumFilterClick(Referrer("Sexual role filter"))
        }
    }

    fun onPremiumFilterClick(referrer: Referrer) {
        PremiumMembershipUtils.showPremiumMembershipScreen(
                this, prefs, referrer,
                R.string.settings_premium_feature_unlimited_filters
        )
    }

    /**
     * Premium users always follow the deep link. Non-premium users see the premium screen only
     * when the card's config forces a paywall, and otherwise also follow the deep link. Analytics
     * is logged in every branch.
     */
    fun onSearchCardActionClick(action: String, paywallConfig: SearchPaywallConfig?) {
        if (isPremiumActive()) {
            discoverActionDeepLink(action)
        } else if (paywallConfig != null && paywallConfig.isPaywallForced) {
            showPremiumMembershipScreen(action)
        } else {
            discoverActionDeepLink(action)
        }
        val filteredAction = action.removePrefix("hrnt:/")
        when {
            filteredAction.startsWith("/discover/who_checked_you_out") -> Analytics.log(EventIn.GuysSearch.TapOnWhoCheckedYouOutAll())
            filteredAction.startsWith("/discover/new_guys") -> Analytics.log(EventIn.GuysSearch.TapOnNewGuysAll())
            filteredAction.startsWith("/discover/recommendations") -> Analytics.log(EventIn.GuysSearch.TapOnSuggestAll())
        }
    }

    /**
     * memberId 0 is passed only to reach the list-type mapping. Any unmatched action yields
     * Single(0), which falls into the else branch and logs nothing.
     */
    private fun discoverActionDeepLink(action: String) {
        uriRouterService.handleUri(action)
        val memberListId = searchCardActionToMemberListId(0, action)
        when (memberListId) {
            MemberListId.WhoCheckedYouOut -> Analytics.log(EventIn.Guys.TapOnSearchWhoCheckedYouOut())
            MemberListId.NewGuys -> Analytics.log(EventIn.Guys.TapOnSearchNewGuys())
            MemberListId.SuggestedGuys -> Analytics.log(EventIn.Guys.TapOnSearchRecommendedGuys())
            else -> {}
        }
    }

    /**
     * A member with an id opens that profile as a single-member list. A member without an id is
     * handled through the card's related action. Analytics is then logged for every branch.
     */
    fun onMemberClick(member: MemberSearchResult, relatedAction: String, paywallConfig: SearchPaywallConfig?) {
        if (member.id != null) {
            router.openProfileViewer(member.id!!, false, null, MemberListId.Single(member.id!!), 1)
        } else if (isPremiumActive()) {
            showPremiumMembershipScreen(relatedAction)
        } else if (paywallConfig != null && paywallConfig.isPaywallForced) {
            showPremiumMembershipScreen(relatedAction)
        } else {
            discoverActionDeepLink(relatedAction)
        }
        val filteredAction = relatedAction.removePrefix("hrnt:/")
        when {
            filteredAction.startsWith("/discover/who_checked_you_out") -> Analytics.log(EventIn.GuysSearch.TapOnWhoCheckedYouOutGuy())
            filteredAction.startsWith("/discover/new_guys") -> Analytics.log(EventIn.GuysSearch.TapOnNewGuysGuy())
            filteredAction.startsWith("/discover/recommendations") -> Analytics.log(EventIn.GuysSearch.TapOnSuggestGuy())
        }
    }

    /**
     * The referrer name comes from the action, so the premium screen knows which card led to it.
     */
    private fun showPremiumMembershipScreen(relatedAction: String) {
        PremiumMembershipUtils.showPremiumMembershipScreen(
                context, prefs, searchCardActionToReferrer(relatedAction),
                R.string.settings_premium_feature_unlimited_grid
        )
    }

    private fun searchCardActionToReferrer(action: String): Referrer {
        val filteredAction = action.removePrefix("hrnt:/")
        val referrerName = when {
            filteredAction.startsWith("/discover/who_checked_you_out") -> "Search who checked you out"
            filteredAction.startsWith("/discover/new_guys") -> "Search new guys"
            filteredAction.startsWith("/discover/recommendations") -> "Search suggested guys"
            else -> "Search all guys"
        }
        return Referrer(referrerName)
    }

    private fun searchCardActionToMemberListId(memberId: Long, action: String): MemberListId {
        val filteredAction = action.removePrefix("hrnt:/")
        return when {
            filteredAction.startsWith("/discover/who_checked_you_out") -> MemberListId.WhoCheckedYouOut
            filteredAction.startsWith("/discover/new_guys") -> MemberListId.NewGuys
            filteredAction.startsWith("/discover/recommendations") -> MemberListId.SuggestedGuys
            else -> MemberListId.Single(memberId)
        }
    }

    /**
     * An empty selection leaves the filters and results unchanged.
     */
    private fun onRoleSelected(roles: List<Int>) {
        if (roles.isEmpty()) {
            return
        }
        // Stored as the "identity" multi-select under "general", replacing nothing else in
        // filterKernel before setFilters pushes it.
        client.filterKernel.addFilter(MultiSelectFilter(
                "general",
                "identity",
                roles.toIntArray()
        ))
        view.showProgressIndicator()

        // Results are reloaded and the role analytics logged only after the filters are saved. An
        // error is only logged.
        compositeDisposable += client.filterKernel.setFilters()
                .completeInBackground()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.hideProgressIndicator() }
                .subscribeBy(
                        onError = { Crashlytics.logException(it) },
                        onComplete = {
                            view.setSearchResult(null, true)
                            Analytics.log(EventIn.Guys.TapOnSearchRole(being("roles", roles)))
                        }
                )
    }

    /**
     * A null config or an unmatched action gives null, which onSearchCardActionClick treats as not
     * forced. Both "/discover/who_checked_you_out" and "/discover/viewed_me" use the
     * whoCheckedMeOut entry.
     */
    private fun findSearchPaywallConfigForAction(paywallsConfig: SearchPaywallsConfig?, action: String): SearchPaywallConfig? {
        if (paywallsConfig == null) return null
        val filteredAction = action.removePrefix("hrnt:/")
        return when {
            filteredAction.startsWith("/discover/who_checked_you_out") -> paywallsConfig.whoCheckedMeOut
            filteredAction.startsWith("/discover/viewed_me") -> paywallsConfig.whoCheckedMeOut
            filteredAction.startsWith("/discover/new_guys") -> paywallsConfig.newGuys
            filteredAction.startsWith("/discover/recommendations") -> paywallsConfig.suggestedGuys
            else -> null
        }
    }

    /**
     * Both conditions are needed: a card of type "members" with a null or empty member list is
     * dropped.
     */
    private fun isACardWithMembers(card: DiscoverResponse.Card) =
            card.type == "members" && !card.members.isNullOrEmpty()

    /**
     * Only recommendation cards are gated, and every other action is allowed.
     */
    private fun isSearchCardActionAllowed(action: String): Boolean {
        val filteredAction = action.removePrefix("hrnt:/")
        return when {
            filteredAction.startsWith("/discover/recommendations") -> isSuggestedGuysSearchEnabled()
            else -> true
        }
    }

    /**
     * A missing session or settings counts as disabled.
     */
    private fun isSuggestedGuysSearchEnabled() = client
            .sessionKernel
            .session
            ?.settings
            ?.hasFeatureEnabled(Session.Settings.Feature.RECOMMENDATIONS) ?: false

    /**
     * Read from filterKernel on every access rather than cached.
     */
    val isAnyFilterApplied: Boolean
        get() = client.filterKernel.isAnyGeneralFilterEnabled

    /**
     * The paywall counts as active unless the feature list contains the flag, including when the
     * session, settings or features are null.
     */
    private fun isOnlineOnlyPaywallActive() =
            !(client.sessionKernel.session?.settings?.features?.contains("online_filter_no_paywall")
                    ?: false)

    /**
     * Logged only for non-premium users, and only for who-checked-you-out and new-guys cards.
     * Recommendation and other cards log nothing.
     */
    fun logPremiumViewed(element: SearchSuggestionsCard) {
        val premiumFrom = when {
            isPremiumActive() -> null
            element.card.action.removePrefix("hrnt:/").startsWith("/discover/who_checked_you_out") -> "search_who_checked_you_out"
            element.card.action.removePrefix("hrnt:/").startsWith("/discover/new_guys") -> "search_new_guys"
            else -> null
        }
        if (premiumFrom != null) {
            Analytics.logPremiumViewed(premiumFrom)
        }
    }
}
