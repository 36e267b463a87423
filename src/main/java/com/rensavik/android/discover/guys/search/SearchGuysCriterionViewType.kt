/*
 * Gives each constant a fixed, distinct integer from one to six, usable as a RecyclerView view
 * type.
 */
package com.rensavik.android.discover.guys.search

enum class SearchGuysCriterionViewType(val viewType: Int) {
    SEARCH_BY_HASHTAG_OR_USERNAME(1),
    ITEM(2),
    ITEM_WITH_ICON(3),
    ITEM_WITH_PREMIUM_BUTTON(4),
    SUBTITLE(5),
    CARD(6);
}
