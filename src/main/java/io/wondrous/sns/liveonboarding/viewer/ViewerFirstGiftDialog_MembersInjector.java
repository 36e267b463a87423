package io.wondrous.sns.liveonboarding.viewer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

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
