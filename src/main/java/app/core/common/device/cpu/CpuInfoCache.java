package app.core.common.device.cpu;

/**
 * The process's arch bit and cpu family, as CDumper gives them, kept after the first query.
 * Zero or below means not queried yet.
 */
public class CpuInfoCache {
    public static int archBit;
    public static int cpuFamily;
}
