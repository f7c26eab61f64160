/*
 * Provides a form for entering a name and phone number, saves them through ContactViewModel, then
 * returns to the previous screen. Dependencies are injected in onAttach, before anything reads the
 * lazily created view model. Two text watchers keep isNameCorrect and isNumberCorrect current.
 * After each change, checkEnableAddButton enables the add button only when both are true. The
 * toolbar's home item and the add button both hide the keyboard and pop the back stack.
 */
package com.dalronix.calculator.ui.secretcontacts

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.dalronix.calculator.MainActivity
import com.dalronix.calculator.R
import com.dalronix.calculator.di.ActivityFacade
import com.dalronix.calculator.di.FragmentComponent
import com.dalronix.calculator.utils.UIUtils
import java.util.regex.Pattern
import javax.inject.Inject

class ManualAddContactFragment : Fragment(R.layout.fragment_manual_add_contact) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The factory lambda runs on first access, so viewModelFactory must already be injected; the
     * view model is scoped to this fragment.
     */
    private val contactViewModel: ContactViewModel by viewModels({ this }) { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentComponent.create((requireActivity() as ActivityFacade).activityProvider).inject(this)
    }

    /**
     * checkEnableAddButton runs only from the watchers, so before the first edit the button keeps
     * whatever enabled state the layout gives it.
     */
    private var isNameCorrect: Boolean = false
    private var isNumberCorrect: Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Needed so the toolbar's home item reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
        (activity as MainActivity).setupToolbar(requireView().findViewById<Toolbar>(R.id.toolbar), true)
        requireView().findViewById<Button>(R.id.btn_add).setOnClickListener {
            // Reads the fields at click time without rechecking them, relying on the button being
            // enabled only when both flags are true.
            contactViewModel.addContact(
                requireView().findViewById<EditText>(R.id.edit_name).text.toString(),
                requireView().findViewById<EditText>(R.id.edit_number).text.toString()
            )
            // Hides the keyboard before leaving so it does not stay open over the previous screen.
            UIUtils.hideKeyboard(requireActivity())
            findNavController().popBackStack()
        }

        requireView().findViewById<EditText>(R.id.edit_name).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any non-empty text counts, so a single space makes the name valid.
                isNameCorrect = s != null && s.length > 0
                checkEnableAddButton()
            }
        })
        requireView().findViewById<EditText>(R.id.edit_number).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                with(s.toString()) {
                    // Counts every character, symbols included: "123456" (6) passes, a
                    // 14-character entry fails, and letters alone never pass.
                    isNumberCorrect = !Pattern.matches("[a-zA-Z]+", this)
                            && (length >= 6)
                            && (length <= 13)
                }
                checkEnableAddButton()
            }
        })
    }

    private fun checkEnableAddButton() {
        // For example, with name "Ann" and number "12345", the button stays disabled until a sixth
        // number character is typed.
        requireView().findViewById<Button>(R.id.btn_add).isEnabled = isNameCorrect && isNumberCorrect
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                UIUtils.hideKeyboard(requireActivity())
                findNavController().popBackStack()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Returning true marks the home item as handled here.
        return true
    }
}
