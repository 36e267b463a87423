/*
 * Contract shared by both member models here: a display name and an age.
 */
package com.rensavik.android.models.net.response;

public interface MemberWithDisplayName {
    String getDisplayName();

    int getAge();
}
