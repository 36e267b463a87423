/*
 * Sums award counts and opens award bottom sheets for an activity id in the given activity's
 * fragment manager.
 */
package com.rensavik.android.commons.extensions

import androidx.fragment.app.FragmentActivity

import com.rensavik.android.features.awards.get_awards.Award
import com.rensavik.android.features.awards.get_awards.GetAwardsBottomSheet
import com.rensavik.android.features.awards.give_award.GiveAnAwardBottomSheet

/**
 * Null counts add 0, e.g. counts 2, null, 3 give 5, and an empty list gives 0.
 */
fun List<Award>.getCountAwards(): Int {
    var count = 0
    forEach { award ->
        count += award.count ?: 0
    }
    return count
}

fun showGiveAnAwardBottomSheet(
    activity: FragmentActivity?, activityId: String
): GiveAnAwardBottomSheet? {
    // Returns the sheet it showed, or null when the activity is null.
    activity?.supportFragmentManager?.also { manager ->
        return GiveAnAwardBottomSheet.buildWith(activityId).apply {
            this.show(manager, "")
        }
    }
    return null
}

fun showGetAwardsBottomSheet(
    activity: FragmentActivity?, activityId: String
) {
    activity?.supportFragmentManager?.also { manager ->
         GetAwardsBottomSheet.buildWith(activityId).apply {
            this.show(manager, "'")
        }
    }
}
