/*
 * Supplies two tap-count thresholds from Firebase Remote Config. The constructor first takes
 * whatever values are already active, then sets a one-hour minimum fetch interval and starts
 * fetchAndActivate. Once that task completes, success or not, both fields are read again. Each
 * getter returns 50 whenever its stored value is 0.
 */
package com.dalronix.calculator.data.repository

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import dagger.Reusable
import javax.inject.Inject

@Reusable
class AdRepository @Inject constructor() {

    private val remoteConfig = Firebase.remoteConfig

    private var rawTapForAd = 0
    private var rawTapForOnboarding = 0


    init {
        rawTapForAd = remoteConfig.getLong(TAP_FOR_AD).toInt()
        rawTapForOnboarding = remoteConfig.getLong(TAP_FOR_ONBOARDING).toInt()

        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setConfigSettingsAsync(configSettings)

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                // Reads here see the newly activated values if the fetch succeeded, or the same
                // active ones as before if it did not.
                rawTapForOnboarding = remoteConfig.getLong(TAP_FOR_ONBOARDING).toInt()
                rawTapForAd = remoteConfig.getLong(TAP_FOR_AD).toInt()
            }
    }


    fun getTapForOnboarding(): Int =
        if (rawTapForOnboarding == 0) 50 else rawTapForOnboarding

    fun getTapForAd(): Int =
        if (rawTapForAd == 0) 50 else rawTapForAd

    companion object {
        private const val TAP_FOR_AD = "TapForAd"
        private const val TAP_FOR_ONBOARDING = "TapForOnboarding"
    }

}
