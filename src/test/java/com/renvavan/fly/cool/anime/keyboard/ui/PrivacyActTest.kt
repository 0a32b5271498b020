/*
 * Robolectric test that PrivacyAct loads its policy URL under the privacy title, lets web links
 * load inside the web view, hands other schemes to another app through ACTION_VIEW, and closes on
 * back.
 */
package com.renvavan.fly.cool.anime.keyboard.ui

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.renvavan.fly.cool.anime.keyboard.R
import com.renvavan.fly.cool.anime.keyboard.ui.act.PrivacyAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivacyActTest {
    @Test
    fun loadsThePolicyAndHandsNonWebLinksToOtherAppsAndBackLeaves() {
        val act = Robolectric.buildActivity(PrivacyAct::class.java).setup().get()
        val web = shadowOf(act.requireViewById<WebView>(R.id.web_view))
        assertEquals(PrivacyAct.URL_PRIVACY, web.lastLoadedUrl)
        assertEquals(act.getString(R.string.privacy_policy), act.requireViewById<TextView>(R.id.tvTitle).text)

        val view = act.requireViewById<WebView>(R.id.web_view)
        // Returning false leaves the https page to the web view, so no activity is started.
        assertFalse(web.webViewClient.shouldOverrideUrlLoading(view, "https://app-policy.example/terms"))
        assertNull(shadowOf(act).nextStartedActivity)
        // Returning true means the activity handled the link itself, starting a view intent that
        // carries it unchanged.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(view, "mailto:privacy@app-policy.example"))
        val mail = shadowOf(act).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, mail.action)
        assertEquals("mailto:privacy@app-policy.example", mail.dataString)

        // The back button finishes the activity.
        act.requireViewById<android.view.View>(R.id.ivBack).performClick()
        assertTrue(act.isFinishing)
    }
}
