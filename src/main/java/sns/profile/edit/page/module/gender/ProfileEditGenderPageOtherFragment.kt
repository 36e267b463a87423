/*
 * Shows the expanded gender page, where the user picks a search gender from a radio group or goes
 * back to the simple page. Both actions are pushed into subjects on a view model owned by the
 * parent fragment. The radio group is redrawn from that model's advancedState, so input and
 * display both pass through the shared model.
 */
package sns.profile.edit.page.module.gender

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.data.model.toGender
import io.wondrous.sns.data.model.toSearchGender
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialFragment
import javax.inject.Inject
import sns.option.none
import sns.option.toOption
import sns.profile.edit.page.R
import sns.profile.edit.page.view.ProfileEditRadioGroupView

/**
 * UI for the gender page in the profile edit flow that shows the search gender options.
 */
class ProfileEditGenderPageOtherFragment @Inject constructor(
    override val snsTheme: SnsTheme?
) : SnsMaterialFragment() {

    /**
     * Scoped to the parent fragment, so this page and the simple page read and write one shared
     * view model instance instead of each getting a separate one.
     */
    private val viewModel: ProfileEditGenderViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sns_profile_edit_gender_page_other, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val backButton = view.findViewById<TextView>(R.id.sns_profile_edit_gender_selected)
        backButton.setOnClickListener {
            // Clearing the picked gender takes the page back to the simple choice
            viewModel.userSelectedGender.onNext(none())
        }

        val searchOptions = view.findViewById<GenderRadioGroupView>(R.id.sns_profile_edit_gender_search)
        searchOptions.listener = object : ProfileEditRadioGroupView.Listener<Gender> {
            override fun onItemChanged(item: Gender) {
                // A Gender whose toSearchGender result is null is dropped, so selecting it sends
                // nothing to the view model.
                item.toSearchGender()?.let {
                    viewModel.userSelectedSearchGender.onNext(it.toOption())
                }
            }
        }
        // Items and selection are set again on every state emission. Search genders are mapped
        // back to Gender for display, and a null selectedSearchGender clears the selection by
        // passing null.
        LiveDataUtils.observe(viewModel.advancedState, viewLifecycleOwner) { state ->
            searchOptions.setItems(state.searchGenders.map { it.toGender() })
            searchOptions.setSelectedItem(state.selectedSearchGender?.toGender())
        }
    }
}
