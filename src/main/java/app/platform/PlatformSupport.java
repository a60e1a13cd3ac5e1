/*
 * Holds default platform hooks: addSuppressed does nothing, and defaultRandom returns a
 * StorageRandom. IMPLEMENTATION holds the shared instance, a SuppressedThrowableStrategy.
 */
package app.platform;

import app.kotlin.SuppressedThrowableStrategy;
import app.random.RandomBase;
import app.random.StorageRandom;

/**
 * What differs between platforms: adding suppressed exceptions and the default random generator.
 */
public class PlatformSupport {

    /**
     * Created once when the class is initialised and shared by all callers.
     */
    public static final PlatformSupport IMPLEMENTATION = new SuppressedThrowableStrategy();

    public void addSuppressed(Throwable cause, Throwable exception) {
        // a platform without Throwable.addSuppressed drops it
    }

    public RandomBase defaultRandom() {
        return new StorageRandom();
    }
}
