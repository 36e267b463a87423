/*
 * Supplies ViewPager2 with one fragment per profile-edit page item, choosing the fragment class
 * and its arguments from the runtime type of the item's module. createFragment reads the trigger
 * name from the factory's mainArgs and passes it, with fields from the module, into a per-module
 * args object. The page list changes through setItems, which diffs the old list against the new
 * one and dispatches the changes to the adapter. Stable ids come from each item's hashCode, and
 * containsItem checks the same value, so FragmentStateAdapter keeps a saved fragment only while a
 * matching item is still present. Two helpers count the items flagged showIndicator so a page
 * indicator can skip the unflagged pages.
 */
package sns.profile.edit.page.adapter

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.meetme.util.android.os.toParcelableDataArgs
import io.wondrous.sns.profile.roadblock.data.modules.ProfileRoadblockInfoModule
import io.wondrous.sns.profile.roadblock.data.modules.ProfileRoadblockSuccessModule
import sns.androidx.fragment.instantiate
import sns.profile.edit.config.ProfileEditAboutMeModule
import sns.profile.edit.config.ProfileEditAgeModule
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
import sns.profile.edit.config.ProfileEditLanguageModule
import sns.profile.edit.config.ProfileEditLiveAboutModule
import sns.profile.edit.config.ProfileEditLocationModule
import sns.profile.edit.config.ProfileEditLookingForModule
import sns.profile.edit.config.ProfileEditOrientationModule
import sns.profile.edit.config.ProfileEditReligionModule
import sns.profile.edit.config.ProfileEditSearchGenderModule
import sns.profile.edit.config.ProfileEditSmokingModule
import sns.profile.edit.page.module.ProfileEditInfoModuleFragment
import sns.profile.edit.page.module.ProfileEditSuccessModuleFragment
import sns.profile.edit.page.module.aboutme.ProfileEditAboutMeArgs
import sns.profile.edit.page.module.aboutme.ProfileEditAboutMeModuleFragment
import sns.profile.edit.page.module.age.ProfileEditAgeArgs
import sns.profile.edit.page.module.age.ProfileEditAgeModuleFragment
import sns.profile.edit.page.module.bodytype.ProfileEditBodyTypeArgs
import sns.profile.edit.page.module.bodytype.ProfileEditBodyTypeModuleFragment
import sns.profile.edit.page.module.children.ProfileEditChildrenArgs
import sns.profile.edit.page.module.children.ProfileEditChildrenModuleFragment
import sns.profile.edit.page.module.education.ProfileEditEducationForArgs
import sns.profile.edit.page.module.education.ProfileEditEducationModuleFragment
import sns.profile.edit.page.module.ethnicity.ProfileEditEthnicityArgs
import sns.profile.edit.page.module.ethnicity.ProfileEditEthnicityModuleFragment
import sns.profile.edit.page.module.gender.ProfileEditGenderArgs
import sns.profile.edit.page.module.gender.ProfileEditGenderModuleFragment
import sns.profile.edit.page.module.height.ProfileEditHeightArgs
import sns.profile.edit.page.module.height.ProfileEditHeightModuleFragment
import sns.profile.edit.page.module.interested.ProfileEditInterestedArgs
import sns.profile.edit.page.module.interested.ProfileEditInterestedModuleFragment
import sns.profile.edit.page.module.interests.ProfileEditInterestsArgs
import sns.profile.edit.page.module.interests.ProfileEditInterestsModuleFragment
import sns.profile.edit.page.module.language.ProfileEditLanguageArgs
import sns.profile.edit.page.module.language.ProfileEditLanguageModuleFragment
import sns.profile.edit.page.module.location.ProfileEditLocationArgs
import sns.profile.edit.page.module.location.ProfileEditLocationModuleFragment
import sns.profile.edit.page.module.lookingfor.ProfileEditLookingForArgs
import sns.profile.edit.page.module.lookingfor.ProfileEditLookingForModuleFragment
import sns.profile.edit.page.module.name.first.ProfileEditFirstNameArgs
import sns.profile.edit.page.module.name.first.ProfileEditFirstNameModuleFragment
import sns.profile.edit.page.module.name.full.ProfileEditFullNameArgs
import sns.profile.edit.page.module.name.full.ProfileEditFullNameModuleFragment
import sns.profile.edit.page.module.orientation.ProfileEditOrientationArgs
import sns.profile.edit.page.module.orientation.ProfileEditOrientationModuleFragment
import sns.profile.edit.page.module.religion.ProfileEditReligionArgs
import sns.profile.edit.page.module.religion.ProfileEditReligionModuleFragment
import sns.profile.edit.page.module.searchGender.ProfileEditSearchGenderArgs
import sns.profile.edit.page.module.searchGender.ProfileEditSearchGenderModuleFragment
import sns.profile.edit.page.module.smoking.ProfileEditSmokingArgs
import sns.profile.edit.page.module.smoking.ProfileEditSmokingModuleFragment
import sns.profile.edit.page.module.vaccination.ProfileEditVaccinationArgs
import sns.profile.edit.page.module.vaccination.ProfileEditVaccinationModuleFragment

