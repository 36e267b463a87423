/*
 * Hosts the profile photo settings screen: once views are bound, it sets up the toolbar with an up
 * arrow and adds the photo settings fragment under a fixed tag unless one with that tag already
 * exists. The up button, and any back press that finishes the activity, recompute the walkthrough
 * conditions from the session's profile and primary photo, so leaving by either path keeps them
 * current.
 */
package com.rensavik.android.activity.settings;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.fragment.app.FragmentTransaction;

import com.rensavik.android.R;
import com.rensavik.android.core.HornetActivity;
import com.rensavik.android.fragments.settings.photo.ProfilePhotoSettingsFragment;
import com.rensavik.android.fragments.settings.photo.ProfilePhotoSettingsFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_settings_photo)
public class PhotoSettingsActivity extends HornetActivity {
    @ViewById
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setupActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @AfterViews
    void afterViews() {
        initProgress();
        setupActionBar();
        // The tag check stops a second fragment being stacked on top when the activity is
        // recreated and the fragment manager has already restored the earlier one.
        if (getSupportFragmentManager().findFragmentByTag("settings:photo") == null) {
            ProfilePhotoSettingsFragment settingsFragment = ProfilePhotoSettingsFragment_.builder().build();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, settingsFragment, "settings:photo")
                    .setTransition(FragmentTransaction.TRANSIT_NONE)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Navigation starts first; the walkthrough update then reads the session profile and
            // primary photo as they are at that moment.
            NavUtils.navigateUpFromSameTask(this);
            ProfileWalkthroughActivity.updateConditionsToShow(
                    client.getSessionKernel().getSession().getProfile(),
                    client.getSessionKernel().getPrimaryPhoto());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // With two or more back stack entries only the top entry is popped and the activity stays
        // open; with fewer, the default back handling runs.
        if (getSupportFragmentManager().getBackStackEntryCount() >= 2) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
            // The walkthrough update runs only when the back press actually finishes the activity,
            // not when the default handling just pops a fragment.
            if (isFinishing()) {
                ProfileWalkthroughActivity.updateConditionsToShow(
                        client.getSessionKernel().getSession().getProfile(),
                        client.getSessionKernel().getPrimaryPhoto());
            }
        }
    }

}
