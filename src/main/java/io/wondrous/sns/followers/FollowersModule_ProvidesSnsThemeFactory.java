/*
 * Builds the followers list theme on each get(): the builder starts from the snsFollowersListTheme
 * attribute, then receives a default overlay style and a Vpaas overlay style before build()
 * returns the finished theme. Both overlay fields are set after from() and before build(), so
 * build() sees them.
 */
package io.wondrous.sns.followers;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.theme.vpaas.SnsFeatureThemeBuilder;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FollowersModule_ProvidesSnsThemeFactory implements
    Factory {
  @Override
  public final Object get() {
    SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion.from(R.attr.snsFollowersListTheme);
    builder.defaultOverlayResId = R.style.Sns_MultiStateView_Followers;
    builder.vpaasOverlayResId = R.style.Sns_MultiStateView_Followers_Vpaas;
    return builder.build();
  }

  public static final class InstanceHolder {
    static {
      new FollowersModule_ProvidesSnsThemeFactory();
    }
  }
}
