/*
 * A Dagger Factory typed to SnsInterestCategoryFormatter and marked as generated, with scope and
 * qualifier metadata; it holds no fields and takes no dependencies.
 */
package sns.profile.view.formatter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsProfileFormattersModule_InterestCategoryFormatterFactory implements Factory<SnsInterestCategoryFormatter> {
  @Override
  public final SnsInterestCategoryFormatter get() {
    throw null;
  }
}
