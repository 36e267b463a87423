package sns.tags.di

import androidx.fragment.app.Fragment

import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.InstanceFactory
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata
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
        // requireArguments() throws without a bundle; a missing key gives an empty list, and
        // entries that aren't Tag are dropped without error.
        return fragment.requireArguments()
            .getParcelableArray("TagsSelectionFragment.ARG_PRESELECTED_TAGS")
            .orEmpty()
            .mapNotNull { it as? Tag }
    }
}
