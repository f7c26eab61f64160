/*
 * Produces FileHelper objects, which take no dependencies; create() always returns one shared
 * factory, yet get() still constructs a new FileHelper per call.
 */
package com.dalronix.calculator.helpers;

import dagger.internal.Factory;

public final class FileHelper_Factory implements Factory<FileHelper> {
  @Override
  public FileHelper get() {
    return newInstance();
  }

  public static FileHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileHelper newInstance() {
    return new FileHelper();
  }

  /**
   * The holder defers building the shared factory until create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final FileHelper_Factory INSTANCE = new FileHelper_Factory();
  }
}
