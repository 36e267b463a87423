package sns.profile.view.formatter;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Factory for the interested-in formatter. Its get() always throws NullPointerException.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsProfileFormattersModule_InterestedInFormatterFactory implements Factory<SnsInterestedInFormatter> {
  @Override
  public final SnsInterestedInFormatter get() {
    throw null;
  }
}
