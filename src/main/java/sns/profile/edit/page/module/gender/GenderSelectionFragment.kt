/*
 * Full-screen dialog that lists the genders passed in its arguments and sends the one tapped to
 * the owning module's view model. onViewCreated fills the radio group from the arguments. On a
 * change it pushes the gender, wrapped as an option, into viewModel.userSelectedGender and then
 * dismisses. The host must set callback before a choice is made.
 */
package sns.profile.edit.page.module.gender

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialDialogFragment
import java.util.ArrayList
import javax.inject.Inject
import sns.common.ui.R
import sns.option.toOption
import sns.profile.edit.page.view.ProfileEditRadioGroupView

class GenderSelectionFragment @Inject constructor(
    override val snsTheme: SnsTheme?
) : SnsMaterialDialogFragment() {

    companion object {
        @JvmField
        val TAG: String = "GenderSelectionFragment"
    }

    /** Receives the gender picked in this dialog through its owning module fragment. */
    interface Callback {
        val moduleFragment: ProfileEditGenderModuleFragment
    }

    var callback: Callback? = null

    override fun getTheme(): Int = R.style.SnsFullscreenDialogOverlay

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the title bar so the inflated layout fills the window, which must happen before
        // the dialog's content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(sns.profile.edit.page.R.layout.sns_profile_edit_gender_selection, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the host reference with the view means any later selection reaches no view
        // model through the safe calls.
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(sns.profile.edit.page.R.id.sns_profile_edit_close)
            .setOnClickListener { dismissAllowingStateLoss() }

        // Arguments must hold a serializable ArrayList of Gender under "arg_genders"; a missing
        // bundle or value throws here.
        val items = requireArguments().getSerializable("arg_genders") as ArrayList<Gender>
        view.findViewById<GenderRadioGroupView>(sns.profile.edit.page.R.id.sns_profile_edit_gender_selection).run {
            setItems(items)
            listener = object : ProfileEditRadioGroupView.Listener<Gender> {
                override fun onItemChanged(item: Gender) {
                    callback?.moduleFragment?.viewModel?.userSelectedGender?.onNext(item.toOption())
                    dismissAllowingStateLoss()
                }
            }
        }
    }
}
