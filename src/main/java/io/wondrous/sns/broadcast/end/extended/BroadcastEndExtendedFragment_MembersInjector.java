package io.wondrous.sns.broadcast.end.extended;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no members to inject, so applying it to the fragment sets no fields.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BroadcastEndExtendedFragment_MembersInjector implements MembersInjector<BroadcastEndExtendedFragment> {

}
