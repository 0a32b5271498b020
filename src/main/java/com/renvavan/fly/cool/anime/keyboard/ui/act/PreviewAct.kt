/*
 * Shows a downloaded keyboard theme's preview, lets the user apply it, and records the theme's
 * unpacked file paths in the theme database. onCreate reads the unpack directory and a DataBean
 * from the intent and derives unZipKey from the zip URL. It may then show an interstitial, and it
 * sets up the views, click handlers and saveDownload, in that order. saveDownload chooses a local
 * preview image on an IO coroutine, hands it to the main thread for display, then inserts a
 * ThemeEntity. Each onResume asks loadInst1 to load the interstitial for the same "ad2" placement,
 * guarded by an atomic flag.
 */
package com.renvavan.fly.cool.anime.keyboard.ui.act

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.renvavan.fly.cool.anime.keyboard.R
import com.renvavan.fly.cool.anime.keyboard.ad.MaxAdUtil
import com.renvavan.fly.cool.anime.keyboard.ad.MaxInstLoader
import com.renvavan.fly.cool.anime.keyboard.ad.base.AdLoadListener
import com.renvavan.fly.cool.anime.keyboard.ad.base.AdShowListener
import com.renvavan.fly.cool.anime.keyboard.database.ThemeDb
import com.renvavan.fly.cool.anime.keyboard.databinding.ActPreviewBinding
import com.renvavan.fly.cool.anime.keyboard.entity.DataBean
import com.renvavan.fly.cool.anime.keyboard.entity.ThemeEntity
import com.renvavan.fly.cool.anime.keyboard.utils.SharedPreferences
import com.renvavan.fly.cool.anime.keyboard.utils.Tools
import com.renvavan.fly.cool.anime.keyboard.utils.keyboard.ActiveManager
import com.renvavan.fly.cool.anime.keyboard.view.DialogStep
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreviewAct : AppCompatActivity() {

    private lateinit var binding: ActPreviewBinding

    /**
     * Unpack directory passed by the caller; when it is null, saveDownload returns at once, so no
     * local preview is shown and nothing is stored.
     */
    private var unDir: String? = null

    /**
     * Assigned in onCreate by an unchecked cast, so a missing or wrong-typed extra throws there.
     */
    private lateinit var dataBean: DataBean

    private var mMaxInstLoader1: MaxInstLoader? = null

    /**
     * While true, loadInst1 returns without loading; only onAdLoadFailed sets it back to false.
     */
    private val isLoading1 = AtomicBoolean(false)

    /**
     * Set to true when the interstitial shown from onCreate reports onAdShown.
     */
    private var isShown: Boolean = false

    /**
     * Derived from the zip URL; the same value is saved as the current theme and used as the first
     * field of the stored ThemeEntity.
     */
    lateinit var unZipKey: String

    companion object {
        val unZipNameKey = "unzipName"
        val dataKey = "data_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        unDir = intent.getStringExtra(unZipNameKey)
        // The cast throws if the extra is absent, because a null value cannot be cast to the
        // non-null DataBean.
        dataBean = intent.getSerializableExtra(dataKey) as DataBean
        unZipKey = Tools.getUnFileName(dataBean.zipUrl)

        // Shows the interstitial only when MaxAdUtil permits it for "ad2".
        if (MaxAdUtil.canShowByInst("ad2")) {
            MaxAdUtil.getInstAdShower("ad2").showAd(object : AdShowListener {
                override fun onAdShowFailed() {

                }

                override fun onAdShown() {
                    isShown = true
                }

                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }

                override fun onAdRewarded() {
                }
            })
        }

        setUpView()
        bindClick()
        // Runs after setUpView, so binding exists by the time updateUI posts back from the
        // coroutine.
        saveDownload()
    }

    private fun setUpView() {
        binding.tvTitle.text = dataBean.title

        // Remote preview from the bean goes into imagePreviewKeyboard; the local file chosen in
        // saveDownload goes into imagePreview.
        Glide.with(this).load(dataBean.preview)
            .placeholder(
                ContextCompat.getDrawable(
                    this@PreviewAct,
                    R.drawable.ic_placeholder
                )
            )
            .into(binding.imagePreviewKeyboard)
    }

    private fun bindClick() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.btnActive.setOnClickListener {

            // Applies the theme directly only when ActiveManager reports the keyboard as both
            // selected and enabled; otherwise DialogStep's listener applies it after the steps.
            if (ActiveManager.isSelect && ActiveManager.isEnable) {
                SharedPreferences.updateCurTheme(unZipKey)
                Toast.makeText(this, getString(R.string.apply_success), Toast.LENGTH_SHORT)
                    .show()
                finish()
            } else {
                val dialog = DialogStep.newInstance();
                dialog.setListener {
                    SharedPreferences.updateCurTheme(unZipKey)
                    finish()
                    Toast.makeText(
                        this@PreviewAct,
                        getString(R.string.apply_success),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                dialog.show(supportFragmentManager, "")
            }
        }
    }

    private fun saveDownload() {
        // Captures unDir in a local val so the coroutine uses a stable non-null value.
        val dir = unDir ?: return

        CoroutineScope(Dispatchers.IO).launch {
            // Prefer the bundled screenshot, otherwise fall back to the wallpaper
            val previewPath = if (File("$dir/drawable-xxhdpi-v4/keyboard_preview_screenshot.jpg").exists()) {
                "$dir/drawable-xxhdpi-v4/keyboard_preview_screenshot.jpg"
            } else {
                "$dir/drawable-xxhdpi-v4/wallpaper.webp"
            }
            // Glide and views need the main thread, and the isDestroyed check skips loading if the
            // activity was closed while the IO work ran.
            withContext(Dispatchers.Main) {
                if (!isDestroyed) updateUI(previewPath)
            }
            // Runs on IO after the UI post and regardless of whether the activity still exists;
            // all paths follow a fixed layout under dir, and apart from the screenshot none is
            // checked for existence.
            ThemeDb.myDb.getThemeDao().insertTheme(
                ThemeEntity(
                    Tools.getUnFileName(dataBean.zipUrl),
                    dir,
                    "$dir/colors.xml",
                    "$dir/drawable-xxhdpi-v4/keyboard_background.jpg",
                    "$dir/drawable-xhdpi-v4/btn_keyboard_key_functional_normal.9.png",
                    "$dir/drawable-xhdpi-v4/btn_keyboard_key_functional_pressed.9.png",
                    "$dir/drawable-xhdpi-v4/btn_keyboard_key_normal_normal.9.png",
                    "$dir/drawable-xhdpi-v4/btn_keyboard_key_normal_pressed.9.png",
                    "$dir/drawable-xhdpi-v4/btn_keyboard_spacekey_normal_normal.9.png",
                    "$dir/drawable-xhdpi-v4/btn_keyboard_spacekey_normal_pressed.9.png",
                    "$dir/drawable-xhdpi-v4/sym_keyboard_delete_normal.png",
                    "$dir/drawable-xhdpi-v4/sym_keyboard_shift.png",
                    "$dir/drawable-xhdpi-v4/sym_keyboard_shift_locked.png",
                    previewPath
                )
            )
        }
    }

    fun updateUI(previewPath: String) {
        val file = File(previewPath)
        // The wallpaper fallback is never checked, so if neither file exists imagePreview is left
        // unchanged.
        if (file.exists()) {
            Glide.with(this).load(file)
                .placeholder(
                    ContextCompat.getDrawable(
                        this@PreviewAct,
                        R.drawable.ic_placeholder
                    )
                )
                .into(binding.imagePreview)
        }
    }

    override fun onResume() {
        super.onResume()
        loadInst1()
    }

    private fun loadInst1() {
        if (isLoading1.get()) return
        isLoading1.set(true)
        // Creates the loader once and reuses it on later resumes.
        if (mMaxInstLoader1 == null) {
            mMaxInstLoader1 = MaxAdUtil.getInstAdLoader(
                this@PreviewAct, "YOUR_MAX_AD_UNIT_ID", "ad2"
            )
        }
        mMaxInstLoader1?.loadAd(object : AdLoadListener {
            override fun onAdLoaded() {

            }

            override fun onAdLoadFailed() {
                // Clearing the flag only on failure lets the next onResume retry the load.
                isLoading1.set(false)
            }
        })
    }

}
