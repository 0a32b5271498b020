package com.renvavan.fly.cool.anime.keyboard

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/** Runs block off the main thread, where Room lets it query, and returns its result. */
fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

/** Runs the main looper while the app's worker threads go on, until condition holds. */
fun waitFor(condition: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(50)
    }
    fail("timed out")
}
