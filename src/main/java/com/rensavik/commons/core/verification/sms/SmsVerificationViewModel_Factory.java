/*
 * Declares another Dagger factory of the same shape, marked as generated with qualifier and scope
 * metadata, and implementing Dagger's untyped Factory interface.
 */
package com.rensavik.commons.core.verification.sms;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SmsVerificationViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
