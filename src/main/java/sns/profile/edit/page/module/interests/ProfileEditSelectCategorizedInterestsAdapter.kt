/*
 * Adapter that gives each category header and interest item in the categorized list its own view
 * type per category, and a LayoutInflater themed for that category. getItemViewType maps each row
 * to one of fourteen constants, where items are odd and headers even. isHeaderViewType lets the
 * base adapter tell the two kinds apart. getLayoutInflater builds and caches an inflater for each
 * view type, so rows of one category inflate with that category's theme overlay.
 */
package sns.profile.edit.page.module.interests

import android.view.LayoutInflater
import android.view.ViewGroup
import io.wondrous.sns.data.model.Interest
import io.wondrous.sns.profile.view.utils.InflaterCache
import io.wondrous.sns.theme.SnsCompositeTheme
import io.wondrous.sns.theme.SnsOverlayTheme
import io.wondrous.sns.theme.resolveAttribute
import sns.profile.edit.page.module.select.ProfileEditSelectCategorizedOptionsAdapter
import sns.profile.view.InterestCategory
import sns.profile.view.R

class ProfileEditSelectCategorizedInterestsAdapter(
    categoryFormatter: ProfileEditSelectCategorizedOptionsAdapter.CategoryFormatter<InterestCategory>,
    itemFormatter: ProfileEditSelectCategorizedOptionsAdapter.Formatter<Interest>,
    listener: ProfileEditSelectCategorizedOptionsAdapter.Listener<Interest>
) : ProfileEditSelectCategorizedOptionsAdapter<InterestCategory, Interest>(categoryFormatter, itemFormatter, listener) {

    /**
     * Keyed by view type, so an item type and its header type get separate cache entries even
     * though both are built from the same category overlay.
     */
    val layoutInflaterCache = InflaterCache<Int>()

    private fun resolveLayoutInflater(viewType: Int, parent: ViewGroup): LayoutInflater {
        // toCategoryViewType only ever returns a _HEADER constant, so only the header half of each
        // branch below matches; an unknown view type has already thrown before the when runs.
        val category = viewType.toCategoryViewType()
        val themeStyle = when (category) {
            CATEGORY_ENTERTAINMENT, CATEGORY_ENTERTAINMENT_HEADER -> Pair(R.attr.snsProfileInterestEntertainmentThemeOverlay, sns.profile.edit.page.R.style.ThemeOverlay_ProfileEditPage_Interests_Entertainment)
            CATEGORY_ACTIVITY, CATEGORY_ACTIVITY_HEADER -> Pair(R.attr.snsProfileInterestActivityThemeOverlay, sns.profile.edit.page.R.style.ThemeOverlay_ProfileEditPage_Interests_Activity)
            CATEGORY_MUSIC, CATEGORY_MUSIC_HEADER -> Pair(R.attr.snsProfileInterestMusicThemeOverlay, sns.profile.edit.page.R.style.ThemeOverlay_ProfileEditPage_Interests_Music)
            CATEGORY_FOOD_DRINK, CATEGORY_FOOD_DRINK_HEADER -> Pair(R.attr.snsProfileInterestFoodDrinkThemeOverlay, sns.profile.edit.page.R.style.ThemeOverlay_ProfileEditPage_Interests_FoodDrink)
            CATEGORY_SPORTS, CATEGORY_SPORTS_HEADER -> Pair(R.attr.snsProfileInterestSportsThemeOverlay, sns.profile.edit.page.R.style.ThemeOverlay_ProfileEditPage_Interests_Sports)
            CATEGORY_TRAVEL, CATEGORY_TRAVEL_HEADER -> Pair(R.attr.snsProfileInterestTravelThemeOverlay, sns.profile.edit.page.R.style.ThemeOverlay_ProfileEditPage_Interests_Travel)
            CATEGORY_TRAITS_VALUES, CATEGORY_TRAITS_VALUES_HEADER -> Pair(R.attr.snsProfileInterestTraitsValuesThemeOverlay, sns.profile.edit.page.R.style.ThemeOverlay_ProfileEditPage_Interests_TraitsValues)
            else -> error("No style mapping for category view type")
        }

        // This runs on every call, before the cache lookup, so the attribute is resolved against
        // the parent's context even when a cached inflater is returned.
        val categoryThemeOverlayRes = resolveAttribute(themeStyle.first, themeStyle.second, parent.context)

        val cache = layoutInflaterCache.lruCache
        // On a cache miss, the category overlay is layered over the Material bridge base theme and
        // wrapped around the parent's context. The resulting inflater stays bound to the first
        // parent's context for that view type for as long as it remains cached.
        return cache.get(viewType) ?: run {
            val baseTheme =
                SnsOverlayTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_Bridge)
            val categoryTheme =
                SnsOverlayTheme(categoryThemeOverlayRes, emptyList(), true)
            val theme = SnsCompositeTheme(baseTheme, categoryTheme)
            LayoutInflater.from(theme.wrap(parent.context, null)).also { cache.put(viewType, it) }
        }
    }

    /**
     * For example, a CategoryItem in MUSIC gets 5 and a CategoryHeader for MUSIC gets 6; both of
     * these then resolve to the music overlay in resolveLayoutInflater.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is ProfileEditSelectCategorizedOptionsAdapter.CategoryHeader -> when (item.category) {
                InterestCategory.ENTERTAINMENT -> CATEGORY_ENTERTAINMENT_HEADER
                InterestCategory.ACTIVITY -> CATEGORY_ACTIVITY_HEADER
                InterestCategory.MUSIC -> CATEGORY_MUSIC_HEADER
                InterestCategory.FOOD_DRINK -> CATEGORY_FOOD_DRINK_HEADER
                InterestCategory.SPORTS -> CATEGORY_SPORTS_HEADER
                InterestCategory.TRAVEL -> CATEGORY_TRAVEL_HEADER
                InterestCategory.TRAITS_VALUES -> CATEGORY_TRAITS_VALUES_HEADER
            }
            is ProfileEditSelectCategorizedOptionsAdapter.CategoryItem -> when (item.category) {
                InterestCategory.ENTERTAINMENT -> CATEGORY_ENTERTAINMENT
                InterestCategory.ACTIVITY -> CATEGORY_ACTIVITY
                InterestCategory.MUSIC -> CATEGORY_MUSIC
                InterestCategory.FOOD_DRINK -> CATEGORY_FOOD_DRINK
                InterestCategory.SPORTS -> CATEGORY_SPORTS
                InterestCategory.TRAVEL -> CATEGORY_TRAVEL
                InterestCategory.TRAITS_VALUES -> CATEGORY_TRAITS_VALUES
            }
        }
    }

    override fun getLayoutInflater(viewType: Int, parent: ViewGroup): LayoutInflater =
        resolveLayoutInflater(viewType, parent)

    // Maps an item or header view type to the header view type of its category
    private fun Int.toCategoryViewType() = when (this) {
        // For example, 5 (a music item) and 6 (the music header) both map to 6. Any value outside
        // the fourteen constants throws IllegalStateException.
        CATEGORY_ENTERTAINMENT, CATEGORY_ENTERTAINMENT_HEADER -> CATEGORY_ENTERTAINMENT_HEADER
        CATEGORY_ACTIVITY, CATEGORY_ACTIVITY_HEADER -> CATEGORY_ACTIVITY_HEADER
        CATEGORY_MUSIC, CATEGORY_MUSIC_HEADER -> CATEGORY_MUSIC_HEADER
        CATEGORY_FOOD_DRINK, CATEGORY_FOOD_DRINK_HEADER -> CATEGORY_FOOD_DRINK_HEADER
        CATEGORY_SPORTS, CATEGORY_SPORTS_HEADER -> CATEGORY_SPORTS_HEADER
        CATEGORY_TRAVEL, CATEGORY_TRAVEL_HEADER -> CATEGORY_TRAVEL_HEADER
        CATEGORY_TRAITS_VALUES, CATEGORY_TRAITS_VALUES_HEADER -> CATEGORY_TRAITS_VALUES_HEADER
        else -> error("Unsupported view type")
    }

    /**
     * Odd constants are items and even constants are headers; any other value throws
     * IllegalStateException instead of defaulting.
     */
    override fun isHeaderViewType(viewType: Int): Boolean = when (viewType) {
        CATEGORY_ENTERTAINMENT -> false
        CATEGORY_ACTIVITY -> false
        CATEGORY_MUSIC -> false
        CATEGORY_FOOD_DRINK -> false
        CATEGORY_SPORTS -> false
        CATEGORY_TRAVEL -> false
        CATEGORY_TRAITS_VALUES -> false
        CATEGORY_ENTERTAINMENT_HEADER -> true
        CATEGORY_ACTIVITY_HEADER -> true
        CATEGORY_MUSIC_HEADER -> true
        CATEGORY_FOOD_DRINK_HEADER -> true
        CATEGORY_SPORTS_HEADER -> true
        CATEGORY_TRAVEL_HEADER -> true
        CATEGORY_TRAITS_VALUES_HEADER -> true
        else -> error("Unsupported view type")
    }

    companion object {

        /**
         * Each category uses an odd item type followed by its header type, which is one higher.
         * All fourteen values must stay distinct, because they serve as cache keys and as the
         * branches in every when above.
         */
        private const val CATEGORY_ENTERTAINMENT = 1
        private const val CATEGORY_ENTERTAINMENT_HEADER = 2

        private const val CATEGORY_ACTIVITY = 3
        private const val CATEGORY_ACTIVITY_HEADER = 4

        private const val CATEGORY_MUSIC = 5
        private const val CATEGORY_MUSIC_HEADER = 6

        private const val CATEGORY_FOOD_DRINK = 7
        private const val CATEGORY_FOOD_DRINK_HEADER = 8

        private const val CATEGORY_SPORTS = 9
        private const val CATEGORY_SPORTS_HEADER = 10

        private const val CATEGORY_TRAVEL = 11
        private const val CATEGORY_TRAVEL_HEADER = 12

        private const val CATEGORY_TRAITS_VALUES = 13
        private const val CATEGORY_TRAITS_VALUES_HEADER = 14
    }
}
