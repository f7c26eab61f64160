package com.dalronix.calculator

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.BillingClient
import com.dalronix.calculator.data.repository.AdRepository
import com.dalronix.calculator.data.repository.IMainRepository
import com.dalronix.calculator.di.ActivityFacade
import com.dalronix.calculator.ui.bluePaywall.BlueActivity
import com.dalronix.calculator.ui.bluePaywall.FourthBlueScreen
import com.dalronix.calculator.ui.calculator.CalculatorViewModel
import com.dalronix.calculator.ui.paywall.PaywallFragment
import com.dalronix.calculator.ui.purplePaywall.FourthPurpleScreen
import com.dalronix.calculator.ui.purplePaywall.PurpleActivity
import com.dalronix.calculator.ui.settings.SettingsFragment
import com.dalronix.calculator.ui.splash.SplashActivity
import io.branch.referral.Branch
import io.branch.referral.BranchError
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

private const val VIP = "vip_monthly"

/** Components of the activities started since the last call, the splash timer's MainActivity left out. */
private fun Activity.started(): List<String> = generateSequence { shadowOf(this).nextStartedActivity }
    .map { it.component!!.className }.filter { it != MainActivity::class.java.name }.toList()

private fun held() = BillingClient.newBuilder(app).build().queryPurchases(BillingClient.SkuType.SUBS).purchasesList

