package sns.profile.view.formatter;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Factory for the COVID vaccination status formatter. Its get() always throws
 * NullPointerException.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsProfileFormattersModule_VaxStatusFormatterFactory implements Factory<SnsCovidVaxStatusFormatter> {
  @Override
  public final SnsCovidVaxStatusFormatter get() {
    throw null;
  }
}
