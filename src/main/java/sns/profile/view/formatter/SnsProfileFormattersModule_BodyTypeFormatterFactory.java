/*
 * A Dagger Factory typed to SnsBodyTypeFormatter and marked as generated, with scope and qualifier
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
public final class SnsProfileFormattersModule_BodyTypeFormatterFactory implements Factory<SnsBodyTypeFormatter> {
  @Override
  public final SnsBodyTypeFormatter get() {
    throw null;
  }
}
