package com.meetme.util.android;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Utilities to assist when working with fragments. Mostly wraps FragmentManager so that
 * illegal state exceptions are logged to logcat before being rethrown.
 */
public final class Fragments {
    /**
     * Commit a fragment transaction. If a {@link IllegalStateException} occurs, will print an error
     * to the LogCat and rethrow the exception.
     *
     * @param transaction The transaction to commit.
     */
    public static void commit(FragmentTransaction transaction) {
        // commitAllowingStateLoss does not throw for a transaction made after the state was saved,
        // so any IllegalStateException caught here has another cause. It is logged under the
        // "Fragments" tag and rethrown unchanged.
        try {
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.e("Fragments", "IllegalStateException while commiting fragment transaction");
            throw e;
        }
    }

    /**
     * Searches for the nearest ancestor that implements clazz, starting at the direct parent. The
     * fragment itself is never checked. If no parent fragment matches, the hosting activity is
     * tried. Returns null when nothing matches, including when the fragment is detached and
     * getActivity() gives null.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public static <T> T findListener(Fragment fragment, @NonNull Class<T> clazz) {
        Fragment myFragment = fragment;
        do {
            if (clazz.isInstance(myFragment.getParentFragment())) {
                return (T) myFragment.getParentFragment();
            }
            // The loop ends at the first fragment that has no parent, so the innermost matching
            // ancestor wins over outer ones.
            myFragment = myFragment.getParentFragment();
        } while (myFragment != null);

        FragmentActivity activity = fragment.getActivity();
        if (clazz.isInstance(activity)) {
            return (T) activity;
        }

        return null;
    }

    /**
     * Utility to check the existence of a fragment in a FragmentManager. This replaces the generic:
     * <pre>getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) != null;</pre>
     *
     * @param fm The FragmentManager to use for looking the fragment up.
     * @param tag The tag associated with the fragment to look for.
     *
     * @return true if the fragment already exists in the manager.
     */
    public static boolean hasFragment(@NonNull FragmentManager fm, @NonNull String tag) {
        return fm.findFragmentByTag(tag) != null;
    }

    /**
     * Remove a fragment from an instance of a {@link FragmentManager}.
     * To remove a fragment the device must be in a state that can handle fragment transactions.
     * Otherwise an IllegalStateException could be thrown. In this case, we are
     * trying to accomplish the following:
     * <pre>
     *   fm.beginTransaction().remove(fragment).commit();
     * </pre>
     *
     * @param fm The FragmentManager for removing this fragment. Can be from the Activity or inside
     *           another Fragment.
     * @param fragment The fragment to remove. Will have no effect if this is {@code null}.
     */
    public static void remove(@NonNull FragmentManager fm, Fragment fragment) {
        // A null fragment is a no-op, so callers can pass the result of findFragmentByTag
        // directly.
        if (fragment == null) {
            // Unable to remove a fragment that doesn't exist.
            return;
        }

        // This goes through commit(), which allows state loss, so removal still happens after
        // onSaveInstanceState instead of throwing.
        commit(fm.beginTransaction().remove(fragment));
    }
}
