/*
 * Lists the VIP unlockables, each tied to a config name that `from` uses to find it in text.
 */
package sns.vip.data.configs

enum class VipUnlockable(val configName: String) {
    VIP_BADGE("vipBadge"),
    ENTRANCE("entrance"),
    VIP_GIFTS("vipGifts"),
    CURRENCY_OFFERS("currencyOffers");

    companion object {
        @JvmStatic
        fun from(text: String): VipUnlockable? {
            // Scans the constants for an exact, case-sensitive name match, and returns null when
            // none matches.
            return values().firstOrNull { it.configName == text }
        }
    }
}
