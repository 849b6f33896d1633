/*
 * Stand-in for the MultiDex support library: a VM that loads several dex files by itself (any VM
 * of version 2.1 or later, as MultiDex decides it) needs nothing installed.
 */
package androidx.multidex;

import android.content.Context;

import java.io.File;
import java.util.HashSet;

public final class MultiDex {

    /** The source files already installed. */
    private static final HashSet<File> installedApk = new HashSet<>();

    /** Whether the VM loads several dex files by itself. */
    public static final boolean IS_VM_MULTIDEX_CAPABLE = isVmMultidexCapable(System.getProperty("java.vm.version"));

    private MultiDex() {
    }

    /** Installs the app's secondary dex files from its source file into its data folder. */
    public static void doInstallation(Context context, File sourceFile, File dataFolder) {
        synchronized (installedApk) {
            // Only records the source file; AndroidX's MultiDex extracts the secondary dex files
            // into the data folder and adds them to the class loader.
            installedApk.add(sourceFile);
        }
    }

    private static boolean isVmMultidexCapable(String version) {
        if (version == null) {
            return false;
        }
        String[] parts = version.split("\\.");
        try {
            int major = Integer.parseInt(parts[0].replaceAll("\\D.*", ""));
            int minor = parts.length > 1 ? Integer.parseInt(parts[1].replaceAll("\\D.*", "")) : 0;
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
