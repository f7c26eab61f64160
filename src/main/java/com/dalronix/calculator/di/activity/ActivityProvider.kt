/*
 * Lists what an activity graph exposes to FragmentComponent; only these four types cross into
 * fragment graphs, so a new shared dependency needs a method here.
 */
package com.dalronix.calculator.di.activity

import android.app.Application
import android.content.Context

import com.dalronix.calculator.data.repository.IMainRepository
import com.dalronix.calculator.helpers.PreferencesHelper

interface ActivityProvider {
    fun provideContext(): Context
    fun provideApp(): Application
    fun providePreferences(): PreferencesHelper
    fun provideRepository(): IMainRepository
}
