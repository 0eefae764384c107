package app.events;

/**
 * How urgently an Event is to be delivered.
 */
public enum Priority {
  /**
   * Declaration order sets ordinal and compareTo: DEFAULT ranks below HIGHEST.
   */
  DEFAULT,
  HIGHEST
}
