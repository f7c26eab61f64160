/*
 * Hosts the app's navigation shell. It injects its dependencies from an activity component,
 * connects the bottom navigation and incoming dynamic links to the nav controller, and subscribes
 * to messaging topics. Every touch that reaches the window is counted through MainViewModel. When
 * the view model flags a due interstitial, the activity shows it through the ad provider and
 * clears the flag. Injection must run before the view model is first read, because the viewModels
 * delegate pulls the injected factory on first access.
 */
package com.dalronix.calculator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import com.dalronix.calculator.di.ActivityFacade
import com.dalronix.calculator.di.activity.ActivityProvider
import com.dalronix.calculator.di.activity.DaggerMainActivityComponent
import com.dalronix.calculator.di.activity.MainActivityComponent
import com.dalronix.calculator.di.app.AppFacade
import com.dalronix.calculator.helpers.AdMobProvider
import com.dalronix.calculator.helpers.EventsHelper
import com.dalronix.calculator.helpers.PreferencesHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject

class MainActivity : AppCompatActivity(R.layout.main_activity), ActivityFacade {
    @Inject
    lateinit var eventsHelper: EventsHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var preferenceHelper: PreferencesHelper

    @Inject
    lateinit var adMobProvider: AdMobProvider

    private var adFreeMode = false

    private val mainViewModel: MainViewModel by viewModels { viewModelFactory }

    private var paywallCounter: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dagger
        getActivityProvider().also {
            (it as DaggerMainActivityComponent).inject(this)
            // Navigation and FCM setup run only after inject, since the listeners they register
            // use eventsHelper.
            setUpNavigation()
            initFCM()
            // A due tap shows the interstitial once: the flag is handed back, so a recreated
            // activity does not show it again. AdMobProvider skips it for subscribers.
            mainViewModel.isNeedShowInter().observe(this) {
                if (it) {
                    adMobProvider.showInterstitial()
                    mainViewModel.isNeedShowInter().value = false
                }
            }
        }
    }

    private fun setUpNavigation() {
        val navController = this.findNavController(R.id.nav_host_fragment)
       // The dynamic link's URI, if there is one, is wrapped in a plain Intent so the nav
       // controller opens any matching deep-link destination; a null result gives an Intent with
       // no data.
       FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnSuccessListener(
            this
        ) { pendingDynamicLinkData ->
            navController.handleDeepLink(Intent().apply { data = pendingDynamicLinkData?.link})
        }

        // This must come before the custom selected listener below, which replaces the one
        // installed here, so that listener calls onNavDestinationSelected itself.
        NavigationUI.setupWithNavController(findViewById<BottomNavigationView>(R.id.bottom_nav), navController)

        // Only the five listed destinations show the bottom bar; any other destination hides it
        // and sets adFreeMode.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.secretBrowserFragment,
                R.id.secretContactsFragment,
                R.id.secretFilesFragment,
                R.id.settingsFragment,
                R.id.secretPhotosFragment -> {
                    findViewById<BottomNavigationView>(R.id.bottom_nav).visibility = View.VISIBLE
                }
                else -> {
                    findViewById<BottomNavigationView>(R.id.bottom_nav).visibility = View.GONE
                    adFreeMode = true
                }
            }
        }

        // Logs an event for the chosen tab, then navigates; the Boolean from
        // onNavDestinationSelected decides whether the item is shown as selected.
        findViewById<BottomNavigationView>(R.id.bottom_nav).setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.secretBrowserFragment -> eventsHelper.newEvent(EventsHelper.TAP_BROWSER)
                R.id.secretContactsFragment -> eventsHelper.newEvent(EventsHelper.TAP_CONTACTS)
                R.id.secretFilesFragment -> eventsHelper.newEvent(EventsHelper.TAP_FILES)
                R.id.settingsFragment -> eventsHelper.newEvent(EventsHelper.TAP_SETTINGS)
                R.id.secretPhotosFragment -> eventsHelper.newEvent(EventsHelper.TAP_PHOTO)
            }
            NavigationUI.onNavDestinationSelected(item, navController)
        }

        // Once a reselect listener is set, tapping the current tab calls this instead of the
        // selected listener, so no event is logged and no navigation happens.
        findViewById<BottomNavigationView>(R.id.bottom_nav).setOnNavigationItemReselectedListener { /* NO OP */ }
    }

    /**
     * The action bar's own title is switched off and the text is set on the toolbar; a false
     * needsUpButton enables no up or home button.
     */
    fun setupToolbar(toolbar: Toolbar, needsUpButton: Boolean, title: String = "") {
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            if (needsUpButton) {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setHomeButtonEnabled(true)
            }
        }
        toolbar.title = title
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN counts, so each gesture counts once, before any child view sees it.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            mainViewModel.tapIncrement()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Subscribes to a general topic and to one per current network country, so a network ISO of
     * "fr" gives the topic "country_fr".
     */
    private fun initFCM() {
        val telephonyManager =
            getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val countryIso = telephonyManager.networkCountryIso

        FirebaseMessaging.getInstance().run {
            subscribeToTopic("push")
            subscribeToTopic("country_$countryIso")
        }
    }

    companion object {
        private var activityProvider: ActivityProvider? = null
    }

    /**
     * The component is cached in the companion, so it is built once per process and shared by
     * every later MainActivity; onCreate casts it to DaggerMainActivityComponent to inject.
     */
    override fun getActivityProvider(): ActivityProvider {
        return Companion.activityProvider ?: MainActivityComponent.create(
            (application as AppFacade).appProvider
        ).also {
            Companion.activityProvider = it
        }
    }
}
