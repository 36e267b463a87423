/*
 * Reads the Context from an InstanceFactory and returns the system LocationManager, rechecking
 * coarse location permission on every get(); injection sites must therefore handle null.
 */
package io.wondrous.sns.di;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.annotation.Nullable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLocationModule_ProvidesLocationServiceFactory implements Factory {
  public final InstanceFactory contextProvider;

  public SnsLocationModule_ProvidesLocationServiceFactory(InstanceFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  /** Returns the location manager, or null when coarse location permission is not granted. */
  @Override
  @Nullable
  public final Object get() {
    Context context = (Context) contextProvider.get();
    // checkCallingOrSelfPermission also passes when an IPC caller holds the permission, and a
    // grant made at runtime takes effect on the next call.
    if (context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION")
        == PackageManager.PERMISSION_GRANTED) {
      // getSystemService returns Object, so the result is cast to LocationManager.
      return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
    return null;
  }
}
