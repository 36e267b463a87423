/*
 * Shows the looking-for profile edit page on top of the generic select-module fragment. The
 * arguments bundle feeds the module config and trigger name to the base class and to the view
 * model factory. Items are rendered through the injected looking-for formatter, and the page
 * header is filled in once the view exists.
 */
package sns.profile.edit.page.module.lookingfor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import com.meetme.util.android.os.getParcelableDataExtra
import com.selvetor.di.viewmodel.SavedStateViewModelFactory
import io.wondrous.sns.data.model.LookingFor
import io.wondrous.sns.theme.SnsTheme
import javax.inject.Inject
import sns.profile.edit.config.ProfileEditSelectModule
import sns.profile.edit.page.module.select.ProfileEditSelectAdapter
import sns.profile.edit.page.module.select.ProfileEditSelectModuleFragment
import sns.profile.edit.page.view.ProfileEditPageView
import sns.profile.view.R
import sns.profile.view.formatter.SnsLookingForFormatter

class ProfileEditLookingForModuleFragment @Inject constructor(
    override val snsTheme: SnsTheme?,
    val viewModelFactory: ProfileEditLookingForViewModel.Factory,
    private val formatter: SnsLookingForFormatter
) :
    ProfileEditSelectModuleFragment<LookingFor>() {

    /**
     * Read on first use; requireArguments throws if the fragment has no arguments bundle, so
     * config, triggerName and the view model all depend on it.
     */
    private val args by lazy {
        requireArguments().getParcelableDataExtra<ProfileEditLookingForArgs>()
    }

    override val config: ProfileEditSelectModule<LookingFor>
        get() = args.config

    override val triggerName: String?
        get() = args.triggerName

    // View model scoped to this fragment, created with its saved state registry
    override val viewModel: ProfileEditLookingForViewModel by createViewModelLazy(
        ProfileEditLookingForViewModel::class,
        { viewModelStore },
        factoryProducer = {
            SavedStateViewModelFactory({ viewModelFactory.create(args.config) }, this)
        }
    )

    /**
     * Turns each LookingFor item into display text by delegating to the injected formatter.
     */
    override fun createFormatter() = ProfileEditSelectAdapter.Formatter<LookingFor> { context, item -> formatter.formatLookingFor(context, item) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView() as ProfileEditPageView).apply {
            iconResId = R.drawable.sns_ic_looking_for_80dp
            titleResId = sns.profile.edit.page.R.string.sns_profile_edit_looking_for_title
            // Single-select pages pass 0 here, so only multi-select pages get the select-multiple
            // hint.
            descriptionResId = (
                if (args.config.isSingleSelect) 0 else sns.profile.edit.page.R.string.sns_profile_edit_select_multi
            )
        }
    }

    companion object
}
