/*
 * Maps placement keys, used to index MaxCache, to the ad unit IDs loaded for them.
 */
package com.renvavan.fly.cool.anime.keyboard.ad

object AdConstants {

    const val OPEN_MAIN = "ad1"
    const val INST_MAIN = "ad2"
    const val INST_OTHER = "ad3"

    const val ID1 = "30b55fcfb4d45cf6"
    const val ID2 = "42c074f74f965046"
    const val ID3 = "e04ac9be2ad4b70f"
}
