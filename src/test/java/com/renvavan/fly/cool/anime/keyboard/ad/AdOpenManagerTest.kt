package com.renvavan.fly.cool.anime.keyboard.ad

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.startup.InitializationProvider
import com.renvavan.fly.cool.anime.keyboard.ui.act.MainAct
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdOpenManagerTest {
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    private fun openAd() = MaxCache.getOpenAd(AdConstants.OPEN_MAIN)

    @Test
    fun aReturnToTheForegroundShowsAReadyOpenAdElseLoadsOne() {
        val network = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = network.activeNetworkInfo
        // the host's provider setup starts the process lifecycle that MyApp registered with
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        MaxCache.popOpenAd(AdConstants.OPEN_MAIN)
        shadowOf(network).setActiveNetworkInfo(null)
        val main = Robolectric.buildActivity(MainAct::class.java).setup()
        assertNull(openAd())
        // a minute away: the show times are wall-clock times
        fun away() {
            main.pause().stop()
            idle(1)
            MaxCache.mOpenLastShowTime -= 61_000
        }
        fun back() {
            main.restart().resume()
        }

        // the failed load cleared the loading flag: the next return loads
        shadowOf(network).setActiveNetworkInfo(info)
        away()
        back()
        val first = openAd()!!
        assertTrue(first.isReady)

        away()
        back()
        assertFalse(first.isReady)
        assertTrue(openAd()!!.isReady)
        assertNotSame(first, openAd())

        AdOpenManager.not_shown_ad_next_time = true
        val second = openAd()!!
        away()
        back()
        assertTrue(second.isReady)
        assertFalse(AdOpenManager.not_shown_ad_next_time)
        away()
        back()
        assertFalse(second.isReady)

        // another app's screen on top: nothing shown
        val third = openAd()!!
        away()
        val other = Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(third.isReady)
        other.pause().stop().destroy()
        idle(1)

        // the loaded ad is gone, as when it expires: the next return loads another
        MaxCache.popOpenAd(AdConstants.OPEN_MAIN)
        back()
        assertTrue(openAd()!!.isReady)
    }
}
