/*
 * Builds a main-thread dispatcher once, when the object is first used: a HandlerContext around an
 * asynchronous Handler on the main looper, or null if building it throws. createHandler chooses
 * how the Handler is made, by the async flag and the API level.
 */
package app.crash

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.InvocationTargetException

public object MainDispatchers {
    public val mainDispatcher: BaseUncaughtHandler? = createMainDispatcher()

    @Volatile
    private var choreographer: Choreographer? = null

    private fun createMainDispatcher(): BaseUncaughtHandler? {
        val mainLooper = Looper.getMainLooper()
        // runCatching turns any exception from reflection or construction into a null dispatcher.
        return runCatching { HandlerContext(createHandler(mainLooper, async = true)) }.getOrNull()
    }

    @Throws(
        IllegalAccessException::class, InstantiationException::class,
        NoSuchMethodException::class, InvocationTargetException::class
    )
    public fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (!async) {
            Handler(looper)
        } else if (Build.VERSION.SDK_INT >= 28) {
            // Handler.createAsync is static, so it is invoked with a null receiver.
            val createAsyncMethod = Handler::class.java.getDeclaredMethod(
                "createAsync", Looper::class.java
            )
            createAsyncMethod.invoke(null, looper) as Handler
        } else {
            try {
                val constructor = Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java, Handler.Callback::class.java, Boolean::class.java
                    )
                // The final true asks the constructor for an asynchronous Handler; the null
                // callback leaves message handling to the Handler.
                constructor.newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                // Hidden constructor absent; fall back to the public constructor.
                Handler(looper)
            }
        }
    }
}
