package sns.vip;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VipModule_FragmentModule_ProvidesContextFactory implements Factory {

  @Override
  public final Object get() {
    // Any call to get() ends in a NullPointerException, because throwing null throws that.
    throw null;
  }
}
