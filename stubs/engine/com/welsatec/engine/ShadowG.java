// Stand-in for the native engine, which can't be had here: a Robolectric shadow of g's natives.
// It keeps what the Java side hands the engine, answers b(key) false unless a test set it, and
// answers i(id) with a placeholder that names the id.
package com.welsatec.engine;

import com.welsatec.util.g;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(g.class)
public class ShadowG {
    /** What the engine was handed, a line each: the native's name and its arguments. */
    public static final List<String> calls = new ArrayList<>();
    /** What b(key) answers; false where unset. */
    public static final Map<Integer, Boolean> answers = new HashMap<>();

    @Implementation
    protected static void OnConsole(String key, String value) {
        calls.add("OnConsole " + key + " " + value);
    }

    @Implementation
    protected static void OnInputText(String text, int length) {
        calls.add("OnInputText " + text + " " + length);
    }

    @Implementation
    protected static void f(int id, String text) {
        calls.add("f " + id + " " + text);
    }

    @Implementation
    protected static String i(int id) {
        return "i(" + id + ")";
    }

    @Implementation
    protected static boolean b(int key) {
        return answers.getOrDefault(key, false);
    }

    @Implementation
    protected static void OnTouch(int action, float x, float y) {
        calls.add("OnTouch " + action + " " + x + " " + y);
    }
}
