package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in (test class path only) for Android's EGLContextImpl, which EGL10.EGL_NO_CONTEXT creates
 * outside Robolectric's sandbox: the framework copy makes a native GL and fails there. This one
 * makes no GL.
 */
public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        return null;
    }
}
