/*
 * Hosts a swipeable paywall of four fragment pages. onCreate initialises the Facebook, Branch and
 * Amplitude SDKs, shows any URI carried by the launch intent in a toast, logs an Amplitude event
 * and hands the pages to a ViewPager2 through ViewPagerAdapter. onNewIntent replaces the
 * activity's intent before re-initialising the Branch session, and branchListener logs that
 * session's result.
 */
package com.dalronix.calculator.ui.bluePaywall

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.amplitude.api.Amplitude
import com.dalronix.calculator.R
import com.facebook.FacebookSdk
import com.facebook.applinks.AppLinkData
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.util.LinkProperties
import org.json.JSONException
import org.json.JSONObject

class BlueActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blue)

// Facebook
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        AppLinkData.fetchDeferredAppLinkData(this) {

        }

        // Branch
        Branch.getAutoInstance(this).enableFacebookAppLinkCheck()


// Using the intent to pass the facebook deep link
        val intent = getIntent();
        // getData is null when the activity starts without a URI, so the toast appears only for
        // link launches; a launch carrying content/blueActivity shows "Path
        // =content/blueActivity".
        val data = intent.getData();
        if (data != null) {
            val findings = data.toString()
            Toast.makeText(this, "Path =" + findings, Toast.LENGTH_LONG).show();
        }


        // Branch
        val linkProperties: LinkProperties = LinkProperties()
            .setChannel("facebook")
            .setFeature("sharing")
            .addControlParameter("\$deeplink_path", "content/blueActivity")

// Amplitude
        Amplitude.getInstance().initialize(this, "YOUR_AMPLITUDE_API_KEY")
            .enableForegroundTracking(application)
        // This relies on initialize on the line above having already set up the same Amplitude
        // instance.
        Amplitude.getInstance().logEvent("Blue Activity")

        // The order of this list is the swipe order, so index 3 is FourthBlueScreen, which holds
        // the purchase and dismiss controls.
        val list: ArrayList<Fragment> = ArrayList()
        list.add(FirstBlueScreen())
        list.add(SecondBlueScreen())
        list.add(ThirdBlueScreen())
        list.add(FourthBlueScreen())

        // Passing supportFragmentManager and the activity lifecycle ties the pages' fragment state
        // to this activity.
        val adapter = ViewPagerAdapter(list, supportFragmentManager, lifecycle)
        val viewPager = findViewById<ViewPager2>(R.id.viewPager)
        viewPager.setAdapter(adapter)
    }

    override fun onResume() {
        super.onResume()
        // The value is read only when Branch reports an auto deep-link launch; getString throws
        // JSONException if "product_blue" is absent, and the catch below handles that.
        if (Branch.isAutoDeepLinkLaunch(this)) {
            try {
                Branch.getInstance().latestReferringParams.getString("product_blue")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    // Branch below function
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent runs before reInit so that Branch and any later getIntent call see the new
        // link rather than the original launch intent.
        setIntent(intent)
        Branch.sessionBuilder(this).withCallback(branchListener).reInit()
    }

    /**
     * As a Kotlin object it holds no state and keeps no reference to the activity.
     */
    object branchListener : Branch.BranchReferralInitListener {
        override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
            if (error == null) {
                // Kotlin's toString on a null JSONObject yields "null", so an empty payload still
                // logs.
                Log.i("BRANCH SDK BlueActivity", referringParams.toString())
            } else {
                Log.e("BRANCH SDK BlueActivity", error.message)
            }
        }
    }
}
