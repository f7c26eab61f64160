/*
 * Declares an empty class with no members, state or behavior.
 */
package com.dalronix.calculator.ui.settings.Launcher

class ThreeLauncher {
}
