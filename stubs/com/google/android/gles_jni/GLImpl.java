// Stand-in for the phone's GL driver, which the JVM lacks; libGDX only names this class.
package com.google.android.gles_jni;

public class GLImpl {
}
