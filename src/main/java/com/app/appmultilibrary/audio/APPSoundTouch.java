package com.app.appmultilibrary.audio;

import android.os.Looper;

public class APPSoundTouch
{
    public static boolean threadingReady = false;

    /*
    * Native functions (of 'libappsoundtouch.so') */
    private static native String native_getVersion();
    private static native long native_createHandle(int sampleRate,int numChannels, int bytesPerSample);
    private static native byte[] native_processData(long handle, byte[] audioData,int len,boolean end);
    private static native void native_setSpeech(long handle, boolean speech);
    private static native void native_setRate(long handle, float rate);
    private static native void native_setTempo(long handle, float tempo);
    private static native void native_setPitch(long handle, float pitch);
    private static native void native_deleteHandle(long handle);
    private static native void native_processFile(long handle, String inputFile, String outputFile);
    private static native int native_initThreading();

    static {
        try {
            System.loadLibrary("appsoundtouch");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e){
            e.printStackTrace();
        }
        threadingReady = false;
    }

    public long handle;

    /**
     * 音包处理器
     */
    public APPSoundTouch()
    {
        // The handle is created for 44100 Hz, one channel, and 2 bytes per sample. Input to
        // processData must use that format.
        this.handle = native_createHandle(44100, 1, 2);
    }
    /**
     * create audio process handle
     * threading is only initialized when the main thread calls it; returns null until then
     */
    public static APPSoundTouch create(){
        // The class lock keeps initThreading from running twice at once. It is tried only on the
        // main thread. Until it succeeds, other threads get null. After that, any thread gets an
        // instance.
        synchronized (APPSoundTouch.class){
            if(!threadingReady){
                if(Looper.getMainLooper().equals(Looper.myLooper())) {
                    threadingReady = native_initThreading() == 0;

                }
            }
            return threadingReady ? new APPSoundTouch() : null;
        }
    }

    /**
     * process audio data
     * @param array audio data
     * @param size byte size of data
     * @param end is Finished
     */
    public byte[] processData(byte[] array,int size,boolean end){
        // size is the number of bytes of array to process. Pass end as true on the final chunk.
        return native_processData(handle,array,size,end);
    }

    /**
     * 只对适合语音的进行处理
     * @param enable 是否开启
     */
    public void setSpeech(boolean enable){
        native_setSpeech(handle,enable);
    }

    /**
     * 设置变速
     * @param val 只调整变速
     */
    public void setTempo(float val){
        native_setTempo(handle,val);
    }
    @Override
    public void finalize() throws Throwable {
        // The native handle is freed only when the garbage collector finalizes this object. The
        // class has no explicit release call.
        native_deleteHandle(handle);
        super.finalize();
    }
}
