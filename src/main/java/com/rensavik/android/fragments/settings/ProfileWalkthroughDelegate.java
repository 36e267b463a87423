/*
 * Lets a walkthrough step ask its host to move to step two or three.
 */
package com.rensavik.android.fragments.settings;

public interface ProfileWalkthroughDelegate {

    void handleMoveToStep2();

    void handleMoveToStep3();

}
