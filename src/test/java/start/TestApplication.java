package start;

import org.meldafen.ecdc.ui.main.app.EcdcApplication;

/**
 * The app as every test starts it (robolectric.properties). Retrofit picks its platform once, from
 * the VM's name: before any test's code reaches it, it is told it runs on Android's VM, as the app
 * does on a device, so that API callbacks arrive on the main looper whichever test runs first.
 * Coroutines' delays run on the main looper's clock (kotlinx.coroutines.main.delay), as the
 * looper's other delayed work does, rather than on a thread of their own in real time.
 */
public class TestApplication extends EcdcApplication {

    static {
        System.setProperty("kotlinx.coroutines.main.delay", "true");
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
