package sns.profile.view.formatter;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Factory for the body type formatter. Its get() always throws NullPointerException.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsProfileFormattersModule_BodyTypeFormatterFactory implements Factory<SnsBodyTypeFormatter> {
  @Override
  public final SnsBodyTypeFormatter get() {
    throw null;
  }
}
