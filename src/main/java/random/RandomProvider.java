package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.random.AbstractPlatformRandom;

/**
 * Platform random backed by the current thread's ThreadLocalRandom.
 */
public final class RandomProvider extends AbstractPlatformRandom {

    /**
     * Fetches the calling thread's generator on every call, so don't use a cached result from
     * another thread.
     */
    @Override
    public Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        return (Random) current;
    }
}
