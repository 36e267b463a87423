/*
 * Radio-group view specialised to Gender values on top of ProfileEditRadioGroupView.
 */
package sns.profile.edit.page.module.gender

import android.content.Context
import android.util.AttributeSet
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.util.Users
import sns.profile.edit.page.view.ProfileEditRadioGroupView

class GenderRadioGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProfileEditRadioGroupView<Gender>(context, attrs) {

    /**
     * The label for each option is the string resource that Users.getGenderNameResource returns.
     */
    override fun itemToResourceName(item: Gender): Int {
        return Users.getGenderNameResource(item)
    }
}
