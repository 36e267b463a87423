package io.wondrous.sns.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Builder can be shown from either a FragmentActivity or a Fragment.
 */
public interface MiniProfileViewManager {

    interface Builder {
        void show(FragmentActivity activity);
        void show(Fragment fragment);
    }
}
