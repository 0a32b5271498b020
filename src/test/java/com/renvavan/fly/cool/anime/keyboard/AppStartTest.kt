/*
 * Checks app start under Robolectric, where MyApp has already run. The first test checks the
 * loaded category names, the fourth title, the Firebase Analytics log and whether an open ad may
 * be shown. The second test feeds Tools.fileToString a stream whose available() returns 0.
 */
package com.renvavan.fly.cool.anime.keyboard

import com.renvavan.fly.cool.anime.keyboard.ad.AdConstants
import com.renvavan.fly.cool.anime.keyboard.ad.MaxAdUtil
import com.renvavan.fly.cool.anime.keyboard.utils.Tools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayInputStream
import java.io.FilterInputStream
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startLoadsCatalogueAndTitlesLogsOpenAndPreloadsOpenAds() {
        assertEquals(listOf("Anime", "Cute", "Cool", "Hot"), MyApp.allData.map { it.className })
        assertEquals("Hot", MyApp.stringArray[3])
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.contains("openTest") })
        assertTrue(MaxAdUtil.canShowByOpen(AdConstants.OPEN_MAIN))
    }

    @Test
    fun aStreamThatReportsNoBytesAvailableIsStillReadWhole() {
        val stream = object : FilterInputStream(ByteArrayInputStream("[]".toByteArray())) {
            override fun available() = 0
        }
        // The read runs on another thread with a 10 s limit, so a read that waits for available()
        // to report bytes fails with a timeout instead of hanging the test.
        val read = Executors.newSingleThreadExecutor().submit<String> { Tools.fileToString(stream) }
        assertEquals("[]", read.get(10, TimeUnit.SECONDS))
    }
}
