/*
 * Implements the tags dependency graph. The Builder collects a tags repository and an image
 * loader, and build() creates the root component. The root hands out a factory that binds a
 * Fragment into a fragment component, and that component creates a selection component. The
 * selection component wires a view model factory from the fragment's arguments and the repository,
 * and inject() fills a TagsSelectionFragment's theme, view model, image loader and selection
 * limit. Calls go in this order: both setters, build, fragmentComponent().create(fragment),
 * tagsSelection(), inject.
 */
package sns.tags.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.selvetor.di.viewmodel.TypedViewModelFactory

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.theme.SnsFeatureTheme

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import sns.tags.R
import sns.tags.data.SnsTagsRepository
import sns.tags.selection.TagsSelectionFragment
import sns.tags.selection.TagsSelectionViewModel
import sns.tags.selection.TagsSelectionViewModel_Factory

@DaggerGenerated
class DaggerTagsComponent {

    class Builder : TagsComponent.Builder {
        var tagsRepository: SnsTagsRepository? = null

        var imageLoader: SnsImageLoader? = null

        override fun tagsRepository(tagsRepository: SnsTagsRepository): TagsComponent.Builder {
            this.tagsRepository = tagsRepository
            return this
        }

        override fun imageLoader(imageLoader: SnsImageLoader): TagsComponent.Builder {
            this.imageLoader = imageLoader
            return this
        }

        /**
         * Fails with IllegalStateException naming the missing type if either setter was not called
         * before build.
         */
        override fun build(): TagsComponent {
            checkNotNull(tagsRepository) { "${SnsTagsRepository::class.java.canonicalName} must be set" }
            checkNotNull(imageLoader) { "${SnsImageLoader::class.java.canonicalName} must be set" }
            return TagsComponentImpl(tagsRepository!!, imageLoader!!)
        }
    }

    /**
     * Root component holding the two bound instances; the repository is wrapped in a factory that
     * returns that same object on every get.
     */
    class TagsComponentImpl(tagsRepository: SnsTagsRepository, imageLoaderParam: SnsImageLoader) : TagsComponent() {
        val tagsComponentImpl: TagsComponentImpl = this

        val tagsRepositoryProvider: Factory<SnsTagsRepository>

        val imageLoader: SnsImageLoader

        init {
            this.imageLoader = imageLoaderParam
            this.tagsRepositoryProvider = InstanceFactory.create(tagsRepository)
        }

        /**
         * Each call returns a new factory sharing this root component.
         */
        override fun fragmentComponent(): TagsFragmentComponent.Factory {
            return TagsFragmentComponentFactory(tagsComponentImpl)
        }
    }

    class TagsFragmentComponentFactory(val tagsComponentImpl: TagsComponentImpl) : TagsFragmentComponent.Factory {

        override fun create(fragment: Fragment): TagsFragmentComponent {
            return TagsFragmentComponentImpl(tagsComponentImpl, fragment)
        }
    }

    class TagsFragmentComponentImpl(val tagsComponentImpl: TagsComponentImpl, val fragment: Fragment) :
        TagsFragmentComponent() {
        val tagsFragmentComponentImpl: TagsFragmentComponentImpl = this

        /**
         * Provider for the fragment passed to create; the selection factories below read its
         * arguments.
         */
        val fragmentProvider: InstanceFactory<Fragment> = InstanceFactory.create(fragment) as InstanceFactory<Fragment>

        override fun tagsSelection(): TagsSelectionComponent {
            return TagsSelectionComponentImpl(tagsComponentImpl, tagsFragmentComponentImpl)
        }
    }

    class TagsSelectionComponentImpl(
        val tagsComponentImpl: TagsComponentImpl,
        val tagsFragmentComponentImpl: TagsFragmentComponentImpl
    ) : TagsSelectionComponent {
        val tagsSelectionViewModelProvider: TagsSelectionViewModel_Factory

        init {
            val fragmentProvider = tagsFragmentComponentImpl.fragmentProvider
            // Source and preselected tags come from the fragment's arguments, tag data from the
            // root's repository.
            this.tagsSelectionViewModelProvider = TagsSelectionViewModel_Factory(
                TagsSelectionModule_ProvidesSourceFactory(fragmentProvider),
                TagsSelectionModule_ProvidesPreselectedTagsFactory(fragmentProvider),
                tagsComponentImpl.tagsRepositoryProvider
            )
        }

        override fun inject(fragment: TagsSelectionFragment) {
            fragment.snsTheme = SnsFeatureTheme(R.attr.snsStreamerTagsTheme, R.style.Sns_Tags_ThemeOverlay)
            // Scoped to the fragment bound in create, not necessarily the one being injected; an
            // existing view model in that fragment's store is reused instead of being built again.
            val viewModel = ViewModelProvider(
                tagsFragmentComponentImpl.fragment,
                TypedViewModelFactory<TagsSelectionViewModel>(tagsSelectionViewModelProvider)
            ).get(TagsSelectionViewModel::class.java)
            Preconditions.checkNotNullFromProvides(viewModel)
            fragment.viewModel = viewModel
            fragment.imageLoader = tagsComponentImpl.imageLoader
            // requireArguments throws if the bound fragment has no arguments; a missing key yields
            // 0.
            fragment.maxTagsToSelect = tagsFragmentComponentImpl.fragment.requireArguments()
                .getInt("TagsSelectionFragment.ARG_MAX_SELECTABLE_TAGS")
        }
    }
}
