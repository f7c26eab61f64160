/*
 * Produces dependency-free PermissionHelper objects; create() returns one lazily built shared
 * factory, and each get() constructs a new PermissionHelper through newInstance().
 */
package com.dalronix.calculator.helpers;

import dagger.internal.Factory;

public final class PermissionHelper_Factory implements Factory<PermissionHelper> {
  @Override
  public PermissionHelper get() {
    return newInstance();
  }

  public static PermissionHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PermissionHelper newInstance() {
    return new PermissionHelper();
  }

  /**
   * INSTANCE is initialized only when create() first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final PermissionHelper_Factory INSTANCE = new PermissionHelper_Factory();
  }
}
