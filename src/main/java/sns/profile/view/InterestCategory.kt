/*
 * Maps each interest category to its fixed set of interests and an order value from 1 to 7.
 */
package sns.profile.view

import io.wondrous.sns.data.model.Interest

enum class InterestCategory(private val interests: Set<Interest>, val order: Int) {
    ENTERTAINMENT(ENTERTAINMENT_ITEMS, 1),
    ACTIVITY(ACTIVITY_ITEMS, 2),
    MUSIC(MUSIC_ITEMS, 3),
    FOOD_DRINK(FOOD_ITEMS, 4),
    SPORTS(SPORTS_ITEMS, 5),
    TRAVEL(TRAVEL_ITEMS, 6),
    TRAITS_VALUES(TRAITS_ITEMS, 7);

    /**
     * Null is never a member, so it yields false.
     */
    fun contains(interest: Interest?) = interest in interests

    companion object
}
