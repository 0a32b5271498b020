/*
 * Serializable record holding a title and zip, thumbnail and preview strings.
 */
package com.renvavan.fly.cool.anime.keyboard.entity

import java.io.Serializable

class DataBean(
    var title:String,
    var zipUrl:String,
    var thumb:String,
    var preview:String
): Serializable
