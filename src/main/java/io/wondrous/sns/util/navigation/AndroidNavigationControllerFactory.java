/*
 * Creates navigation controllers for an activity or a fragment, and hands each one the
 * app-specifics object injected into this singleton factory.
 */
package io.wondrous.sns.util.navigation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import io.wondrous.sns.SnsAppSpecifics;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AndroidNavigationControllerFactory implements NavigationController.Factory {

    public final SnsAppSpecifics mAppSpecifics;

    @Inject
    public AndroidNavigationControllerFactory(SnsAppSpecifics appSpecifics) {
        this.mAppSpecifics = appSpecifics;
    }

    @Override
    public final AndroidNavigationController create(AppCompatActivity activity) {
        return new AndroidNavigationController(activity, mAppSpecifics);
    }

    @Override
    public final AndroidNavigationController create(Fragment fragment) {
        // The fragment's host activity is looked up first; getActivity() returns null for a
        // detached fragment, and that null goes to the controller unchanged.
        return new AndroidNavigationController(fragment.getActivity(), mAppSpecifics);
    }
}
