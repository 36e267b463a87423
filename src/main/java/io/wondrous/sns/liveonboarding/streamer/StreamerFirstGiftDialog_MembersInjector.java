package io.wondrous.sns.liveonboarding.streamer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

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
