/*
 * Root Dagger component for tags, built from a tags repository and an image loader bound as
 * instances. fromBuilder returns DaggerTagsComponent's Builder, and fragmentComponent gives the
 * factory for per-fragment subcomponents.
 */
package sns.tags.di

import io.wondrous.sns.SnsImageLoader

import dagger.BindsInstance
import dagger.Component
import sns.tags.data.SnsTagsRepository

@Component
abstract class TagsComponent {

    internal abstract fun fragmentComponent(): TagsFragmentComponent.Factory

    @Component.Builder
    interface Builder {

        fun build(): TagsComponent

        @BindsInstance
        fun tagsRepository(tagsRepository: SnsTagsRepository): Builder

        @BindsInstance
        fun imageLoader(imageLoader: SnsImageLoader): Builder
    }

    companion object {

        @JvmStatic
        fun fromBuilder(): Builder {
            return DaggerTagsComponent.Builder()
        }
    }
}
