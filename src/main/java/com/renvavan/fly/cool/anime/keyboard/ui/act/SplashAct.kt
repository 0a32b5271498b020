/*
 * Shows a splash layout, waits five seconds, then checks once a second whether the "ad1" open ad
 * can be shown through MaxAdUtil. When it can, the ad is shown, and its close or show-failure
 * callback opens MainAct and finishes this activity. If no ad was shown by the end of polling, the
 * coroutine opens MainAct itself.
 */
package com.renvavan.fly.cool.anime.keyboard.ui.act

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.renvavan.fly.cool.anime.keyboard.ad.MaxAdUtil
import com.renvavan.fly.cool.anime.keyboard.ad.base.AdShowListener
import com.renvavan.fly.cool.anime.keyboard.databinding.ActSplashBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashAct : AppCompatActivity() {
    private lateinit var binding: ActSplashBinding
    /**
     * Set once an ad show starts, so the code after the polling loop skips toHome and leaves
     * navigation to the ad callbacks.
     */
    private var isShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActSplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        lifecycleScope.launch {
            var totalTime:Long = 0
            val TOTAL_TIME:Long = 15000
            val INTERVAL : Long = 1000
            delay(5000)
            // Poll once per interval for an open ad; go home if none was shown
            while (totalTime < TOTAL_TIME) {
                if (MaxAdUtil.canShowByOpen("ad1")) {
                    showOpen()
                    isShown = true
                }
                delay(INTERVAL)
                // With 1000 ms steps against a 15000 ms limit, the loop runs 15 times, so polling
                // ends about 20 s after launch.
                totalTime += INTERVAL
            }
            if(!isShown) {
                toHome()
            }
        }
    }

    private fun toHome() {
        startActivity(Intent(this, MainAct::class.java))
        finish()
    }

    private fun showOpen() {
        MaxAdUtil.getOpenAdShower("ad1").showAd(object: AdShowListener {
            override fun onAdShowFailed() {
                toHome()
            }

            override fun onAdClosed() {
                toHome()
            }

            override fun onAdShown() {}

            override fun onAdClicked() {}

            override fun onAdRewarded() {}
        })
    }
}
