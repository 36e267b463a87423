/*
 * Models the two gender picker states: Simple offers a list of genders, and Other pairs a fixed
 * gender with a choice of search gender. Each state turns its selection into a pair that can be
 * submitted.
 */
package sns.profile.edit.page.module.gender

import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.data.model.SearchGender

public sealed class ProfileEditGenderState {

    /**
     * Returns null until the state's required selection is made; Simple always leaves the search
     * gender null, while Other needs one.
     */
    abstract fun submitGender(): Pair<Gender, SearchGender?>?

    public data class Simple(
        val genders: List<Gender>,
        val selectedGender: Gender? = null,
        val displayMoreOptions: Boolean
    ) : ProfileEditGenderState() {
        override fun submitGender(): Pair<Gender, SearchGender?>? {
            return selectedGender?.let { Pair(it, null) }
        }
    }

    public data class Other(
        val selectedGender: Gender,
        val searchGenders: List<SearchGender>,
        val selectedSearchGender: SearchGender? = null
    ) : ProfileEditGenderState() {
        override fun submitGender(): Pair<Gender, SearchGender?>? {
            return selectedSearchGender?.let { Pair(selectedGender, it) }
        }
    }
}
