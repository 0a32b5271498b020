package com.renvavan.fly.cool.anime.keyboard.utils.keyboard

import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.inputmethodservice.Keyboard

/**
 * A keyboard read from its XML (rows of keys with codes, labels, sizes and gaps) by the
 * framework's Keyboard; every key is a BaseKeyBoard.Key, so keys is typed that way.
 */
class BaseKeyBoard(context: Context, xmlLayoutResId: Int) : Keyboard(context, xmlLayoutResId) {

    class Key(res: Resources, parent: Row, x: Int, y: Int, parser: XmlResourceParser) :
        Keyboard.Key(res, parent, x, y, parser)

    override fun createKeyFromXml(
        res: Resources, parent: Row, x: Int, y: Int, parser: XmlResourceParser
    ): Keyboard.Key = Key(res, parent, x, y, parser)

    @Suppress("UNCHECKED_CAST")
    override fun getKeys(): List<Key> = super.getKeys() as List<Key>
}
