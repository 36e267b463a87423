/*
 * Dagger MembersInjector for SettingsHubActivity whose injectMembers leaves the given instance
 * unchanged.
 */
package com.rensavik.feature.settings.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SettingsHubActivity_MembersInjector implements MembersInjector<SettingsHubActivity> {
  @Override
  public void injectMembers(SettingsHubActivity instance) {
  }
}
