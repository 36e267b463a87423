/*
 * Option list plus selection, null when nothing is chosen yet.
 */
package sns.profile.edit.page.module.searchGender

import io.wondrous.sns.data.model.SearchGender

data class SearchGenderState(
    val items: List<SearchGender>,
    val selectedSearchGender: SearchGender?
)
