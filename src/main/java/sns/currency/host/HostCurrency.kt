package sns.currency.host

import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.economy.SnsCurrency
import javax.inject.Inject
import sns.economy.SnsEconomyManager

class HostCurrency @Inject constructor(
    private val configRepository: ConfigRepository,
    private val economyManager: SnsEconomyManager
) : SnsCurrency {
    /**
     * The code is read from config on every access, so a config change shows here without
     * rebuilding the object.
     */
    override val code: String
        get() = configRepository.legacyHostConfig.giftCurrency()

    /**
     * The icon comes from the economy manager, not from config.
     */
    override val iconResourceId: Int
        get() = economyManager.currencyDrawable
}
