/*
 * Declares an abstract source of random bits; its shared DefaultRandom instance holds no state and
 * forwards every nextBits call to the generator the platform implementation supplies.
 */
package app.random;

import java.io.Serializable;

import app.platform.PlatformSupport;

public abstract class RandomBase {

	public static final DefaultRandom DEFAULT_INSTANCE = new DefaultRandom();

	public abstract int nextBits();

	public static final RandomBase PLATFORM_DEFAULT = PlatformSupport.IMPLEMENTATION.defaultRandom();

	/**
	 * Delegates to the platform's default generator.
	 */
	public static final class DefaultRandom extends RandomBase implements Serializable {

		@Override
		public final int nextBits() {
			return RandomBase.PLATFORM_DEFAULT.nextBits();
		}
	}
}
