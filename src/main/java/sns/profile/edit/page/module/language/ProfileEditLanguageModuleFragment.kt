/*
 * Shows the profile-edit page for choosing languages, reusing the generic select-module fragment
 * with Locale items. The parsed arguments supply both the module config and the trigger name. The
 * view model is built from that config, and the injected locale formatter renders each item. Once
 * the view exists, the page gets its icon, title and description, and for one trigger a timestamp
 * is written to settings; that write's subscription is cleared when the view is destroyed.
 */
package sns.profile.edit.page.module.language

import android.os.Bundle
import android.view.View

import androidx.fragment.app.createViewModelLazy

import com.meetme.util.android.os.getParcelableDataExtra
import com.selvetor.di.viewmodel.SavedStateViewModelFactory

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.profile.view.utils.SnsLocaleFormatter
import io.wondrous.sns.theme.SnsTheme

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import sns.mixins.RxDisposables
import sns.profile.edit.config.ProfileEditSelectModule
import sns.profile.edit.page.module.select.ProfileEditSelectAdapter
import sns.profile.edit.page.module.select.ProfileEditSelectModuleFragment
import sns.profile.edit.page.module.select.ProfileEditSelectViewModel
import sns.profile.edit.page.view.ProfileEditPageView
import sns.profile.view.R

class ProfileEditLanguageModuleFragment @Inject constructor(
    override val snsTheme: SnsTheme?,
    private val viewModelFactory: ProfileEditLanguageViewModel.Factory,
    private val formatter: SnsLocaleFormatter
) : ProfileEditSelectModuleFragment<Locale>(), RxDisposables by RxDisposables.Mixin() {

    /**
     * Lazy, so the arguments are parsed once on first use, after they are attached; triggerName,
     * config and the view-model factory all read this one object.
     */
    private val args by lazy { requireArguments().getParcelableDataExtra<ProfileEditLanguageArgs>() }

    override fun createFormatter(): ProfileEditSelectAdapter.Formatter<Locale> = ProfileEditSelectAdapter.Formatter { context, item ->
        formatter.formatLocale(context, item)
    }

    /**
     * The view model is scoped to this fragment's own viewModelStore and built via
     * SavedStateViewModelFactory, which calls create(args.config).
     */
    override val viewModel: ProfileEditSelectViewModel<Locale> by createViewModelLazy(
        ProfileEditLanguageViewModel::class,
        { this.viewModelStore },
        factoryProducer = { SavedStateViewModelFactory({ viewModelFactory.create(args.config) }, this) }
    )

    override val triggerName: String?
        get() = args.triggerName

    override val config: ProfileEditSelectModule<Locale>
        get() = args.config

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after super cancels an unfinished settings write so it does not outlive the
        // view.
        clearDisposables()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireView() as ProfileEditPageView).apply {
            iconResId = R.drawable.sns_ic_languages_80dp
            titleResId = sns.profile.edit.page.R.string.sns_profile_edit_language_title
            // Single-select pages pass 0 instead of a string resource; multi-select pages show the
            // multi-select hint.
            descriptionResId = if (args.config.isSingleSelect) 0 else sns.profile.edit.page.R.string.sns_profile_edit_select_multi
        }

        (viewModel as ProfileEditLanguageViewModel).also { viewModel ->
            val triggerName = args.triggerName ?: ""
            // Only the start-broadcast trigger stores the current time for its roadblock
            val roadblock = if (triggerName == "startBroadcast") {
                // The key becomes "language-roadblock-startBroadcast", storing the computation
                // scheduler's clock in milliseconds.
                viewModel.settingsRepository.setLong(
                    "language-roadblock-$triggerName",
                    Schedulers.computation().now(TimeUnit.MILLISECONDS)
                )
            } else {
                // Other triggers get an already-complete Completable, so both branches share the
                // subscribe path below.
                Completable.complete()
            }
            // The write runs on io and is observed on the main thread; tracking it lets
            // onDestroyView dispose it.
            disposables += roadblock
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {})
        }
    }

    companion object {
    }
}
