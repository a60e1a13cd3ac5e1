/*
 * Throws NullPointerException with name as its message when value is null.
 */
package checks;

import java.util.Objects;

public final class Checks {
    public static void checkNotNull(Object value, String name) {
        Objects.requireNonNull(value, name);
    }
}
