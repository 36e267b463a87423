/*
 * Dagger factory that yields the SnsBingoArgs for the bingo screen from the fragment its provider
 * supplies.
 */
package sns.bingo;

import androidx.fragment.app.Fragment;

import io.wondrous.sns.botw.BotwViewModel$$ExternalSyntheticLambda0;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata(
    )
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SnsBingoMainModule_ProvidesBingoArgsFactory implements Factory<SnsBingoArgs> {
  // Typed as Provider<Fragment> but built from a raw InstanceFactory; the component passes one
  // that holds its fragment.
  public final Provider<Fragment> fragmentProvider;

  public SnsBingoMainModule_ProvidesBingoArgsFactory(InstanceFactory fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public SnsBingoArgs get() {
    // The fragment is fetched on each get, so the arguments are read again every time. A non-null
    // result of another type fails the cast with a ClassCastException.
    Fragment fragment = fragmentProvider.get();
    // Reads the bingo arguments from the fragment's required arguments.
    return (SnsBingoArgs) BotwViewModel$$ExternalSyntheticLambda0.m(fragment, "fragment", "requireArguments(...)");
  }
}
