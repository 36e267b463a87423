/*
 * Base dialog fragment with no title and a light Holo min-width theme. It registers itself on the
 * shared main-thread bus in onResume and unregisters in onPause, so subscriber methods on it or
 * its subclasses get events only while it is resumed.
 */
package com.rensavik.android.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.rensavik.android.bus.BusProvider;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;

@EFragment
public class HornetDialog extends DialogFragment {

    @Bean
    BusProvider bus;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
    }

    @Override public void onResume() {
        super.onResume();
        bus.getBus().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        bus.getBus().unregister(this);
    }
}
