/*
 * Robolectric test that takes ThemeDb's theme DAO through insert, lookup, duplicate insert, update
 * and delete. Each call is wrapped in io, and the assertions read the value its block returns.
 */
package com.renvavan.fly.cool.anime.keyboard.database

import com.renvavan.fly.cool.anime.keyboard.entity.ThemeEntity
import com.renvavan.fly.cool.anime.keyboard.io
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeDbTest {
    /**
     * Builds an entity whose name is the row key and whose folder gives both realDirPath and
     * colorPath, e.g. /x/one/res gives /x/one/res/colors.xml; the remaining fields are filler.
     */
    private fun theme(name: String, dir: String) =
        ThemeEntity(name, dir, "$dir/colors.xml", "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k")

    @Test
    fun insertQueryUpdateAndDeleteThemes() {
        val dao = ThemeDb.myDb.getThemeDao()
        io { dao.insertTheme(theme("one", "/x/one/res")) }
        io { dao.insertTheme(theme("two", "/x/two/res")) }
        assertEquals("/x/one/res/colors.xml", io { dao.queryTheme("one") }.colorPath)
        // queryAllTheme returns both rows, one before two.
        assertEquals(listOf("one", "two"), io { dao.queryAllTheme() }.map { it.unzipDirName })
        // A name with no row gives null rather than an entity.
        assertNull(io<ThemeEntity?> { dao.queryTheme("unknown") })

        // INSERT OR IGNORE: the stored row stays
        io { dao.insertTheme(theme("one", "/y/one/res")) }
        assertEquals(2, io { dao.queryAllTheme() }.size)
        assertEquals("/x/one/res", io { dao.queryTheme("one") }.realDirPath)

        // Unlike insert, update overwrites the row with the same name, so the new folder's
        // colorPath replaces the old one.
        io { dao.updateTheme(theme("one", "/y/one/res")) }
        assertEquals("/y/one/res/colors.xml", io { dao.queryTheme("one") }.colorPath)

        // Only the name has to match: the empty folder in the passed entity still removes the
        // stored row.
        io { dao.deleteFile(theme("one", "")) }
        assertNull(io<ThemeEntity?> { dao.queryTheme("one") })
        assertEquals(listOf("two"), io { dao.queryAllTheme() }.map { it.unzipDirName })
    }
}
