package com.game.gun;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.game.hyqzcj.huawei";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei2";
  public static final int VERSION_CODE = 1384;
  public static final String VERSION_NAME = "1.38.4";
  public static final String PERSISTENCE_NAME = "qzfhjy";
}
