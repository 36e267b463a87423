/*
 * Radio group for search genders that labels each option with a gender name resource.
 */
package sns.profile.edit.page.module.searchGender

import android.content.Context
import android.util.AttributeSet
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.data.model.SearchGender
import io.wondrous.sns.util.Users
import sns.profile.edit.page.view.ProfileEditRadioGroupView

class SearchGenderRadioGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProfileEditRadioGroupView<SearchGender>(context, attrs) {

    /**
     * FEMALE and MALE map to the matching Gender, and every other value maps to UNKNOWN, so all
     * other values share the unknown-gender label.
     */
    override fun itemToResourceName(item: SearchGender): Int {
        val gender = when (item) {
            SearchGender.FEMALE -> Gender.FEMALE
            SearchGender.MALE -> Gender.MALE
            else -> Gender.UNKNOWN
        }
        return Users.getGenderNameResource(gender)
    }
}
