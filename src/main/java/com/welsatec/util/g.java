package com.welsatec.util;

/**
 * The native engine's entry points: the Java side answers the engine through these, and the
 * engine's libraries, loaded by GameActivity, implement them.
 */
public class g
{
	public static native void OnConsole(String key, String value);

	public static native void OnInputText(String text, int length);

	public static native void f(int id, String text);

	public static native String i(int id);

	public static native boolean b(int key);

	public static native void OnSurfaceChanged(int width, int height);

	public static native void OnDrawFrame();

	public static native void OnTouch(int action, float x, float y);
}
