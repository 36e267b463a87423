/*
 * Shows the search-gender edit page by filling the shared page view with an icon, texts and a
 * radio-group widget bound to a view model built from the parcelled arguments. Radio selections go
 * into the view model's selection subject, and the host's confirm signal feeds its submit subject.
 * Results come back as state, loading, error and success streams, and success calls flowContinue
 * on the host.
 */
package sns.profile.edit.page.module.searchGender

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.util.android.os.getParcelableDataExtra
import com.selvetor.di.viewmodel.SavedStateViewModelFactory
import io.wondrous.sns.data.model.SearchGender
import io.wondrous.sns.theme.SnsTheme
import javax.inject.Inject
import sns.option.toOption
import sns.profile.edit.page.R
import sns.profile.edit.page.module.ProfileModuleFragment
import sns.profile.edit.page.view.ProfileEditPageView
import sns.profile.edit.page.view.ProfileEditRadioGroupView
import sns.profile.view.R as ProfileViewR

class ProfileEditSearchGenderModuleFragment @Inject constructor(
    private val viewModelFactory: ProfileEditSearchGenderViewModel.Factory,
    override val snsTheme: SnsTheme?
) : ProfileModuleFragment() {

    override val triggerName: String? get() = args.triggerName

    private lateinit var dialogFactorySearch: ProfileEditSearchGenderDialogFactory

    /**
     * Read lazily, on first use, from the fragment's argument bundle; triggerName and the view
     * model factory both read it.
     */
    private val args by lazy { requireArguments().getParcelableDataExtra<ProfileEditSearchGenderArgs>() }

    // The fragment is both the view model store owner and the saved state registry owner
    private val viewModel: ProfileEditSearchGenderViewModel by createViewModelLazy(
        ProfileEditSearchGenderViewModel::class,
        storeProducer = { this.viewModelStore },
        factoryProducer = { SavedStateViewModelFactory({ viewModelFactory.create(args) }, this) }
    )

    override fun onResume() {
        super.onResume()
        val callback = requireCallback()

        // Deferred with post, so the next button is shown on a later main-thread pass rather than
        // inside onResume.
        requireView().post { callback.navView.nextButton.visibility = View.VISIBLE }
        // Bound from onResume, so it is set up again each time the page resumes.
        observeResumed(viewModel.submitEnabled) { enabled ->
            requireCallback().navView.nextButton.isEnabled = enabled
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so it is rebuilt with each new view; using it before this
        // line would throw.
        dialogFactorySearch = ProfileEditSearchGenderDialogFactory(requireContext(), viewLifecycleOwner)

        val callback = requireCallback()
        val triggerName = args.triggerName

        // The root view must be a ProfileEditPageView, or this cast throws.
        val pageView = requireView() as ProfileEditPageView
        pageView.iconResId = ProfileViewR.drawable.sns_ic_search_80dp
        pageView.titleResId = R.string.sns_profile_edit_search_gender_title
        pageView.descriptionResId = R.string.sns_profile_edit_search_gender_desc
        pageView.addWidget(R.layout.sns_profile_edit_search_gender_widget)

        val radioGroup = view.findViewById<SearchGenderRadioGroupView>(R.id.sns_profile_edit_search_gender)
        // Each state resets both items and selection, so the group mirrors the view model.
        LiveDataUtils.observe(viewModel.state, viewLifecycleOwner) { state ->
            radioGroup.setItems(state.items)
            radioGroup.setSelectedItem(state.selectedSearchGender)
        }
        radioGroup.listener = object : ProfileEditRadioGroupView.Listener<SearchGender> {
            override fun onItemChanged(item: SearchGender) {
                viewModel.userSelectedSearchGenderSubject.onNext(item.toOption())
            }
        }

        observe(viewModel.finishWithSuccess) { callback.flowContinue() }
        observe(viewModel.showLoading, callback::showLoading)
        observe(viewModel.showGenericError) {
            dialogFactorySearch.showDialog { ProfileEditSearchGenderDialog.GenericError }
        }

        // Confirm triggers submit; the outcome arrives through the success, loading and error
        // observers above.
        observeResumed(callback.confirm) { viewModel.submit.onNext(Unit) }
    }
}
