package com.rensavik.android.features.injectable_paywall

import android.content.Context
import android.net.Uri
import com.rensavik.android.commons.HornetWebPages
import com.rensavik.android.utils.openWebUrl

/** Opens the terms of service page inside the app, as the paywall's terms link does. */
internal fun Context.openTermsOfUseUrl() = openWebUrl(Uri.parse(HornetWebPages.TERMS_OF_SERVICE))

/** Opens the privacy policy page inside the app, as the paywall's privacy link does. */
internal fun Context.openPrivacyPolicyUrl() = openWebUrl(Uri.parse(HornetWebPages.PRIVACY_POLICY))
