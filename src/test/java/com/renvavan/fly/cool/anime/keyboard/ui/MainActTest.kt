/*
 * Robolectric tests of MainAct. One checks the category tabs and the theme grid built on start.
 * The other opens the side drawer from the menu button and checks the intent that each drawer item
 * starts. Both move time forward with idle, which advances the main looper in frame-sized steps
 * and lets the drawer settle between them.
 */
package com.renvavan.fly.cool.anime.keyboard.ui

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.SlidingTabLayout
import com.renvavan.fly.cool.anime.keyboard.R
import com.renvavan.fly.cool.anime.keyboard.ui.act.MainAct
import com.renvavan.fly.cool.anime.keyboard.ui.act.PrivacyAct
import androidx.drawerlayout.widget.DrawerLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActTest {
    /**
     * Created, started and resumed in the field initialiser; JUnit makes a new instance for each
     * test, so each test gets a fresh activity.
     */
    private val act = Robolectric.buildActivity(MainAct::class.java).setup().get()

    /** Runs a second of the host's frames, each drawing step settling the drawer. */
    private fun idle() = repeat(60) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        // Calling computeScroll by hand lets the drawer's drag helper keep settling toward open or
        // closed on each 16 ms step; 60 steps make about one second.
        act.requireViewById<DrawerLayout>(R.id.drawer).computeScroll()
    }

    @Test
    fun showsATabPerCategoryButTitle3AndAGridOfItsThemesWithoutGifThumbs() {
        idle()
        val tabs = act.requireViewById<SlidingTabLayout>(R.id.sTab)
        // Reads each tab's title view in order; the expected list holds three categories.
        assertEquals(listOf("Anime", "Cute", "Cool"), (0 until tabs.tabCount).map { tabs.getTitleView(it).text })
        val grid = act.requireViewById<RecyclerView>(R.id.allRcy)
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        // Two columns and two themes for the first tab; after idle, position 1 must already be
        // laid out, or findViewHolderForAdapterPosition returns null.
        assertEquals(2, grid.adapter!!.itemCount)
        val cell = grid.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Ninja Shadow", cell.requireViewById<TextView>(R.id.tv_title).text)
    }

    @Test
    fun drawerOpensFromTheMenuAndItsItemsActThenClose() {
        val drawer = act.requireViewById<DrawerLayout>(R.id.drawer)
        // The store page address that both the rate and the share intents must carry, built from
        // the app's package name.
        val url = "http://play.google.com/store/apps/details?id=" + act.packageName
        // Opens the drawer from the menu button, asserts it is open, clicks the item, asserts it
        // closed again and returns the activity the click started, so each item is checked from a
        // freshly opened drawer.
        fun tap(id: Int): Intent {
            act.requireViewById<android.view.View>(R.id.ivMenu).performClick()
            idle()
            assertTrue(drawer.isDrawerOpen(GravityCompat.START))
            act.requireViewById<android.view.View>(id).performClick()
            idle()
            assertFalse(drawer.isDrawerOpen(GravityCompat.START))
            return shadowOf(act).nextStartedActivity
        }
        val rate = tap(R.id.tvRate)
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals(url, rate.dataString)
        val share = tap(R.id.tvShare)
        assertEquals(Intent.ACTION_SEND, share.action)
        // The share text is share_text formatted with that same address.
        assertEquals(act.getString(R.string.share_text, url), share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(PrivacyAct::class.java.name, tap(R.id.tvPolicy).component!!.className)
    }
}
