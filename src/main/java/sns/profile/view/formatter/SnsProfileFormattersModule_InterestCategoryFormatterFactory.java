package sns.profile.view.formatter;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Factory for the interest category formatter. Its get() always throws NullPointerException.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsProfileFormattersModule_InterestCategoryFormatterFactory implements Factory<SnsInterestCategoryFormatter> {
  @Override
  public final SnsInterestCategoryFormatter get() {
    throw null;
  }
}
