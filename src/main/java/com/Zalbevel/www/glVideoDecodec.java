/*
 * Thin Java wrapper over the native videoDecodec library: each public method forwards its
 * arguments to a matching native method and returns that method's result unchanged. Construction
 * initializes the native decoder and finalization destroys it.
 */
package com.Zalbevel.www;

import android.util.Log;
import android.view.Surface;

public class glVideoDecodec {
    private static final String TAG = "glVideoDecodec";

    static {
        // A load failure is only printed, so the first native call afterwards throws
        // UnsatisfiedLinkError.
        try {
            System.loadLibrary("videoDecodec");
        } catch (UnsatisfiedLinkError ule) {
            System.out.println("loadLibrary video_decoder: " + ule.getMessage());
        }
    }


    public glVideoDecodec (){
        native_videoDecodecInit();
    }
    /**
     * Releases the native decoder when the garbage collector finalizes this object.
     */
    @Override
    protected void finalize() throws Throwable {
        videoDecodecDestory();
        Log.d(TAG,"glVideoDecodec ...");
    }

    public void videoDecodecDestory(){
        native_videoDecodecDestroy();
    }

    public void videoDecodecStop(){
        native_videoDecodecStop();
    }

    public int videoDecodecStart(Surface surface){
        return native_videoDecodecStart(surface);
    }

    /**
     * The returned int comes straight from native code.
     */
    public int videoDecodec(byte[] data, long frameTime){
        return native_videoDecodec(data,frameTime);
    }
    public int takeJpeg(String jpegPhotoPath,takeJpegCallback callback){
        return native_videoDecodecTakeJpeg(jpegPhotoPath,callback);
    }
    /**
     * Native code reports the capture outcome through this callback's fail flag.
     */
    public interface takeJpegCallback {
        public void takeJpeg(boolean fail);
    }
    /**
     * Synchronized instance methods lock this object, so native calls on one decoder never overlap
     * across threads.
     */
    private synchronized native void native_videoDecodecInit();
    private synchronized native void native_videoDecodecDestroy();
    private synchronized native int native_videoDecodecStart(Surface surface);
    private synchronized native void native_videoDecodecStop();
    private synchronized native int native_videoDecodec(byte[] data, long frameTime);
    private synchronized native int native_videoDecodecTakeJpeg(String jpegPhotoPath,takeJpegCallback callback);
    private long mNativeContext; // accessed by native methods
}
