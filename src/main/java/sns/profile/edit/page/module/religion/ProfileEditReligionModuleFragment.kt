/*
 * Shows the religion edit page by plugging religion-specific parts into the generic select-module
 * fragment. The arguments bundle is read lazily into ProfileEditReligionArgs, which supplies the
 * config and trigger name overrides and also the config handed to the view model factory.
 * Arguments must therefore be set before any of these are read. Each Religion item is turned into
 * display text by the injected formatter. Once the base view is created, the page icon and title
 * are set on it.
 */
package sns.profile.edit.page.module.religion

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import com.meetme.util.android.os.getParcelableDataExtra
import com.selvetor.di.viewmodel.SavedStateViewModelFactory
import io.wondrous.sns.data.model.Religion
import io.wondrous.sns.theme.SnsTheme
import javax.inject.Inject
import sns.profile.edit.config.ProfileEditSelectModule
import sns.profile.edit.page.module.select.ProfileEditSelectAdapter
import sns.profile.edit.page.module.select.ProfileEditSelectModuleFragment
import sns.profile.edit.page.view.ProfileEditPageView
import sns.profile.view.R
import sns.profile.view.formatter.SnsReligionFormatter

/**
 * Fragment responsible for presenting the profile edit Religion module screen
 */
class ProfileEditReligionModuleFragment
@Inject
constructor(
    override val snsTheme: SnsTheme?,
    private val viewModelFactory: ProfileEditReligionViewModel.Factory,
    private val formatter: SnsReligionFormatter
) : ProfileEditSelectModuleFragment<Religion>() {
    companion object {}

    // Parsed only on first access; requireArguments throws if the fragment was created without
    // arguments, so the view model, config and triggerName all depend on arguments being present.
    private val args by lazy {
        requireArguments().getParcelableDataExtra<ProfileEditReligionArgs>()
    }

    override fun createFormatter() =
        ProfileEditSelectAdapter.Formatter<Religion> { context, item -> formatter.formatReligion(context, item) }

    // View model store is this fragment; the factory restores saved state through this fragment's registry
    override val viewModel: ProfileEditReligionViewModel by createViewModelLazy(
        ProfileEditReligionViewModel::class,
        { viewModelStore },
        factoryProducer = { SavedStateViewModelFactory({ viewModelFactory.create(args.config) }, this) }
    )

    override val config: ProfileEditSelectModule<Religion>
        get() = args.config

    override val triggerName: String?
        get() = args.triggerName


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs first so the base class has built the page view before its icon and title are set
        // below.
        super.onViewCreated(view, savedInstanceState)

        // The cast assumes the root view is a ProfileEditPageView; any other root type throws
        // ClassCastException here.
        val pageView = requireView() as ProfileEditPageView
        pageView.iconResId = R.drawable.sns_ic_religion_80dp
        pageView.titleResId = sns.profile.edit.page.R.string.sns_profile_edit_religion_title
    }
}
