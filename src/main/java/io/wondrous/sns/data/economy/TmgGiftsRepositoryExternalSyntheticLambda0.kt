/*
 * Bundles a TmgGiftsRepository, a list and an integer tag into one function object. Its invoke
 * casts the argument to a nullable Map and hands repository, list and map to one of seven static
 * TmgGiftsRepository methods, chosen by the tag. Lambda1 casts its captured function to this class
 * for apply tags 0, 14 and 25.
 */
package io.wondrous.sns.data.economy

class `TmgGiftsRepository$$ExternalSyntheticLambda0`(
    repository: TmgGiftsRepository,
    list: List<*>,
    i: Int
) : Function1<Any?, Any?> {
    @JvmField val `$r8$classId`: Int = i
    @JvmField val `f$0`: TmgGiftsRepository = repository
    @JvmField val `f$1`: List<*> = list

    override fun invoke(o: Any?): Any? {
        // Tags 0 to 5 each pick their own method; any other value, including a negative one, takes
        // the last branch.
        return when (`$r8$classId`) {
            0 -> TmgGiftsRepository.`$r8$lambda$KTX0OJhr1jGrUM_M5y5XBW3n6PQ`(`f$0`, `f$1`, o as Map<*, *>?)
            1 -> TmgGiftsRepository.`$r8$lambda$LZ8jj1UMz028c_LZ_JlZKszp9Ho`(`f$0`, `f$1`, o as Map<*, *>?)
            2 -> TmgGiftsRepository.`$r8$lambda$SISKShohR2PawoXLUpgsooSD6hs`(`f$0`, `f$1`, o as Map<*, *>?)
            3 -> TmgGiftsRepository.`$r8$lambda$lou4vsKLzjyiSwfoNAIpIXiZVDI`(`f$0`, `f$1`, o as Map<*, *>?)
            4 -> TmgGiftsRepository.`$r8$lambda$WiDf2fOJ7T3rF4KkpBQ5kSwAaAo`(`f$0`, `f$1`, o as Map<*, *>?)
            5 -> TmgGiftsRepository.`$r8$lambda$XaluXtCEJuDRJt_HaSgXCmIch_g`(`f$0`, `f$1`, o as Map<*, *>?)
            else -> TmgGiftsRepository.`$r8$lambda$YP8joDMVQmy27Jz_q4eCT4dndVk`(`f$0`, `f$1`, o as Map<*, *>?)
        }
    }
}
