/*
 * A calculator screen whose keypad buttons are routed by their view tag to handlers that build an
 * expression in an output text view. Three flags guard those handlers: lastNumeric, stateError and
 * lastDot. On equals, commas become dots, exp4j evaluates the text, and the result is written to
 * the history view and compared with the stored password number. A match opens settings, and for
 * non-subscribers it counts launches against a limit observed from the view model to decide
 * whether to show the paywall. Injection in onAttach must finish before onActivityCreated reads
 * prefs and the view model.
 */
package com.dalronix.calculator.ui.calculator

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.widget.GridLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.dalronix.calculator.R
import com.dalronix.calculator.di.ActivityFacade
import com.dalronix.calculator.di.FragmentComponent
import com.dalronix.calculator.helpers.AdMobProvider
import com.dalronix.calculator.helpers.EventsHelper
import com.dalronix.calculator.helpers.PreferencesHelper
import com.dalronix.calculator.helpers.SubscriptionProvider
import com.dalronix.calculator.utils.TextUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.text.DecimalFormat
import javax.inject.Inject
import net.objecthunter.exp4j.ExpressionBuilder

class CalculatorFragment: Fragment(R.layout.fragment_calculator)  {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var adMobProvider: AdMobProvider

    @Inject
    lateinit var prefs: PreferencesHelper

    @Inject
    lateinit var eventsHelper: EventsHelper

    @Inject
    lateinit var subscriptionProvider: SubscriptionProvider

    private lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    private val calculatorViewModel: CalculatorViewModel by viewModels { viewModelFactory }

    /**
     * Parsed once in onActivityCreated from the stored password text; it stays null when that text
     * is not a number, and then checkPassword does nothing.
     */
    private var password: Double? = null

    /**
     * True when the expression ends in a digit; operators, the decimal comma and equals all
     * require it, so two operators can't be entered in a row.
     */
    private var lastNumeric: Boolean = false

    /**
     * Set when evaluation throws ArithmeticException and the error message is shown; the next
     * digit replaces that message instead of appending to it.
     */
    private var stateError: Boolean = false

    /**
     * Lets setDecimal add at most one comma per number; an operator resets it for the next number.
     */
    private var lastDot: Boolean = false

    /**
     * Used as the limit until the observed LiveData delivers a value.
     */
    private var paywallLaunchNumber: Int = 4

    private val EXPERIMENT_A = "variant_a"

    private val EXPERIMENT_B = "variant_b"



    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Инициализация DI
        val component = FragmentComponent.create(
            (requireActivity() as ActivityFacade).getActivityProvider()
        )
        // Every @Inject field is read later, so this must run before onActivityCreated.
        component.inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Инициализация Firebase Remote Config
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        firebaseRemoteConfig.getString("experiment_variant")

        // The navigation happens, but the keypad below is still wired up.
        if (prefs.password.isEmpty()) {
            findNavController().navigate(R.id.webViewFragment)
        }
        // Подписка на значение paywallLaunchNumber
        calculatorViewModel.getPaywallLaunchNumber().observe(viewLifecycleOwner, Observer {
            paywallLaunchNumber = it
        })

        password = prefs.password.toDoubleOrNull()

