/*
 * Shared names for logging, the Room database and table, and the preference file and key.
 */
package com.renvavan.fly.cool.anime.keyboard.entity

object ComConst {
    const val log_tag = "key_board========="

    const val DbName = "key_board_bd"
    const val DbV = 1
    const val DbTable = "key_board_table"

    const val SpName = "key_board_sp"
    const val sp_current_theme_key = "cur_theme"
}
