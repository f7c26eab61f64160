/*
 * Passes the repository's paywall launch limit to the calculator screen as LiveData, which the
 * screen observes and copies into its own limit field.
 */
package com.dalronix.calculator.ui.calculator

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalronix.calculator.data.repository.IMainRepository
import javax.inject.Inject

class CalculatorViewModel @Inject constructor(private val repository: IMainRepository): ViewModel() {

    fun getPaywallLaunchNumber(): MutableLiveData<Int> = repository.getPaywallLaunchNumber()
}
