/*
 * Static helpers for fragments. They deliver a result to a target fragment, its parent or the
 * activity, and filter a manager's fragments by type. They also find a callback object along the
 * target, parent and activity chain, dismiss or show tagged dialogs, and queue a removal in a
 * transaction. The methods share no state and can be called independently.
 */
package com.meetme.util.android;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Utilities for dealing with fragments
 */
public class FragmentUtils {

    /**
     * Falls back to the parent fragment when there is no target or the target is the fragment
     * itself. A target that is not resumed gets no result and no error.
     */
    @Deprecated
    public static void notifyTarget(@Nullable Intent intent, @NonNull Fragment fragment, int resultCode) {
        int requestCode = fragment.getTargetRequestCode();
        Fragment target = fragment.getTargetFragment();
        if (target == null || target.equals(fragment)) {
            target = fragment.getParentFragment();
        }

        if (target != null) {
            if (target.isResumed()) {
                target.onActivityResult(requestCode, resultCode, intent);
            }
        } else {
            @Nullable FragmentActivity activity = fragment.getActivity();
            // Order matters: an activity implementing both interfaces gets only
            // onDialogFragmentDismissed with the full result, while a SimpleDismissListener gets
            // no codes or intent.
            if (activity instanceof DialogDismissListener) {
                ((DialogDismissListener)activity).onDialogFragmentDismissed(requestCode, resultCode, intent);
            } else if (activity instanceof SimpleDialogFragment.SimpleDismissListener) {
                ((SimpleDialogFragment.SimpleDismissListener)activity).onSimpleDialogFragmentDismissed();
            }
        }
    }

    /**
     * A null manager or no fragments gives an immutable empty list, otherwise a new mutable list;
     * isInstance also matches subclasses.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> List<T> getFragmentsOfClass(@Nullable FragmentManager fragmentManager, @Nullable Class<T> clazz) {
        if (fragmentManager != null) {
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null && !fragments.isEmpty()) {
                List<T> safeList = new ArrayList<T>(fragments.size());
                for (Fragment fragment : fragments) {
                    if (clazz.isInstance(fragment)) {
                        safeList.add((T)fragment);
                    }
                }
                return safeList;
            } else {
                return Collections.emptyList();
            }
        }
        return Collections.emptyList();
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public static <T> T findCallback(@NonNull Fragment fragment, @NonNull Class<T> clazz) {
        // Checked in the order target, parent, activity. isInstance is false for null, so missing
        // links are skipped, and null is returned when none match.
        if (clazz.isInstance(fragment.getTargetFragment())) {
            return (T) fragment.getTargetFragment();
        }

        if (clazz.isInstance(fragment.getParentFragment())) {
            return (T) fragment.getParentFragment();
        }

        if (clazz.isInstance(fragment.getActivity())) {
            return (T) fragment.getActivity();
        }
        return null;
    }
    public static void dismissDialog(@NonNull FragmentManager fragmentManager, @NonNull String tag) {
        Fragment fragmentToDismiss = fragmentManager.findFragmentByTag(tag);
        // A missing tag or a fragment that is not a DialogFragment is ignored.
        if (fragmentToDismiss instanceof DialogFragment) {
            ((DialogFragment)fragmentToDismiss).dismiss();
        }
    }

    /**
     * Shows a {@link SimpleDialogFragment} alert with the title, the message and an OK button,
     * unless a fragment with the same tag is already there.
     */
    public static void showAlertDialogFragment(@NonNull FragmentManager fragmentManager,
            @Nullable String title, @Nullable String message, @NonNull String tag) {
        // Showing after the state is saved would make the commit throw IllegalStateException, so
        // the call is skipped; an existing tag also skips it, which avoids a duplicate dialog.
        if (fragmentManager.findFragmentByTag(tag) != null || fragmentManager.isStateSaved()) {
            return;
        }
        new SimpleDialogFragment.Builder()
                .setTitle(title)
                .setMessage(message)
                .setPositiveStringId(android.R.string.ok)
                .show(fragmentManager, tag);
    }

    /**
     * Removes a fragment if non-null. Otherwise does nothing.
     * @param fragmentTransaction the transaction the fragment is being removed from
     * @param fragment the fragment to remove
     */
    public static void removeFragmentInTransactionAndClear(
            @NonNull FragmentTransaction fragmentTransaction,
            @Nullable Fragment fragment) {
        // Only queues the removal; the caller must still commit the transaction.
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }
    }
}
