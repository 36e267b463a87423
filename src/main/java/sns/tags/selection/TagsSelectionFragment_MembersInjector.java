package sns.tags.selection;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no injected members and holds no dependencies.
 */
@QualifierMetadata
@DaggerGenerated
public final class TagsSelectionFragment_MembersInjector implements MembersInjector<TagsSelectionFragment> {
}
