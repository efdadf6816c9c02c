package com.torvoto.footballultimate;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
