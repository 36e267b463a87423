package io.wondrous.sns.videocalling.incoming;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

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
