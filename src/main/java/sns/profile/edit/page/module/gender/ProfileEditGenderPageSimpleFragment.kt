/*
 * Shows the first gender page, with the main gender choices and a button that opens more options.
 * Picking a gender or tapping the button emits into the view model shared through the parent
 * fragment. That model's simpleState sets the radio group's items and selection and decides
 * whether the button is visible.
 */
package sns.profile.edit.page.module.gender

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialFragment
import javax.inject.Inject
import sns.option.none
import sns.option.toOption
import sns.profile.edit.page.R
import sns.profile.edit.page.view.ProfileEditRadioGroupView

/**
 * UI for the gender page in the profile edit flow. Initially, only the main options are visible.
 */
class ProfileEditGenderPageSimpleFragment @Inject constructor(
    override val snsTheme: SnsTheme?
) : SnsMaterialFragment() {

    /**
     * Owned by the parent fragment, so the simple and other-options pages share one view model
     * instance.
     */
    private val viewModel: ProfileEditGenderViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sns_profile_edit_gender_page_simple, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val genderOptions = view.findViewById<GenderRadioGroupView>(R.id.sns_profile_edit_gender_main)
        genderOptions.listener = object : ProfileEditRadioGroupView.Listener<Gender> {
            override fun onItemChanged(item: Gender) {
                // Each pick is wrapped as a present option. The other page's back button sends
                // none() on this same subject to clear it.
                viewModel.userSelectedGender.onNext(item.toOption())
            }
        }

        val otherOptionsButton = view.findViewById<View>(R.id.sns_profile_edit_gender_other_options)
        otherOptionsButton.setOnClickListener {
            // Sends only a Unit signal with no data. The view model decides what the page does
            // next.
            viewModel.otherOptions.onNext(Unit)
        }

        // Button visibility, items and selection are all set again from each simpleState emission.
        // Visibility follows displayMoreOptions.
        LiveDataUtils.observe(viewModel.simpleState, viewLifecycleOwner) { state ->
            otherOptionsButton.isVisible = state.displayMoreOptions
            genderOptions.setItems(state.genders)
            genderOptions.setSelectedItem(state.selectedGender)
        }
    }
}
