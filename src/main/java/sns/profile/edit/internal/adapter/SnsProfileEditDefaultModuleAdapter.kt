/*
 * Maps each profile-edit module config to the fragment that edits it, building every fragment
 * through an injected FragmentFactory. createFragment dispatches on the config's concrete type.
 * Most branches attach the whole config, serialized with toDataArgs, as the fragment's arguments.
 * The title and subtitle branches attach only the config's text key, wrapped in the header
 * fragment's Args. Gender configs and any type not listed yield null, and the index, modules and
 * params inputs are not read by this adapter.
 */
package sns.profile.edit.internal.adapter

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.meetme.util.android.os.toDataArgs
import com.meetme.util.android.os.toParcelableDataArgs
import javax.inject.Inject
import sns.profile.edit.ModuleParams
import sns.profile.edit.SnsProfileEditModuleAdapter
import sns.profile.edit.config.ProfileEditAboutMeModule
import sns.profile.edit.config.ProfileEditBodyTypeModule
import sns.profile.edit.config.ProfileEditCovidVaxStatusModule
import sns.profile.edit.config.ProfileEditEducationModule
import sns.profile.edit.config.ProfileEditEthnicityModule
import sns.profile.edit.config.ProfileEditFirstLastNameModule
import sns.profile.edit.config.ProfileEditFirstNameModule
import sns.profile.edit.config.ProfileEditGenderModule
import sns.profile.edit.config.ProfileEditHasChildrenModule
import sns.profile.edit.config.ProfileEditHeightModule
import sns.profile.edit.config.ProfileEditInterestedInModule
import sns.profile.edit.config.ProfileEditInterestsModule
import sns.profile.edit.config.ProfileEditLocationModule
import sns.profile.edit.config.ProfileEditLookingForModule
import sns.profile.edit.config.ProfileEditModuleConfig
import sns.profile.edit.config.ProfileEditOrientationModule
import sns.profile.edit.config.ProfileEditReligionModule
import sns.profile.edit.config.ProfileEditSmokingModule
import sns.profile.edit.config.ProfileEditSubtitleModule
import sns.profile.edit.config.ProfileEditTitleModule
import sns.profile.edit.modules.SnsProfileEditAboutFragment
import sns.profile.edit.modules.SnsProfileEditBodyTypeFragment
import sns.profile.edit.modules.SnsProfileEditCovidVaxStatusFragment
import sns.profile.edit.modules.SnsProfileEditEducationFragment
import sns.profile.edit.modules.SnsProfileEditEthnicityFragment
import sns.profile.edit.modules.SnsProfileEditFullNameFragment
import sns.profile.edit.modules.SnsProfileEditHeightFragment
import sns.profile.edit.modules.SnsProfileEditInterestsFragment
import sns.profile.edit.modules.SnsProfileEditLocationFragment
import sns.profile.edit.modules.SnsProfileEditLookingForFragment
import sns.profile.edit.modules.SnsProfileEditNameFragment
import sns.profile.edit.modules.SnsProfileEditOrientationFragment
import sns.profile.edit.modules.SnsProfileEditReligionFragment
import sns.profile.edit.modules.SnsProfileEditSmokingFragment
import sns.profile.edit.modules.SnsProfileHasChildrenFragment
import sns.profile.edit.modules.SnsProfileInterestedInFragment
import sns.profile.edit.modules.SnsProfiledEditHeaderFragment
import sns.profile.edit.modules.SnsProfiledEditSubtitleFragment
import sns.profile.edit.modules.SnsProfiledEditTitleFragment

/**
 * The injected FragmentFactory is the only way fragments are created here, so swapping the factory
 * changes how every module fragment is instantiated.
 */
class SnsProfileEditDefaultModuleAdapter @Inject constructor(
    private val fragmentFactory: FragmentFactory
) : SnsProfileEditModuleAdapter {

    /**
     * Resolves T by its fully qualified class name with the receiving Context's class loader and
     * casts the factory's result back to T. Making T reified lets T::class be used inside the
     * inline body. The cast holds as long as the factory returns an instance of the named class.
     */
    private inline fun <reified T : Fragment> Context.create(args: Bundle? = null): T =
        fragmentFactory.instantiate(classLoader, T::class.java.name).apply {
            // Arguments are assigned even when args is null, so a fragment created without args
            // starts with null arguments until a caller sets them.
            arguments = args
        } as T

    /**
     * Returns null when this adapter has no fragment for the module, which lets a wrapping adapter
     * treat null as "not handled".
     */
    override fun createFragment(
        context: Context,
        module: ProfileEditModuleConfig,
        index: Int,
        modules: List<ProfileEditModuleConfig>,
        params: ModuleParams
    ): Fragment? {
        // The is checks run top to bottom, so a config that also matches an earlier type takes
        // that branch. ProfileEditGenderModule is mapped to null explicitly, the same outcome as
        // the else branch.
        return when (module) {
            is ProfileEditAboutMeModule -> context.create<SnsProfileEditAboutFragment>(module.toDataArgs())
            is ProfileEditFirstNameModule -> context.create<SnsProfileEditNameFragment>(module.toDataArgs())
            is ProfileEditFirstLastNameModule -> context.create<SnsProfileEditFullNameFragment>(module.toDataArgs())
            is ProfileEditLocationModule -> context.create<SnsProfileEditLocationFragment>(module.toDataArgs())
            is ProfileEditGenderModule -> null
            is ProfileEditInterestedInModule -> context.create<SnsProfileInterestedInFragment>(module.toDataArgs())
            is ProfileEditTitleModule -> context.create<SnsProfiledEditTitleFragment>().apply {
                // create ran with null args, so arguments are set here. The fragment receives only
                // textKey inside the shared header Args, stored as parcelable data args, rather
                // than the whole config.
                arguments = SnsProfiledEditHeaderFragment.Args(module.textKey).toParcelableDataArgs()
            }
            is ProfileEditSubtitleModule -> context.create<SnsProfiledEditSubtitleFragment>().apply {
                // Subtitle reuses the same header Args as title, so both fragments read nothing
                // but the text key.
                arguments = SnsProfiledEditHeaderFragment.Args(module.textKey).toParcelableDataArgs()
            }
            is ProfileEditBodyTypeModule -> context.create<SnsProfileEditBodyTypeFragment>(module.toDataArgs())
            is ProfileEditCovidVaxStatusModule -> context.create<SnsProfileEditCovidVaxStatusFragment>(module.toDataArgs())
            is ProfileEditReligionModule -> context.create<SnsProfileEditReligionFragment>(module.toDataArgs())
            is ProfileEditEducationModule -> context.create<SnsProfileEditEducationFragment>(module.toDataArgs())
            is ProfileEditHeightModule -> context.create<SnsProfileEditHeightFragment>(module.toDataArgs())
            is ProfileEditInterestsModule -> context.create<SnsProfileEditInterestsFragment>(module.toDataArgs())
            is ProfileEditEthnicityModule -> context.create<SnsProfileEditEthnicityFragment>(module.toDataArgs())
            is ProfileEditHasChildrenModule -> context.create<SnsProfileHasChildrenFragment>(module.toDataArgs())
            is ProfileEditSmokingModule -> context.create<SnsProfileEditSmokingFragment>(module.toDataArgs())
            is ProfileEditOrientationModule -> context.create<SnsProfileEditOrientationFragment>(module.toDataArgs())
            is ProfileEditLookingForModule -> context.create<SnsProfileEditLookingForFragment>(module.toDataArgs())
            else -> null
        }
    }
}
