/*
 * Provides the tags source stored in the fragment's arguments as a Serializable.
 */
package sns.tags.di

import androidx.fragment.app.Fragment

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import sns.tags.data.TagsSource

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class TagsSelectionModule_ProvidesSourceFactory(
    fragmentProvider: InstanceFactory<Fragment>
) : Factory<TagsSource> {
    val fragmentProvider: Provider<Fragment> = fragmentProvider

    override fun get(): TagsSource {
        val fragment = fragmentProvider.get()
        // requireArguments throws IllegalStateException if the fragment has no arguments.
        val source = fragment.requireArguments().getSerializable("TagsSelectionFragment.ARG_SOURCE")
        // A missing key gives null, which fails this check too, so an IllegalArgumentException is
        // thrown for any absent or wrongly typed value.
        require(source is TagsSource) {
            "Supplied source is not of type TagSource"
        }
        Preconditions.checkNotNullFromProvides(source)
        return source
    }
}
