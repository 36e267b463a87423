/*
 * Declares the lifecycle callbacks an activity forwards to a presenter: creation, resume, pause,
 * saving and restoring state, and results from started activities.
 */
package com.rensavik.android.utils.presenter;

import android.content.Intent;
import android.os.Bundle;

public interface Presenter {

    void onCreate(final Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onSaveInstanceState(final Bundle outState);

    void onRestoreInstanceState(final Bundle savedState);

    void onActivityResult(final int requestCode, final int resultCode, final Intent data);

}
