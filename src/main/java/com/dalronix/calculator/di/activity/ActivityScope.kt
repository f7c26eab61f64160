/*
 * Dagger scope for bindings held once per MainActivityComponent instance.
 */
package com.dalronix.calculator.di.activity

import javax.inject.Scope

import kotlin.annotation.Retention

@Scope
@Retention
annotation class ActivityScope
