/*
 * Counts taps, starting from the count saved in preferences. Once onboarding taps are spent, it
 * flags an interstitial on every tap whose count is a multiple of the ad interval.
 */
package com.dalronix.calculator

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalronix.calculator.data.repository.AdRepository
import com.dalronix.calculator.helpers.PreferencesHelper
import javax.inject.Inject

class MainViewModel @Inject constructor(
    private val prefs: PreferencesHelper,
    private val adRepository: AdRepository
) : ViewModel() {

    private var tapCount = prefs.tapCount
    private val isNeedShowInter = MutableLiveData<Boolean>().apply { postValue(false) }

    private val tapForOnboarding = adRepository.getTapForOnboarding()
    private val tapForAd = adRepository.getTapForAd()

    fun tapIncrement() {
        tapCount += 1
        Log.d("!!!!!", "$tapForOnboarding | $tapForAd | $tapCount")
        when {
            isUserOnBoarding(tapCount) -> {
                // Skip Onboarding ads
            }
            // With onboarding 10 and interval 5, taps 1 to 10 flag nothing, while taps 15, 20 and
            // so on flag an ad; an interval of 0 throws on the modulus.
            tapCount % tapForAd == 0 -> {
                isNeedShowInter.postValue(true)
            }
        }

        // The saved count stops at onboarding minus one, so after a restart counting resumes from
        // there.
        if (tapCount < tapForOnboarding) {
            prefs.tapCount = tapCount
        }
    }

    private fun isUserOnBoarding(tapCount: Int): Boolean {
        return tapCount <= tapForOnboarding
    }

    fun isNeedShowInter() = isNeedShowInter
}
