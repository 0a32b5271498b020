package com.renvavan.fly.cool.anime.keyboard

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.startup.InitializationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import themehost.ThemeHost
import java.io.File
import java.time.Duration

/**
 * The start command (see README): does the host's part of starting the app under Robolectric.
 * Robolectric has created MyApp; this sets up the manifest's provider, starts the launcher
 * activity, starts each activity the app asks for, lets the splash run to the home screen and
 * saves a screenshot of it to target/screenshot.png. The theme host stand-in serves meanwhile.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val host = ThemeHost.start(File("stubs/themehost/files"))
        try {
            val app = RuntimeEnvironment.getApplication()
            Robolectric.setupContentProvider(InitializationProvider::class.java)
            var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var activity: Activity? = null
            // The host starts what the app asks for, until the screen stays put for 30 s.
            while (intent != null) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(cls, intent).setup().get()
                println("started ${cls.simpleName}")
                intent = null
                for (second in 1..30) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                    Thread.sleep(100)
                    intent = shadowOf(activity).nextStartedActivity
                    if (intent != null) break
                }
            }
            val view = activity!!.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target/screenshot.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot of ${activity.javaClass.simpleName}: ${file.absolutePath}")
        } finally {
            host.stop()
        }
    }
}
