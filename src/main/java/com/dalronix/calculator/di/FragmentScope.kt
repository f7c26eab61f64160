/*
 * Dagger scope for FragmentComponent; a bare @Retention keeps it at runtime.
 */
package com.dalronix.calculator.di

import javax.inject.Scope

import kotlin.annotation.Retention

@Scope
@Retention
annotation class FragmentScope
