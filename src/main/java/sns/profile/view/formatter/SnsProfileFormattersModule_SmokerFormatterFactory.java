package sns.profile.view.formatter;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Factory for the smoker formatter. Its get() always throws NullPointerException.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsProfileFormattersModule_SmokerFormatterFactory implements Factory<SnsSmokerFormatter> {
  @Override
  public final SnsSmokerFormatter get() {
    throw null;
  }
}
