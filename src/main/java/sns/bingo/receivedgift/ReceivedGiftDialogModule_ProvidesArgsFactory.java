/*
 * Dagger factory that yields the ReceivedGiftInfoArgs for the received-gift dialog, read from the
 * Fragment held by an instance provider each time get() runs.
 */
package sns.bingo.receivedgift;

import androidx.fragment.app.Fragment;

import io.wondrous.sns.botw.BotwViewModel$$ExternalSyntheticLambda0;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReceivedGiftDialogModule_ProvidesArgsFactory implements Factory {
  public final Provider<Fragment> fragmentProvider;

  public ReceivedGiftDialogModule_ProvidesArgsFactory(InstanceFactory fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public final Object get() {
    Fragment fragment = fragmentProvider.get();
    ReceivedGiftDialogModule module = ReceivedGiftDialogModule.INSTANCE;
    // Arguments of the hosting fragment
    return (ReceivedGiftInfoArgs) BotwViewModel$$ExternalSyntheticLambda0.m(fragment, "fragment", "requireArguments(...)");
  }
}
