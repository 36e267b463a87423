/*
 * Wraps an Android Bundle as one kind of profile module payload.
 */
package io.wondrous.sns.profile.modular.data

import android.os.Bundle

class ProfileModuleBundlePayload(
    val bundle: Bundle,
) : ProfileModulePayload
