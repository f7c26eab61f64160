package com.dalronix.calculator

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalronix.calculator.ui.splash.SplashActivity
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start: the launcher SplashActivity, its timer's hand-over to MainActivity, and the screen it shows. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        var next = shadowOf(splash).nextStartedActivity
        val end = System.currentTimeMillis() + 15_000
        while (next?.component?.className != MainActivity::class.java.name && System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
            next = shadowOf(splash).nextStartedActivity ?: next
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        looper.idle()
        println("screen: ${main.javaClass.simpleName}")
        dump(main.window.decorView, 1)
    }

    private fun dump(v: View, depth: Int) {
        if (!v.isShown) return
        val id = if (v.id > 0) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + id + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
