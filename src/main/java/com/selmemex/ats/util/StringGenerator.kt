/*
 * Builds random strings: a list of one to four six-digit numeric segments, a list of one to four
 * 44-character segments from letters, digits, underscore, hyphen and slash, or one string of a
 * chosen length.
 */
package com.selmemex.ats.util

import kotlin.random.Random

object StringGenerator {

    @JvmStatic
    fun getRandomAtsDirectSegments(): ArrayList<String> {
        val lengthOfEach = 6
        val charPool = '0'..'9'
        // The segment count is drawn from 1..4 inclusive, and the upper bound of nextInt is
        // exclusive, hence the +1 on the last character code.
        return List((1..4).random()) {
            (1..lengthOfEach)
                .map { Random.nextInt(charPool.first.code, charPool.last.code + 1).toChar() }
                .joinToString("")
        } as ArrayList<String>
    }

    @JvmStatic
    fun getRandomPairSegments(): ArrayList<String> {
        val lengthOfEach = 44
        val charPool = ('A'..'Z') + ('a'..'z') + ('0'..'9') + listOf('_', '-', '/')
        return List((1..4).random()) {
            (1..lengthOfEach).map { charPool.random() }.joinToString("")
        } as ArrayList<String>
    }


    @JvmStatic
    fun getRandomString(length: Int): String {
        val charPool = ('A'..'Z') + ('a'..'z') + ('0'..'9') + listOf('_', '-')
        return (1..length).map { charPool.random() }.joinToString("")
    }


}
