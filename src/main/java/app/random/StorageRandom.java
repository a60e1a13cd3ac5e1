package app.random;

import java.util.Random;

/**
 * Takes its {@link Random} from a {@link RandomStorage}.
 */
public final class StorageRandom extends PlatformRandomBase {

	public final RandomStorage implStorage = new RandomStorage();

	@Override
	public final Random getRandom() {
		// Reads the generator from implStorage on every call.
		return this.implStorage.get();
	}
}
