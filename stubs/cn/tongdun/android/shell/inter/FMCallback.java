// Stand-in for the Tongdun device-fingerprint SDK (no registry serves it).
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String blackBox);
}
