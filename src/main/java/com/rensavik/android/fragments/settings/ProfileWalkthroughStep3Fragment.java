/*
 * Shows the last walkthrough step: the session's primary photo, or a placeholder, and a done
 * button that closes the walkthrough.
 */
package com.rensavik.android.fragments.settings;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.rensavik.android.GlideApp;
import com.rensavik.android.R;
import com.rensavik.android.analytics.AnalyticsManager;
import com.rensavik.android.core.HornetFragment;
import com.rensavik.android.models.net.PhotoWrapper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_profile_walkthrough_step3)
public class ProfileWalkthroughStep3Fragment extends HornetFragment {

    @ViewById
    ImageView profilePhoto;

    @AfterViews
    void afterViews() {
        // Uses the large thumbnail when it is not empty, otherwise the placeholder resource,
        // centre-cropped with a cross-fade.
        PhotoWrapper.Photo primaryPhoto = client.getSessionKernel().getPrimaryPhoto();
        GlideApp.with(this)
                .load(!TextUtils.isEmpty(primaryPhoto.getThumbnailLarge()) ?
                        primaryPhoto.getThumbnailLarge() :
                        R.mipmap.global_button_user_placeholder)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(profilePhoto);
    }

    @Click(R.id.button_done)
    void onDoneClicked() {
        // Reports the walkthrough as closed at step 3 with true, then finishes the hosting
        // activity.
        AnalyticsManager.INSTANCE.profileWalkthroughClosed(true, 3);
        getActivity().finish();
    }
}
