/*
 * Integer helpers that find the last element actually reached by an arithmetic progression from
 * start toward end with a given step, in int and long forms. mod maps a value into [0, modulus)
 * for a positive modulus. differenceModulo builds on mod, and getProgressionLastElement uses it to
 * pull end back to the nearest value reachable from start.
 */
package util.progression;

public abstract class ProgressionKt {
  public static final int differenceModulo(int a, int b, int c) {
    return mod(mod(a, c) - mod(b, c), c);
  }

  public static final long differenceModuloLong(long a, long b, long c) {
    return modLong(modLong(a, c) - modLong(b, c), c);
  }

  /**
   * Example: start=0, end=10, step=3 gives differenceModulo(10,0,3)=1, so the result is 9. With
   * step=-3, start=10 and end=0, differenceModulo(10,0,3)=1, so the result is 1.
   */
  public static final int getProgressionLastElement(int start, int end, int step) {
    if (step > 0) {
      end = start >= end ? end : end - differenceModulo(end, start, step);
    } else {
      // This is reached only when step is not positive, so it is true only for zero.
      if (step >= 0) {
        throw new IllegalArgumentException("Step is zero.");
      }

      end = start <= end ? end : end + differenceModulo(start, end, -step);
    }

    return end;
  }

  public static final long getProgressionLastElementLong(long start, long end, long step) {
    if (step > 0L) {
      end = start >= end ? end : end - differenceModuloLong(end, start, step);
    } else {
      if (step >= 0L) {
        throw new IllegalArgumentException("Step is zero.");
      }

      end = start <= end ? end : end + differenceModuloLong(start, end, -step);
    }

    return end;
  }

  public static final int mod(int value, int modulus) {
    // Java's % keeps the dividend's sign; for example, -7 % 3 is -1, and adding 3 gives 2.
    int remainder = value % modulus;
    return remainder >= 0 ? remainder : remainder + modulus;
  }

  public static final long modLong(long value, long modulus) {
    long remainder = value % modulus;
    return remainder >= 0L ? remainder : remainder + modulus;
  }
}
