/*
 * A Dagger Factory typed to SnsInterestFormatter and marked as generated, with scope and qualifier
 * metadata; it has no fields or constructor arguments.
 */
package sns.profile.view.formatter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsProfileFormattersModule_InterestFormatterFactory implements Factory<SnsInterestFormatter> {
  @Override
  public final SnsInterestFormatter get() {
    throw null;
  }
}
