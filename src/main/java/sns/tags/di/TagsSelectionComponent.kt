/*
 * Singleton-scoped subcomponent whose only job is injecting a TagsSelectionFragment.
 */
package sns.tags.di

import javax.inject.Singleton

import dagger.Subcomponent
import sns.tags.selection.TagsSelectionFragment

@Singleton
@Subcomponent
interface TagsSelectionComponent {

    fun inject(fragment: TagsSelectionFragment)
}
