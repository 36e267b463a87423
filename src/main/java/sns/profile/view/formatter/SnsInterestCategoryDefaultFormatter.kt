/*
 * Returns the localized heading for an InterestCategory, selecting the string resource inline
 * inside the getString call.
 */
package sns.profile.view.formatter

import android.content.Context
import sns.profile.view.InterestCategory
import sns.profile.view.R

open class SnsInterestCategoryDefaultFormatter: SnsInterestCategoryFormatter {

    /**
     * Because the when has no else branch, it must name every InterestCategory case, and each gets
     * its own label. Unlike the other formatters, none falls back to the prefer-not-to-say string.
     * Being final, the mapping cannot be overridden by subclasses of this open class.
     */
    final override fun formatCategory(context: Context, interestCategory: InterestCategory): String {
        return context.getString(
            when (interestCategory) {
                InterestCategory.ACTIVITY -> R.string.sns_profile_interests_category_activity
                InterestCategory.ENTERTAINMENT -> R.string.sns_profile_interests_category_entertainment
                InterestCategory.FOOD_DRINK -> R.string.sns_profile_interests_category_food_drink
                InterestCategory.MUSIC -> R.string.sns_profile_interests_category_music
                InterestCategory.SPORTS -> R.string.sns_profile_interests_category_sports
                InterestCategory.TRAITS_VALUES -> R.string.sns_profile_interests_category_traits_values
                InterestCategory.TRAVEL -> R.string.sns_profile_interests_category_travel
            }
        )
    }
}
