package renrelin.iconpack.material.dream;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
