/*
 * Opens the private gallery of one member. The intent builder stores the member id, and creation
 * reads it back into the parent through setId before the parent's onCreate runs. Each time a
 * layout is set, the toolbar and the gallery fragment are bound through the parent's setters, then
 * afterViews() runs.
 */
package com.rensavik.android.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.rensavik.android.R;
import com.rensavik.android.fragments.profiles.ProfilePrivateGalleryFragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * AndroidAnnotations subclass of {@link ProfilePrivateGalleryActivity}: reads the member id extra, sets
 * R.layout.activity_profile_private_gallery_legacy, binds the toolbar and the gallery fragment declared in that layout, then
 * runs afterViews().
 */
public final class ProfilePrivateGalleryActivity_ extends ProfilePrivateGalleryActivity {

    public static final String ID_EXTRA = "id";
    public static final String USERNAME_EXTRA = "username";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Unlike the public gallery there is no afterInject() step; the id is still in place
        // before super.onCreate.
        injectExtras_();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_private_gallery_legacy);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Views are bound after each layout inflation, so afterViews() runs once per
        // setContentView call.
        super.setContentView(layoutResID);
        bindViews_();
    }

    private void injectExtras_() {
        Bundle extras = getIntent().getExtras();
        // Absent extras or a missing id key fall back to 0L, matching what id(null) writes.
        long memberId = extras != null ? extras.getLong(ID_EXTRA, 0L) : 0L;
        setId(Long.valueOf(memberId));
    }

    private void bindViews_() {
        setToolbar(findViewById(R.id.toolbar));
        // The fragment comes from the activity's fragment manager and is null when the layout
        // declares none under R.id.gallery.
        setGallery((ProfilePrivateGalleryFragment) getSupportFragmentManager().findFragmentById(R.id.gallery));
        afterViews();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, ProfilePrivateGalleryActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ProfilePrivateGalleryActivity_.class);
            this.fragmentSupport = fragment;
        }

        public IntentBuilder_ id(Long id) {
            // A null id is written as 0L, so the extra is always a long that getLong reads back.
            return super.extra(ID_EXTRA, id != null ? id : 0L);
        }

        /** Passed along for callers that have it; the gallery does not show it. */
        public IntentBuilder_ username(String username) {
            return super.extra(USERNAME_EXTRA, username);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Fragment callers take priority, so the result returns to that fragment. Activity
            // contexts get a result through ActivityCompat with the last options. Other contexts
            // start the activity with no result.
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
