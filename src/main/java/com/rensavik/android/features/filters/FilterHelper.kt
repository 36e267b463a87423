/*
 * Turns applied search filters into short display strings. One method summarises a list of
 * criteria, one formats min-max ranges using TextUtils for height and weight, and one maps
 * multi-select ids to lookup titles. Filter keys are matched as fixed strings, and both filter
 * formatters throw IllegalArgumentException for a key they do not handle.
 */
package com.rensavik.android.features.filters

import com.rensavik.android.models.net.lookup.LanguageLookup
import android.content.Context
import com.rensavik.android.R
import com.rensavik.android.kernels.LookupKernel
import com.rensavik.android.models.net.filters.MinMaxFilter
import com.rensavik.android.models.net.filters.MultiSelectFilter
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.utils.TextUtils

class FilterHelper : IFilterHelper {

    /**
     * Builds the summary text for the applied search criteria.
     *
     * Returns [profileId] unchanged when there are no criteria, otherwise either the
     * number of applied filters or the non-empty criteria joined by ", ".
     */
    fun filterSearchCriteriaText(
        context: Context,
        client: HornetApiClient,
        profileId: String,
        criteria: List<String>,
    ): String {
        if (criteria.isEmpty()) {
            return profileId
        }
        // Two or more criteria are shown only as a count. For example, three entries give "3 "
        // followed by the applied label.
        if (criteria.size > 1) {
            return criteria.size.toString() + " " + context.getString(R.string.search_filters_applied_label)
        }
        // Reaching here means there is exactly one entry, so the result is that entry, or an empty
        // string when the entry is empty.
        var parsedCriteria: MutableList<String?> = mutableListOf()
        for (entry in criteria) {
            if (entry.isNotEmpty()) {
                parsedCriteria.add(entry)
            }
        }

        if (parsedCriteria.size > 2) {
            return (parsedCriteria.size - 1).toString() + " " + context.getString(R.string.search_filters_applied_label)
        }
        return parsedCriteria.joinToString(separator = ", ")
    }

    /***
     * Formats a min-max filter for display (e.g. age: 18 – 99).
     */
    fun getMinMaxSearchCriteriaText(context: Context, filter: MinMaxFilter?, useImperial: Boolean): String? {
        if (filter == null) {
            // no criteria
            return null
        }
        // Missing bounds are formatted as 0, but the checks below use the original nullable values
        // to choose the wording.
        val min = filter.data.min ?: 0
        val max = filter.data.max ?: 0

        // format both bounds according to the filter type
        val (minStr, maxStr) =
            when (filter.key) {
                "height" -> {
                    // useImperial is passed through to TextUtils, which formats height and weight
                    // with it. Age is printed as a plain number.
                    val inUnit = useImperial
                    val minStr = TextUtils.getHeight(min, inUnit, context.resources)
                    val maxStr = TextUtils.getHeight(max, inUnit, context.resources)
                    Pair(minStr, maxStr)
                }
                "weight" -> {
                    val inUnit = useImperial
                    val minStr = TextUtils.getWeight(min, inUnit, context.resources)
                    val maxStr = TextUtils.getWeight(max, inUnit, context.resources)
                    Pair(minStr, maxStr)
                }
                "age" -> {
                    val minStr = min.toString()
                    val maxStr = max.toString()
                    Pair(minStr, maxStr)
                }
                else -> {
                    throw IllegalArgumentException("Unsupported filter key ${filter.key} for min-max formatting")
                }
            }

        // decide what to display based on which bounds are set
        if (filter.data.min == null) {
            // Example: an age filter with no min and a max of 40 gives the below string with "40".
            // When both bounds are null, this branch wins and formats 0.
            return context.resources.getString(R.string.search_filter_below, maxStr)
        }
        if (filter.data.max == null) {
            return context.resources.getString(R.string.search_filter_above, minStr)
        }
        return "$minStr – $maxStr"
    }

    /***
     * Formats multi-select filters for display in search panel
     */
    fun getMultiSelectSearchCriteriaText(context: Context, filter: MultiSelectFilter?, lookupKernel: LookupKernel): String? {
        if (filter == null) {
            // no criteria
            return null
        }
        // Picks the lookup list for the key. If lookups are not loaded, every key except language
        // gives an empty list, so nothing matches and the result is an empty string.
        val values =
            lookupKernel.lookups.let { v ->
                when (filter.key) {
                    "identity" -> v?.identities?.map { it.lookup } ?: listOf()
                    "looking_fors" -> v?.lookingFor?.map { it.lookup } ?: listOf()
                    "language" -> LanguageLookup.list.map { it.lookup }
                    "relationship" -> v?.relationships?.map { it.lookup } ?: listOf()
                    "ethnicity" -> v?.ethnicities?.map { it.lookup } ?: listOf()
                    else -> throw IllegalArgumentException("Unsupported filter key ${filter.key} for multi-select formatting")
                }
            }
        // Keeps the filter's order, drops ids with no matching lookup, and uses the first match
        // for each id.
        val selectedValues = filter.data.toList().mapNotNull { elementId -> values.find { it.id == elementId } }

        val selectedValuesStr = selectedValues.joinToString(context.resources.getString(R.string.comma)) { it.title.orEmpty() }
        // Only looking_fors wraps the titles in a template, and only when at least one title was
        // found.
        if (filter.key == "looking_fors" && selectedValuesStr.isNotBlank()) {
            return context.resources.getString(R.string.search_filter_looking_for, selectedValuesStr)
        }
        return selectedValuesStr
    }
}
