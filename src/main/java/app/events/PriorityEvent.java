/*
 * Immutable Event holding an optional code, a non-null payload and a non-null priority; Event's
 * factory methods build it with a null code. Equality reads the other side through Event's
 * getters, so it matches any Event implementation with the same three values. The hash combines
 * the same three fields, keeping it consistent with equals.
 */
package app.events;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * An Event implementation holding a code, a payload and the event's priority.
 */
final class PriorityEvent<T> extends Event<T> {

  private final Integer code;
  private final T payload;
  private final Priority priority;

  PriorityEvent(@Nullable Integer code, T payload, Priority priority) {
    this.code = code;
    // Payload and priority are checked once here, so equals and hashCode can dereference them
    // directly.
    Objects.requireNonNull(payload, "Null payload");
    this.payload = payload;
    Objects.requireNonNull(priority, "Null priority");
    this.priority = priority;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Event) {
      Event<?> that = (Event<?>) o;
      return (this.code == null ? that.getCode() == null : this.code.equals(that.getCode())) && this.payload
          .equals(that.getPayload()) && this.priority.equals(that.getPriority());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A null code contributes 0, in line with equals, where two null codes count as equal.
    h$ ^= (code == null) ? 0 : code.hashCode();
    h$ *= 1000003;
    h$ ^= payload.hashCode();
    h$ *= 1000003;
    h$ ^= priority.hashCode();
    return h$;
  }

  @Override
  @Nullable
  public Integer getCode() {
    return code;
  }

  @Override
  public T getPayload() {
    return payload;
  }

  @Override
  public Priority getPriority() {
    return priority;
  }

  @Override
  public String toString() {
    return "Event{" + "code=" + code + ", payload=" + payload + ", priority=" + priority + "}";
  }
}
