/*
 * Tries to show an app-open ad whenever the whole process returns to the foreground. It observes
 * ProcessLifecycleOwner for these starts and registers activity callbacks to keep a list of live
 * activities, whose last entry counts as the current screen. On each start it skips once if the
 * skip flag is set, then either shows a ready cached OPEN_MAIN ad or, if none is ready and no load
 * is running, starts a load with a loader it creates on first use. init must run before any start
 * event, because mApplication is lateinit.
 */
package com.renvavan.fly.cool.anime.keyboard.ad

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.renvavan.fly.cool.anime.keyboard.ad.base.AdLoadListener
import com.renvavan.fly.cool.anime.keyboard.ad.base.AdShowListener
import com.renvavan.fly.cool.anime.keyboard.ui.act.MainAct
import com.renvavan.fly.cool.anime.keyboard.ui.act.PreviewAct
import com.renvavan.fly.cool.anime.keyboard.ui.act.PrivacyAct
import com.renvavan.fly.cool.anime.keyboard.ui.act.SplashAct
import java.util.concurrent.atomic.AtomicBoolean

class AdOpenManager : Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {

    private lateinit var mApplication: Application

    /**
     * Activities in creation order, with destroyed ones removed; the last element is treated as
     * the top screen.
     */
    private val mActList = mutableListOf<Activity>()

    private var mLoader: MaxOpenLoader? = null
    /**
     * This prevents overlapping loads. AdListener sets it back to false once the load ends.
     */
    private val isLoading = AtomicBoolean(false)

    inner class AdListener : AdLoadListener {
        override fun onAdLoaded() {
            isLoading.set(false)
        }

        override fun onAdLoadFailed() {
            isLoading.set(false)
        }
    }


    companion object {

        // When set, the next return to foreground shows no open ad
        var not_shown_ad_next_time = false

        /**
         * A single shared instance, created on first access under a lock.
         */
        val instance: AdOpenManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AdOpenManager()
        }
    }


    fun init(app: Application) {
        this.mApplication = app
        // ProcessLifecycleOwner calls onStart when the process's first activity starts, not for
        // each activity, so ads follow app-level foregrounding.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        mApplication.registerActivityLifecycleCallbacks(this)
    }

    fun destroyed() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }


    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // The flag is cleared as it is consumed, so only one foreground start is skipped.
        if (not_shown_ad_next_time) {
            not_shown_ad_next_time = false
            return
        }

        // Stops when no activity is tracked or the top one is not one of the four screens accepted
        // by isAppActivity.
        val curAct = getCurAct() ?: return
        if (!isAppActivity(curAct)) return

        if (MaxAdUtil.canShowByOpen(AdConstants.OPEN_MAIN)) {
            MaxAdUtil.getOpenAdShower(AdConstants.OPEN_MAIN)
                .showAd(object : AdShowListener {
                    override fun onAdClicked() {
                    }

                    override fun onAdShown() {
                    }

                    override fun onAdShowFailed() {
                    }

                    override fun onAdRewarded() {
                    }

                    override fun onAdClosed() {
                        // When the shown ad closes, a new load begins so that an ad can be ready
                        // for the next foreground return.
                        mLoader?.loadAd(AdListener())
                    }

                })
            return
        }

        if (isLoading.get()) return
        isLoading.set(true)

        // The loader is built once and reused for every later load.
        if (mLoader == null) {
            mLoader = MaxAdUtil.getOpenAdLoader(
                mApplication,
                AdConstants.ID1,
                AdConstants.OPEN_MAIN
            )
        }
        mLoader?.loadAd(AdListener())
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        mActList.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        mActList.remove(activity)
    }

    private fun getCurAct(): Activity? {
        // The most recently created activity that is still alive, or null when the list is empty.
        return if (mActList.isEmpty()) null else mActList[mActList.size - 1]
    }

    private fun isAppActivity(act: Activity): Boolean = when (act) {
        is MainAct,
        is PreviewAct,
        is PrivacyAct,
        is SplashAct,
        -> true
        else -> false
    }
}
