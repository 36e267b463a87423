/*
 * Fragment for the interested-in select page. It lazily reads its arguments and creates its view
 * model through the assisted factory inside SavedStateViewModelFactory, scoped to its own
 * viewModelStore. It renders each item with the injected formatter and sets the icon, title and
 * description on the page view after the base class creates the view.
 */
package sns.profile.edit.page.module.interested

import android.content.res.Resources
import android.os.Bundle
import android.view.View

import androidx.fragment.app.createViewModelLazy

import com.meetme.util.android.os.getParcelableDataExtra
import com.selvetor.di.viewmodel.SavedStateViewModelFactory

import io.wondrous.sns.data.model.InterestedIn
import io.wondrous.sns.theme.SnsTheme

import javax.inject.Inject

import sns.profile.edit.config.ProfileEditSelectModule
import sns.profile.edit.page.module.select.ProfileEditSelectAdapter
import sns.profile.edit.page.module.select.ProfileEditSelectModuleFragment
import sns.profile.edit.page.module.select.ProfileEditSelectViewModel
import sns.profile.edit.page.view.ProfileEditPageView
import sns.profile.view.R
import sns.profile.view.formatter.SnsInterestedInFormatter

internal class ProfileEditInterestedModuleFragment @Inject constructor(
    override val snsTheme: SnsTheme?,
    private val viewModelFactory: ProfileEditInterestedViewModel.Factory,
    internal val formatter: SnsInterestedInFormatter
) : ProfileEditSelectModuleFragment<InterestedIn>() {

    companion object {}

    /**
     * Lazy, because requireArguments throws IllegalStateException while no arguments are attached,
     * so this must not be read before they are set.
     */
    private val args by lazy {
        requireArguments().getParcelableDataExtra<ProfileEditInterestedArgs>()
    }

    override val viewModel: ProfileEditSelectViewModel<InterestedIn> by createViewModelLazy(
        ProfileEditInterestedViewModel::class,
        { viewModelStore },
        factoryProducer = {
            SavedStateViewModelFactory(
                {
                    // This runs only when the fragment's store holds no instance yet, so later
                    // config changes reuse the existing view model.
                    viewModelFactory.create(args.config)
                },
                this
            )
        }
    )

    override fun createFormatter(): ProfileEditSelectAdapter.Formatter<InterestedIn> =
        ProfileEditSelectAdapter.Formatter { context, item -> formatter.formatInterestedIn(context, item) }

    override val config: ProfileEditSelectModule<InterestedIn> get() = args.config

    override val triggerName: String?
        get() = args.triggerName

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView() as ProfileEditPageView).apply {
            iconResId = R.drawable.sns_ic_heart_sparkle_80dp
            titleResId = sns.profile.edit.page.R.string.sns_profile_edit_interested_title
            // The "edit_profile" trigger gets Resources.ID_NULL, meaning no resource, while any
            // other trigger, null included, gets the description text.
            descriptionResId = (
                when (args.triggerName) {
                    "edit_profile" -> Resources.ID_NULL
                    else -> sns.profile.edit.page.R.string.sns_profile_edit_interested_desc
                }
            )
        }
    }
}
