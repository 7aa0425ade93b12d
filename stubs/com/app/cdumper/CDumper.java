/*
 * Stand-in for the native crash dumper SDK (cdumper, a JNI library no package registry serves):
 * the members the app calls. No native handler is installed, so no dump is ever written or
 * reported; the CPU facts are read from android.os.Build / Process.
 */
package com.app.cdumper;

import android.content.Context;
import android.os.Build;
import android.os.Process;

public class CDumper {

    /**
     * The app's answers to the dumper: whether and how a native crash is reported and uploaded.
     */
    public interface CDumperReportListener {
        boolean isNeedReportToInfoc();

        boolean isNeedUploadDumpFile();

        boolean reportJniCrashToInfoc(long ftime, long fsize, long fcrc, String fdesc);

        boolean uploadJniCrashFile(String path, long ftime, long fsize, long fcrc, CDumperUploadListener callback);
    }

    /**
     * Told the outcome of one dump file upload.
     */
    public interface CDumperUploadListener {
        void onCDumperUploadCallback(int result, long ftime, long fsize, long fcrc, String json);
    }

    private static String defaultPath;

    /**
     * Dumps go under the app's cache dir, in "minidump".
     */
    public static void setDefaultPath(Context context) {
        defaultPath = context.getCacheDir().getAbsolutePath() + "/minidump";
    }

    /**
     * The real SDK installs its native signal handler here; the stand-in has none.
     */
    public static void install() {
    }

    /**
     * The real SDK reports the dumps it wrote, after delayMillis; the stand-in writes none, so
     * there is nothing to report.
     */
    public static void report(long delayMillis, CDumperReportListener listener) {
    }

    /**
     * The real SDK raises a native crash of the given kind for testing; the stand-in cannot.
     */
    public static void test(int kind) {
    }

    /**
     * The cpu family ids of the NDK's cpu-features (AndroidCpuFamily).
     */
    public static final int CPU_FAMILY_UNKNOWN = 0;
    public static final int CPU_FAMILY_ARM = 1;
    public static final int CPU_FAMILY_X86 = 2;
    public static final int CPU_FAMILY_MIPS = 3;
    public static final int CPU_FAMILY_ARM64 = 4;
    public static final int CPU_FAMILY_X86_64 = 5;
    public static final int CPU_FAMILY_MIPS64 = 6;

    /**
     * 64 when the process runs 64-bit code, else 32.
     */
    public static int getRuntimeArchBit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Process.is64Bit() ? 64 : 32;
        }
        String arch = System.getProperty("os.arch", "");
        return arch.contains("64") ? 64 : 32;
    }

    /**
     * The family of the ABI the process runs: the first ABI of its bitness.
     */
    public static int getCpuFamilyID() {
        String[] abis = getRuntimeArchBit() == 64 ? Build.SUPPORTED_64_BIT_ABIS : Build.SUPPORTED_32_BIT_ABIS;
        if (abis == null || abis.length == 0) {
            return CPU_FAMILY_UNKNOWN;
        }
        String abi = abis[0];
        if (abi.startsWith("arm64")) {
            return CPU_FAMILY_ARM64;
        } else if (abi.startsWith("armeabi")) {
            return CPU_FAMILY_ARM;
        } else if (abi.equals("x86_64")) {
            return CPU_FAMILY_X86_64;
        } else if (abi.equals("x86")) {
            return CPU_FAMILY_X86;
        } else if (abi.equals("mips64")) {
            return CPU_FAMILY_MIPS64;
        } else if (abi.equals("mips")) {
            return CPU_FAMILY_MIPS;
        }
        return CPU_FAMILY_UNKNOWN;
    }
}
