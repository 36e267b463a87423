/*
 * Shows a summary line of the active member list and its applied filters above a members grid, and
 * controls whether a clear action is offered. Each time the screen resumes or a new member list id
 * arrives, the summary is rebuilt from the client's filter, session and lookup kernels and handed
 * to the view. A result from the search screen either pushes a new member list id through the
 * shared subject or resets the grid after filters changed. Clearing resets the general filters in
 * the background and then switches the list back to Nearby. Most methods read currentMembersListId
 * with !!, so it must be non-null whenever they run.
 */
package com.rensavik.android.discover.guys.index

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.rensavik.android.R
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.GuysGridMemberListIdChangeEvent
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.kernels.FilterKernel
import com.rensavik.android.kernels.LookupKernel
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.filters.BooleanFilter
import com.rensavik.android.models.net.filters.MinMaxFilter
import com.rensavik.android.models.net.filters.MultiSelectFilter
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.reactivex.completeInBackground
import com.rensavik.android.routing.RequestCodes
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.TextUtils
import com.rensavik.android.utils.subscribeBy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.Subject

/**
 * If no client is passed, it comes from HornetApiClientImpl.getInstance(context), and every kernel
 * read below comes from that client.
 */
class GuysGridPresenter(
    override val view: GuysGridView,
    router: Router,
    membersListIdSubject: Subject<MemberListId>,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context)) :
    MembersGridPresenter(view, router, membersListIdSubject, context, client) {

    override fun onResume() {
        super.onResume()

        // Rebuilding the summary on resume keeps the text and the clear action in step with the
        // filter kernel's current state each time the screen returns.
        showAppliedSearchCriteriaInView(
            isClearOfSearchCriteriaPossible(currentMembersListId!!, client.filterKernel))
    }

    /**
     * The search request always reports handled, even when the result is cancelled or has no known
     * extra. Other codes defer to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // This stays true for the search request whatever happened, so only other request codes
        // can return false, through super.
        var proceed = true

        when (requestCode) {
            RequestCodes.DISCOVER_GUYS_SEARCH -> {
                // A cancelled result or a missing intent is ignored and leaves the grid as it was.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Search criteria win over changed filters when both extras are present, since
                    // only the first matching branch runs.
                    if (data.hasExtra("com.rensavik.android.intent.result.extra.SEARCH_CRITERIA")) {
                        val criteria =
                            data.getParcelableExtra<MemberListId>("com.rensavik.android.intent.result.extra.SEARCH_CRITERIA")
                        view.setSelectedMemberListId(criteria)
                        // The same criteria go to the view's selection and to the shared subject.
                        membersListIdSubject.onNext(criteria)
                    } else if (data.hasExtra("com.rensavik.android.intent.result.extra.CHANGED_FILTERS")) {
                        // Changed filters keep the same list id, so no id is emitted; instead the
                        // grid is reset with the refresh indicator on.
                        view.setRefreshingIndicator(true)
                        view.onGridReset()
                    }
                }
            }

            else -> proceed = super.onActivityResult(requestCode, resultCode, data)
        }

        return proceed
    }

    fun onOpenSearchButtonClick(
        openFromX: Int?, openFromY: Int?,
        openFromViewId: Int?,
        options: Bundle? = null) {
        // Falls back to Nearby when no list id is set yet, so the search screen always gets one to
        // start from. openFromViewId is not passed on.
        router.openGuysSearchStandalone(openFromX, openFromY,
            currentMembersListId ?: MemberListId.Nearby, options)

        // Logged after routing, once per tap.
        Analytics.log(EventIn.Guys.TapOnSearch())
    }

    fun onClearSearchButtonClick() {
        // The indicator goes on before the clear starts; on error only the exception is logged and
        // the list id stays unchanged.
        view.setRefreshingIndicator(true)

        // Adding the subscription to compositeDisposable ties it to the presenter's disposables.
        // The work runs through completeInBackground, and the callbacks come back on the main
        // thread because they touch the view. On completion Nearby is emitted and the summary is
        // shown with clear disabled, which matches isClearOfSearchCriteriaPossible for Nearby once
        // no general filter is enabled.
        compositeDisposable += client.filterKernel.clearGeneral()
            .completeInBackground()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Crashlytics.logException(it) },
                onComplete = {
                    membersListIdSubject.onNext(MemberListId.Nearby)
                    showAppliedSearchCriteriaInView(false)
                }
            )
    }

    override fun onNextMemberListId(newMemberListId: MemberListId) {
        super.onNextMemberListId(newMemberListId)

        // The summary is rebuilt from currentMembersListId after super has run, and the event bus
        // hears of the new id last.
        showAppliedSearchCriteriaInView(
            isClearOfSearchCriteriaPossible(currentMembersListId!!, client.filterKernel))

        RxEventBus.post(GuysGridMemberListIdChangeEvent(newMemberListId))
    }

    /**
     * Besides the text, the view receives whether clearing is possible, whether any general filter
     * is on, and whether the list is an explored location.
     */
    private fun showAppliedSearchCriteriaInView(isClearPossible: Boolean) {
        view.showAppliedSearchCriteria(
            assembleSearchCriteriaText(
                currentMembersListId!!,
                client.filterKernel,
                client.sessionKernel,
                client.lookupKernel
            ),
            isClearPossible,
            client.filterKernel.isAnyGeneralFilterEnabled,
            currentMembersListId is MemberListId.ExploreLocation
        )
    }

    /**
     * Joins the texts of the main search criteria and of every applied filter, separated by commas.
     */
    private fun assembleSearchCriteriaText(
        memberListId: MemberListId,
        filterKernel: FilterKernel,
        sessionKernel: SessionKernel,
        lookupKernel: LookupKernel): CharSequence {
        // Read once and shared by all three min-max texts.
        val usesMetricUnitsOfMeasure = sessionKernel.usesMetricUnitsOfMeasure()
        val comma = context.resources.getString(R.string.comma)

        // Parts appear in a fixed order: main text, age, height, weight, then the four
        // multi-select filters, then KYS. Helpers return null for an absent filter and
        // filterNotNull drops those, while the main text is never null. Example: Nearby with only
        // an age filter of 18 to 30 gives the Nearby text, the comma string, then "18 – 30".
        return listOf(
            getMainSearchCriteriaText(
                memberListId,
                filterKernel.isOnlyOnlineFilterEnabled,
                filterKernel.isAnyGeneralFilterEnabled),
            getMinMaxSearchCriteriaText(filterKernel.ageFilter, usesMetricUnitsOfMeasure),
            getMinMaxSearchCriteriaText(filterKernel.heightFilter, usesMetricUnitsOfMeasure),
            getMinMaxSearchCriteriaText(filterKernel.weightFilter, usesMetricUnitsOfMeasure),

            getMultiSelectSearchCriteriaText(filterKernel.ethnicityFilter, lookupKernel),
            getMultiSelectSearchCriteriaText(filterKernel.relationshipFilter, lookupKernel),
            getMultiSelectSearchCriteriaText(filterKernel.lookingForFilter, lookupKernel),
            getMultiSelectSearchCriteriaText(filterKernel.sexualPreferenceFilter, lookupKernel),

            getKysSearchCriteriaText(filterKernel.onlyPositiveKYSFilter)
        )
            .filterNotNull()
            .joinToString(separator = comma)
    }

    private fun getMainSearchCriteriaText(
        memberListId: MemberListId,
        isOnlyOnlineFilterEnabled: Boolean,
        isAnyGeneralFilterApplied: Boolean): String {
        // A null or empty location name falls back to the generic unnamed-location string.
        fun unnamedLocation(locationName: String?): String {
            return if (locationName != null && locationName.isNotEmpty()) {
                locationName
            }
            else {
                context.resources.getString(R.string.search_location_query_unnamed_location)
            }
        }

        // In every branch but DynamicGrid, only-online takes precedence. Outside Nearby, general
        // filters do not change the main text. Any list type not matched here throws, so a new
        // MemberListId subtype needs its own branch.
        return when {
            // The == branches match single values, while the is branches match types that carry a
            // query or a location.
            memberListId == MemberListId.Nearby -> {
                when {
                    isOnlyOnlineFilterEnabled -> {
                        context.resources.getString(R.string.search_no_query_only_online)
                    }
                    isAnyGeneralFilterApplied -> {
                        context.resources.getString(R.string.search_no_query_with_filters)
                    }
                    else -> context.resources.getString(R.string.search_no_query_no_filters)
                }
            }
            // Hashtag and username queries share the same two strings, with the query as the
            // format argument.
            memberListId is MemberListId.SearchHashtagsQuery -> {
                if (isOnlyOnlineFilterEnabled) {
                    context.resources.getString(R.string.search_hashtag_or_username_query_only_online,
                        memberListId.query)
                }
                else {
                    context.resources.getString(R.string.search_hashtag_or_username_query_no_filters,
                        memberListId.query)
                }
            }
            memberListId is MemberListId.SearchUsernameQuery -> {
                if (isOnlyOnlineFilterEnabled) {
                    context.resources.getString(R.string.search_hashtag_or_username_query_only_online,
                        memberListId.query)
                }
                else {
                    context.resources.getString(R.string.search_hashtag_or_username_query_no_filters,
                        memberListId.query)
                }
            }
            memberListId is MemberListId.ExploreLocation -> {
                if (isOnlyOnlineFilterEnabled) {
                    context.resources.getString(R.string.search_location_query_only_online,
                        unnamedLocation(memberListId.locationName))
                }
                else {
                    context.resources.getString(R.string.search_location_query_no_filters,
                        unnamedLocation(memberListId.locationName))
                }
            }
            memberListId == MemberListId.NewGuys -> {
                if (isOnlyOnlineFilterEnabled) {
                    context.resources.getString(R.string.search_new_guys_query_only_online)
                }
                else {
                    context.resources.getString(R.string.search_new_guys_query_no_filters)
                }
            }
            memberListId == MemberListId.SuggestedGuys -> {
                if (isOnlyOnlineFilterEnabled) {
                    context.resources.getString(R.string.search_suggested_guys_query_only_online)
                }
                else {
                    context.resources.getString(R.string.search_suggested_guys_query_no_filters)
                }
            }
            memberListId == MemberListId.WhoCheckedYouOut -> {
                if (isOnlyOnlineFilterEnabled) {
                    context.resources.getString(R.string.search_who_checked_you_out_query_only_online)
                }
                else {
                    context.resources.getString(R.string.search_who_checked_you_out_query_no_filters)
                }
            }
            memberListId is MemberListId.DynamicGrid -> {
                val grid = memberListId.grid
                // DynamicGrid ignores the only-online flag. Its title comes from
                // DynamicGridTitles, and the return leaves the function directly.
                return DynamicGridTitles.get(grid)
            }
            else -> throw IllegalArgumentException("Unsupported grid search query ${memberListId::class.java.simpleName}")
        }
    }

    /**
     * Returns null for no filter. Age shows plain numbers, while height and weight go through
     * TextUtils in metric or imperial units. Any key other than these three throws.
     */
    private fun getMinMaxSearchCriteriaText(minMaxFilter: MinMaxFilter?, useMetricUnits: Boolean): String? {
        return if (minMaxFilter == null) {
            null
        }
        else {
            // Both labels are formatted even when the chosen case uses only one of them.
            val (minLabel, maxLabel) = when(val filterKey = minMaxFilter.key) {
                "age" -> Pair(minMaxFilter.data.min.toString(), minMaxFilter.data.max.toString())
                "height" -> Pair(
                    TextUtils.getHeight(minMaxFilter.data.min, useMetricUnits, context.resources),
                    TextUtils.getHeight(minMaxFilter.data.max, useMetricUnits, context.resources))
                "weight" -> Pair(
                    TextUtils.getWeight(minMaxFilter.data.min, useMetricUnits, context.resources),
                    TextUtils.getWeight(minMaxFilter.data.max, useMetricUnits, context.resources))
                else -> throw IllegalArgumentException("Unsupported filter key $filterKey for min-max formatting")
            }

            when {
                // A bound of 0 is shown as "below y" or "above x" instead of a range
                minMaxFilter.data.min == 0 -> context.resources.getString(R.string.search_filter_below,
                    maxLabel)
                // Checked only when min is non-zero, so when both bounds are 0 the text is "below"
                // with the max label. Examples: min 0 and max 30 gives the below string with 30;
                // min 25 and max 0 gives the above string with 25; 18 and 30 gives "18 – 30".
                minMaxFilter.data.max == 0 -> context.resources.getString(R.string.search_filter_above,
                    minLabel)
                else -> "$minLabel – $maxLabel"
            }
        }
    }

    /**
     * Returns null for no filter; otherwise maps the selected ids to lookup titles for the
     * filter's key.
     */
    private fun getMultiSelectSearchCriteriaText(
        multiSelectFilter: MultiSelectFilter?,
        lookupKernel: LookupKernel): String? {

        return if (multiSelectFilter == null) {
            null
        }
        else {
            // Any key other than these four throws. If the lookups set or its list is missing, the
            // result is an empty list, so no id can match.
            val allLookups =
                when(val filterKey = multiSelectFilter.key) {
                    "looking_fors" -> lookupKernel.lookups?.lookingFor?.map { it.lookup }
                    "ethnicity" -> lookupKernel.lookups?.ethnicities?.map { it.lookup }
                    "relationship" -> lookupKernel.lookups?.relationships?.map { it.lookup }
                    "identity" -> lookupKernel.lookups?.identities?.map { it.lookup }
                    else -> throw IllegalArgumentException("Unsupported filter key $filterKey for multi-select formatting")
                }.orEmpty()
            // Selected ids without a matching lookup are dropped, and the order of the filter's
            // data is kept. Null data gives no titles.
            val selectedLookups = multiSelectFilter.data?.asList().orEmpty()
                .mapNotNull { selectedId -> allLookups.find { it.id == selectedId } }
            val comma = context.resources.getString(R.string.comma)
            // Null titles become empty strings but still take part in the join.
            val title = selectedLookups.joinToString(separator = comma) { it.title.orEmpty() }

            // Only looking-for gets a wrapping label, and only when some title is present. Other
            // keys return the bare joined titles, which can be empty.
            if (multiSelectFilter.key == "looking_fors" && title.isNotBlank()) {
                context.resources.getString(R.string.search_filter_looking_for, title)
            }
            else {
                title
            }
        }
    }

    private fun getKysSearchCriteriaText(kysFilter: BooleanFilter?): String? {
        // Any non-null KYS filter shows the label; its value is not read.
        return if (kysFilter != null) {
            context.resources.getString(R.string.filters_only_positive_kys_label)
        }
        else {
            null
        }
    }

    /**
     * Clearing is always possible for a [memberListId] other than [MemberListId.Nearby]; for
     * [MemberListId.Nearby] it is possible only when a general filter is enabled.
     */
    private fun isClearOfSearchCriteriaPossible(
        memberListId: MemberListId,
        filterKernel: FilterKernel): Boolean {
        return if (memberListId == MemberListId.Nearby) {
            filterKernel.isAnyGeneralFilterEnabled
        }
        else {
            true
        }
    }
}
