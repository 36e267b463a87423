/*
 * Shows the search-criteria screen of the discover flow as a single RecyclerView whose rows are a
 * mutable list of SearchGuysCriterion objects, and hands the chosen criteria back to the hosting
 * SearchGuysActivity as an activity result. The presenter drives the screen through the
 * SearchGuysMasterView callbacks. Those callbacks edit the adapter's criterionElements list in
 * place and then post precise notifyItem* calls, so the list contents and the notifications must
 * stay in step. Focusing the search box switches the list into suggestions mode by removing every
 * row that is not related to hashtag or username search. The back button leaves that mode by
 * reinserting the saved options and suggestion cards. Navigation requests from the presenter go
 * through a ChildRouter that turns opening a member list into finishing this screen with a result.
 */
package com.rensavik.android.discover.guys.search

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.commons.extensions.hideActionBar
import com.rensavik.android.core.BackButtonAwareFragment
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.models.net.response.DiscoverResponse
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.ChildRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.HorizontalSpacingItemDecoration
import com.rensavik.android.utils.KeyboardUtil
import com.rensavik.android.utils.ScreenUtils
import com.rensavik.android.utils.findSpans
import com.rensavik.android.utils.helpers.fragmentParcelableArg
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.transformation.GrayScaleTransformation
import com.rensavik.android.widget.ContentLoadingProgressView
import com.rensavik.android.widget.SquareImageView

class SearchGuysMasterFragment : PresenterBaseFragment<SearchGuysMasterPresenter>(R.layout.fragment_discover_guys_search_master), SearchGuysMasterView, RouterProvider, BackButtonAwareFragment {

    companion object {
        /**
         * Builds the fragment with an optional starting criterion; a null id simply leaves the key
         * out of the one-slot Bundle, so the argument delegate falls back to its default.
         */
        fun buildWith(currentMemberListId: MemberListId?): SearchGuysMasterFragment =
            SearchGuysMasterFragment().apply {
                arguments = Bundle(1).apply {
                    currentMemberListId?.let { putParcelable("currentMemberListId", it) }
                }
            }
    }

    /**
     * Created lazily on first access and needs the fragment attached because of context!!; in
     * practice the first access is the premium check in onCreate.
     */
    override val presenter by mainThreadLazy { SearchGuysMasterPresenter(this, router, currentMemberListId, context!!) }
    /**
     * Read from the "currentMemberListId" argument written by buildWith, with MemberListId.Nearby
     * passed as the fallback when no id was supplied.
     */
    val currentMemberListId: MemberListId by fragmentParcelableArg(MemberListId.Nearby)
    /**
     * Wraps the host's router so that any request to open the discover member list is turned into
     * a search result for this screen instead of a new navigation; the host context must implement
     * RouterProvider, otherwise error() throws with the class names.
     */
    override val router: Router by mainThreadLazy {
        (context as? RouterProvider ?: error("${javaClass.simpleName} is not attached to a ${RouterProvider::class.java.simpleName}"))
            .router
            .let {
                object : ChildRouter(context!!, it as BaseRouter) {
                    override fun openDiscoverGuys(memberListId: MemberListId, action: String?) {
                        setSearchResult(memberListId)
                    }
                }
            }
    }
    /**
     * Set to true when the search box gains focus and reset by onBackPressed; it decides whether
     * back restores the options or is left to the caller.
     */
    private var isShowingSearchSuggestions = false
    /**
     * The initial rows are the search box at index 0, the non-null search options, and the
     * suggestions header last; for example a non-premium user gets 1 + 4 + 1 = 6 rows.
     */
    val adapter: SearchGuysMasterListAdapter by mainThreadLazy {
        SearchGuysMasterListAdapter(listOfNotNull(
            SearchGuysCriterion.SearchByHashtagOrUsername(""),
            *searchOptions,
            SearchGuysCriterion.SearchSuggestionsHeader(true)
        ).toMutableList())
    }

