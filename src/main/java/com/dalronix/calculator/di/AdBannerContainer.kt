/*
 * Contract for a screen that sets up its banner ad from an AdMobProvider, which may be null.
 */
package com.dalronix.calculator.di

import com.dalronix.calculator.helpers.AdMobProvider

interface AdBannerContainer
{
    fun setupAdView(adMobProvider: AdMobProvider?)
}
