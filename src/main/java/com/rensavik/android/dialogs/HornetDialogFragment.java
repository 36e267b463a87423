/*
 * Base dialog fragment that, in onCreate, sets a no-title style with the light, minimum-width
 * platform dialog theme.
 */
package com.rensavik.android.dialogs;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class HornetDialogFragment extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
    }
}
