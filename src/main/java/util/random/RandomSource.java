/*
 * Returns the Random kept in its RandomHolder, casting the stored value to Random.
 */
package util.random;

import java.util.Random;

public final class RandomSource extends RandomBase {
   public final RandomHolder implStorage = new RandomHolder();

   @Override
   public Random getRandom() {
      Object random = this.implStorage.get();
      return (Random)random;
   }
}
