/*
 * One category name paired with its mutable list of DataBean items.
 */
package com.renvavan.fly.cool.anime.keyboard.entity

class Data(
    var className:String,
    var list:MutableList<DataBean>
)
