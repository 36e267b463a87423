package io.wondrous.sns.liveonboarding.viewer;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * injectMembers sets no fields, so calling it leaves the dialog unchanged.
 */
@DaggerGenerated
@QualifierMetadata
public final class ViewerFirstGiftDialog_MembersInjector implements MembersInjector<ViewerFirstGiftDialog> {
    public ViewerFirstGiftDialog_MembersInjector() {
    }

    @Override
    public void injectMembers(ViewerFirstGiftDialog viewerFirstGiftDialog) {
    }
}