    /**
     * Premium users get no SexualRole or OnlineOnly row; their slots become null and are dropped
     * with listOfNotNull or filterNotNull wherever the array is used.
     */
    private val searchOptions: Array<SearchGuysCriterion?> by mainThreadLazy {
        arrayOf(
            SearchGuysCriterion.Filters,
            SearchGuysCriterion.Location,
            if (presenter.isPremiumActive()) null else SearchGuysCriterion.SexualRole,
            if (presenter.isPremiumActive()) null else SearchGuysCriterion.OnlineOnly
        )
    }

    /**
     * Counts the card rows currently present in the adapter, so the count is 0 while the cards are
     * filtered out in suggestions mode.
     */
    override val displayedSuggestedSearchCardsCount: Int
        get() = adapter.criterionElements.filterIsInstance<SearchGuysCriterion.SearchSuggestionsCard>().count()

    /**
     * Keeps the last cards passed to showSuggestedSearchCards so that
     * addSearchOptionsToCriterionElements can put them back after suggestions mode has removed
     * them from the adapter.
     */
    private val searchSuggestionsCards = mutableListOf<SearchGuysCriterion.SearchSuggestionsCard>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is also the first access of the lazy presenter, which is built here with the
        // attached context.
        if (!presenter.isPremiumActive()) Analytics.logPremiumViewed("search_filters")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Seeds the rows from the starting criterion before the adapter is attached. Location gets
        // the explored place name, or null for anything other than ExploreLocation, and the search
        // box gets the query of a hashtag or username search.
        adapter.criterionElements.forEach { criterion ->
            when (criterion) {
                is SearchGuysCriterion.Location -> (currentMemberListId as? MemberListId.ExploreLocation)?.let {
                    criterion.locationName = it.locationName
                } ?: run { criterion.locationName = null }
                is SearchGuysCriterion.SearchByHashtagOrUsername -> when (currentMemberListId) {
                    is MemberListId.SearchHashtagsQuery -> {
                        // The explicit cast is needed because currentMemberListId is a delegated
                        // property, so the compiler cannot smart-cast it after the is check.
                        criterion.currentQuery = (currentMemberListId as MemberListId.SearchHashtagsQuery).query
                    }
                    is MemberListId.SearchUsernameQuery -> {
                        criterion.currentQuery = (currentMemberListId as MemberListId.SearchUsernameQuery).query
                    }
                    else -> {}
                }
                is SearchGuysCriterion.OnlineOnly -> criterion.isSelected = presenter.client.filterKernel.onlineOnlyFilter?.isOn ?: false
                is SearchGuysCriterion.SexualRole -> criterion.isSelected = presenter.client.filterKernel.sexualPreferenceFilter?.data?.isNotEmpty() ?: false
                else -> {}
            }
        }

        val searchMasterListView = view.findViewById<RecyclerView>(R.id.searchMasterListView)
        searchMasterListView.adapter = adapter

