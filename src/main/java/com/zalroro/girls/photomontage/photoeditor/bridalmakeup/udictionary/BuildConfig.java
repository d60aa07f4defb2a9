package com.zalroro.girls.photomontage.photoeditor.bridalmakeup.udictionary;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
