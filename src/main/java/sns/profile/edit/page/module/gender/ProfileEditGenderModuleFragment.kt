/*
 * Fills the shared page view with the gender icon, title, description and widget, then embeds a
 * simple page and an "other" page as child fragments inside a view switcher. A view model built
 * from the fragment arguments drives it: its state picks the visible page, its option list opens a
 * selection dialog, and its loading, error and finish streams go to the host callback. The host's
 * confirm button feeds the view model's submit stream. Each resume sets the next button's label
 * and enabled state.
 */
package sns.profile.edit.page.module.gender

import android.os.Bundle
import android.view.View
import android.widget.ViewSwitcher
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.commitNow
import androidx.fragment.app.createViewModelLazy
import com.meetme.util.android.os.getParcelableDataExtra
import com.selvetor.di.viewmodel.SavedStateViewModelFactory
import io.wondrous.sns.theme.SnsTheme
import javax.inject.Inject
import sns.androidx.fragment.instantiate
import sns.profile.edit.page.module.ProfileModuleFragment
import sns.profile.edit.page.view.ProfileEditPageView
import sns.profile.view.R

class ProfileEditGenderModuleFragment @Inject constructor(
    private val viewModelFactory: ProfileEditGenderViewModel.Factory,
    override val snsTheme: SnsTheme?
) : ProfileModuleFragment() {

    /**
     * Lazy, so the arguments are read only when first used; triggerName and the view model factory
     * both depend on them.
     */
    private val args: ProfileEditGenderArgs by lazy {
        requireArguments().getParcelableDataExtra()
    }

    override val triggerName: String?
        get() = args.triggerName

    /**
     * Scoped to this fragment's own store and created by the injected factory from args on first
     * access.
     */
    internal val viewModel: ProfileEditGenderViewModel by createViewModelLazy(
        ProfileEditGenderViewModel::class,
        { viewModelStore },
        factoryProducer = {
            SavedStateViewModelFactory({ viewModelFactory.create(args) }, this)
        }
    )

    private lateinit var dialogFactory: ProfileEditGenderDialogFactory
    private lateinit var viewSwitcher: ViewSwitcher

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogFactory = ProfileEditGenderDialogFactory(
            requireContext(),
            viewLifecycleOwner
        )

        val callback = requireCallback()
        val triggerName = triggerName
        with(requireView() as ProfileEditPageView) {
            iconResId = R.drawable.sns_ic_profile_generic_80dp
            titleResId = sns.profile.edit.page.R.string.sns_profile_edit_gender_title
            descriptionResId = sns.profile.edit.page.R.string.sns_profile_edit_gender_desc

            addWidget(sns.profile.edit.page.R.layout.sns_profile_edit_gender_widget)
        }

        // Hooked in before any child is added here, so a GenderSelectionFragment attached
        // afterwards gets a callback pointing back to this module.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is GenderSelectionFragment) {
                fragment.callback = object : GenderSelectionFragment.Callback {
                    override val moduleFragment: ProfileEditGenderModuleFragment
                        get() = this@ProfileEditGenderModuleFragment
                }
            }
        }

        // Start pages
        viewSwitcher = view.findViewById(sns.profile.edit.page.R.id.sns_profile_edit_gender_switcher)
        // Adds the pages only when the simple slot is empty, so a recreated view does not get
        // duplicates. commitNow adds them at once rather than later.
        if (childFragmentManager.findFragmentById(sns.profile.edit.page.R.id.sns_profile_edit_gender_simple) == null) {
            childFragmentManager.commitNow {
                add(sns.profile.edit.page.R.id.sns_profile_edit_gender_simple, ProfileEditGenderPageSimpleFragment::class.java, null)
                add(sns.profile.edit.page.R.id.sns_profile_edit_gender_advanced, ProfileEditGenderPageOtherFragment::class.java, null)
            }
        }

        // Observe VM
        observe(viewModel.showOtherOptions) { genders ->
            val context = requireContext()
            // The tag check stops repeated emissions from stacking a second dialog. The list is
            // copied into an ArrayList so it can be stored as a Serializable.
            if (childFragmentManager.findFragmentByTag(GenderSelectionFragment.TAG) == null) {
                val fragment = childFragmentManager.instantiate(
                    context,
                    GenderSelectionFragment::class,
                    Bundle().apply { putSerializable("arg_genders", ArrayList(genders)) }
                ) as DialogFragment
                fragment.show(childFragmentManager, GenderSelectionFragment.TAG)
            }
        }
        observe(viewModel.state) { state ->
            val displayedChild = viewSwitcher.displayedChild
            // With two children, showNext toggles between index 0 (simple) and 1 (other). For
            // example, Other arriving while index 0 shows calls showNext once, and a repeated
            // Other then does nothing.
            when (state) {
                is ProfileEditGenderState.Simple -> if (displayedChild != 0) viewSwitcher.showNext()
                is ProfileEditGenderState.Other -> if (displayedChild != 1) viewSwitcher.showNext()
            }
        }

        // Page controls
        observeResumed(callback.confirm) { viewModel.submit.onNext(Unit) }
        observe(viewModel.finishWithSuccess) { callback.flowContinue() }
        observe(viewModel.showLoading) { callback.showLoading(it) }
        observe(viewModel.showGenericError) {
            dialogFactory.showDialog(ProfileEditGenderEvent.ShowGenericError)
        }
    }

    override fun onResume() {
        super.onResume()
        with(requireCallback()) {
            // Deferred with post, so the button is updated on a later main-thread turn rather than
            // inside onResume.
            requireView().post {
                with(navView.nextButton) {
                    setText(buttonNameFromTrigger(triggerName))
                    isVisible = true
                }
            }
        }
        // Keeps the host's next button enabled only while submitEnabled is true.
        observeResumed(viewModel.submitEnabled) {
            requireCallback().navView.nextButton.isEnabled = it
        }
    }

    companion object
}
