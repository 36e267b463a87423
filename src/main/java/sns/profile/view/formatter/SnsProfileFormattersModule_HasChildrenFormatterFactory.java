package sns.profile.view.formatter;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Factory for the has-children formatter. Its get() always throws NullPointerException.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsProfileFormattersModule_HasChildrenFormatterFactory implements Factory<SnsHasChildrenFormatter> {
  @Override
  public final SnsHasChildrenFormatter get() {
    throw null;
  }
}
