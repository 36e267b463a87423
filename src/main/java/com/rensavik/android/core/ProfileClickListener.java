/*
 * Callback that receives the account id of the profile the user selected.
 */
package com.rensavik.android.core;

public interface ProfileClickListener {
    void onProfileSelected(Long accountId);
}
