/*
 * Supplies AdRepository objects to Dagger: create returns one factory held lazily in
 * InstanceHolder, while get and newInstance build a new AdRepository on every call.
 */
package com.dalronix.calculator.data.repository;

import dagger.internal.Factory;

public final class AdRepository_Factory implements Factory<AdRepository> {
  @Override
  public AdRepository get() {
    return newInstance();
  }

  public static AdRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdRepository newInstance() {
    return new AdRepository();
  }

  private static final class InstanceHolder {
    private static final AdRepository_Factory INSTANCE = new AdRepository_Factory();
  }
}
