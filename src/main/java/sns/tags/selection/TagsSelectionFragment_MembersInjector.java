package sns.tags.selection;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Declares no injected members and holds no dependencies.
 */
@QualifierMetadata
@DaggerGenerated
public final class TagsSelectionFragment_MembersInjector implements MembersInjector<TagsSelectionFragment> {
}
