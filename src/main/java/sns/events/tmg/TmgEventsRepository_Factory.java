/*
 * Creates a new TmgEventsRepository on each get, resolving the events API, repo model and
 * lifecycle owner providers at that moment. The component wraps it in DoubleCheck, so it runs once
 * per component.
 */
package sns.events.tmg;

import androidx.lifecycle.LifecycleOwner;

import io.wondrous.sns.api.tmg.events.TmgEventsApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgEventsRepository_Factory implements Factory {
  public final Provider<TmgEventsApi> apiProvider;

  public final Provider<TmgEventsRepoModel> repoModelProvider;

  public final Provider<LifecycleOwner> applicationLifecycleProvider;

  public TmgEventsRepository_Factory(Provider<TmgEventsApi> apiProvider,
      Provider<TmgEventsRepoModel> repoModelProvider,
      Provider<LifecycleOwner> applicationLifecycleProvider) {
    this.apiProvider = apiProvider;
    this.repoModelProvider = repoModelProvider;
    this.applicationLifecycleProvider = applicationLifecycleProvider;
  }

  @Override
  public final Object get() {
    // Providers are read in constructor order. With the component's wiring, the repo model comes
    // from its DoubleCheck cache and the lifecycle owner from the shared process owner.
    return new TmgEventsRepository(apiProvider.get(), repoModelProvider.get(), applicationLifecycleProvider.get());
  }
}
