/*
 * Dagger-generated factory class for the permissions module's correlation-info binding; its get
 * result is marked nullable.
 */
package io.wondrous.sns.util.permissions;

import org.jetbrains.annotations.Nullable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RequestPermissionsModule_ProvideCorrelationInfoFactory implements Factory {
  @Override
  @Nullable public final Object get() {
    throw null;
  }
}
