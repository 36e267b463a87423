/*
 * Holds only an extras bundle, which defaults to the empty bundle.
 */
package sns.vip.nav

import android.os.Bundle

data class VipUpsellParams(
    val extras: Bundle = Bundle.EMPTY
)
