/*
 * Creates TagsSelectionViewModel instances from three sources: the tags source, the preselected
 * tag list from the selection module, and the tags repository. Every value is requested at
 * creation time.
 */
package sns.tags.selection;

import java.util.List;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.tags.data.SnsTagsRepository;
import sns.tags.data.TagsSource;
import sns.tags.di.TagsSelectionModule_ProvidesPreselectedTagsFactory;
import sns.tags.di.TagsSelectionModule_ProvidesSourceFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TagsSelectionViewModel_Factory implements Factory<TagsSelectionViewModel> {

	public final Provider<SnsTagsRepository> repoProvider;
	public final TagsSelectionModule_ProvidesPreselectedTagsFactory preselectedTagsProvider;
	public final TagsSelectionModule_ProvidesSourceFactory sourceProvider;

	/**
	 * Arguments arrive as source, preselected tags, repository, which is the same order in which
	 * get passes them to the view model.
	 */
	public TagsSelectionViewModel_Factory(TagsSelectionModule_ProvidesSourceFactory sourceProvider, TagsSelectionModule_ProvidesPreselectedTagsFactory preselectedTagsProvider, Provider<SnsTagsRepository> repoProvider)
	{
		this.sourceProvider = sourceProvider;
		this.preselectedTagsProvider = preselectedTagsProvider;
		this.repoProvider = repoProvider;
	}

	@Override
	public final TagsSelectionViewModel get() {
		TagsSource source = (TagsSource) sourceProvider.get();
		List preselectedTags = (List) preselectedTagsProvider.get();
		SnsTagsRepository repository = repoProvider.get();
		return new TagsSelectionViewModel(source, preselectedTags, repository);
	}
}
