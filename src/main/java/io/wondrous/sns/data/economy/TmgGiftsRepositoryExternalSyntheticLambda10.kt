/*
 * Binds a TmgGiftsRepository to an integer tag and exposes it as a one-argument function. Invoke
 * casts the argument to the type the tag expects and passes repository and argument to one of
 * thirty static TmgGiftsRepository methods. Instances reach RxJava through Lambda1, which casts
 * its captured function to this class for many of its accept and apply tags.
 */
package io.wondrous.sns.data.economy

import io.wondrous.sns.data.model.gifts.GiftSource

class `TmgGiftsRepository$$ExternalSyntheticLambda10`(
    repository: TmgGiftsRepository,
    i: Int
) : Function1<Any?, Any?> {
    /**
     * This value alone decides the input type. For example, tag 4 treats the argument as a
     * Throwable, tag 8 as a Map and tag 24 as a List, while 29 or any other unlisted value treats
     * it as a Map.
     */
    @JvmField val `$r8$classId`: Int = i
    @JvmField val `f$0`: TmgGiftsRepository = repository

    override fun invoke(o: Any?): Any? {
        // Every cast is to a nullable type, so null passes through to the target method. A
        // non-null value of the wrong class throws ClassCastException, and because generics are
        // erased, the element types of Pair, Map and List are not checked here.
        return when (`$r8$classId`) {
            0 -> TmgGiftsRepository.`$r8$lambda$jXIVwVgtZkM29XW6K_9vlg0Bkh8`(`f$0`, o as Pair<*, *>?)
            1 -> TmgGiftsRepository.`$r8$lambda$E7AKKdDV_4ywTrzCDGAx3SkFL1Q`(`f$0`, o as GiftSource?)
            2 -> TmgGiftsRepository.`$r8$lambda$BUgu_Y571tfrDDw2KmIUzYPDkC4`(`f$0`, o as TmgGiftsSortOrder?)
            3 -> TmgGiftsRepository.`$r8$lambda$0OdIx0uyklCn2mvmJp3_kT2J4Xk`(`f$0`, o as Pair<*, *>?)
            // Tags 4, 6, 12, 14, 17, 20, 23 and 27 are the branches that take a Throwable.
            4 -> TmgGiftsRepository.`$r8$lambda$6mUWPzOjcJ5CVCodIbZwaLOdZCA`(`f$0`, o as Throwable?)
            5 -> TmgGiftsRepository.`$r8$lambda$vyaE59iHKl1SP6MLVWc0GQnA_II`(`f$0`, o as Pair<*, *>?)
            6 -> TmgGiftsRepository.`$r8$lambda$0OqMCVeZyJv7DEkZbp_U87UrxNQ`(`f$0`, o as Throwable?)
            7 -> TmgGiftsRepository.`$r8$lambda$uP__q7eTaEELgOQK_M5vi4sR9AI`(`f$0`, o as Pair<*, *>?)
            8 -> TmgGiftsRepository.`$r8$lambda$7C5e9hFzTpnj5Sc9BFWgBaVr7GU`(`f$0`, o as Map<*, *>?)
            9 -> TmgGiftsRepository.`$r8$lambda$gfwCW8ytl46GdEu2QBA9kro9MG4`(`f$0`, o as GiftsRefreshedStatus?)
            10 -> TmgGiftsRepository.`$r8$lambda$6ZN0r0ou5e6TFT0soWrzWm69XY8`(`f$0`, o as GiftSource?)
            11 -> TmgGiftsRepository.`$r8$lambda$G6etZ2rNotsXMLV9AwQPG7N8WMw`(`f$0`, o as Pair<*, *>?)
            12 -> TmgGiftsRepository.`$r8$lambda$d8SO66UTXrPNqD9OI82LdTTOTAM`(`f$0`, o as Throwable?)
            13 -> TmgGiftsRepository.`$r8$lambda$JNGj7xwdMYou1d5xpeybYYv5Gts`(`f$0`, o as GiftsRefreshedStatus?)
            14 -> TmgGiftsRepository.`$r8$lambda$8pgedKb9Cy_eESjhh5cYD7OelWc`(`f$0`, o as Throwable?)
            15 -> TmgGiftsRepository.`$r8$lambda$0sTJ1idr0K3k_WCB7bFN7I4Vvhg`(`f$0`, o as TmgGiftsSortOrder?)
            16 -> TmgGiftsRepository.`$r8$lambda$sHdfuYMsjIq9gYAmP0PzmFWEHCs`(`f$0`, o as TmgGiftsSortOrder?)
            17 -> TmgGiftsRepository.`$r8$lambda$b2oGKkgCJDmXx7xcJgffn_oS6wU`(`f$0`, o as Throwable?)
            18 -> TmgGiftsRepository.`$r8$lambda$T_0Gj5bzYVhXRAuMUHytgaXjsso`(`f$0`, o as Pair<*, *>?)
            19 -> TmgGiftsRepository.`$r8$lambda$JsqNTUcD1l0ijGWQXmVO8hXXmVs`(`f$0`, o as Pair<*, *>?)
            20 -> TmgGiftsRepository.`$r8$lambda$bWn_sp5iBtyh5wyfBV52QFptyrY`(`f$0`, o as Throwable?)
            21 -> TmgGiftsRepository.`$r8$lambda$YHF8_wQrD6GGHv_XikjCEvd6V_g`(`f$0`, o as Pair<*, *>?)
            22 -> TmgGiftsRepository.`$r8$lambda$In2W4i7i6tHyZubqFift1KqpG4k`(`f$0`, o as Pair<*, *>?)
            23 -> TmgGiftsRepository.`$r8$lambda$a4LmmExbJh1_mlUqMQGyTOP1zDo`(`f$0`, o as Throwable?)
            24 -> TmgGiftsRepository.`$r8$lambda$tG4KVgOaqsEFp6AoxTPu4__1U9Y`(`f$0`, o as List<*>?)
            25 -> TmgGiftsRepository.`$r8$lambda$wmXEWlqHB7oW8JP1TtebIN7sQwA`(`f$0`, o as TmgGiftsSortOrder?)
            26 -> TmgGiftsRepository.`$r8$lambda$b2zi9cWSu7DtssWMwptDTuLtkWw`(`f$0`, o as Pair<*, *>?)
            27 -> TmgGiftsRepository.`$r8$lambda$QqJvjk7X4pJHB6bK_c02FcHWI_g`(`f$0`, o as Throwable?)
            28 -> TmgGiftsRepository.`$r8$lambda$wPa5i75B71FeAEdoxxxsUO8PSnM`(`f$0`, o as Pair<*, *>?)
            else -> TmgGiftsRepository.`$r8$lambda$N6KzjXrldrzC6eQU7XzSta2s21w`(`f$0`, o as Map<*, *>?)
        }
    }
}
