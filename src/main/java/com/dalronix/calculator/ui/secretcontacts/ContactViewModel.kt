/*
 * View model for the secret contacts screen that passes reads and writes to IMainRepository. The
 * list is the repository's LiveData, unchanged. Adds and deletes are launched in viewModelScope
 * and moved to the IO dispatcher, so they stay off the main thread and are cancelled along with
 * the view model.
 */
package com.dalronix.calculator.ui.secretcontacts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.dalronix.calculator.data.entities.ContactEntity
import com.dalronix.calculator.data.repository.IMainRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContactViewModel @Inject constructor(
    application: Application,
    private val repository: IMainRepository
) : AndroidViewModel(application) {

    fun getListContacts(): LiveData<List<ContactEntity>> = repository.getListContacts()

    fun addContact(displayName: String, phone: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.addContact(displayName, phone)
            }
        }
    }

    fun removeContacts(listContacts: List<ContactEntity>) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Each contact is deleted in its own repository call, one after another.
                for (contact in listContacts) {
                    repository.deleteContact(contact)
                }
            }
        }
    }
}
