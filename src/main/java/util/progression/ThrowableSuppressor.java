/*
 * Adds a suppressed exception through reflection, so the call compiles and runs whether or not
 * Throwable.addSuppressed is available at runtime. ThrowableReflection looks up
 * addSuppressed(Throwable) and getSuppressed in its static initializer. It leaves a field null
 * when no match is found, in which case addSuppressed does nothing. createRandom returns a new b_2
 * typed as c_2.
 */
package util.progression;

import app.collections.l_2;

import java.lang.reflect.Method;

import util.random.b_2;
import util.random.c_2;

import oc.g_2;

public abstract class ThrowableSuppressor {

  public void addSuppressed(final Throwable cause, final Throwable exception) {
    try {
      l_2.e(cause, "cause");
      l_2.e(exception, "exception");

      // The first read of this field runs ThrowableReflection's static initializer.
      Method addSuppressedMethod = ThrowableSuppressor.ThrowableReflection.addSuppressedMethod;
      if (addSuppressedMethod != null) {
        addSuppressedMethod.invoke(cause, exception);
      }
    } catch (Throwable thrown) {
      // Checked exceptions from invoke, such as IllegalAccessException or
      // InvocationTargetException, are rethrown as they are.
      throw sneakyThrow(thrown);
    }
  }

  public c_2 createRandom() {
    return new b_2();
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public static final class ThrowableReflection {
    public static final ThrowableReflection INSTANCE;
    public static final Method addSuppressedMethod;
    public static final Method getSuppressedMethod;

    static {
      INSTANCE = new ThrowableReflection();

      // getMethods returns public methods only, including inherited ones.
      Method[] methods = Throwable.class.getMethods();
      l_2.d(methods, "throwableMethods");

      Method foundAddSuppressed = null;
      for (Method method : methods) {
        if (l_2.a(method.getName(), "addSuppressed")) {
          Class[] parameterTypes = method.getParameterTypes();
          l_2.d(parameterTypes, "it.parameterTypes");
          // Only the overload whose parameter types, passed through g_2.n, equal Throwable.class
          // is taken.
          if (l_2.a(g_2.n(parameterTypes), Throwable.class)) {
            foundAddSuppressed = method;
            break;
          }
        }
      }

      addSuppressedMethod = foundAddSuppressed;

      Method foundGetSuppressed = null;
      for (Method method : methods) {
        // The first method named getSuppressed is taken without checking its parameters.
        if (l_2.a(method.getName(), "getSuppressed")) {
          foundGetSuppressed = method;
          break;
        }
      }

      getSuppressedMethod = foundGetSuppressed;
    }
  }
}
