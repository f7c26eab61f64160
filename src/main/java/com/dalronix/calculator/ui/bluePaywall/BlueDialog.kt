/*
 * Declares an empty class with no members, parameters or behaviour.
 */
package com.dalronix.calculator.ui.bluePaywall

class BlueDialog
