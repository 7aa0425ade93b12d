package app.util;

import java.util.Random;

/**
 * Random numbers for animations.
 */
public final class RandomUtils {

    private static final Random random = new Random();

    private RandomUtils() {
    }

    /**
     * A random int from 0 up to bound - 1, e.g. randomInt(41) gives 0..40.
     */
    public static int randomInt(int bound) {
        return random.nextInt(bound);
    }
}
