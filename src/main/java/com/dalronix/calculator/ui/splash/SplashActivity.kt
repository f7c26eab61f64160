/*
 * Shows a splash screen and opens MainActivity after a 5-second background timer, unless the
 * activity stops first. At the same time it starts a Branch session whose callback sends the user
 * to PurpleActivity or BlueActivity based on the deep link path. onStart creates and starts the
 * timer thread, then starts Branch with the launching intent's data. onStop interrupts that
 * thread. onNewIntent swaps in the new intent, forces a fresh Branch session and uses the same
 * routing. BranchListener turns Branch's callback into a function that takes the path string, so
 * both entry points route the same way.
 */
package com.dalronix.calculator.ui.splash

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.dalronix.calculator.MainActivity
import com.dalronix.calculator.R
import com.dalronix.calculator.ui.bluePaywall.BlueActivity
import com.dalronix.calculator.ui.purplePaywall.PurpleActivity
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject

/**
 * The path is compared with these constants by exact string equality. Both purple paths open
 * PurpleActivity and both blue paths open BlueActivity.
 */
private const val PURPLE_CONTENT = "content/purpleActivity"
private const val BLUE_CONTENT = "content/blueActivity"
private const val BLUE_ADS_CONTENT = "googleAds/contentBlue"
private const val PURPLE_ADS_CONTENT = "googleAds/contentPurple"

class SplashActivity : AppCompatActivity() {

    /**
     * Kept so onStop can interrupt the thread started in onStart. Each onStart replaces it, so
     * only the newest thread can be reached.
     */
    private var timerThread: Thread? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)
    }

    /**
     * The timer runs while the splash is shown: onStop interrupts it, so a splash that was left or
     * covered by a deep-linked paywall opens MainActivity only after it is shown again for 5 s.
     */
    override fun onStart() {
        super.onStart()
        timerThread = object : Thread()
        {
            override fun run() {
                try {
                    sleep(5000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    // Throwing InterruptedException clears the interrupt flag, so calling
                    // interrupt() sets it again for the isInterrupted check in finally.
                    interrupt()
                } finally {
                    // This runs on the timer thread. It starts MainActivity and finishes the
                    // splash only when the full 5 s passed without an interrupt.
                    if (!isInterrupted) {
                        val home = Intent(
                            this@SplashActivity,
                            MainActivity::class.java
                        )
                        startActivity(home)
                        finish()
                    }
                }
            }
        }

        timerThread?.start()

        // On a matching path the callback opens the paywall and also calls
        // enableFacebookAppLinkCheck on the auto instance, which the onNewIntent callback does not
        // do.
        Branch.sessionBuilder(this)
            .withCallback(
                BranchListener {
                    // A null, empty or unknown path matches no branch, so nothing is started and
                    // navigation is left to the timer.
                    when (it) {
                        PURPLE_CONTENT -> {
                            val intent = Intent(this, PurpleActivity::class.java)
                            startActivity(intent)
                            Branch.getAutoInstance(this).enableFacebookAppLinkCheck()
                        }
                        BLUE_CONTENT -> {
                            val intent = Intent(this, BlueActivity::class.java)
                            startActivity(intent)
                            Branch.getAutoInstance(this).enableFacebookAppLinkCheck()
                        }
                        BLUE_ADS_CONTENT -> {
                            val intent = Intent(this, BlueActivity::class.java)
                            startActivity(intent)
                            Branch.getAutoInstance(this).enableFacebookAppLinkCheck()
                        }
                        PURPLE_ADS_CONTENT -> {
                            val intent = Intent(this, PurpleActivity::class.java)
                            startActivity(intent)
                            Branch.getAutoInstance(this).enableFacebookAppLinkCheck()
                        }
                    }
                }
            ).withData(this.intent.data).init()
    }

    override fun onStop() {
        super.onStop()
        // An interrupt during sleep, or before the finally check, stops the navigation to
        // MainActivity. Once the thread has started MainActivity, the interrupt changes nothing.
        timerThread?.interrupt()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaced so that this.intent.data below reads the new link rather than the one the
        // activity was created with.
        this.intent = intent

        // if activity is in foreground (or in backstack but partially visible) launch the same
        // activity will skip onStart, handle this case with reInit
        intent.putExtra("branch_force_new_session",true)
        // reInit, not init, is used here with the new intent's data, and the routing matches
        // onStart's without the Facebook app link call.
        Branch.sessionBuilder(this)
            .withCallback(BranchListener {
                when (it) {
                    PURPLE_CONTENT -> {
                        val intent = Intent(this, PurpleActivity::class.java)
                        startActivity(intent)

                    }
                    BLUE_CONTENT -> {
                        val intent = Intent(this, BlueActivity::class.java)
                        startActivity(intent)
                    }
                    BLUE_ADS_CONTENT -> {
                        val intent = Intent(this, BlueActivity::class.java)
                        startActivity(intent)
                    }
                    PURPLE_ADS_CONTENT -> {
                        val intent = Intent(this, PurpleActivity::class.java)
                        startActivity(intent)
                    }
                }
            }).withData(this.intent.data).reInit()
    }

    /**
     * Calls deepResult only when Branch reports no error. It passes "" when the path key is
     * missing and null when referringParams is null. Errors are only logged.
     */
    class BranchListener(private val deepResult: (content: String?) -> Unit) : Branch.BranchReferralInitListener {
        override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
            if (error == null) {
                Log.i("BRANCH SDK MainActivity", referringParams.toString())
                // Retrieve the deep link path from 'referringParams' to determine where to route the user
                deepResult(referringParams?.optString("\$android_deeplink_path", ""))
            } else {
                Log.e("BRANCH SDK MainActivity", error.message)
            }
        }
    }

}
