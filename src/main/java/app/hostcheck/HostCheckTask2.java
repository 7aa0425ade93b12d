package app.hostcheck;

public final class HostCheckTask2 implements Runnable {
    public static final HostCheckTask2 INSTANCE = new HostCheckTask2();

    @Override
    public final void run() {
        HostCheckManager hostCheckManager = HostCheckManager.INSTANCE;
        
        hostCheckManager.start();
    }

    public HostCheckTask2() {}
}
