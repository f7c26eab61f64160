package com.dalronix.calculator.helpers

import android.Manifest.permission
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import dagger.Reusable
import javax.inject.Inject

@Reusable
class PermissionHelper @Inject constructor() {

    companion object {
        /**
         * The two request codes must differ so the permission result can tell which request it
         * answers.
         */
        private const val RC_READ_EXTERNAL_STORAGE = 1
        private const val RC_READ_CONTACT = 2
    }

    /**
     * check Permission Read Write External Storage, requesting it if not granted
     * @param fragment - fragment
     * @return true if the permission is already granted
     */
    fun checkPermissionReadExternalStorage(fragment: Fragment): Boolean {
        // Below API 23, permissions are granted at install, so true is returned without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only write access is checked, but read access is requested together with it.
            return if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                fragment.requestPermissions(arrayOf(permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE), RC_READ_EXTERNAL_STORAGE)
                // False means a request was started; the answer arrives later in the fragment's
                // permission result callback.
                false
            } else true
        }
        return true
    }

    /**
     * check Permission Read Write Contacts, requesting it if not granted
     * @param fragment - fragment
     * @return true if the permission is already granted
     */
    fun checkPermissionReadWriteContact(fragment: Fragment): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only READ_CONTACTS is checked, while read and write are requested together.
            return if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                fragment.requestPermissions(arrayOf(permission.READ_CONTACTS, permission.WRITE_CONTACTS), RC_READ_CONTACT)
                false
            } else true
        }
        return true
    }

}
