/*
 * Android fragment that shows the smoking question as a select module, plugging Smoker-specific
 * pieces into the shared select-module fragment. Its config and trigger name come from the
 * Parcelable arguments, and the same arguments feed the view model factory. Options are labelled
 * through the injected smoker formatter, and once the view exists the page view gets the smoking
 * icon and title.
 */
package sns.profile.edit.page.module.smoking

import android.os.Bundle
import android.view.View

import androidx.fragment.app.createViewModelLazy

import com.meetme.util.android.os.getParcelableDataExtra
import com.selvetor.di.viewmodel.SavedStateViewModelFactory

import io.wondrous.sns.data.model.Smoker
import io.wondrous.sns.theme.SnsTheme

import javax.inject.Inject

import sns.profile.edit.config.ProfileEditSelectModule
import sns.profile.edit.page.module.select.ProfileEditSelectAdapter
import sns.profile.edit.page.module.select.ProfileEditSelectModuleFragment
import sns.profile.edit.page.module.select.ProfileEditSelectViewModel
import sns.profile.edit.page.view.ProfileEditPageView
import sns.profile.view.R
import sns.profile.view.formatter.SnsSmokerFormatter

class ProfileEditSmokingModuleFragment @Inject constructor(
    override val snsTheme: SnsTheme?,
    private val viewModelFactory: ProfileEditSmokingViewModel.Factory,
    private val formatter: SnsSmokerFormatter,
) : ProfileEditSelectModuleFragment<Smoker>() {

    /**
     * Read on first use, so arguments must be set before config, triggerName or the view model are
     * touched; requireArguments throws otherwise.
     */
    private val args by lazy { requireArguments().getParcelableDataExtra<ProfileEditSmokingArgs>() }
    override val config: ProfileEditSelectModule<Smoker>
        get() = args.config
    override val triggerName: String?
        get() = args.triggerName

    // Fragment-scoped view model, created through the saved-state aware factory
    private val viewModelDelegate: Lazy<ProfileEditSmokingViewModel> = createViewModelLazy(
        viewModelClass = ProfileEditSmokingViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = {
            SavedStateViewModelFactory({
                // Runs only when the fragment's store holds no such view model yet, so a kept
                // instance keeps the config it was first built with.
                viewModelFactory.create(args.config)
            }, this)
        }
    )

    override val viewModel: ProfileEditSelectViewModel<Smoker>
        get() = viewModelDelegate.value

    override fun createFormatter() = ProfileEditSelectAdapter.Formatter<Smoker> { context, smoker ->
        formatter.formatSmoker(context, smoker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().apply {
            // The cast throws if the root view is not a ProfileEditPageView; after it, the smart
            // cast lets the icon and title be set.
            this as ProfileEditPageView
            iconResId = R.drawable.sns_ic_smoke_80dp
            titleResId = sns.profile.edit.page.R.string.sns_profile_edit_smoking_title
        }
    }

    companion object {
    }
}
