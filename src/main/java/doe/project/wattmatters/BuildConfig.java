package doe.project.wattmatters;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
