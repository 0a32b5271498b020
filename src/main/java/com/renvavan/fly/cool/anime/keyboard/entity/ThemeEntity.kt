/*
 * Room row for one unpacked theme, keyed by unzipDirName, storing its folder path plus path
 * strings for colors, keyboard background, normal and pressed key backgrounds, key icons and a
 * preview.
 */
package com.renvavan.fly.cool.anime.keyboard.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

@Entity(tableName = ComConst.DbTable)
class ThemeEntity(
    @PrimaryKey
    var unzipDirName:String,
    var realDirPath:String,
    
    var colorPath:String,
    var bgKeyboardPath:String,
    
    var bgFunNormalPath:String,
    var bgFunPressPath:String,

    var bgNormalPath:String,
    var bgNormalPressPath:String,
    
    var bgKeyBlankNormalPath:String,
    var bgKeyBlankPressPath:String,
    
    var icDeletePath:String,
    var icShiftPath:String,
    var icShiftUpPath:String,
    var previewPath:String
):Serializable
