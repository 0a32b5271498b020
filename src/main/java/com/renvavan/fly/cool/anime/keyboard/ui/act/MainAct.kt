/*
 * Runs the main screen: a side drawer with rate, share and privacy entries, and a tab strip over a
 * ViewPager with one HomeFrag per category from MyApp.allData, minus one excluded category.
 * onCreate sets the inflated binding as content before setUpTab and bindClick, since both reach
 * views through it. Each onResume starts two interstitial loads guarded by AtomicBoolean flags,
 * then may show the ad keyed "ad2". Selecting a tab may show the ad keyed "ad1", and both show
 * listeners set isShown.
 */
package com.renvavan.fly.cool.anime.keyboard.ui.act

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.renvavan.fly.cool.anime.keyboard.MyApp
import com.renvavan.fly.cool.anime.keyboard.R
import com.renvavan.fly.cool.anime.keyboard.ad.MaxAdUtil
import com.renvavan.fly.cool.anime.keyboard.ad.MaxInstLoader
import com.renvavan.fly.cool.anime.keyboard.ad.base.AdLoadListener
import com.renvavan.fly.cool.anime.keyboard.ad.base.AdShowListener
import com.renvavan.fly.cool.anime.keyboard.databinding.ActMainBinding
import com.renvavan.fly.cool.anime.keyboard.entity.Data
import com.renvavan.fly.cool.anime.keyboard.ui.frag.HomeFrag

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class MainAct : AppCompatActivity() {
    private lateinit var binding:ActMainBinding
    var isShown = false
    /**
     * Created on the first loadInst1 call and reused afterwards, so each activity instance keeps
     * one loader per slot.
     */
    private  var mMaxInstLoader1: MaxInstLoader? = null
    private  var mMaxInstLoader2: MaxInstLoader? = null
    /**
     * Index i here matches index i in mTitles and mFragments.
     */
    private val filter = mutableListOf<Data>()
    private val mTitles = mutableListOf<String>()
    private val mFragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        binding = ActMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpTab()
        bindClick()
    }

    private fun setUpTab(){
        // Drops the category whose className equals entry 3 of R.array.title, so that array needs
        // at least four entries; it is re-read for every category checked.
        filter.addAll(MyApp.allData.filter {
            it.className != MyApp.app.resources.getStringArray(R.array.title)[3]
        }.toMutableList())
        for (i in 0 until filter.size) {
            // Tab i shows the HomeFrag built for filter[i], titled with that category name.
            mFragments.add(HomeFrag.newInstance(filter[i].className))
            mTitles.add(filter[i].className)
        }
        // Keeps up to seven pages on each side of the current one; with eight categories left, the
        // farthest page is seven away, so none is destroyed on switching.
        binding.viewPager.offscreenPageLimit = 7
        binding.sTab.setViewPager(binding.viewPager, mTitles.toTypedArray(), this, mFragments)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Shows the interstitial keyed "ad1", which loadInst2 registers, on each page change
            // that MaxAdUtil.canShowByInst allows.
            override fun onPageSelected(position: Int) {
                if (MaxAdUtil.canShowByInst("ad1")) {
                    MaxAdUtil.getInstAdShower("ad1").showAd(object : AdShowListener {

                        override fun onAdShown() {
                            isShown = true
                        }

                        override fun onAdClicked() {
                        }

                        override fun onAdClosed() {
                        }

                        override fun onAdShowFailed() {
                        }

                        override fun onAdRewarded() {
                        }
                    })
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }
    private fun bindClick(){
        binding.tvRate.setOnClickListener{
            val uri = Uri.parse("http://play.google.com/store/apps/details?id=" + this.packageName)
            val it = Intent(Intent.ACTION_VIEW, uri)
            startActivity(it)
            binding.drawer.closeDrawer(GravityCompat.START)
        }
        binding.tvShare.setOnClickListener {
            // Any exception from building or starting the share intent is swallowed, and because
            // closeDrawer is inside the try, the drawer stays open then.
            try {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = "text/plain"
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT, getString(
                        R.string.share_text,
                        "http://play.google.com/store/apps/details?id=" + this.packageName
                    )
                )
                startActivity(shareIntent)
                binding.drawer.closeDrawer(GravityCompat.START)
            } catch (e: java.lang.Exception) {
            }
        }
        binding.tvPolicy.setOnClickListener{
            // Skips the privacy screen while finishing, but the drawer closes either way.
            if (!isFinishing){
                startActivity(Intent(this,PrivacyAct::class.java))
            }
            binding.drawer.closeDrawer(GravityCompat.START)
        }
        binding.ivMenu.setOnClickListener{
            binding.drawer.openDrawer(GravityCompat.START)
        }
    }

    override fun onResume() {
        super.onResume()
        loadInst1()
        loadInst2()
        // Shows the interstitial keyed "ad2", which loadInst1 registers, on any resume that
        // MaxAdUtil.canShowByInst allows.
        if (MaxAdUtil.canShowByInst("ad2")) {
            MaxAdUtil.getInstAdShower("ad2").showAd(object : AdShowListener {
                override fun onAdShown() {
                    isShown = true
                }

                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }

                override fun onAdShowFailed() {
                }

                override fun onAdRewarded() {
                }
            })
        }
    }

    /**
     * Set before each request and cleared only in onAdLoadFailed, so a failure lets the next
     * onResume retry, while after a success later calls return early for this activity instance.
     */
    private val isLoading1 = AtomicBoolean(false)
    private val isLoading2 = AtomicBoolean(false)
    private fun loadInst1() {
        if (isLoading1.get()) {
            return
        }
        isLoading1.set(true)
        if (mMaxInstLoader1 == null) {
            // Unit 1 is registered under key "ad2", shown in onResume; unit 2 in loadInst2 goes
            // under "ad1", shown on page change.
            mMaxInstLoader1 =
                MaxAdUtil.getInstAdLoader(
                    this,
                    "YOUR_MAX_INTER_AD_UNIT_ID_1",
                    "ad2"
                )
        }
        mMaxInstLoader1?.loadAd(object : AdLoadListener {
            override fun onAdLoaded() {
            }

            override fun onAdLoadFailed() {
                isLoading1.set(false)
            }
        })
    }

    private fun loadInst2() {
        if (isLoading2.get()) {
            return
        }
        isLoading2.set(true)
        if (mMaxInstLoader2 == null) {
            mMaxInstLoader2 =
                MaxAdUtil.getInstAdLoader(
                    this,
                    "YOUR_MAX_INTER_AD_UNIT_ID_2",
                    "ad1"
                )
        }
        mMaxInstLoader2?.loadAd(object : AdLoadListener {
            override fun onAdLoaded() {
            }

            override fun onAdLoadFailed() {
                isLoading2.set(false)
            }
        })
    }
}
