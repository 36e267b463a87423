/*
 * Adds no members; it only gives ProfileInfoView.ProfileInfoListener another name.
 */
package com.rensavik.android.features.profile.v8

import com.rensavik.android.discover.guys.profile.ProfileInfoView

interface INewGuyProfileListener : ProfileInfoView.ProfileInfoListener
