/*
 * Supplies random ints through IMPL, obtained once from the platform holder at class load. DEFAULT
 * is a serializable instance that forwards every nextInt call to IMPL.
 */
package util.random;

import java.io.Serializable;

public abstract class AbstractRandom {
   public static final AbstractRandom.DefaultRandom DEFAULT = new AbstractRandom.DefaultRandom();
   public static final AbstractRandom IMPL = platform.PlatformHolder.INSTANCE.defaultRandom();

   public static final AbstractRandom getImpl() {
      return IMPL;
   }

   public abstract int nextInt();

   public static final class DefaultRandom extends AbstractRandom implements Serializable {
      @Override
      public int nextInt() {
         return AbstractRandom.getImpl().nextInt();
      }
   }
}
