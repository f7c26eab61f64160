package com.dalronix.calculator

import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.core.content.FileProvider
import com.android.billingclient.api.BillingClient
import com.dalronix.calculator.data.database.AppDatabase
import com.dalronix.calculator.di.app.AppComponent
import com.google.firebase.FirebaseApp
import com.squareup.picasso.Picasso
import io.branch.referral.Branch
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric application (robolectric.properties: application=...), the host's part. Robolectric
 * creates a fresh Application per test but keeps static state and does not install the manifest's
 * ContentProviders. So before App.onCreate this
 *  1. resets SDK singletons that would otherwise survive from the previous test;
 *  2. makes binding to Play services' advertising-id service fail, as on a device without Play
 *     services (else Facebook waits forever for a binder);
 *  3. grants the normal permissions measurement needs, as an install does (else analytics drops events);
 *  4. installs the manifest providers (highest initOrder first), as ActivityThread does.
 */
class TestApp : App() {
    override fun onCreate() {
        stopKoin()                                   // else startKoin: KoinAppAlreadyStartedException
        FirebaseApp.clearInstancesForTest()          // else FirebaseApp keeps the first test's context
        Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
        clear(Picasso::class.java, "singleton")
        // FileProvider keeps each authority's roots (the previous test's directories) in a static map
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        BillingClient.reset()                        // the store stand-in keeps a test's recorded purchases
        // the app's cached database and components hold the previous test's Application and files
        clear(AppDatabase::class.java, "instance")
        clear(AppComponent.Companion::class.java, "appComponent")
        clear(MainActivity::class.java, "activityProvider")
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        shadowOf(this).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE")
        installManifestProviders()
        super.onCreate()
    }

    private fun clear(c: Class<*>, field: String) = c.getDeclaredField(field).apply { isAccessible = true }.set(null, null)

    private fun installManifestProviders() {
        val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers ?: return
        for (info in providers.sortedByDescending { it.initOrder }) {
            val p = Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider
            p.attachInfo(this, info)                 // calls onCreate()
        }
    }
}
