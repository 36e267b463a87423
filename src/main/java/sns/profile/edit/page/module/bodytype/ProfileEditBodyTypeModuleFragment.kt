/*
 * Shows the body type selection page. It reads its arguments from the fragment's bundle and hands
 * the module config to a view model built through an assisted factory. Each body type label
 * depends on the profile's gender, which is taken from the view model's profile stream once the
 * view exists. Labels built before the first profile arrives get a null gender.
 */
package sns.profile.edit.page.module.bodytype

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import com.meetme.util.android.os.getParcelableDataExtra
import com.selvetor.di.viewmodel.SavedStateViewModelFactory
import io.wondrous.sns.data.model.BodyType
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.theme.SnsTheme
import javax.inject.Inject
import sns.profile.edit.page.module.select.ProfileEditSelectAdapter
import sns.profile.edit.page.module.select.ProfileEditSelectModuleFragment
import sns.profile.edit.config.ProfileEditSelectModule
import sns.profile.edit.page.view.ProfileEditPageView
import sns.profile.view.R
import sns.profile.view.formatter.SnsBodyTypeFormatter

class ProfileEditBodyTypeModuleFragment @Inject constructor(
    snsTheme: SnsTheme?,
    private val viewModelFactory: ProfileEditBodyTypeViewModel.Factory,
    private val formatter: SnsBodyTypeFormatter
) : ProfileEditSelectModuleFragment<BodyType>() {

    override val snsTheme: SnsTheme? = snsTheme

    /**
     * This is parsed on first use by the view model factory, config or triggerName.
     * requireArguments throws if the fragment was created without an arguments bundle.
     */
    private val args by lazy { getParcelableDataExtra<ProfileEditBodyTypeArgs>(requireArguments()) }

    protected var gender: Gender? = null

    /**
     * The view model lives in this fragment's own store, and the factory passes it the parsed
     * config. Because of this, the arguments must be readable when the view model is first
     * accessed.
     */
    override val viewModel: ProfileEditBodyTypeViewModel by createViewModelLazy(
        ProfileEditBodyTypeViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { SavedStateViewModelFactory({ viewModelFactory.create(args.config) }, this) }
    )

    override fun createFormatter(): ProfileEditSelectAdapter.Formatter<BodyType> {
        // The gender field is read each time an item is formatted, not when the formatter is
        // created, so later profile updates change new labels.
        return ProfileEditSelectAdapter.Formatter { context, item -> formatter.formatBodyType(context, item, gender) }
    }

    override val config: ProfileEditSelectModule<BodyType>
        get() = args.config

    override val triggerName: String?
        get() = args.triggerName

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        (requireView() as ProfileEditPageView).apply {
            iconResId = R.drawable.sns_ic_body_type_80dp
            titleResId = sns.profile.edit.page.R.string.sns_profile_edit_body_type_title
            // Single-select pages get resource id 0, meaning no description; multi-select pages
            // show the multi-select hint.
            descriptionResId = (
                if (args.config.isSingleSelect) 0 else sns.profile.edit.page.R.string.sns_profile_edit_select_multi
            )
        }

        // Only the gender is kept from each profile emission, for use by the formatter.
        observe(viewModel.profile) {
            gender = it.gender
        }

    }

    companion object

}