        // The base call comes after the adapter is attached and the rows are seeded, so whatever
        // it starts already finds the list in place.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun showProgressIndicator() {
        // The view is only touched when isValid holds; otherwise the call does nothing.
        if (isValid) {
            view!!.findViewById<ContentLoadingProgressView>(R.id.contentLoadingProgressIndicatorView).show()
        }
    }

    override fun hideProgressIndicator() {
        if (isValid) {
            view!!.findViewById<ContentLoadingProgressView>(R.id.contentLoadingProgressIndicatorView).hide()
        }
    }

    /**
     * Updates the search box row to a query coming from the presenter. onQueryTextChange already
     * stores typed text in currentQuery, so an echo of the same text fails the comparison and
     * triggers no rebind, which would otherwise call setQuery again.
     */
    override fun setHashtagOrUsernameSearchQuery(query: String) {
        (adapter.criterionElements
            .find { it is SearchGuysCriterion.SearchByHashtagOrUsername } as SearchGuysCriterion.SearchByHashtagOrUsername)
            .apply {
                if (currentQuery != query) {
                    currentQuery = query
                    adapter.notifyItemChanged(adapter.criterionElements.indexOf(this))
                }
            }
    }

    /**
     * A non-empty query flips the header to the "suggestions" subtitle before the suggestion rows
     * are swapped.
     */
    override fun showSearchSuggestions(suggestions: List<String>) {
        if (isValid) {
            (adapter.criterionElements
                .find { it is SearchGuysCriterion.SearchSuggestionsHeader } as SearchGuysCriterion.SearchSuggestionsHeader)
                .apply {
                    isQueryEmpty = false
                    adapter.notifyItemChanged(adapter.criterionElements.indexOf(this))
                }

            replaceCurrentSearchSuggestions(suggestions)
        }
    }

    override fun showPopularSearchSuggestions(suggestions: List<String>) {
        if (isValid) {
            (adapter.criterionElements
                .find { it is SearchGuysCriterion.SearchSuggestionsHeader } as SearchGuysCriterion.SearchSuggestionsHeader)
                .apply {
                    // An empty query shows the "popular" subtitle above the same suggestion rows.
                    isQueryEmpty = true
                    adapter.notifyItemChanged(adapter.criterionElements.indexOf(this))
                }

            replaceCurrentSearchSuggestions(suggestions)
        }
    }

    /**
     * Each extra is written only when its value is non-null, so the caller can tell a missing
     * value from a given one. The host is cast to SearchGuysActivity, and dismiss closes the
     * screen right after the result is set.
     */
    override fun setSearchResult(searchCriteria: MemberListId?, changedFilters: Boolean?) {
        if (isValid) {
            (activity as SearchGuysActivity).apply {
                setResult(Activity.RESULT_OK, Intent().apply {
                    searchCriteria?.run { putExtra("com.rensavik.android.intent.result.extra.SEARCH_CRITERIA", this) }
                    changedFilters?.run { putExtra("com.rensavik.android.intent.result.extra.CHANGED_FILTERS", this) }
                })
                dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        hideActionBar()
    }

    /**
     * Returning true consumes the press and leaves suggestions mode by putting the options and
     * cards back; returning false leaves back handling to the caller.
     */
    override fun onBackPressed(): Boolean = if (isShowingSearchSuggestions) {
        isShowingSearchSuggestions = false
        presenter.onSearchSuggestionsCancel()
        addSearchOptionsToCriterionElements()
        true
    } else {
        false
    }

    /**
     * Used when the search box gains focus. The removals run from the highest index down so that
     * earlier indices stay valid while the list shrinks. A single removed range is then reported
     * from the first removed index with the count of removed rows; for example removed indices 1,
     * 2, 3 and 4 give notifyItemRangeRemoved(1, 4).
     */
    private fun filterCriterionElementsForHashtagOrUsernameSearch() {
        adapter.criterionElements.listIterator()
            .withIndex()
            .asSequence()
            .filter { it.value !is SearchGuysCriterion.RelatedToHashtagOrUsernameSearch }
            .toList()
            .let {
                for (item in it.reversed()) {
                    adapter.criterionElements.removeAt(item.index)
                }

                if (it.isNotEmpty()) {
                    adapter.notifyItemRangeRemoved(it.first().index, it.size)
                }
            }
    }

    /**
     * Reinserts the options right after the search box at index 1 and the saved cards right after
     * them, reported as one inserted range; for example 4 options and 2 cards take indices 1 to 4
     * and 5 to 6, reported as notifyItemRangeInserted(1, 6).
     */
    private fun addSearchOptionsToCriterionElements() {
        searchOptions.toList()
            .filterNotNull()
            .let {
                adapter.criterionElements.addAll(1, it)
                adapter.criterionElements.addAll(it.size + 1, searchSuggestionsCards)
                adapter.notifyItemRangeInserted(1, it.size + searchSuggestionsCards.size)
            }
    }

    /**
     * Removes every old suggestion row, appends the new rows at the end of the list, and reports
     * the change as overlapping changed rows plus inserted or removed rows.
     */
    private fun replaceCurrentSearchSuggestions(newSuggestions: List<String>) {
        adapter.criterionElements.listIterator()
            .withIndex()
            .asSequence()
            .filter { it.value is SearchGuysCriterion.SearchSuggestion }
            .toList()
            .let {
                for (item in it.reversed()) {
                    adapter.criterionElements.removeAt(item.index)
                }

                adapter.criterionElements.addAll(newSuggestions.map { SearchGuysCriterion.SearchSuggestion(it) })

                val itemCount = it.size
                val newItemCount = newSuggestions.size
                // Without old rows the range starts where the appended rows begin; for example a
                // list of 10 rows after appending 4 suggestions gives firstIndex 6.
                val firstIndex = it.firstOrNull()?.index ?: (adapter.criterionElements.size - newItemCount)
                when {
                    // For example 3 old rows at 6 to 8 replaced by 5 new rows report rows 6 to 8
                    // as changed and 2 rows inserted at 9.
                    newItemCount > itemCount -> {
                        adapter.notifyItemRangeChanged(firstIndex, itemCount)
                        adapter.notifyItemRangeInserted(firstIndex + itemCount, newItemCount - itemCount)
                    }
                    // For example 5 old rows at 6 to 10 replaced by 2 report rows 6 and 7 as
                    // changed and 3 rows removed from 8.
                    newItemCount < itemCount -> {
                        adapter.notifyItemRangeChanged(firstIndex, newItemCount)
                        adapter.notifyItemRangeRemoved(firstIndex + newItemCount, itemCount - newItemCount)
                    }
                    newItemCount == itemCount -> {
                        adapter.notifyItemRangeChanged(firstIndex, newItemCount)
                    }
                }
            }

    }

    /**
     * Shows a multi-choice dialog of identity titles, with rows pre-checked when their id is in
     * the current sexual preference filter; a missing filter or missing lookups give no checks or
     * no rows.
     */
    override fun showSexualRoleSelectFilter(onApply: (List<Int>) -> Unit) {
        val selectedSexualRoles = presenter.client.filterKernel.sexualPreferenceFilter?.data?.toList()?: emptyList()
        val identityList = presenter.client.lookupKernel.lookups?.identities?.map { it.lookup }?: emptyList()

        // The selected array is positionally aligned with identityList. For example identity ids
        // [1, 2, 3] and a filter of [3] give [false, false, true], and the dialog listener writes
        // into this same array.
        val selected = identityList.map { it.id in selectedSexualRoles }.toBooleanArray()
        val identitiesString = identityList.map { it.title }.toTypedArray()

        context!!.let { context ->
            AlertDialog.Builder(context, R.style.AppTheme_HornetAlertDialog)
                    .setTitle(R.string.filters_sexual_preference_label)
                    .setMultiChoiceItems(identitiesString, selected) { _, which, isChecked ->
                        selected[which] = isChecked
                    }
                    .setCancelable(true)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        var newSelectedSexualRoles: List<Int> = emptyList()
                        // Builds the applied id list in identity order from the final check
                        // states; cancelling never calls onApply.
                        selected.forEachIndexed { index, isChecked ->
                            if (isChecked) {
                                newSelectedSexualRoles += identityList[index].id
                            }
                        }

                        onApply(newSelectedSexualRoles)
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
        }
    }

    /**
     * Replaces the suggestion cards. The old card rows are removed from the highest index down,
     * and removal is reported once for each (position, size) pair that findSpans yields for their
     * indices.
     */
    override fun showSuggestedSearchCards(cards: List<DiscoverResponse.Card>) {
        adapter.criterionElements.listIterator()
            .withIndex()
            .asSequence()
            .filter { it.value is SearchGuysCriterion.SearchSuggestionsCard }
            .toList()
            .let {
                for (item in it.reversed()) {
                    adapter.criterionElements.removeAt(item.index)
                }

                for ((position, size) in it.map { it.index }.findSpans()) {
                    adapter.notifyItemRangeRemoved(position, size)
                }
            }

        // The saved copy is refreshed as well, so that leaving suggestions mode later reinserts
        // these new cards.
        searchSuggestionsCards.clear()
        searchSuggestionsCards.addAll(cards.map { SearchGuysCriterion.SearchSuggestionsCard(it) })
        adapter.criterionElements.apply {
            // The cards go after the last row marked ItemToPlaceSuggestionsCardAfter; if there is
            // none, indexOfLast returns -1 and they are inserted at index 0.
            val index = indexOfLast { it is SearchGuysCriterion.ItemToPlaceSuggestionsCardAfter }
            addAll(index + 1, searchSuggestionsCards)
            adapter.notifyItemRangeInserted(index + 1, searchSuggestionsCards.size)
        }
    }

    /**
     * Binds each criterion to its row type and forwards row clicks to the presenter. The
     * fragment's methods mutate criterionElements directly, and this adapter only reads it.
     */
    inner class SearchGuysMasterListAdapter(
        val criterionElements: MutableList<SearchGuysCriterion>
    ) : RecyclerView.Adapter<SearchGuysCriterionViewHolder>() {

        /**
         * A single pool is shared by the nested member-head lists of all card rows, so head views
         * can be reused from one card to another.
         */
        val nestedViewPool = RecyclerView.RecycledViewPool()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchGuysCriterionViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Each view type value from getItemViewType maps to one layout and holder; an unknown
            // value throws.
            return when (viewType) {
                SearchGuysCriterionViewType.SEARCH_BY_HASHTAG_OR_USERNAME.viewType -> SearchByHashtagOrUsernameViewHolder(inflater.inflate(
                                R.layout.item_discover_guys_search_hashtag_or_username,
                                parent,
                        false
                ))
                SearchGuysCriterionViewType.ITEM.viewType -> ItemViewHolder(inflater.inflate(
                                R.layout.item_discover_guys_search_item,
                                parent,
                        false
                ))
                SearchGuysCriterionViewType.ITEM_WITH_ICON.viewType -> ItemWithIconViewHolder(inflater.inflate(
                                R.layout.item_discover_guys_search_item_with_icon,
                                parent,
                        false
                ))
                SearchGuysCriterionViewType.ITEM_WITH_PREMIUM_BUTTON.viewType -> ItemWithPremiumButtonViewHolder(inflater.inflate(
                                R.layout.item_discover_guys_search_item_with_premium_button,
                                parent,
                        false
                ))
                SearchGuysCriterionViewType.SUBTITLE.viewType -> SubtitleViewHolder(inflater.inflate(
                                R.layout.item_discover_guys_search_subtitle,
                                parent,
                        false
                ))
                SearchGuysCriterionViewType.CARD.viewType -> CardViewHolder(inflater.inflate(
                                R.layout.item_discover_guys_search_card,
                        parent,
                        false
                )).apply {
                    (memberHeadsRecyclerView.layoutManager as? LinearLayoutManager)?.apply {
                        // Lets the horizontal layout manager prefetch six member heads when a card
                        // scrolls into view.
                        initialPrefetchItemCount = 6
                    }
                    // Adds a 10 dp gap, converted to pixels, between member heads; this runs only
                    // once per created holder, so the decorations do not pile up on rebinds.
                    memberHeadsRecyclerView.addItemDecoration(HorizontalSpacingItemDecoration(ScreenUtils.convertDIPToPixels(memberHeadsRecyclerView.context, 10)))
                }
                else -> throw IllegalArgumentException("Unknown view type $viewType")
            }
        }

        /**
         * Each branch casts the holder to the type that getItemViewType chose for that criterion
         * and rebinds every listener, because holders are recycled.
         */
        override fun onBindViewHolder(viewHolder: SearchGuysCriterionViewHolder, position: Int) {
            val criterion = criterionElements[position]
            when {
                criterion is SearchGuysCriterion.SearchByHashtagOrUsername    -> {
                    val searchManager = context!!.getSystemService(Context.SEARCH_SERVICE) as SearchManager

                    (viewHolder as SearchByHashtagOrUsernameViewHolder).let {
                        val searchView = it.searchView
                        with(it) {
                            backImageView.setOnClickListener {
                                activity?.onBackPressed()
                            }

                            searchView.let {
                                // Attaches the searchable configuration of the hosting activity.
                                // setQuery with submit=false only fills in the text and does not
                                // submit it.
                                it.setSearchableInfo(searchManager.getSearchableInfo(activity!!.componentName))
                                it.setQuery(criterion.currentQuery, false)
                                it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                                    override fun onQueryTextSubmit(query: String): Boolean {
                                        // When the presenter does not take the submitted query,
                                        // focus is cleared from the box. Returning true marks the
                                        // submit as handled by this listener.
                                        if (!presenter.onHashtagOrUsernameSearchQuerySubmit(query)) {
                                            searchView.clearFocus()
                                        }

                                        return true
                                    }

                                    override fun onQueryTextChange(newText: String): Boolean {
                                        // Storing the text on the criterion lets a later rebind
                                        // restore what was typed.
                                        criterion.currentQuery = newText
                                        presenter.onHashtagOrUsernameSearchQueryChange(newText)

                                        return true
                                    }
                                })
                                it.setOnQueryTextFocusChangeListener { _, hasFocus ->
                                    if (hasFocus) {
                                        // Gaining focus switches the list into suggestions mode;
                                        // only onBackPressed switches it back.
                                        isShowingSearchSuggestions = true
                                        filterCriterionElementsForHashtagOrUsernameSearch()
                                    }
                                }
                            }
                        }
                    }
                }
                criterion is SearchGuysCriterion.SearchSuggestionsHeader     -> {
                    (viewHolder as SubtitleViewHolder).apply {
                        // The header text follows isQueryEmpty, which showSearchSuggestions and
                        // showPopularSearchSuggestions set.
                        subtitleTextView.setText(if (criterion.isQueryEmpty) R.string.search_popular_subtitle else R.string.search_suggestions_subtitle)
                    }
                }
                criterion is SearchGuysCriterion.SearchSuggestion             -> {
                    (viewHolder as ItemViewHolder).apply {
                        itemTextView.text = criterion.suggestion
                        // Suggestion rows are shown as plain text with no compound drawables.
                        itemTextView.setTypeface(itemTextView.typeface, Typeface.NORMAL)
                        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(itemTextView, 0, 0, 0, 0)
                        viewHolder.itemView.setOnClickListener {
                            presenter.onSearchSuggestionClick(criterion.suggestion)
                        }
                    }
                }
                criterion is SearchGuysCriterion.SearchSuggestionsCard         -> {
                    (viewHolder  as CardViewHolder).apply {
                        titleTextView.text = criterion.card.title
                        viewAllButton.setOnClickListener {
                            // The card's action and paywall config are passed on so the presenter
                            // can decide where "view all" leads.
                            presenter.onSearchCardActionClick(criterion.card.action, criterion.card.searchPaywallConfig)
                        }
                        memberHeadsRecyclerView.setRecycledViewPool(nestedViewPool)
                        // Premium users get no paywall config, so none of their member heads are
                        // restricted.
                        val paywallConfig = if (presenter.isPremiumActive()) null else criterion.card.searchPaywallConfig
                        memberHeadsRecyclerView.adapter = MemberHeadsListAdapter(
                            criterion.card.members!!.map { it.member },
                            criterion.card.action,
                            paywallConfig)
                        // Logged on every bind of the card, including rebinds after scrolling.
                        presenter.logPremiumViewed(criterion)
                    }
                }
                criterion is SearchGuysCriterion.OnlineOnly                   -> {
                    (viewHolder as ItemWithPremiumButtonViewHolder).apply {
                        itemTextView.setText(R.string.filters_only_online_label)
                        // A selected toggle is shown in bold; tapping it only notifies the
                        // presenter, and the new state arrives through a later rebind.
                        itemTextView.setTypeface(itemTextView.typeface, if (criterion.isSelected) Typeface.BOLD else Typeface.NORMAL)
                        viewHolder.itemView.setOnClickListener {
                            presenter.onOnlineOnlyClick()
                        }
                        itemDividerView.visibility = View.GONE
                    }
                }
                criterion is SearchGuysCriterion.SexualRole                   -> {
                    (viewHolder as ItemWithPremiumButtonViewHolder).apply {
                        itemTextView.setText(R.string.filters_sexual_preference_label)
                        itemTextView.setTypeface(itemTextView.typeface, if (criterion.isSelected) Typeface.BOLD else Typeface.NORMAL)
                        viewHolder.itemView.setOnClickListener {
                            presenter.onRoleFilterClick()
                        }
                        itemDividerView.visibility = View.VISIBLE
                    }
                }
                // Filters is matched with == rather than is, as a single object instance.
                criterion == SearchGuysCriterion.Filters      -> {
                    (viewHolder as ItemWithIconViewHolder).let {
                        with(it) {
                            val anyFilterApplied = presenter.isAnyFilterApplied

                            itemIcon.setImageResource(R.drawable.ic_filter_list_black_24dp)
                            itemTitleView.setText(R.string.search_filters_title)
                            // The subtitle text and its colour both follow whether any filter is
                            // applied.
                            itemSubtitleView.setText(if (anyFilterApplied) R.string.search_filters_applied_label else R.string.search_filters_none_applied_label)
                            itemSubtitleView.setTextColor(
                                    ContextCompat.getColor(
                                    context!!, if (anyFilterApplied) R.color.hornet_gui_orange else R.color.md_grey_unknown
                            ))

                            it.itemView.setOnClickListener {
                                presenter.onSelectFiltersClick()
                            }
                            // The clear button appears only when a filter is applied. INVISIBLE
                            // rather than GONE keeps its space in the layout.
                            if (anyFilterApplied) {
                                itemButton.setOnClickListener {
                                    presenter.onClearFiltersClick()
                                }
                                itemButton.visibility = View.VISIBLE
                            } else {
                                itemButton.visibility = View.INVISIBLE
                            }
                            itemDividerView.visibility = View.VISIBLE
                        }
                    }
                }
                criterion is SearchGuysCriterion.Location -> {
                    (viewHolder as ItemWithIconViewHolder).let {
                        with(it) {
                            itemIcon.setImageResource(R.drawable.ic_location_on_black_24dp)
                            itemTitleView.setText(R.string.search_location_title)

                            when {
                                // Three cases follow: a non-empty place name is shown with a clear
                                // button, an empty name uses the "unnamed" label with the same
                                // button, and a null name means Nearby, where the button is hidden
                                // and its listener removed.
                                criterion.locationName?.isNotEmpty() == true    -> {
                                    itemSubtitleView.text = getString(R.string.search_location_query_display_text_location, criterion.locationName)
                                    itemButton.setOnClickListener {
                                        presenter.onClearLocationClick()
                                    }
                                    itemButton.visibility = View.VISIBLE
                                }
                                criterion.locationName?.isEmpty() == true       -> {
                                    itemSubtitleView.text = getString(R.string.search_location_query_display_text_location, getString(R.string.search_location_query_unnamed))
                                    itemButton.setOnClickListener {
                                        presenter.onClearLocationClick()
                                    }
                                    itemButton.visibility = View.VISIBLE
                                }
                                else                                            -> {
                                    itemSubtitleView.text = getString(R.string.search_location_query_display_text_nearby)
                                    itemButton.setOnClickListener(null)
                                    itemButton.visibility = View.INVISIBLE
                                }
                            }
                            itemSubtitleView.setTextColor(ContextCompat.getColor(context!!, R.color.hornet_gui_orange))

                            it.itemView.setOnClickListener {
                                presenter.onSelectLocationClick()
                            }
                            itemDividerView.visibility = View.GONE
                        }
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return criterionElements.size
        }

        /**
         * Maps each criterion class to its layout type; if that lookup throws
         * NoSuchElementException, the base adapter's default type is returned instead.
         */
        override fun getItemViewType(position: Int): Int {
            return try {
                when (criterionElements[position]) {
                    is SearchGuysCriterion.SearchByHashtagOrUsername -> SearchGuysCriterionViewType.SEARCH_BY_HASHTAG_OR_USERNAME
                    is SearchGuysCriterion.Filters                 -> SearchGuysCriterionViewType.ITEM_WITH_ICON
                    is SearchGuysCriterion.Location                -> SearchGuysCriterionViewType.ITEM_WITH_ICON
                    is SearchGuysCriterion.OnlineOnly              -> SearchGuysCriterionViewType.ITEM_WITH_PREMIUM_BUTTON
                    is SearchGuysCriterion.SexualRole              -> SearchGuysCriterionViewType.ITEM_WITH_PREMIUM_BUTTON
                    is SearchGuysCriterion.SearchSuggestionsHeader -> SearchGuysCriterionViewType.SUBTITLE
                    is SearchGuysCriterion.SearchSuggestion        -> SearchGuysCriterionViewType.ITEM
                    is SearchGuysCriterion.SearchSuggestionsCard   -> SearchGuysCriterionViewType.CARD
                }.viewType
            } catch (e: NoSuchElementException) {
                super.getItemViewType(position)
            }
        }

        /**
         * Hides the soft keyboard when the search box row leaves the window; this needs the
         * fragment's context to be an Activity.
         */
        override fun onViewDetachedFromWindow(holder: SearchGuysCriterionViewHolder) {
            when (holder) {
                is SearchByHashtagOrUsernameViewHolder -> KeyboardUtil.hideKeyboard(context as Activity)
            }
        }

        /**
         * Lists the member heads of one suggestion card. A null paywall config leaves every member
         * unrestricted.
         */
        inner class MemberHeadsListAdapter(val members: List<MemberList.MemberSearchResult>, val relatedAction: String, val paywallConfig: FirebaseRemoteConfigHelper.SearchPaywallConfig?) : RecyclerView.Adapter<SearchGuysMemberHeadViewHolder>() {

            init {
                // Members past the paywall threshold are shown restricted unless the paywall is forced
                paywallConfig?.let { paywallConfig ->
                    paywallConfig.after?.let { after ->
                        if (!(paywallConfig.isPaywallForced)) {
                            // Members after the first `after` entries are restricted; for example
                            // after = 3 with 10 members restricts the 7 members at indices 3 to 9.
                            members.drop(after).forEach {
                                it.applyGridRestriction()
                            }
                        }
                    }
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchGuysMemberHeadViewHolder = SearchGuysMemberHeadViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                            R.layout.item_discover_guys_search_card_member_head,
                    parent,
                    false
            )
            )

            override fun getItemCount(): Int = members.size

            override fun onBindViewHolder(viewHolder: SearchGuysMemberHeadViewHolder, position: Int) {
                val item = members[position]
                // Restricted members and members without an id are drawn grey and circle-cropped;
                // all others are center-cropped in colour, and both use the user placeholder while
                // loading and on error.
                if (item.isGridRestrictionApplied || item.id == null) {
                    GlideApp.with(this@SearchGuysMasterFragment)
                        .load(item.thumbnailLarge)
                        .placeholder(R.drawable.placeholder_user)
                        .error(R.drawable.placeholder_user)
                        .transforms(GrayScaleTransformation(), CircleCrop())
                } else {
                    GlideApp.with(this@SearchGuysMasterFragment)
                        .load(item.thumbnailLarge)
                        .placeholder(R.drawable.placeholder_user)
                        .error(R.drawable.placeholder_user)
                        .centerCrop()
                }.into(viewHolder.imageView)
                (viewHolder.imageView as? SquareImageView)?.let {
                    // Shows the verified badge for any verification level above zero, only when
                    // the image view is a SquareImageView.
                    it.setHornetBadgeVerified(item.verificationLevel > 0)
                }
                viewHolder.itemView.setOnClickListener {
                    // The card's action and paywall config travel with the click, so the presenter
                    // can handle restricted members differently.
                    presenter.onMemberClick(item, relatedAction, paywallConfig)
                }
            }
        }
    }
}
