/*
 * Shows a gifts-maintenance dialog with a title, a message and an OK button through the given
 * FragmentManager. It does nothing when a fragment with the same tag is already present, so
 * repeated calls do not stack copies.
 */
package io.wondrous.sns.chat.input.dialogs;

import androidx.fragment.app.FragmentManager;

import com.meetme.util.android.SimpleDialogFragment;

import sns.core.R;

public class GiftMaintanenceDialog {

    public static void show(FragmentManager fragmentManager) {
        // The lookup and the show use the same tag string; changing one without the other would
        // let duplicate dialogs appear.
        if (fragmentManager.findFragmentByTag("gifts_maintenance") == null) {
            SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder();
            builder.setTitle(R.string.sns_live_gifts_maintenance_title);
            builder.setMessage(R.string.sns_live_gifts_maintenance_msg);
            // The positive button text is set by writing the builder's config field directly
            // rather than through a setter.
            builder.mConfig.positiveStringId = sns.common.ui.R.string.sns_btn_ok;
            builder.show(fragmentManager, "gifts_maintenance");
        }
    }
}
