/*
 * Passes a throwable to the thread pre-handler that Android exposes through the hidden static
 * Thread.getUncaughtExceptionPreHandler, and does so only on API levels 26 and 27. findPreHandler
 * looks that method up by reflection and caches the outcome in _preHandler. R then invokes the
 * cached method, keeps the result only if it is an UncaughtExceptionHandler, and hands it the
 * current thread and the throwable. If the method is missing or is not public and static, the
 * cache holds null and R does nothing.
 */
package app.crash;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import jd.i0_2;

import qc.g_2;

public final class LegacyUncaughtHandler extends qc.a_2 implements i0_2 {
    // Holds "this" until the lookup has run, then the found method or null.
    private volatile Object _preHandler;

    public LegacyUncaughtHandler() {
        super(i0_2.a);
        // Using the instance itself as the not-yet-looked-up marker lets null mean that the lookup
        // ran and found nothing.
        this._preHandler = this;
    }

    public final Method findPreHandler() {
        Method declaredMethod;
        Object obj = this._preHandler;
        // Any stored value other than the marker, including null, is a cached result, so later
        // calls skip the reflective lookup.
        if (obj != this) {
            return (Method) obj;
        }
        Method result = null;
        try {
            declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
            if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
                boolean usable = true;
                if (usable) {
                    result = declaredMethod;
                }
            }
        } catch (Throwable ignored) {
        }
        // Null is cached as well, so a failed lookup is not retried.
        this._preHandler = result;
        return result;
    }

    @Override
    public void R(g_2 context, Throwable throwable) throws IllegalAccessException, InvocationTargetException {
        Object preHandler;
        int sdkInt = Build.VERSION.SDK_INT;
        // Only SDK 26 and 27 get past these checks: 25 fails this test, and 28 leaves inRange
        // false and returns.
        if (26 <= sdkInt) {
            boolean inRange = false;
            if (sdkInt < 28) {
                inRange = true;
            }
            if (!inRange) {
                return;
            }
            Method preHandlerMethod = findPreHandler();
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
            if (preHandlerMethod != null) {
                preHandler = preHandlerMethod.invoke(null, new Object[0]);
            } else {
                preHandler = null;
            }
            // A null or non-handler result is dropped, so nothing is called.
            if (preHandler instanceof Thread.UncaughtExceptionHandler) {
                uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) preHandler;
            }
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }
}
