/*
 * Holds a single int id, assigned once by the static initializer.
 */
package app.resources.extra;

public final class AmplifyConfigIds {
  public static final int amplifyconfiguration;

  static {
    amplifyconfiguration = 2131951616;
  }
}
