/*
 * A Dagger Factory typed to SnsCovidVaxStatusFormatter, the same type
 * ProfileEditVaccinationModuleFragment_Factory takes through its formatter provider; it has no
 * fields.
 */
package sns.profile.view.formatter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsProfileFormattersModule_VaxStatusFormatterFactory implements Factory<SnsCovidVaxStatusFormatter> {
  @Override
  public final SnsCovidVaxStatusFormatter get() {
    throw null;
  }
}
