package io.wondrous.sns.videocalling.incoming;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated injector for IncomingVideoCallDialogFragment; it holds no providers.
 */
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
@QualifierMetadata
public final class IncomingVideoCallDialogFragment_MembersInjector implements MembersInjector<IncomingVideoCallDialogFragment> {
}
