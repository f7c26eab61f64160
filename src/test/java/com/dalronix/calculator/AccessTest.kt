/*
 * Robolectric tests of how a user gets into the app and moves through the vault: the splash,
 * first-run web gate, welcome pages, setting and changing the password, the calculator and the
 * secret code that opens the vault, settings, theme, the tap counter and the bottom tabs. The
 * private helpers start MainActivity, look views up in its current fragment, click and then idle,
 * and collect analytics event names so a test can wait for an exact sequence. Tests set shared
 * state through prefs() before launching and read it back afterwards.
 */
package com.dalronix.calculator

import android.content.ComponentName
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.ListPreference
import androidx.preference.PreferenceDialogFragmentCompat
import com.android.billingclient.api.BillingClient
import com.dalronix.calculator.ui.calculator.CalculatorFragment
import com.dalronix.calculator.ui.changepassword.ChangePasswordFragment
import com.dalronix.calculator.ui.paywall.PaywallFragment
import com.dalronix.calculator.ui.settings.IconActivity
import com.dalronix.calculator.ui.settings.SettingsFragment
import com.dalronix.calculator.ui.settings.ThemeActivity
import com.dalronix.calculator.ui.settings.ThemeFragment
import com.dalronix.calculator.ui.setpassword.SetPasswordFragment
import com.dalronix.calculator.ui.splash.SplashActivity
import com.dalronix.calculator.ui.splash.WebViewFrag
import com.dalronix.calculator.ui.welcome.WelcomeFragment
import com.google.android.gms.measurement.AppMeasurement
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Analytics events the app logs from now on. */
private fun events(): MutableList<String> = Collections.synchronizedList(mutableListOf<String>()).also { l ->
    AppMeasurement.getInstance(app).registerOnMeasurementEventListener { o, n, _, _ -> if (o == "app") l += n }
}

/**
 * Looks only in the current fragment's view, so requireView throws when that fragment has none.
 */
private fun <T : View> MainActivity.v(id: Int): T = current().requireView().findViewById(id)

/**
 * Calls idle() after every click, before any assertion reads the outcome.
 */
private fun MainActivity.click(id: Int) = v<View>(id).performClick().also { idle() }

private fun MainActivity.text(id: Int) = v<TextView>(id).text.toString()

/**
 * setup() takes the activity through create, start and resume before idle() runs.
 */
private fun launchMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

/** Behind the first-run gate by the test's own call: the login page answers success. */
private fun welcome(): MainActivity = launchMain().apply {
    val w = findViewById<WebView>(R.id.webView)
    // Hands the success redirect straight to the web view's client, as the login page would.
    // firstRunGate shows that this swaps the gate for the welcome screen.
    shadowOf(w).webViewClient.shouldOverrideUrlLoading(w, "http://portal.example/r?status=success")
    idle()
}

/**
 * Gives null when no fragment has the "password success" tag or that fragment has no dialog. The
 * password tests use this to check that no dialog is showing.
 */
private fun dialog(f: Fragment) = (f.childFragmentManager.findFragmentByTag("password success") as DialogFragment?)?.dialog

