package app.events;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Event<T> {

  /**
   * Creates an event with default priority.
   */
  public static <T> Event<T> ofDefaultPriority(T payload) {
    return new PriorityEvent<>(null, payload, Priority.DEFAULT);
  }

  /**
   * Creates an event with the highest priority.
   */
  public static <T> Event<T> ofHighestPriority(T payload) {
    return new PriorityEvent<>(null, payload, Priority.HIGHEST);
  }

  /**
   * Null for events made by either factory, which always pass a null code; payload and priority
   * are never null.
   */
  @Nullable public abstract Integer getCode();

  public abstract T getPayload();

  public abstract Priority getPriority();
}
