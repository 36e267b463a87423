/*
 * A Dagger Factory typed to SnsOrientationFormatter and marked as generated, with scope and
 * qualifier metadata; it has no fields or constructor arguments.
 */
package sns.profile.view.formatter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsProfileFormattersModule_OrientationFormatterFactory implements Factory<SnsOrientationFormatter> {
  @Override
  public final SnsOrientationFormatter get() {
    throw null;
  }
}
