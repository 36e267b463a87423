/*
 * Shows the ethnicity step of profile editing on top of the generic select fragment, which gets
 * its arguments, formatter, icon, title and view model from here. Arguments are read lazily from
 * the fragment bundle and feed both the trigger name and the view model's config. When the page
 * opens with the startBroadcast trigger, it also writes a timestamp to settings through an Rx
 * subscription tied to the view's lifetime.
 */
package sns.profile.edit.page.module.ethnicity

import android.os.Bundle
import android.view.View

import androidx.fragment.app.createViewModelLazy

import com.meetme.util.android.os.getParcelableDataExtra
import com.selvetor.di.viewmodel.SavedStateViewModelFactory

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.model.Ethnicity
import io.wondrous.sns.theme.SnsTheme

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import sns.mixins.RxDisposables
import sns.profile.edit.page.module.select.ProfileEditSelectAdapter
import sns.profile.edit.page.module.select.ProfileEditSelectModuleFragment
import sns.profile.edit.page.view.ProfileEditPageView
import sns.profile.view.R
import sns.profile.view.formatter.SnsEthnicityFormatter

class ProfileEditEthnicityModuleFragment @Inject constructor(
    override val snsTheme: SnsTheme?,
    private val viewModelFactory: ProfileEditEthnicityViewModel.Factory,
    private val formatter: SnsEthnicityFormatter
) : ProfileEditSelectModuleFragment<Ethnicity>(), RxDisposables by RxDisposables.Mixin() {

    /**
     * Parsed on first use, so it must not be read before arguments are set, because
     * requireArguments throws when the bundle is missing.
     */
    private val args: ProfileEditEthnicityArgs by lazy { requireArguments().getParcelableDataExtra() }

    override val triggerName: String?
        get() = args.triggerName

    override fun createFormatter(): ProfileEditSelectAdapter.Formatter<Ethnicity> =
        ProfileEditSelectAdapter.Formatter { context, item -> formatter.formatEthnicity(context, item) }

    override val config get() = args.config

    /**
     * Scoped to this fragment's viewModelStore. The factory receives args.config, so the config in
     * the bundle decides the view model's selection rules.
     */
    override val viewModel: ProfileEditEthnicityViewModel by createViewModelLazy(
        ProfileEditEthnicityViewModel::class,
        { this.viewModelStore },
        factoryProducer = {
            SavedStateViewModelFactory({ viewModelFactory.create(args.config) }, this)
        }
    )

    /**
     * Disposes the settings write started in onViewCreated so it does not outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearDisposables()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(requireView() as ProfileEditPageView) {
            iconResId = R.drawable.sns_ic_ethnicity_80dp
            titleResId = sns.profile.edit.page.R.string.sns_profile_edit_ethnicity_title
            // Single-select pages pass 0 here instead of the multi-select hint string.
            descriptionResId = if (!args.config.isSingleSelect) sns.profile.edit.page.R.string.sns_profile_edit_select_multi else 0
        }

        val trigger = args.triggerName ?: ""
        // For the start-broadcast trigger, store the current time under the roadblock key
        val roadblock = if (trigger == "startBroadcast") {
            viewModel.settingsRepository.setLong(
                "ethnicity-roadblock-$trigger",
                Schedulers.computation().now(TimeUnit.MILLISECONDS)
            )
        } else {
            Completable.complete()
        }

        // Runs the write on the IO scheduler. Failures are only printed and never reach the UI.
        disposables += roadblock
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, Throwable::printStackTrace)
    }

    companion object
}
