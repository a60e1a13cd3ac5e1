/*
 * Returns a full 32-bit int from whatever Random the subclass supplies on each call.
 */
package app.random;

import java.util.Random;

/**
 * A {@link RandomBase} that takes its bits from a {@link Random}.
 */
public abstract class PlatformRandomBase extends RandomBase {

	public abstract Random getRandom();

	@Override
	public int nextBits() {
		return getRandom().nextInt();
	}
}
