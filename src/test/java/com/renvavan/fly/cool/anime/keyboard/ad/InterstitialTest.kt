/*
 * Drives MainAct's interstitials under Robolectric. The tests cover page changes, the checks in
 * MaxAdUtil, the shower's own interval, and reloading after the network comes back. Show times are
 * wall-clock times, so the tests move MaxCache.mInstLastShowTime back instead of waiting. The
 * @Before step clears that time and the cached ads, so no test depends on the order in which the
 * tests run.
 */
package com.renvavan.fly.cool.anime.keyboard.ad

import android.content.Context
import android.net.ConnectivityManager
import androidx.viewpager.widget.ViewPager
import com.renvavan.fly.cool.anime.keyboard.R
import com.renvavan.fly.cool.anime.keyboard.ui.act.MainAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InterstitialTest {
    /** The show times are wall-clock times: moving the last one back lets that much time pass. */
    private fun later(seconds: Int) {
        // For example, later(31) subtracts 31 000 ms, which is enough to pass MAX_INST_INTERVAL of
        // 30.
        MaxCache.mInstLastShowTime -= seconds * 1000L
    }

    @Before
    fun noInterstitialYet() {
        // Resets the last show time and drops the cached ads under OPEN_MAIN and INST_MAIN, which
        // would otherwise carry over from an earlier test.
        MaxCache.mInstLastShowTime = 0
        MaxCache.popInstAd(AdConstants.OPEN_MAIN)
        MaxCache.popInstAd(AdConstants.INST_MAIN)
    }

    @Test
    fun mainActLoadsItsInterstitialsAndAPageChangeShowsAd1OnceTheGapHasPassed() {
        val act = Robolectric.buildActivity(MainAct::class.java).setup().get()
        // onResume loaded both places and showed the "ad2" one
        assertTrue(act.isShown)
        assertFalse(MaxCache.getInstAd("ad2")!!.isReady)
        val ad1 = MaxCache.getInstAd("ad1")!!
        val pager = act.requireViewById<ViewPager>(R.id.viewPager)
        // Right after the ad2 show no gap has passed, so this page change leaves ad1 ready.
        pager.currentItem = 1
        assertTrue(ad1.isReady)
        later(31)
        // After 31 s this page change shows ad1, so ad1 is no longer ready.
        pager.currentItem = 2
        assertFalse(ad1.isReady)
    }

    @Test
    fun interstitialsKeepTheirIntervals() {
        val act = Robolectric.buildActivity(MainAct::class.java).setup().get()
        MaxAdUtil.getInstAdLoader(act, "id", "ad2").loadAd(null)
        MaxAdUtil.getInstAdLoader(act, "id", "ad1").loadAd(null)
        val shows = Shows()
        // onResume has just shown ad2, so the shower's gap has not passed and the test expects
        // failed.
        MaxAdUtil.getInstAdShower("ad2").showAd(shows)
        assertEquals(listOf("failed"), shows.events)

        // "ad2" and "ad3" pass at once; any other place needs the 20 s gap and a ready ad
        assertTrue(MaxAdUtil.canShowByInst("ad3"))
        assertFalse(MaxAdUtil.outOfInterval())
        assertFalse(MaxAdUtil.canShowByInst("ad1"))
        later(21)
        assertTrue(MaxAdUtil.canShowByInst("ad1"))
        // ad4 was never loaded, so it has no ready ad.
        assertFalse(MaxAdUtil.canShowByInst("ad4"))
        // the shower itself still waits for MAX_INST_INTERVAL
        MaxAdUtil.getInstAdShower("ad1").showAd(shows)
        // 21 s plus 10 s makes 31 s since the last show, which is past MAX_INST_INTERVAL, so this
        // show succeeds and records shown and then closed.
        later(MaxConst.MAX_INST_INTERVAL - 20)
        MaxAdUtil.getInstAdShower("ad1").showAd(shows)
        assertEquals(listOf("failed", "failed", "shown", "closed"), shows.events)
    }

    @Test
    fun withoutNetworkLoadsFailAndTheNextResumeLoadsAgain() {
        val network = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)
        // The original network info is kept so it can be restored later; while it is null,
        // MainAct's loads fail.
        val info = (network as ConnectivityManager).activeNetworkInfo
        shadowOf(network).setActiveNetworkInfo(null)
        val main = Robolectric.buildActivity(MainAct::class.java).setup()
        assertNull(MaxCache.getInstAd("ad1"))
        assertFalse(main.get().isShown)

        shadowOf(network).setActiveNetworkInfo(info)
        // With the network back, pausing and resuming loads ad1 again and shows an interstitial.
        main.pause().resume()
        assertTrue(MaxCache.getInstAd("ad1")!!.isReady)
        assertTrue(main.get().isShown)
    }
}
