package com.dalronix.calculator

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.GridLayout
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.dalronix.calculator.helpers.PreferencesHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

/** Steps the tests share: the app as a user reaches it, through its own classes. */
val app get() = RuntimeEnvironment.getApplication()

fun prefs() = PreferencesHelper(app)

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs posted work and waits for background work (Room's executor, Dispatchers.IO) until [done]. */
fun waitUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
        Thread.sleep(20)
    }
}

/** Runs [block] with system property [key] pointing at a temp file holding [json]; restores it after. */
fun <T> withFile(key: String, json: String, block: (File) -> T): T {
    val f = File.createTempFile("data", ".json").apply { writeText(json) }
    val old = System.getProperty(key)
    System.setProperty(key, f.path)
    try { return block(f) } finally { if (old == null) System.clearProperty(key) else System.setProperty(key, old); f.delete() }
}

/** MainActivity on the calculator, behind the first-run gate: the test stores the password itself. */
fun launchCalculator(password: String = "12"): MainActivity {
    prefs().password = password
    return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
}

/** Types [keys] on the calculator's keypad, each a key tag ("1", "+", "equal", …). */
fun MainActivity.press(vararg keys: String) {
    val grid = findViewById<GridLayout>(R.id.grid_keyboard)
    for (k in keys) (0 until grid.childCount).map { grid.getChildAt(it) }.first { it.tag == k }.performClick()
    idle()
}

/** Opens the vault as a user does: the password, then equals; the app lands on settings. */
fun launchVault(password: String = "12"): MainActivity =
    launchCalculator(password).apply { press(*password.map { it.toString() }.toTypedArray(), "equal") }

/** Turns the device: the activity is recreated from its saved state, as the system does; returns the new one. */
fun <T : Activity> T.turn(): T =
    ReflectionHelpers.getField<ActivityController<T>>(shadowOf(this), "controller").recreate().get().also { idle() }

fun MainActivity.nav() = findNavController(R.id.nav_host_fragment)

/** The fragment of the current destination. */
fun MainActivity.current(): Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

/** Taps a tab of the bottom bar. */
fun MainActivity.tab(id: Int) {
    findViewById<BottomNavigationView>(R.id.bottom_nav).findViewById<View>(id).performClick()
    idle()
}
