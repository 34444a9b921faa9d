/*
 * Holds two static final int ids for the ic_launcher names, inlined wherever they are read.
 */
package app.resources2;

public abstract class MipmapResources {
    public static final int ic_launcher = 2131689472; // 0x7f0f0000
    public static final int ic_launcher_round = 2131689474; // 0x7f0f0002

    public MipmapResources() {
    }
}
