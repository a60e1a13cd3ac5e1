/*
 * Records exception as suppressed on cause with Throwable.addSuppressed, after passing both to
 * Checks.checkNotNull.
 */
package app.kotlin;

import checks.Checks;
import app.platform.PlatformSupport;

public class SuppressedThrowableStrategy extends PlatformSupport {
    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        Checks.checkNotNull(cause, "cause");
        Checks.checkNotNull(exception, "exception");
        cause.addSuppressed(exception);
    }
}
