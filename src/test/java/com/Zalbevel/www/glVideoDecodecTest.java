/*
 * Robolectric test running the decoder lifecycle: start, feed an H.264 resource one byte per call,
 * capture a JPEG, stop, capture again, then destroy and finalize.
 */
package com.Zalbevel.www;

import static org.junit.Assert.*;

import android.view.Surface;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class glVideoDecodecTest {
    @Test
    public void decodesAndTakesJpeg() throws Throwable {
        glVideoDecodec decoder = new glVideoDecodec();
        assertEquals(0, decoder.videoDecodecStart(new Surface()));
        for (byte b : getClass().getResourceAsStream("/clip.h264").readAllBytes())
            assertEquals(0, decoder.videoDecodec(new byte[] {b}, 0));
        var failed = new ArrayList<Boolean>();
        assertEquals(0, decoder.takeJpeg("target/photo.jpg", failed::add));
        decoder.videoDecodecStop();
        assertEquals(-1, decoder.takeJpeg("target/photo.jpg", failed::add));
        // Each takeJpeg call is expected to invoke the callback once: false before stop, true
        // after.
        assertEquals(List.of(false, true), failed);
        decoder.videoDecodecDestory();
        decoder.finalize();
    }
}
