package com.app.cdumper;

import android.os.Build;
import android.os.Process;

/**
 * CPU facts of the running process for crash and log reports.
 */
public class CDumper {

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
        if (Build.VERSION.SDK_INT >= 23) {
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
