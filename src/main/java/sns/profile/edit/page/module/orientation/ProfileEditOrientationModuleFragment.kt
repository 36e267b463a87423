/*
 * Shows the orientation choice as a page of the generic select module. Arguments are read lazily
 * from the fragment bundle, and their config feeds both the view model factory and the base class.
 * The injected formatter labels each option, and after the base view is created the page view gets
 * its orientation title and icon.
 */
package sns.profile.edit.page.module.orientation

import android.os.Bundle
import android.view.View
import io.wondrous.sns.data.model.Orientation
import io.wondrous.sns.theme.SnsTheme
import javax.inject.Inject
import com.meetme.util.android.os.getParcelableDataExtra
import sns.profile.edit.config.ProfileEditSelectModule
import sns.profile.edit.page.R
import sns.profile.edit.page.module.select.ProfileEditSelectAdapter
import sns.profile.edit.page.module.select.ProfileEditSelectModuleFragment
import sns.profile.edit.page.module.select.ProfileEditSelectViewModel
import sns.profile.edit.page.view.ProfileEditPageView
import sns.profile.view.formatter.SnsOrientationFormatter
import com.selvetor.di.viewmodel.savedStateViewModel

internal class ProfileEditOrientationModuleFragment @Inject constructor(
    override val snsTheme: SnsTheme?,
    private val viewModelFactory: ProfileEditOrientationViewModel.Factory,
    private val formatter: SnsOrientationFormatter
) : ProfileEditSelectModuleFragment<Orientation>() {

    /**
     * Lazy, so the bundle is read only on first use, after the fragment has its arguments;
     * requireArguments throws if none were set.
     */
    private val args by lazy {
        requireArguments().getParcelableDataExtra<ProfileEditOrientationArgs>()
    }

    override val viewModel: ProfileEditOrientationViewModel by savedStateViewModel {
        viewModelFactory.create(args.config)
    }

    override fun createFormatter(): ProfileEditSelectAdapter.Formatter<Orientation> {
        return ProfileEditSelectAdapter.Formatter(formatter::formatOrientation)
    }

    override val config: ProfileEditSelectModule<Orientation>
        get() = args.config

    override val triggerName: String?
        get() = args.triggerName

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView() as ProfileEditPageView).apply {
            titleResId = R.string.sns_profile_edit_orientation_title
            iconResId = sns.profile.view.R.drawable.sns_ic_orientation_80dp
        }
    }

    companion object

}
