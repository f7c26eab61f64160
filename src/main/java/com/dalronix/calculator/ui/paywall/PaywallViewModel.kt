/*
 * Passes the subscription provider's price LiveData straight through to callers, without keeping
 * any state of its own.
 */
package com.dalronix.calculator.ui.paywall

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalronix.calculator.helpers.SubscriptionProvider
import javax.inject.Inject

class PaywallViewModel  @Inject constructor(private val subscriptionProvider: SubscriptionProvider): ViewModel() {


    fun getPrices() : MutableLiveData<String?> {
        return subscriptionProvider.getPrice()
    }

}