/**
 * The parent fragment is also passed to FragmentStateAdapter, which hosts the pages in that
 * fragment's childFragmentManager and ties them to its lifecycle. createFragment uses the same
 * manager and the parent's context. The factory is read only for mainArgs.
 */
class ProfileEditModulePagerAdapter(
    private val parentFragment: Fragment,
    private val fragmentFactory: ProfileEditModuleFragmentFactory,
    initItems: List<ProfileEditPageItem>? = null
) : FragmentStateAdapter(parentFragment) {

    /**
     * A copy of initItems, or an empty list when it is null. Assigning this property directly
     * sends no notification to the adapter; setItems is the path that diffs and notifies.
     */
    internal var items: List<ProfileEditPageItem> = initItems?.toList() ?: emptyList()

    /**
     * This must use the same id formula as getItemId. FragmentStateAdapter calls it to decide
     * whether a retained fragment still belongs to the data set. Because the id is the whole
     * item's hashCode, a fragment survives only while some current item hashes to the same value.
     */
    override fun containsItem(itemId: Long): Boolean = items.any { it.hashCode().toLong() == itemId }

    /**
     * ViewPager2 calls this when the page at position needs a new fragment. Every branch builds
     * its arguments from the item at that position, so items must already hold the current list
     * when this runs.
     */
    override fun createFragment(position: Int): Fragment {
        val context = parentFragment.requireContext()
        val manager = parentFragment.childFragmentManager
        // triggerName is read once and becomes the first argument of every module-specific args
        // object below.
        val mainArgs = fragmentFactory.mainArgs
        val triggerName = mainArgs.triggerName

        // The branch is chosen by the module's runtime type. Each branch pairs one module type
        // with one fragment class and an args type.
        return when (val module = items[position].module) {
            is ProfileRoadblockInfoModule -> {
                // The info page receives the whole mainArgs instead of a module-specific args
                // object.
                manager.instantiate(context, ProfileEditInfoModuleFragment::class, mainArgs.toParcelableDataArgs())
            }
            is ProfileRoadblockSuccessModule -> {
                // The success page is created with no arguments.
                manager.instantiate(context, ProfileEditSuccessModuleFragment::class, null)
            }
            is ProfileEditAgeModule -> {
                manager.instantiate(context, ProfileEditAgeModuleFragment::class, ProfileEditAgeArgs(triggerName, isGdprMessageRequired = module.isGdprMessageRequired).toParcelableDataArgs())
            }
            is ProfileEditGenderModule -> {
                manager.instantiate(context, ProfileEditGenderModuleFragment::class, ProfileEditGenderArgs(triggerName, module.genders, module.isGdprMessageRequired).toParcelableDataArgs())
            }
            is ProfileEditSearchGenderModule -> {
                manager.instantiate(
                    context, ProfileEditSearchGenderModuleFragment::class,
                    ProfileEditSearchGenderArgs(triggerName, module.genders, module.isGdprMessageRequired).toParcelableDataArgs()
                )
            }
            is ProfileEditLocationModule -> {
                manager.instantiate(
                    context, ProfileEditLocationModuleFragment::class,
                    ProfileEditLocationArgs(triggerName, module.onlyShowMyCountry, module.locationServiceEnabled, module.isGdprMessageRequired).toParcelableDataArgs()
                )
            }
            is ProfileEditFirstNameModule -> {
                manager.instantiate(
                    context, ProfileEditFirstNameModuleFragment::class,
                    ProfileEditFirstNameArgs(triggerName, module.config).toParcelableDataArgs()
                )
            }
            is ProfileEditFirstLastNameModule -> {
                manager.instantiate(
                    context, ProfileEditFullNameModuleFragment::class,
                    ProfileEditFullNameArgs(triggerName, module.firstNameConfig, module.lastNameConfig).toParcelableDataArgs()
                )
            }
            is ProfileEditAboutMeModule -> {
                // This branch goes through the fragment's own instantiate helper, which takes the
                // manager as a parameter, rather than through the manager extension used
                // elsewhere. The config and GDPR flag are passed by name.
                ProfileEditAboutMeModuleFragment.instantiate(
                    context, manager, ProfileEditAboutMeArgs(triggerName, config = module.config, isGdprMessageRequired = module.isGdprMessageRequired)
                )
            }
            is ProfileEditLiveAboutModule -> {
                // This branch reuses the about-me fragment with positional arguments, passing true
                // in the second slot, where the branch above leaves that slot at its default.
                ProfileEditAboutMeModuleFragment.instantiate(
                    context, manager, ProfileEditAboutMeArgs(triggerName, true, module.config, module.isGdprMessageRequired)
                )
            }
            is ProfileEditInterestedInModule -> {
                manager.instantiate(
                    context, ProfileEditInterestedModuleFragment::class,
                    ProfileEditInterestedArgs(triggerName, module.payload).toParcelableDataArgs()
                )
            }
            is ProfileEditEthnicityModule -> {
                manager.instantiate(context, ProfileEditEthnicityModuleFragment::class, ProfileEditEthnicityArgs(triggerName, module.payload).toParcelableDataArgs())
            }
            is ProfileEditSmokingModule -> {
                manager.instantiate(context, ProfileEditSmokingModuleFragment::class, ProfileEditSmokingArgs(triggerName, module.payload).toParcelableDataArgs())
            }
            is ProfileEditReligionModule -> {
                manager.instantiate(context, ProfileEditReligionModuleFragment::class, ProfileEditReligionArgs(triggerName, module.payload).toParcelableDataArgs())
            }
            is ProfileEditHasChildrenModule -> {
                manager.instantiate(context, ProfileEditChildrenModuleFragment::class, ProfileEditChildrenArgs(triggerName, module.payload).toParcelableDataArgs())
            }
            is ProfileEditBodyTypeModule -> {
                manager.instantiate(context, ProfileEditBodyTypeModuleFragment::class, ProfileEditBodyTypeArgs(triggerName, module.payload).toParcelableDataArgs())
            }
            is ProfileEditCovidVaxStatusModule -> {
                manager.instantiate(context, ProfileEditVaccinationModuleFragment::class, ProfileEditVaccinationArgs(triggerName, module.payload).toParcelableDataArgs())
            }
            is ProfileEditInterestsModule -> {
                manager.instantiate(context, ProfileEditInterestsModuleFragment::class, ProfileEditInterestsArgs(triggerName, module.payload).toParcelableDataArgs())
            }
            is ProfileEditEducationModule -> {
                manager.instantiate(context, ProfileEditEducationModuleFragment::class, ProfileEditEducationForArgs(triggerName, module.payload).toParcelableDataArgs())
            }
            is ProfileEditLookingForModule -> {
                manager.instantiate(context, ProfileEditLookingForModuleFragment::class, ProfileEditLookingForArgs(triggerName, module.payload).toParcelableDataArgs())
            }
            is ProfileEditHeightModule -> {
                // The height args take the whole module object rather than its payload.
                manager.instantiate(context, ProfileEditHeightModuleFragment::class, ProfileEditHeightArgs(triggerName, module).toParcelableDataArgs())
            }
            is ProfileEditOrientationModule -> {
                manager.instantiate(
                    context,
                    ProfileEditOrientationModuleFragment::class,
                    ProfileEditOrientationArgs(triggerName, module.payload).toParcelableDataArgs()
                )
            }
            is ProfileEditLanguageModule -> {
                manager.instantiate(
                    context,
                    ProfileEditLanguageModuleFragment::class,
                    ProfileEditLanguageArgs(triggerName, module.payload).toParcelableDataArgs()
                )
            }
            else -> {
                // Any module type without a branch ends here with an IllegalStateException, so
                // each new module type needs its own case above.
                error("Unsupported module=$module ")
            }
        }
    }

    /**
     * Returns the page's index among the pages that show the indicator, or -1 when this page hides
     * it. For example, with showIndicator flags [false, true, true, false, true], position 4
     * counts two flagged items before it and returns 2, position 1 returns 0, and position 3
     * returns -1.
     */
    internal fun getAdjustedIndicatorPosition(position: Int): Int {
        if (items[position].showIndicator) {
            // subList(0, position) excludes the page itself, which makes the first flagged page
            // index 0.
            return items.subList(0, position).count { it.showIndicator }
        }
        return -1
    }

    /**
     * The total number of pages, including those without an indicator.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The indicator's page count. With the flags in the example above this returns 3, so adjusted
     * positions run from 0 to 2.
     */
    internal fun getItemCountWithIndicators(): Int {
        return items.count { it.showIndicator }
    }

    /**
     * The id is the item's hashCode widened to Long, so two items with equal hash codes share an
     * id. containsItem must stay consistent with this.
     */
    override fun getItemId(position: Int): Long {
        return items[position].hashCode().toLong()
    }

    /**
     * Push update to recycler
     * @param newItems new coming items
     */
    fun setItems(newItems: List<ProfileEditPageItem>) {
        // The diff runs on the calling thread and compares the current list with the incoming one
        // before the field is replaced.
        val result = DiffUtil.calculateDiff(PageDiff(this.items, newItems))
        // This assignment must come before dispatch. Dispatch triggers adapter callbacks such as
        // getItemId and createFragment, and those read items, so they need to see the new list.
        // toList stores a separate list, which keeps later changes to the caller's list out of the
        // adapter.
        this.items = newItems.toList()
        result.dispatchUpdatesTo(this)
    }

    /**
     * Matches [ProfileEditPageItem]s by id and compares their contents by equality
     */
    class PageDiff(
        private val oldList: List<ProfileEditPageItem>,
        private val newList: List<ProfileEditPageItem>
    ) : DiffUtil.Callback() {

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Items are paired by their id field, while the adapter's stable ids come from
            // hashCode. The two are computed independently.
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        /**
         * Both sizes come from the lists captured at construction, so the diff stays consistent
         * even after the adapter's items field is reassigned.
         */
        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }
    }
}