/** Last page of a paywall: unpaid subscribe stays; a completed purchase opens MainActivity; cancel → welcome → MainActivity; turned, the welcome dialog closes. */
private fun lastPage(a: FragmentActivity, page: Fragment) {
    val v = page.requireView()
    v.findViewById<Button>(R.id.btn_billing_blue_activity).performClick(); idle()
    assertNull(shadowOf(a).nextStartedActivity)
    BillingClient.recordPurchase(VIP, false)
    v.findViewById<Button>(R.id.btn_billing_blue_activity).performClick(); idle()
    assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    assertTrue(prefs().hasSubscription && held().single().isAcknowledged)
    v.findViewById<View>(R.id.cancel_billing_blue_activity).performClick(); idle()
    assertNull(shadowOf(a).nextStartedActivity)
    val d = a.supportFragmentManager.fragments.single { it is DialogFragment } as DialogFragment
    d.dialog!!.findViewById<Button>(R.id.btn_continue_pass).performClick(); idle()
    assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    v.findViewById<View>(R.id.cancel_billing_blue_activity).performClick(); idle()
    assertTrue(a.turn().supportFragmentManager.fragments.none { it is DialogFragment })
}

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    @Test fun subscriptionState() {
        prefs().hasSubscription = true
        launchCalculator()
        assertFalse(prefs().hasSubscription)
        BillingClient.recordPurchase(VIP, false)
        launchCalculator()
        assertTrue(prefs().hasSubscription && held().single().isAcknowledged)
    }

    @Test fun paywall() {
        val a = launchVault()
        fun tap(id: Int) { a.findViewById<View>(id).performClick(); idle() }
        tap(R.id.constraint_ads)
        val p = a.current() as PaywallFragment
        assertEquals(a.getString(R.string.paywall_text, "$4.99"), a.findViewById<TextView>(R.id.txt_paywall_text).text)
        tap(R.id.btn_paywall)
        assertTrue(a.current() === p && !prefs().hasSubscription)
        tap(R.id.img_back_arrow)
        assertTrue(a.current() is SettingsFragment)
        tap(R.id.constraint_ads)
        BillingClient.recordPurchase(VIP, false)
        tap(R.id.btn_paywall)
        assertTrue(a.current() is SettingsFragment && prefs().hasSubscription)
    }

    @Test fun bluePaywall() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("calc://open/content/blueActivity"))
        val a = Robolectric.buildActivity(BlueActivity::class.java, link).setup().get()
        assertEquals("Path =calc://open/content/blueActivity", ShadowToast.getTextOfLatestToast())
        val pager = a.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(4, pager.adapter!!.itemCount)
        pager.currentItem = 3; idle()
        lastPage(a, a.supportFragmentManager.fragments.single { it is FourthBlueScreen })
    }

    @Test fun purplePaywall() {
        val a = Robolectric.buildActivity(PurpleActivity::class.java).setup().get()
        lastPage(a, a.supportFragmentManager.fragments.single { it is FourthPurpleScreen })
    }

    @Test fun deepLinks() {
        val s = Robolectric.buildActivity(SplashActivity::class.java).create().start().get()
        // the listener onStart handed to Branch, read from its queued session request before that ends
        val q = Branch::class.java.getDeclaredField("requestQueue_").apply { isAccessible = true }.get(Branch.getInstance())
        val init = q.javaClass.getDeclaredMethod("getSelfInitRequest").apply { isAccessible = true }.invoke(q)!!
        val l = init.javaClass.superclass.getDeclaredField("callback_").apply { isAccessible = true }.get(init) as SplashActivity.BranchListener
        fun open(path: String, e: BranchError? = null): List<String> {
            l.onInitFinished(JSONObject().put("\$android_deeplink_path", path), e)
            return s.started()
        }
        val purple = listOf(PurpleActivity::class.java.name)
        val blue = listOf(BlueActivity::class.java.name)
        assertEquals(purple, open("content/purpleActivity"))
        assertEquals(purple, open("googleAds/contentPurple"))
        assertEquals(blue, open("content/blueActivity"))
        assertEquals(blue, open("googleAds/contentBlue"))
        assertEquals(listOf<String>(), open("content/other"))
        assertEquals(listOf<String>(), open("content/blueActivity", BranchError("no network", BranchError.ERR_BRANCH_NO_CONNECTIVITY)))
    }

    @Test fun remoteTaps() = withFile("remoteconfig.template", """{"TapForAd": 7, "TapForOnboarding": 12}""") {
        val r = AdRepository()
        assertEquals(listOf(50, 50), listOf(r.getTapForAd(), r.getTapForOnboarding()))
        idle()
        assertEquals(listOf(7, 12), listOf(r.getTapForAd(), r.getTapForOnboarding()))
    }

    @Test fun tapDefaultsWithoutKeys() {
        val r = AdRepository()
        idle()
        assertEquals(listOf(50, 50), listOf(r.getTapForAd(), r.getTapForOnboarding()))
    }

    @Test fun remoteData() {
        val a = launchCalculator()
        val calc = ViewModelProvider(a.current()).get(CalculatorViewModel::class.java).getPaywallLaunchNumber()
        val prices = (a as ActivityFacade).activityProvider.provideRepository().getPrices()
        waitUntil { calc.value != null && prices.value != null }
        assertEquals(4, calc.value)
        assertEquals(listOf("$4.99", "$11.99", "$29.99"), prices.value)
    }

    /** The local copy serves while the last server read is under a week old; an older one goes to the server and stamps now. */
    @Test fun cacheThenServer() {
        val doc = { price: String, n: Int -> """{"v1": {"prices": {"firstLine": "$price", "secondLine": "b", "thirdLine": "c"}, "paywallLaunch": {"number": $n}}}""" }
        withFile("firestore.store", doc("p1", 1)) { f ->
            val r: IMainRepository = (launchCalculator() as ActivityFacade).activityProvider.provideRepository()
            fun read() = r.getPrices().let { p -> r.getPaywallLaunchNumber().let { n -> waitUntil { p.value != null && n.value != null }; p.value!![0] to n.value } }
            assertEquals("p1" to 1, read())
            f.writeText(doc("p2", 2))
            val p = prefs()
            p.pricesDate = System.currentTimeMillis() - 6 * 86_400_000L - 3_600_000L
            p.paywallNumberDate = p.pricesDate
            assertEquals("p1" to 1, read())
            p.pricesDate = System.currentTimeMillis() - 7 * 86_400_000L
            p.paywallNumberDate = p.pricesDate
            assertEquals("p2" to 2, read())
            assertTrue(listOf(p.pricesDate, p.paywallNumberDate).all { System.currentTimeMillis() - it < 60_000 })
        }
    }
}
