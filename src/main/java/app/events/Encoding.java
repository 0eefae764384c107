/*
 * Value object wrapping a non-null name. Two instances are equal exactly when their names are
 * equal, and the hash derives only from the name, so equal instances hash alike. Instances come
 * only from the static factory, since the constructor is private.
 */
package app.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * An Encoding identified by its name.
 */
public final class Encoding {

  private final String name;

  private Encoding(@NonNull String name) {
    // A null name fails here, so equals and hashCode can use the name without checks.
    this.name = Objects.requireNonNull(name, "name is null");
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Encoding)) {
      return false;
    }
    Encoding other = (Encoding) obj;
    return name.equals(other.name);
  }

  /**
   * Creates a new Encoding with a string name.
   */
  public static Encoding of(@NonNull String name) {
    return new Encoding(name);
  }

  public String getName() {
    return name;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= name.hashCode();
    return h$;
  }

  @NonNull
  @Override
  public String toString() {
    return "Encoding{name=\"" + name + "\"}";
  }
}
