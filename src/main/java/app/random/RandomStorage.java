/*
 * Gives each thread its own Random, created the first time that thread calls get().
 */
package app.random;

import java.util.Random;

/**
 * Holds one {@link Random} per thread.
 */
public final class RandomStorage extends ThreadLocal<Random> {

	@Override
	protected Random initialValue() {
		return new Random();
	}
}
