/*
 * Takes an injected Android Context and holds it in a private field.
 */
package io.wondrous.sns.util

import android.content.Context
import javax.inject.Inject

class AppResolver @Inject constructor(
        private val context: Context
) {
}
