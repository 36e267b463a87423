/*
 * Holds the SearchView and back view of the hashtag or username search row.
 */
package com.rensavik.android.discover.guys.search

import android.view.View
import androidx.appcompat.widget.SearchView
import com.rensavik.android.R

class SearchByHashtagOrUsernameViewHolder(itemView: View) : SearchGuysCriterionViewHolder(itemView) {
    val searchView: SearchView = itemView.findViewById(R.id.searchInputView)
    val backImageView: View = itemView.findViewById(R.id.backImageView)

    init {
        // Kept out of recycling, so RecyclerView never reuses this holder for another row.
        setIsRecyclable(false)
    }
}
