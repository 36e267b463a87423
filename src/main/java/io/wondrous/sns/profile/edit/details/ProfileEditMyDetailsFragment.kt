/*
 * Shows the user's editable detail sections as a vertical list with dividers, and opens the
 * matching editor when one is tapped. The view model's options stream feeds the adapter through
 * LiveDataUtils, tied to the view lifecycle. A tap on a social media item goes to the injected
 * navigator. Any other item opens a pager bottom sheet in the child fragment manager, built from
 * that item's trigger name.
 */
package io.wondrous.sns.profile.edit.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import io.wondrous.sns.socialmedia.SnsSocialMediaNavigator
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialFragment
import javax.inject.Inject
import sns.androidx.fragment.CompositeFragmentFactory
import sns.profile.edit.R
import sns.profile.edit.page.ProfileEditPageArgs
import sns.profile.edit.page.SnsProfileEditPagerBottomSheetFragment

class ProfileEditMyDetailsFragment @Inject constructor(
    viewModelFactory: ViewModelProvider.Factory,
    featureTheme: SnsTheme
) : SnsMaterialFragment() {

    companion object {}

    override val snsTheme: SnsTheme = featureTheme

    @Inject
    lateinit var fragmentFactory: CompositeFragmentFactory

    /**
     * This is optional, and when no navigator is injected, taps on social media items do nothing.
     */
    @Inject
    @JvmField
    var socialMediaNavigator: SnsSocialMediaNavigator? = null

    private val viewModel by viewModels<ProfileEditMyDetailsViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory must be set before super.onCreate, because child fragments restored from
        // saved state are recreated during that call and need it to be built.
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.sns_profile_edit_details_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ProfileEditMyDetailsAdapter(object : ProfileEditMyDetailsAdapter.OnItemClickListener {
            override fun onItemClicked(item: Item) {
                if (item is Item.SocialMedia) {
                    socialMediaNavigator?.navigateToSocialMedia(requireContext())
                } else {
                    // Only the item's trigger name goes into the sheet's arguments.
                    val args = ProfileEditPageArgs(item.triggerName)
                    SnsProfileEditPagerBottomSheetFragment
                            .instantiate(requireContext(), childFragmentManager, args)
                            .show(childFragmentManager, "profile-details-edit-screen")
                }
            }
        })
        val recycler: RecyclerView = view.findViewById(R.id.sns_profile_edit_my_details_recycler)
        recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setAdapter(adapter)
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }
        // Each emitted list goes to submitList, and because the observer is bound to
        // viewLifecycleOwner, it stops when the view is destroyed.
        LiveDataUtils.observe(viewModel.options, viewLifecycleOwner, adapter::submitList)
    }
}
