package com.renvavan.fly.cool.anime.keyboard

import com.renvavan.fly.cool.anime.keyboard.ad.AdConstants
import com.renvavan.fly.cool.anime.keyboard.ad.MaxAdUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startLoadsCatalogueAndTitlesLogsOpenAndPreloadsOpenAds() {
        assertEquals(listOf("Anime", "Cute", "Cool", "Hot"), MyApp.allData.map { it.className })
        assertEquals("Hot", MyApp.stringArray[3])
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.contains("openTest") })
        assertTrue(MaxAdUtil.canShowByOpen(AdConstants.OPEN_MAIN))
    }
}