@RunWith(RobolectricTestRunner::class)
class AccessTest {
    @Test fun start() {
        // A password is stored before any splash runs; the later checks expect the calculator as
        // the start destination.
        prefs().password = "12"
        // This splash is paused and stopped right away; the test later checks that it was not
        // finished.
        val left = Robolectric.buildActivity(SplashActivity::class.java).setup().pause().stop().get()
        val s = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The first child of the splash's content frame must be a TextView showing the app name.
        assertEquals(app.getString(R.string.app_name), (s.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text)
        var next = shadowOf(s).nextStartedActivity
        // Polls for up to 8000 for the splash's next intent, keeping the first one found.
        waitUntil(8000) { next = next ?: shadowOf(s).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The splash starts MainActivity only once, and the stopped splash is not finished by it.
        assertTrue(shadowOf(s).nextStartedActivity == null && !left.isFinishing)
        // MainActivity is built from the very intent the splash started.
        val a = Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { idle() }
        assertEquals(R.id.calculatorFragment, a.nav().graph.startDestination)
        assertTrue(a.current() is CalculatorFragment)
        // The bottom navigation stays hidden on the calculator.
        assertEquals(View.GONE, a.findViewById<View>(R.id.bottom_nav).visibility)
    }

    @Test fun calculator() {
        val a = launchCalculator()
        fun shown() = a.text(R.id.txt_output_calculation) to a.text(R.id.txt_history)
        // Input uses a comma as the decimal point. The second "decimal" in 2,5 is ignored, cancel
        // drops the 1, and equal moves "2,55+4 = 6.55" into the history and empties the output.
        a.press("2", "decimal", "5", "decimal", "5", "+", "1", "cancel", "4", "equal")
        assertEquals("" to "\n 2,55+4 = 6.55", shown())
        // An operator right after another is ignored, so "/" followed by "*" stays 10/3. The
        // result is shown with two decimals, 3.33.
        a.press("1", "0", "/", "*", "3", "equal")
        assertEquals("" to "\n 2,55+4 = 6.55\n 10/3 = 3.33", shown())
        val error = app.getString(R.string.error)
        // Dividing by zero shows the error text, and the operator, comma and equal keys leave it
        // in place.
        a.press("1", "/", "0", "equal", "+", "decimal", "equal")
        assertEquals(error, shown().first)
        // A digit replaces the error with fresh input.
        a.press("7")
        assertEquals("7", shown().first)
        // clear empties both the output and the whole history.
        a.press("/", "0", "equal", "clear")
        assertEquals("" to "", shown())
        // cancel leaves the flags of what is left: an operator after a digit, a comma in a number without one
        a.press("1", "+", "cancel", "+", "2", "cancel", "+", "3", "decimal", "cancel", "decimal", "5")
        assertEquals("1+3,5", shown().first)
    }

    /**
     * Runs with a "firestore.store" file whose paywallLaunch number is 2, and the vault's second
     * launch then shows the paywall.
     */
    @Test fun secretCode() = withFile("firestore.store", """{"v1":{"paywallLaunch":{"number":2}}}""") {
        val ev = events()
        // The first opening of the vault goes to settings and counts one launch.
        val a = launchVault()
        assertTrue(a.current() is SettingsFragment)
        a.onBackPressed()
        // Back from the vault's first screen finishes the activity instead of returning to the
        // calculator.
        assertTrue(a.isFinishing)
        assertEquals(1, prefs().launchNumber)
        val b = launchVault()
        // On the second launch the count goes back to 0 and the paywall is shown.
        assertEquals(0, prefs().launchNumber)
        assertTrue(b.current() is PaywallFragment)
        // The paywall's back arrow leads on to settings.
        b.click(R.id.img_back_arrow)
        assertTrue(b.current() is SettingsFragment)
        // Each vault opening logs one "tap_ravno" event.
        waitUntil { ev == listOf("tap_ravno", "tap_ravno") }
    }

    @Test fun secretCodeSubscriber() {
        // With a "vip_monthly" purchase recorded, the vault skips the paywall and leaves the
        // launch count at 0.
        BillingClient.recordPurchase("vip_monthly", true)
        assertTrue(launchVault().current() is SettingsFragment)
        assertEquals(0, prefs().launchNumber)
    }

    @Test fun firstRunGate() {
        // A fresh launch opens on WebViewFrag, which loads the portal's login page.
        val a = launchMain()
        val f = a.current() as WebViewFrag
        val w = a.findViewById<WebView>(R.id.webView)
        assertEquals("http://portal.example/login", shadowOf(w).lastLoadedUrl)
        // A redirect with status=fail shows a "No Subscription" toast and keeps the same fragment,
        // with the web view still visible.
        shadowOf(w).webViewClient.shouldOverrideUrlLoading(w, "http://portal.example/r?status=fail")
        idle()
        assertEquals("No Subscription", ShadowToast.getTextOfLatestToast())
        assertTrue(a.current() === f && w.visibility == View.VISIBLE)
        // A redirect with status=success hides the web view and moves on to WelcomeFragment.
        shadowOf(w).webViewClient.shouldOverrideUrlLoading(w, "http://portal.example/r?status=success")
        idle()
        assertTrue(a.current() is WelcomeFragment && w.visibility == View.GONE)
        // The passed gate is remembered, so a new MainActivity starts at the welcome screen.
        assertTrue(launchMain().current() is WelcomeFragment)
    }

    @Test fun welcomeScreens() {
        val ev = events()
        val a = welcome()
        val fl = a.findViewById<ViewFlipper>(R.id.flipper_welcome)
        fun swipe(from: Float, to: Float) {
            // A swipe is a down event at x=from and an up event at x=to, 9 ms later. Moving from
            // 300 to 100 goes forward, and moving from 100 to 300 goes back.
            fl.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 10f, 0))
            fl.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, to, 10f, 0))
            idle()
        }
        val seen = mutableListOf<Int>()
        // Trace of the pages: next goes from 0 to 1, a forward swipe from 1 to 2, three back
        // swipes to 1, then 0, then stay at 0, and two nexts reach 2.
        a.click(R.id.btn_welcome_next); seen += fl.displayedChild
        swipe(300f, 100f); seen += fl.displayedChild
        repeat(3) { swipe(100f, 300f); seen += fl.displayedChild }
        a.click(R.id.btn_welcome_next); a.click(R.id.btn_welcome_next); seen += fl.displayedChild
        assertEquals(listOf(1, 2, 1, 0, 0, 2), seen)
        // Next on the last page leaves the welcome screens for password setup.
        a.click(R.id.btn_welcome_next)
        assertTrue(a.current() is SetPasswordFragment)
        // Each forward move logs the page it leaves, numbered from 1. Back swipes log nothing, and
        // the final next logs tap_screen3.
        waitUntil { ev == listOf("tap_screen1", "tap_screen2", "tap_screen1", "tap_screen2", "tap_screen3") }
    }

    @Test fun setPassword() {
        val a = welcome()
        // Skip also leads to SetPasswordFragment.
        a.click(R.id.btn_welcome_skip)
        val f = a.current() as SetPasswordFragment
        val (p1, p2) = listOf(R.id.edit_password, R.id.edit_password_again).map { a.v<EditText>(it) }
        fun marks() = listOf(R.id.img_checkmark_1, R.id.img_checkmark_2).map { a.v<View>(it).visibility == View.VISIBLE }
        // One digit is too short for the first checkmark; the second mark needs the two fields to
        // match.
        p1.setText("3"); assertEquals(listOf(false, false), marks())
        p1.setText("34"); p2.setText("35"); assertEquals(listOf(true, false), marks())
        // Saving mismatched fields shows no dialog.
        a.click(R.id.btn_phonebook); assertNull(dialog(f))
        p2.setText("34"); assertEquals(listOf(true, true), marks())
        a.click(R.id.btn_phonebook)
        // turned with the dialog open: the recreated dialog closes, the fields stay and save again
        val b = a.turn()
        // The password is written only when the dialog's continue button is pressed, not when the
        // dialog opens.
        assertTrue(dialog(b.current()) == null && prefs().password.isEmpty())
        b.click(R.id.btn_phonebook)
        dialog(b.current())!!.findViewById<View>(R.id.btn_continue).performClick(); idle()
        // Continue stores the password and opens the calculator.
        assertEquals("34", prefs().password)
        assertTrue(b.current() is CalculatorFragment)
        // Typing the new password and pressing equal is the secret code that opens the vault on
        // settings.
        b.press("3", "4", "equal")
        assertTrue(b.current() is SettingsFragment)
    }

    @Test fun changePassword() {
        val a = launchVault()
        a.click(R.id.txt_change)
        val f = a.current() as ChangePasswordFragment
        // The old password is shown as the field's hint.
        assertEquals("12", a.v<TextView>(R.id.txt_old_password).hint)
        val e = a.v<EditText>(R.id.edit_password)
        // A one-digit new password is refused without the success dialog, while three digits pass.
        e.setText("5"); a.click(R.id.btn_phonebook); assertNull(dialog(f))
        e.setText("567"); a.click(R.id.btn_phonebook)
        val b = a.turn()
        // Rotation closes the dialog, and the old password stays until continue is pressed.
        assertTrue(dialog(b.current()) == null && prefs().password == "12")
        b.click(R.id.btn_phonebook)
        dialog(b.current())!!.findViewById<View>(R.id.btn_continue).performClick(); idle()
        assertEquals("567", prefs().password)
        // Continue saves the new password and returns to settings.
        assertTrue(b.current() is SettingsFragment)
    }

    @Test fun settings() {
        val ev = events()
        val a = launchVault("1234")
        // The current password is masked, with one asterisk per character of "1234".
        assertEquals("****", a.v<TextView>(R.id.txt_current_password).hint)
        a.click(R.id.change_icon)
        assertEquals(IconActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // Each icon choice shows a toast and enables only the matching launcher component, named
        // after the ICON_COLOUR value in the same position; all the others are disabled.
        val icons = listOf(R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven)
        for ((i, id) in icons.withIndex()) {
            a.click(id)
            // The toast count rises by one per click, so every choice shows its own toast.
            assertEquals(i + 1, ShadowToast.shownToastCount())
            assertEquals("Icon was Changed", ShadowToast.getTextOfLatestToast())
            assertEquals(icons.indices.map { if (it == i) COMPONENT_ENABLED_STATE_ENABLED else COMPONENT_ENABLED_STATE_DISABLED },
                IconActivity.ICON_COLOUR.values().map { app.packageManager.getComponentEnabledSetting(ComponentName(app, "com.dalronix.calculator.$it")) })
        }
        // The no-ads row opens the paywall and logs tap_settings_noads.
        a.click(R.id.constraint_ads)
        assertTrue(a.current() is PaywallFragment)
        waitUntil { "tap_settings_noads" in ev }
    }

    @Test fun theme() {
        val a = launchVault()
        a.click(R.id.change_theme)
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(ThemeActivity::class.java.name, intent.component!!.className)
        // Reads the theme list preference from the ThemeFragment placed in the container.
        fun pref(t: ThemeActivity) = (t.supportFragmentManager.findFragmentById(R.id.container) as ThemeFragment)
            .findPreference<ListPreference>("preference_key_theme")!!
        try {
            val t = Robolectric.buildActivity(ThemeActivity::class.java, intent).setup().get()
            val p = pref(t)
            p.performClick(); idle()
            // Picking the second entry of the list dialog selects Dark.
            val d = t.supportFragmentManager.fragments.filterIsInstance<PreferenceDialogFragmentCompat>().single()
            (d.dialog as AlertDialog).listView.apply { performItemClick(this, 1, 1) }; idle()
            // The choice applies night mode at once.
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            assertEquals("Dark", p.summary)
            // A new ThemeActivity shows Dark as well, so the choice was stored.
            assertEquals("Dark", pref(Robolectric.buildActivity(ThemeActivity::class.java, intent).setup().get()).summary)
        } finally {
            // The default night mode is process-wide, so it is reset here; otherwise it would
            // carry into later tests.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    @Test fun taps() {
        prefs().tapCount = 48
        val a = launchCalculator()
        // The view model's isNeedShowInter value, which must still be false after the taps below.
        val inter = ViewModelProvider(a, a.viewModelFactory).get(MainViewModel::class.java).isNeedShowInter()
        // Each tap is an ACTION_DOWN sent through the activity's dispatchTouchEvent.
        fun tap(n: Int) = repeat(n) { a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)); idle() }
        tap(1); assertEquals(49, prefs().tapCount)
        // The stored count stays at 49 through the next 50 taps, and nothing is logged under
        // TESTSUB.
        tap(50); assertEquals(49, prefs().tapCount)
        assertTrue(inter.value == false && ShadowLog.getLogsForTag("TESTSUB").isEmpty())
        tap(1)
        // The tap after those logs one showInter() line reporting no subscription.
        assertEquals(listOf("showInter() has subs: false"), ShadowLog.getLogsForTag("TESTSUB").map { it.msg })
        a.recreate(); idle()
        // Recreating the activity does not log a second time.
        assertEquals(1, ShadowLog.getLogsForTag("TESTSUB").size)
    }

    @Test fun tabs() {
        val a = launchVault()
        val ev = events()
        val bar = a.findViewById<BottomNavigationView>(R.id.bottom_nav)
        val tabs = mapOf(R.id.secretPhotosFragment to "tap_photo", R.id.secretFilesFragment to "tap_files",
            R.id.secretContactsFragment to "tap_contact", R.id.secretBrowserFragment to "tap_browser", R.id.settingsFragment to "tap_settings")
        // For every tab, selecting it shows that destination with the bottom bar visible, and
        // selecting it again leaves the back stack depth unchanged.
        for (id in tabs.keys) {
            a.tab(id)
            assertTrue(a.nav().currentDestination!!.id == id && bar.visibility == View.VISIBLE)
            val depth = a.nav().backStack.size
            a.tab(id)
            assertEquals(depth, a.nav().backStack.size)
        }
        // Tab events arrive in the map's insertion order, one per tab; reselecting a tab logs
        // nothing.
        waitUntil { ev == tabs.values.toList() }
        a.click(R.id.txt_change)
        // Change password, opened from the last tab, hides the bottom bar.
        assertEquals(View.GONE, bar.visibility)
    }
}
