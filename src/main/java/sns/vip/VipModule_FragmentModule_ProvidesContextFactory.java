/*
 * Dagger Factory implementation annotated with empty qualifier and scope metadata, exposing a
 * single untyped get method.
 */
package sns.vip;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VipModule_FragmentModule_ProvidesContextFactory implements Factory {

  @Override
  public final Object get() {
    throw null;
  }
}
