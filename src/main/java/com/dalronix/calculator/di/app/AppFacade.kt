/*
 * Exposes an AppProvider, the dependency MainActivityComponent.create needs.
 */
package com.dalronix.calculator.di.app

interface AppFacade {
    val appProvider: AppProvider
}
