package io.wondrous.sns.liveonboarding.streamer;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * injectMembers sets no fields, so calling it leaves the dialog unchanged.
 */
@DaggerGenerated
@QualifierMetadata
public final class StreamerFirstGiftDialog_MembersInjector implements MembersInjector<StreamerFirstGiftDialog> {
    public StreamerFirstGiftDialog_MembersInjector() {
    }

    @Override
    public void injectMembers(StreamerFirstGiftDialog streamerFirstGiftDialog) {
    }
}
