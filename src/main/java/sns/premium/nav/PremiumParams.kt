/*
 * Carries an optional source and extras for premium purchase navigation; both default to empty.
 */
package sns.premium.nav

import android.os.Bundle

data class PremiumParams(
    val source: String? = null,
    val extras: Bundle = Bundle.EMPTY
)
