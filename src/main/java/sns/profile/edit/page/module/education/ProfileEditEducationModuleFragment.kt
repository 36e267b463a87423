/*
 * A profile-edit page for choosing an education value, built on the generic select-module
 * fragment. Arguments are unpacked lazily from the fragment's bundle, and their config feeds the
 * assisted view-model factory. Labels for the items come from SnsEducationFormatter. When the view
 * is created, it sets the page header, and for the broadcast trigger it stores a timestamp through
 * the view model's settings repository. That write is tracked in the mixin's disposables, which
 * are cleared when the view is destroyed.
 */
package sns.profile.edit.page.module.education

import android.os.Bundle
import android.view.View

import androidx.fragment.app.createViewModelLazy

import com.meetme.util.android.os.getParcelableDataExtra
import com.selvetor.di.viewmodel.SavedStateViewModelFactory

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.model.Education
import io.wondrous.sns.theme.SnsTheme

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import sns.mixins.RxDisposables
import sns.profile.edit.config.ProfileEditSelectModule
import sns.profile.edit.page.module.select.ProfileEditSelectAdapter
import sns.profile.edit.page.module.select.ProfileEditSelectModuleFragment
import sns.profile.edit.page.view.ProfileEditPageView
import sns.profile.view.R
import sns.profile.view.formatter.SnsEducationFormatter

class ProfileEditEducationModuleFragment @Inject constructor(
    override val snsTheme: SnsTheme?,
    private val viewModelFactory: ProfileEditEducationViewModel.Factory,
    private val formatter: SnsEducationFormatter
) : ProfileEditSelectModuleFragment<Education>(), RxDisposables by RxDisposables.Mixin() {

    companion object {}

    /**
     * The arguments are read lazily, on first access. By then the bundle must be set, because
     * requireArguments throws when it is missing.
     */
    private val args: ProfileEditEducationForArgs by lazy {
        requireArguments().getParcelableDataExtra<ProfileEditEducationForArgs>()
    }

    /**
     * The factory lambda reads args.config only when the view model is first created. The store is
     * this fragment's own, so the view model lives as long as the fragment, not its activity.
     */
    override val viewModel: ProfileEditEducationViewModel by createViewModelLazy(
        ProfileEditEducationViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { SavedStateViewModelFactory({ viewModelFactory.create(args.config) }, this) }
    )

    override fun createFormatter(): ProfileEditSelectAdapter.Formatter<Education> =
        ProfileEditSelectAdapter.Formatter { context, item -> formatter.formatEducation(context, item) }

    override val config: ProfileEditSelectModule<Education>
        get() = args.config

    override val triggerName: String?
        get() = args.triggerName

    override fun onDestroyView() {
        super.onDestroyView()

        // Disposing here stops a pending settings write from outliving the view that started it.
        clearDisposables()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireView() as ProfileEditPageView).apply {
            iconResId = R.drawable.sns_ic_education_80dp
            titleResId = sns.profile.edit.page.R.string.sns_profile_edit_education_title
            // Only the "edit_profile" trigger gets 0 for the description. Every other trigger,
            // including a null one, gets the generic close message.
            descriptionResId = when (triggerName) {
                "edit_profile" -> 0
                else -> sns.profile.edit.page.R.string.sns_profile_edit_close_generic_message
            }
        }

        // Store the time this roadblock was shown for the trigger
        disposables += when (triggerName) {
            "startBroadcast" -> {
                // The key is built from the trigger name, for example
                // "education-roadblock-startBroadcast". The value is the computation scheduler's
                // current time in milliseconds. Other triggers complete at once without writing
                // anything, and both subscribe callbacks are empty, so neither outcome triggers
                // further work.
                viewModel.settingsRepository.setLong(
                    "education-roadblock-$triggerName",
                    Schedulers.computation().now(TimeUnit.MILLISECONDS)
                )
            }
            else -> Completable.complete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {})
    }
}
