/*
 * Wallet factory that builds a new TmgWallet for each create call and passes it the injected API
 * library, config library and lifecycle owner. The factory itself is a shared singleton, but the
 * wallets it creates are not.
 */
package sns.economy

import androidx.lifecycle.LifecycleOwner
import com.selvetor.config.TmgConfigLibrary
import io.wondrous.sns.api.tmg.TmgApiLibrary
import io.wondrous.sns.economy.SnsCurrency
import io.wondrous.sns.economy.SnsWallet
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TmgWalletFactory @Inject constructor(
    private val tmgApiLibrary: TmgApiLibrary,
    private val tmgConfigLibrary: TmgConfigLibrary,
    private val lifecycleOwner: LifecycleOwner
) : SnsWallet.Factory {
    override fun create(currency: SnsCurrency): TmgWallet =
        TmgWallet(currency, tmgApiLibrary, tmgConfigLibrary, lifecycleOwner)
}
