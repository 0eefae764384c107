package app.events;

/**
 * A simple abstraction to deliver an Event.
 * @param <T> Type of the event payload
 */
public interface EventTransport<T> {

  /**
   * Sends an event and reports the outcome to a transport callback.
   */
  void send(Event<T> event, TransportCallback callback);

  /**
   * Sends an event without a callback.
   */
  void sendWithoutCallback(Event<T> event);
}
