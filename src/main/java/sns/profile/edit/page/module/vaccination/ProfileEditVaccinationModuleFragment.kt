/*
 * Shows the COVID vaccination status page using the shared select-module fragment. The arguments
 * bundle supplies the module config, which goes to the assisted view-model factory. It also
 * supplies the trigger name, which decides whether a close message is shown. The injected
 * formatter supplies each status label.
 */
package sns.profile.edit.page.module.vaccination

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.selvetor.di.viewmodel.SavedStateViewModelFactory
import com.meetme.util.android.os.getParcelableDataExtra

import io.wondrous.sns.data.model.CovidVaccinationStatus
import io.wondrous.sns.theme.SnsTheme

import javax.inject.Inject

import sns.profile.edit.config.ProfileEditSelectModule
import sns.profile.edit.page.module.select.ProfileEditSelectAdapter
import sns.profile.edit.page.module.select.ProfileEditSelectModuleFragment
import sns.profile.edit.page.view.ProfileEditPageView
import sns.profile.view.R
import sns.profile.view.formatter.SnsCovidVaxStatusFormatter

class ProfileEditVaccinationModuleFragment @Inject constructor(
    override val snsTheme: SnsTheme?,
    private val viewModelFactory: ProfileEditVaccinationViewModel.Factory,
    private val formatter: SnsCovidVaxStatusFormatter
) : ProfileEditSelectModuleFragment<CovidVaccinationStatus>() {

    /**
     * This is read lazily, so requireArguments runs only on first use; if no bundle is attached by
     * then, it throws.
     */
    private val args: ProfileEditVaccinationArgs by lazy {
        requireArguments().getParcelableDataExtra()
    }

    /**
     * The saved-state factory builds the view model from args.config, so the first viewModel
     * access also needs the arguments to be set.
     */
    override val viewModel: ProfileEditVaccinationViewModel by viewModels {
        SavedStateViewModelFactory({ viewModelFactory.create(args.config) }, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView() as ProfileEditPageView).let {
            it.iconResId = R.drawable.sns_ic_covid_status_80dp
            it.titleResId = sns.profile.edit.page.R.string.sns_profile_edit_covid_status_title
            // No close message when opened from the profile editor itself
            val descriptionResId =
                if (args.triggerName == "edit_profile") {
                    // Only the exact string "edit_profile" yields 0; a null trigger name or any
                    // other value falls to the generic close message.
                    0
                } else {
                    sns.profile.edit.page.R.string.sns_profile_edit_close_generic_message
                }
            it.descriptionResId = descriptionResId
        }
    }

    override val triggerName: String?
        get() = args.triggerName

    override val config: ProfileEditSelectModule<CovidVaccinationStatus>
        get() = args.config

    /**
     * Wraps the injected formatter in the adapter's Formatter interface, so that each status gets
     * its label from the given context.
     */
    override fun createFormatter(): ProfileEditSelectAdapter.Formatter<CovidVaccinationStatus> =
        ProfileEditSelectAdapter.Formatter { context, item -> formatter.formatCovidVaxStatus(context, item) }

    companion object
}
