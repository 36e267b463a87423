/*
 * Captures a TmgGiftsRepository, a list and a TmgGiftUrl together with an integer tag. Invoke
 * casts its argument to a nullable Map and forwards all three captured values plus the map to one
 * of seven static TmgGiftsRepository methods. Lambda1 casts its captured function to this class
 * for accept tag 15 and for accept's else branch.
 */
package io.wondrous.sns.data.economy

class `TmgGiftsRepository$$ExternalSyntheticLambda2`(
    repository: TmgGiftsRepository,
    list: List<*>,
    url: TmgGiftUrl,
    i: Int
) : Function1<Any?, Any?> {
    @JvmField val `$r8$classId`: Int = i
    @JvmField val `f$0`: TmgGiftsRepository = repository
    @JvmField val `f$1`: List<*> = list
    @JvmField val `f$2`: TmgGiftUrl = url

    override fun invoke(o: Any?): Any? {
        // Tags 0 to 5 are matched explicitly; any other value uses the last method.
        return when (`$r8$classId`) {
            0 -> TmgGiftsRepository.`$r8$lambda$CpK4bmuWfadr9rzIw6affIwSb1w`(`f$0`, `f$1`, `f$2`, o as Map<*, *>?)
            1 -> TmgGiftsRepository.`$r8$lambda$y41jW0hDZCGmhjgAYO3_OGx4Vzs`(`f$0`, `f$1`, `f$2`, o as Map<*, *>?)
            2 -> TmgGiftsRepository.`$r8$lambda$afR_7aGNaHrc56sEj5WduYTXOuE`(`f$0`, `f$1`, `f$2`, o as Map<*, *>?)
            3 -> TmgGiftsRepository.`$r8$lambda$oMTJkNen_x8syIpZX5oEIwxq_xQ`(`f$0`, `f$1`, `f$2`, o as Map<*, *>?)
            4 -> TmgGiftsRepository.`$r8$lambda$_ZoYTZScRnQD5T29Kppp_eNnkzY`(`f$0`, `f$1`, `f$2`, o as Map<*, *>?)
            5 -> TmgGiftsRepository.`$r8$lambda$c_LRUVSAhgAGgjQ37PILHu7kCJE`(`f$0`, `f$1`, `f$2`, o as Map<*, *>?)
            else -> TmgGiftsRepository.`$r8$lambda$FHTfoT_WjxPbdq9B08bBB_XWiGU`(`f$0`, `f$1`, `f$2`, o as Map<*, *>?)
        }
    }
}
