package sns.profile.edit.page.module.gender

import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.data.model.SearchGender
import sns.option.Option

/**
 * Builds the gender page's state: the simple page while no gender or one of the main genders is
 * picked, the other page (where the search gender is picked) for any other gender.
 */
internal object ProfileEditGenderFactory {

    @JvmStatic
    fun createState(
        genders: List<Gender>,
        otherGenders: List<Gender>,
        searchGenders: List<SearchGender>,
        gender: Option<Gender>,
        searchGender: Option<SearchGender>
    ): ProfileEditGenderState {
        val selected = gender.orNull()
        return if (selected == null || selected in genders) {
            ProfileEditGenderState.Simple(genders, selected, otherGenders.isNotEmpty())
        } else {
            ProfileEditGenderState.Other(selected, searchGenders, searchGender.orNull())
        }
    }
}
