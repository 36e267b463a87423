/*
 * Subcomponent created per Fragment, which its factory binds as an instance, and which yields the
 * tag-selection subcomponent.
 */
package sns.tags.di

import androidx.fragment.app.Fragment

import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent
abstract class TagsFragmentComponent {

    abstract fun tagsSelection(): TagsSelectionComponent

    @Subcomponent.Factory
    interface Factory {

        fun create(@BindsInstance fragment: Fragment): TagsFragmentComponent
    }
}
