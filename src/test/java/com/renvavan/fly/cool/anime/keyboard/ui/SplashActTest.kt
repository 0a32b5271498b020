/*
 * Robolectric tests of how SplashAct ends. It starts MainAct and finishes within five seconds when
 * the ad1 open ad can be shown, or only after twenty seconds when none is ready. Time is advanced
 * on the main looper in whole seconds.
 */
package com.renvavan.fly.cool.anime.keyboard.ui

import android.os.Looper
import com.renvavan.fly.cool.anime.keyboard.ad.MaxAdUtil
import com.renvavan.fly.cool.anime.keyboard.ad.MaxCache
import com.renvavan.fly.cool.anime.keyboard.ui.act.MainAct
import com.renvavan.fly.cool.anime.keyboard.ui.act.SplashAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActTest {
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun readyOpenAdShowsWhenSplashPollsAndItsCloseOpensMainAct() {
        // Resetting the last show time to 0 makes the ad1 open ad showable, as the next assertion
        // confirms.
        MaxCache.mOpenLastShowTime = 0
        val splash = Robolectric.buildActivity(SplashAct::class.java).setup().get()
        assertTrue(MaxAdUtil.canShowByOpen("ad1"))
        idle(5)
        // Once shown, the same open ad can no longer be shown.
        assertFalse(MaxAdUtil.canShowByOpen("ad1"))
        assertEquals(MainAct::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun withNoReadyOpenAdMainActOpensAfterTheWait() {
        // Removing the cached open ad leaves nothing for the splash to show.
        MaxCache.popOpenAd("ad1")
        val splash = Robolectric.buildActivity(SplashAct::class.java).setup().get()
        // Nothing starts within 19 seconds and MainAct starts in the 20th, which pins the wait
        // between 19 and 20 seconds.
        idle(19)
        assertNull(shadowOf(splash).nextStartedActivity)
        idle(1)
        assertEquals(MainAct::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
