/*
 * Implements Dagger's Factory interface for PreDeleteFeedbackViewModel, with no fields or
 * constructor arguments.
 */
package com.rensavik.feature.settings.ui.pre_delete_feedback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory is used without a type argument, so get() returns plain Object, and the rawtypes and
 * unchecked warnings are suppressed.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PreDeleteFeedbackViewModel_Factory implements Factory {
  // Always fails with a NullPointerException.
  @Override
  public final Object get() {
    throw null;
  }
}
