/*
 * Lets a fragment reach its activity's ActivityProvider through a cast, without naming the
 * activity class.
 */
package com.dalronix.calculator.di;

import com.dalronix.calculator.di.activity.ActivityProvider;

/**
 * Holder of the ActivityProvider that FragmentComponent.create needs to build fragment injection.
 */
public interface ActivityFacade {
    ActivityProvider getActivityProvider();
}