        // Each child of the keyboard grid gets one listener, and the child's tag picks the action.
        for(i in 0 until requireView().findViewById<GridLayout>(R.id.grid_keyboard).childCount) {
            requireView().findViewById<GridLayout>(R.id.grid_keyboard).getChildAt(i).setOnClickListener { view ->
                val tag = view.tag

                tag?.let {
                    // The cast expects every non-null tag to be a String; a tag that matches no
                    // branch is ignored.
                    if(TextUtils.isInteger(tag as String)) {
                        setNumeric(tag)
                    }
                    else if(TextUtils.isOperator(tag)) {
                        setOperator(tag)
                    }
                    else if(tag == "cancel") {
                        onCancel()
                    }
                    else if(tag == "clear") {
                        onClear()
                    }
                    else if(tag == "equal") {
                        onEqual()
                    }
                    else if(tag == "decimal") {
                        setDecimal()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    @SuppressLint("SetTextI18n")
    private fun setOperator(operator: String){
        if (lastNumeric && !stateError) {
            requireView().findViewById<TextView>(R.id.txt_output_calculation).append(operator)
            lastNumeric = false
            lastDot = false
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setNumeric(number: String){
        if (stateError) {
            // After an error the message is overwritten rather than extended, so the digit starts
            // a fresh expression.
            requireView().findViewById<TextView>(R.id.txt_output_calculation).text = number
            stateError = false
        } else {
            requireView().findViewById<TextView>(R.id.txt_output_calculation).append(number)
        }
        lastNumeric = true
    }

    @SuppressLint("SetTextI18n")
    private fun setDecimal(){
        if (lastNumeric && !stateError && !lastDot) {
            // The display uses a comma; onEqual turns it into a dot before evaluating, so "3,5" is
            // read as 3.5.
            requireView().findViewById<TextView>(R.id.txt_output_calculation).append(",")
            lastNumeric = false
            lastDot = true
        }
    }

    private fun onClear(){
        requireView().findViewById<TextView>(R.id.txt_output_calculation).text = ""
        requireView().findViewById<TextView>(R.id.txt_history).text = ""
        lastNumeric = false
        stateError = false
        lastDot = false
    }

    private fun onCancel(){
        requireView().findViewById<TextView>(R.id.txt_output_calculation).text = TextUtils.removeLastChar(requireView().findViewById<TextView>(R.id.txt_output_calculation).text.toString())
        // The flags follow what is left: a digit at the end, a comma in the last number. The error
        // text keeps stateError until a digit or clear replaces it.
        val left = requireView().findViewById<TextView>(R.id.txt_output_calculation).text
        lastNumeric = left.lastOrNull()?.isDigit() == true
        lastDot = left.takeLastWhile { it.isDigit() || it == ',' }.contains(',')
    }

    @SuppressLint("SetTextI18n")
    private fun onEqual(){
        if (lastNumeric && !stateError) {
            try {
                // For example, "1,5+2" becomes "1.5+2", which exp4j can parse.
                val txt = requireView().findViewById<TextView>(R.id.txt_output_calculation).text.toString().replace(",", ".")

                val expression = ExpressionBuilder(txt).build()
                val result = expression.evaluate()

                // The check runs before the history line is written, so navigation can start while
                // this method is still updating the views.
                checkPassword(result)

                // "#.##" shows at most two decimals, so 2/3 appears as 0.67 and 4.0 as 4, while
                // the password check above uses the unrounded value.
                requireView().findViewById<TextView>(R.id.txt_history).append("\n " + requireView().findViewById<TextView>(R.id.txt_output_calculation).text + " = " + DecimalFormat("#.##").format(result))

                requireView().findViewById<TextView>(R.id.txt_output_calculation).text = ""


                lastDot = true
            } catch (exp: IllegalArgumentException) {
                // Empty input
                lastNumeric = true
                lastDot = true
            } catch (exp: ArithmeticException) {
                // Reached, for example, on division by zero.
                requireView().findViewById<TextView>(R.id.txt_output_calculation).text = context?.resources?.getString(R.string.error)
                stateError = true
                lastNumeric = false
            }
        }
    }

    private fun checkPassword(result: Double) {
        password?.let {
            // The comparison is exact: "2+2" matches a stored "4", but 0.1+0.2 does not equal a
            // stored 0.3.
            if(it == result) {
                findNavController().navigate(R.id.action_global_settingsFragment_no_backstack)

                // Subscribers skip both the event and the launch counter.
                if(!subscriptionProvider.checkHasSubscription()) {
                    eventsHelper.newEvent(EventsHelper.TAP_ENTER_PASSWORD)

                    val countLaunch = prefs.launchNumber
                    // With the limit 4, stored counts 0, 1 and 2 step up by one, while 3 wraps to
                    // 0 and opens the paywall over settings.
                    if (countLaunch + 1 >= paywallLaunchNumber) {
                        findNavController().navigate(R.id.action_global_paywallFragment)
                        prefs.launchNumber = 0
                    } else {
                        prefs.launchNumber = countLaunch + 1
                    }
                }
            }
        }
    }
}
