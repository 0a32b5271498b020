/*
 * Shared helpers for a keyboard UI and its theme downloads. The drawing helpers paint one key at a
 * time: background, then the optional icon, then the label, with key coordinates shifted by the
 * view's padding. Theme download is a chain: startDownloadZip enqueues an OkHttp request,
 * saveZipFile writes the body into the cache directory, and startUn7Zip extracts the 7z archive
 * into a folder named after the URL, with resolveInside confining each entry. Results reach the
 * caller through mainHandler, so the callback runs on the main thread with false and null, or true
 * and the extracted res path.
 */
package com.renvavan.fly.cool.anime.keyboard.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Handler

import com.renvavan.fly.cool.anime.keyboard.MyApp
import com.renvavan.fly.cool.anime.keyboard.utils.keyboard.BaseKeyBoard
import com.renvavan.fly.cool.anime.keyboard.utils.keyboard.ThemeKeyBoardView

import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.RandomAccessFile
import java.io.StringWriter
import java.util.concurrent.TimeUnit

import net.sf.sevenzipjbinding.ArchiveFormat
import net.sf.sevenzipjbinding.IInArchive
import net.sf.sevenzipjbinding.SevenZip
import net.sf.sevenzipjbinding.impl.RandomAccessFileInStream
import net.sf.sevenzipjbinding.impl.RandomAccessFileOutStream

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object Tools {
    /**
     * Bound to the application's main looper, so posting through it moves download callbacks off
     * OkHttp's worker thread onto the UI thread.
     */
    val mainHandler: Handler = Handler(MyApp.app.mainLooper)

    fun createStatusDraw(normal: Drawable, press: Drawable): StateListDrawable {
        val background = StateListDrawable()
        // The pressed state is added first because StateListDrawable picks the first matching
        // entry; the empty state set that follows matches any state and acts as the fallback.
        background.addState(intArrayOf(android.R.attr.state_pressed), press)
        background.addState(intArrayOf(), normal)
        return background
    }

    fun fileToString(fileInputStream: InputStream): String {
        return try {
            // The buffer holds at least 1024 chars, or more when available() reports more, and is
            // reused for every read; an IOException yields an empty string.
            val buffer = CharArray(fileInputStream.available().coerceAtLeast(1024))
            val inputReader = InputStreamReader(fileInputStream)
            val bufferedReader = BufferedReader(inputReader)
            val stringWriter = StringWriter()
            var count: Int
            while (bufferedReader.read(buffer).also { count = it } != -1) {
                stringWriter.write(buffer, 0, count)
            }
            stringWriter.toString()
        } catch (e: IOException) {
            ""
        }
    }

    /**
     * dp 转 px
     */
    fun dpCovertPx(dpV: Float): Int {
        val scale = MyApp.app.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (dpV * scale + 0.5f).toInt()
    }

    /**
     * sp 转 px
     */
    fun spCovertPx(spV: Float): Float {
        val scale = MyApp.app.resources.displayMetrics.scaledDensity
        return spV * scale
    }

    private fun drawKeyString(
        left: Int,
        top: Int,
        key: BaseKeyBoard.Key,
        keyLabel: String?,
        paint: Paint,
        canvas: Canvas
    ) {

        val x = key.x + left + key.width / 2.toFloat()

        // Half of textSize minus descent pushes the baseline down so the glyphs sit roughly
        // centred on the key's vertical midpoint.
        val offsetY = (paint.textSize - paint.descent()) / 2

        val y: Float = key.y + top + key.height / 2.toFloat() + offsetY

        // A non-empty keyLabel overrides the key's own label; when both are empty nothing is
        // drawn.
        if (keyLabel.isNullOrEmpty().not()) {
            canvas.drawText(keyLabel!!, x, y, paint)
        } else {
            if (key.label.isNullOrEmpty().not()) {
                canvas.drawText(key.label.toString(), x, y, paint)
            }
        }
    }

    private fun drawBackground(
        left: Int, top: Int, key: BaseKeyBoard.Key, background: Drawable, canvas: Canvas
    ) {
        val bounds = Rect(
            key.x + left,
            key.y + top,
            key.x + left + key.width,
            key.y + top + key.height
        )
        background.state = key.currentDrawableState
        background.bounds = bounds
        background.draw(canvas)
    }

    private fun drawIcon(
        mleft: Int, mtop: Int, key: BaseKeyBoard.Key, icon: Drawable, canvas: Canvas
    ) {

        // Side effect: the key keeps this drawable as its icon after drawing.
        key.icon = icon

        var kh = key.icon.intrinsicHeight.toFloat()
        var bili_h = kh / key.height

        var kw = key.icon.intrinsicWidth.toFloat()
        val bili_w = kw / key.width

        val bl: Float

        // both sides are scaled by the larger ratio so the icon keeps its aspect
        if (bili_w > bili_h) {
            bl = bili_w.coerceAtLeast(0.5f)
            bili_h = bili_w
        } else {
            bl = bili_h.coerceAtLeast(0.5f)
        }

        // Once ratio and bl are chosen, a ratio of 0.5 or more leaves the intrinsic size
        // unchanged; a smaller ratio scales the icon to half the key. Example: a 20x20 icon on a
        // 100x80 key has ratios 0.2 and 0.25, bl = 0.5, so it becomes 20 / 0.25 * 0.5 = 40 on each
        // side.
        kh = (kh / bili_h) * bl
        kw = (kw / bili_h) * bl


        val bounds = Rect()
        // Centres the icon inside the key rectangle, offset by the view padding like the
        // background.
        bounds.left = (key.x + mleft + (key.width - kw) / 2).toInt()
        bounds.right = (bounds.left + kw).toInt()
        bounds.top = (key.y + mtop + (key.height - kh) / 2).toInt()
        bounds.bottom = (bounds.top + kh).toInt()
        icon.bounds = bounds
        icon.draw(canvas)
    }

    fun onDrawStrIcon(
        view: ThemeKeyBoardView,
        key: BaseKeyBoard.Key,
        keyLabel: String?,
        background: Drawable,
        paint: Paint,
        icon: Drawable?,
        canvas: Canvas
    ) {
        val mleft = view.paddingLeft
        val mtop = view.paddingTop
        // The call order sets the stacking, since later draws land on top: the label stays over
        // the icon and the icon over the background.
        drawBackground(mleft, mtop, key, background, canvas)
        if (icon != null) {
            drawIcon(mleft, mtop, key, icon, canvas)
        }
        drawKeyString(mleft, mtop, key, keyLabel, paint, canvas)
    }

    fun caseSwitching(isUp: Boolean, keyboard: BaseKeyBoard) {
        for (key in keyboard.keys) {
            if (key.label.isNullOrEmpty()) {
                continue
            }
            // Only single-character labels are switched; longer labels such as function keys keep
            // their text and codes.
            if (key.label.length == 1) {
                val up = if (isUp) {
                    Character.toUpperCase(key.label[0])
                } else {
                    Character.toLowerCase(key.label[0])
                }
                key.label = up.toString()
                // The first code is rewritten with the label so the character sent on press
                // matches the character shown.
                key.codes[0] = up.toInt()
            }
        }
    }

    private fun getFileName(url: String): String {
        // Takes everything after the last slash; with no slash lastIndexOf gives -1, so the whole
        // string is returned.
        return url.substring(url.lastIndexOf("/") + 1)
    }

    fun getUnFileName(url: String): String{
        val fileName = getFileName(url)
        // Cuts at the first dot, so "theme.v2.7z" gives the folder name "theme".
        return fileName.substringBefore(".")
    }


    fun startDownloadZip(zipUrl: String, callback: (Boolean, String?) -> Unit) {

        val builder = OkHttpClient().newBuilder()
        // Connect timeout is 22 seconds; reads and writes each allow 17 seconds.
        val httpClient = builder.connectTimeout(11 * 2, TimeUnit.SECONDS)
            .writeTimeout(17, TimeUnit.SECONDS).readTimeout(17, TimeUnit.SECONDS).build()
        val call = httpClient.newCall(
            Request.Builder().get().url(zipUrl).build()
        )

        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post {
                    callback.invoke(false, null)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // This runs on OkHttp's background thread, so saving and extraction both happen
                // there, off the main thread.
                saveZipFile(response.body!!.byteStream(), zipUrl, callback)
            }
        })


    }

    private fun saveZipFile(
        inputStream: InputStream?, zipUrl: String, callback: (Boolean, String?) -> Unit
    ) {
        var fos: FileOutputStream? = null
        try {
            //获取
            val fileName = getFileName(zipUrl)
            //获取下载文件的名称
            val file = File(MyApp.app.cacheDir, fileName)
            var len: Int
            // The file lands in the cache directory under the URL's last path segment, copied in 4
            // KB chunks.
            val buf = ByteArray(1024 * 4)
            val out = try {
                FileOutputStream(file)
            } catch (e: Exception) {
                mainHandler.post {
                    callback.invoke(false, null)
                }
                return
            }
            fos = out
            try {
                while (inputStream!!.read(buf).also { len = it } != -1) {
                    out.write(buf, 0, len)
                }
                out.flush()
                // Extraction starts only after the copy is flushed. An exception from it,
                // including a failed archive open, is caught below and reported as failure.
                startUn7Zip(zipUrl, file, callback)
            } catch (e: Exception) {
                mainHandler.post {
                    callback.invoke(false, null)
                }
            }
        } finally {
            try {
                inputStream?.close()
                fos?.close()
            } catch (e: IOException) {

            }
        }
    }

    private fun startUn7Zip(zipUrl: String, zipFile: File, callback: (Boolean, String?) -> Unit) {

        val folderName = getUnFileName(zipUrl)
        // Entries are extracted under cacheDir/<name before the first dot>, the same base
        // resolveInside checks against.
        val unzipPath = MyApp.app.cacheDir.toString() + "/" + folderName

        val randomAccessFile = RandomAccessFile(zipFile, "r")
        val inStream = RandomAccessFileInStream(randomAccessFile)
        val iInArchive: IInArchive = try {
            SevenZip.openInArchive(ArchiveFormat.SEVEN_ZIP, inStream)
        } catch (e: Exception) {
            inStream.close()
            throw e
        }

        var outPut = ""
        var fos: RandomAccessFileOutStream? = null
        try {
            val list = iInArchive.simpleInterface.archiveItems

            list.forEach {
                if (it.isFolder) {
                    // Directory entries only create folders; file entries are written through a
                    // fresh RandomAccessFile each.
                    resolveInside(File(unzipPath), it.path).mkdirs()
                } else {
                    val fw = resolveInside(File(unzipPath), it.path)
                    val file: RandomAccessFile = RandomAccessFile(fw, "rw")
                    fos = RandomAccessFileOutStream(file)
                    it.extractSlow(fos)
                    file.close()
                    // Holds the last file written, which is later cut down to the res directory
                    // path.
                    outPut = fw.path

                }
            }
            // Keeps the path up to and including "/res", e.g. ".../cache/theme/res/drawable/a.png"
            // becomes ".../cache/theme/res".
            val path = outPut.subSequence(0, outPut.lastIndexOf("/res") + 4)
            mainHandler.post {
                callback.invoke(true, path.toString())
            }
        } catch (e: Exception) {
            mainHandler.post {
                callback.invoke(false, null)
            }
        } finally {
            iInArchive.close()
            inStream.close()
            fos?.close()
        }
    }

    private fun resolveInside(baseDir: File, entryPath: String): File {
        val target = File(baseDir, entryPath)
        val basePath = baseDir.canonicalPath
        val targetPath = target.canonicalPath
        // Canonical paths resolve ".." and links, so an entry like "../x" lands outside baseDir
        // and throws; the exception is caught in startUn7Zip and reported as failure.
        if (targetPath != basePath && !targetPath.startsWith(basePath + File.separator)) {
            throw IOException("Archive entry outside target folder: $entryPath")
        }
        return target
    }


}
