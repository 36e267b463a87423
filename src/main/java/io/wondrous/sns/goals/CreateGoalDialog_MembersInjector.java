/*
 * Sets the view model factory on a CreateGoalDialog. injectMembers takes one factory from the
 * stored provider and hands it to the static setter, which writes the dialog's field directly.
 */
package io.wondrous.sns.goals;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

/**
 * Sets the @Inject members of CreateGoalDialog.
 */
@DaggerGenerated
@QualifierMetadata
public final class CreateGoalDialog_MembersInjector implements MembersInjector<CreateGoalDialog> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CreateGoalDialog_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CreateGoalDialog> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CreateGoalDialog_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CreateGoalDialog instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * This method is static, so callers that already hold a factory can set the field without
   * building an injector. The direct write needs viewModelFactory to stay non-private.
   */
  public static void injectViewModelFactory(CreateGoalDialog instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
