package sns.tags.di;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Stateless factory; it keeps no fields or dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TagsSelectionModule_ProvidesMaxSelectableTagsFactory implements Factory {

	@Override
	public final Object get() {
		throw null;
	}
}
