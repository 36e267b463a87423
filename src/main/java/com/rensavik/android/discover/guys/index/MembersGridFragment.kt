package com.rensavik.android.discover.guys.index

import com.rensavik.android.models.net.response.MemberList.MemberSearchResult
import com.rensavik.android.utils.FirebaseRemoteConfigHelper

// Adds the members to this list, inserting a restriction banner once the paywall row is reached.
fun MutableList<Any>.populateRestrictedGridList(
    memberList: List<Any>,
    enabled: Boolean,
    hasRestrictionBanner: Boolean,
    displayedMembersCount: Int,
    gridPaywallConfig: FirebaseRemoteConfigHelper.GridPaywallConfig?,
    gridSpanSize: Int,
    enabledRestrictionBannerItem: Boolean = true
): MutableList<Any> {
    // Starts true when a banner already exists, so this call then adds none.
    var shouldInsertRestrictionViewBanner = hasRestrictionBanner
    var memberCounter = displayedMembersCount
    for (item in memberList) {
        when (item) {
            is MemberSearchResult -> {
                // Example: span 3, fixedPosition 3, displayedMembersCount 6, five members get
                // positions 6 to 10, so the banner goes before the member at position 9.
                if (enabled &&
                    gridPaywallConfig != null &&
                    gridPaywallConfig.fixedPosition != null &&
                    (memberList.size + displayedMembersCount) >= gridPaywallConfig.fixedPosition!! *
                    gridSpanSize && !shouldInsertRestrictionViewBanner &&
                    (memberCounter / gridSpanSize) >= gridPaywallConfig.fixedPosition!!
                ) {
                    if (enabledRestrictionBannerItem) {
                        add(MembersGridFragment.RestrictionBannerItem())
                    }
                    // Set even when the banner item is disabled, so no later member adds one.
                    shouldInsertRestrictionViewBanner = true
                }
                add(item)
            }
        }
        // Counts every item, though only members are copied into this list.
        memberCounter++
    }
    return this
}

/**
 * Marks members in place and returns the same list.
 */
fun List<Any>.applyGridRestriction(
    enabled: Boolean,
    displayedMembersCount: Int,
    gridPaywallConfig: FirebaseRemoteConfigHelper.GridPaywallConfig?,
    gridSpanSize: Int
) = apply {
    // Does nothing until loaded plus displayed items reach the paywall row.
    if (enabled &&
        gridPaywallConfig != null &&
        gridPaywallConfig.fixedPosition != null &&
        ((size + displayedMembersCount) >= (gridPaywallConfig.fixedPosition!!) * gridSpanSize)
    ) {
        var memberCounter = displayedMembersCount
        for (item in this) {
            when (item) {
                is MemberSearchResult -> {
                    // Span 2, fixedPosition 4: members from position 8 onward are restricted.
                    if ((memberCounter / gridSpanSize) >= gridPaywallConfig.fixedPosition!!) {
                        item.applyGridRestriction()
                    }
                }
                // Skips the increment, so these items do not shift member rows.
                GuysGridFragment.SearchButton -> continue
                MembersGridFragment.PremiumBannerHeaderItem -> continue
                else -> memberCounter-- //Only increment if a MemberSearchResult
            }

            memberCounter++
        }
    }
}
