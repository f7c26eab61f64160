/*
 * Shows the theme settings screen by placing a ThemeFragment into the container of the
 * activity_theme layout.
 */
package com.dalronix.calculator.ui.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dalronix.calculator.R

class ThemeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set first so that R.id.container exists when the transaction runs.
        setContentView(R.layout.activity_theme)
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ThemeFragment.newInstance())
                .commit()
        }
    }
}
