/*
 * Provides the preselected tags read from the fragment's argument Bundle.
 */
package sns.tags.di

import androidx.fragment.app.Fragment

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import sns.tags.data.model.Tag

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class TagsSelectionModule_ProvidesPreselectedTagsFactory(
    fragmentProvider: InstanceFactory<Fragment>
) : Factory<List<Tag>> {
    val fragmentProvider: Provider<Fragment> = fragmentProvider

    override fun get(): List<Tag> {
        val fragment = fragmentProvider.get()
        // requireArguments throws when the fragment has no arguments; a missing array gives an
        // empty list, and entries that are not Tag are dropped rather than failing.
        return fragment.requireArguments()
            .getParcelableArray("TagsSelectionFragment.ARG_PRESELECTED_TAGS")
            .orEmpty()
            .mapNotNull { it as? Tag }
    }
}
