/*
 * Shows a full-screen, non-cancelable dialog for one theme, which is passed in as a serialized
 * bean. On an IO coroutine it looks the theme up in the local theme database, and the result sets
 * the button label to either download or apply. Confirming opens the preview screen: directly with
 * the stored unpacked directory if a database row exists, or after downloading the zip, using the
 * file name that comes back. A failed download shows a toast. Cancel may show an interstitial ad
 * before dismissing. themeEntity is written by the background lookup and read by the click
 * handler, so a click made before the lookup finishes takes the download path.
 */
package com.renvavan.fly.cool.anime.keyboard.view

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.LruCache
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.renvavan.fly.cool.anime.keyboard.R
import com.renvavan.fly.cool.anime.keyboard.ad.MaxAdUtil
import com.renvavan.fly.cool.anime.keyboard.ad.base.AdShowListener
import com.renvavan.fly.cool.anime.keyboard.database.ThemeDb
import com.renvavan.fly.cool.anime.keyboard.databinding.DialogDownloadBinding
import com.renvavan.fly.cool.anime.keyboard.entity.DataBean
import com.renvavan.fly.cool.anime.keyboard.entity.ThemeEntity
import com.renvavan.fly.cool.anime.keyboard.ui.act.PreviewAct
import com.renvavan.fly.cool.anime.keyboard.utils.Tools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogDownload : DialogFragment() {

    companion object {

        val clickFileKey = "fileKey"
        /**
         * The bean goes into the arguments bundle under clickFileKey, which onCreateView reads
         * back, so DataBean must be Serializable.
         */
        fun newInstance(bean: DataBean): DialogDownload {
            val fragment = DialogDownload()
            val bundle = Bundle()
            bundle.putSerializable(clickFileKey, bean)
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Set from the arguments in onCreateView; the non-null cast there throws if the entry is
     * missing, so later code can use mBean!!.
     */
    private var mBean: DataBean? = null
    /**
     * Stays null until the IO lookup finds a row for this zip's unpacked name; a non-null value
     * makes the confirm button open the stored theme instead of downloading.
     */
    var themeEntity: ThemeEntity? = null
    lateinit var bind: DialogDownloadBinding
    private val thumbs = LruCache<String, Bitmap>(200)
    private var listener: ((DataBean) -> Unit)? = null
    /**
     * Becomes true once the cancel button's interstitial reports it was shown; nothing in this
     * class resets it.
     */
    var isShown=false;
    fun setListener(alistener: (DataBean) -> Unit) {
        listener = alistener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = DialogDownloadBinding.inflate(inflater, container, false)
        mBean = arguments?.getSerializable(clickFileKey) as DataBean
        bind.themeTitle.text = mBean!!.title
        // Look up whether this theme is already unpacked, then label the button accordingly
        CoroutineScope(Dispatchers.IO).launch {
            // The lookup key is derived from the zip URL, not from the title, so the same theme is
            // matched by its archive.
            val sourceFile = Tools.getUnFileName(mBean!!.zipUrl)
            themeEntity = ThemeDb.myDb.getThemeDao().queryTheme(sourceFile)
            // The database query runs on IO, but the label must be set on the main thread.
            withContext(Dispatchers.Main) {
                if(themeEntity==null)
                    bind.tvDownload.setText(R.string.download)
                else
                    bind.tvDownload.setText(R.string.text_apply)

            }

        }
        initClick()

        // Back presses and outside touches are ignored, so only the cancel and confirm buttons
        // close the dialog.
        dialog?.setCancelable(false)
        dialog?.window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            it.setBackgroundDrawableResource(R.color.transparent)
            // The window fills the screen with a transparent background and no decor padding, so
            // the inflated layout draws its own frame.
            val params = it.attributes
            params.gravity = Gravity.CENTER
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = params
        }
        context?.let {
            Glide.with(it)
                .load(mBean!!.thumb)
                .placeholder(ContextCompat.getDrawable(it, R.drawable.ic_placeholder))
                .transform(
                    RoundedCorners(Tools.dpCovertPx(8f))
                )
                .into(bind.imthumb)
        }
       return bind.getRoot()
    }

    override fun onStart() {
        super.onStart()
        // Applies the full-screen size to the window again once the dialog starts, matching the
        // attributes set in onCreateView.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }


    private fun initClick() {
        bind.tvCancel.setOnClickListener {

            // The ad is shown only if the "ad1" placement allows it, and the dismiss below runs
            // immediately rather than waiting for any ad callback.
            if(MaxAdUtil.canShowByInst("ad1")) {
                MaxAdUtil.getInstAdShower("ad1").showAd(object : AdShowListener {
                    override fun onAdRewarded() {
                    }

                    override fun onAdClosed() {
                    }

                    override fun onAdShowFailed() {
                    }

                    override fun onAdClicked() {

                    }

                    override fun onAdShown() {
                        isShown=true;
                    }

                })
            }
            dialog?.dismiss()
        }
        bind.tvOk.setOnClickListener {
          // Guards against a missing bean by showing a toast and leaving the dialog open.
          if (mBean == null) {
              context?.let {
                  Toast.makeText(
                      it,
                      it.getString(R.string.fail),
                      Toast.LENGTH_SHORT
                  ).show()
              }
              return@setOnClickListener
          }
            // The spinner and the disabled button block repeat taps while the theme is opened or
            // downloaded.
            bind.loading.visibility = View.VISIBLE
            bind.tvOk.isEnabled = false

            // An already unpacked theme skips the download and passes its stored realDirPath to
            // the preview.
            if(themeEntity!=null){
                bind.loading.visibility = View.GONE
                bind.tvOk.isEnabled = true
                dialog?.dismiss()
                context?.let {
                    val intent = Intent(it, PreviewAct::class.java)
                    intent.putExtra(PreviewAct.unZipNameKey, themeEntity!!.realDirPath)
                    intent.putExtra(PreviewAct.dataKey, mBean)
                    it.startActivity(intent)
                }
            }else {
                // The callback clears the spinner and re-enables the button. On success, fileName
                // becomes the preview's unpacked name. On failure, a toast is shown and the dialog
                // closes.
                Tools.startDownloadZip(mBean!!.zipUrl) { success, fileName ->
                    bind.loading.visibility = View.GONE
                    bind.tvOk.isEnabled = true
                    if (success) {
                        dialog?.dismiss()
                        context?.let {
                            val intent = Intent(it, PreviewAct::class.java)
                            intent.putExtra(PreviewAct.unZipNameKey, fileName)
                            intent.putExtra(PreviewAct.dataKey, mBean)
                            it.startActivity(intent)
                        }
                    } else {
                        context?.let {
                            Toast.makeText(
                                it,
                                it.getString(R.string.fail),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        dialog?.dismiss()
                    }

                }
            }
        }
    }
}
