/*
 * Lets an implementer hold a nullable, reassignable GuyProfileFragment.GuyProfileContainer
 * reference for other code to read.
 */
package com.rensavik.android.features.home.providers

import com.rensavik.android.discover.guys.profile.GuyProfileFragment

interface GuyProfileContainerProvider {
    var guyProfileContainer: GuyProfileFragment.GuyProfileContainer?
}
