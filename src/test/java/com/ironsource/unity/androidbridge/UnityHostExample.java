/*
 * Reads a text file with one call per line: a public AndroidBridge method name followed by
 * space-separated arguments. It invokes the matching method by reflection. Android log output goes
 * to standard output, so the messages the game receives print after each "> call" echo, and "=
 * result" follows methods that return a value.
 */
package com.ironsource.unity.androidbridge;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the Unity game's part: calls AndroidBridge's public methods by name, one line of the calls file
 * (system property "calls") at a time, and prints what the game receives. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        AndroidBridge bridge = AndroidBridge.getInstance();
        // Without the property "calls", the path examples/calls.txt is resolved against the
        // working directory.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.txt")))) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            // Trimming first keeps leading spaces from producing an empty first word, and runs of
            // spaces split as one. Arguments therefore cannot contain spaces or be empty.
            String[] words = line.trim().split(" +");
            // Matching on both name and argument count tells showRewardedVideo() from
            // showRewardedVideo("Shop").
            Method method = find(words[0], words.length - 1);
            if (method == null) {
                System.out.println("no such call: " + line);
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // The offset skips words[0], which is the method name.
                args[i] = parse(types[i], words[i + 1]);
            }
            Object result = method.invoke(bridge, args);
            if (method.getReturnType() != void.class) {
                System.out.println("= " + result);
            }
        }
    }

    private static Method find(String name, int count) {
        // getMethods returns methods in no particular order, so between two overloads with the
        // same parameter count the choice is not fixed.
        for (Method method : AndroidBridge.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == count) {
                return method;
            }
        }
        return null;
    }

    private static Object parse(Class<?> type, String word) {
        if (type == int.class) {
            // A non-numeric word throws NumberFormatException and ends the run.
            return Integer.parseInt(word);
        }
        if (type == boolean.class) {
            // Any word other than "true", in any letter case, gives false.
            return Boolean.parseBoolean(word);
        }
        if (type == String[].class) {
            // A comma-separated word such as "REWARDED_VIDEO,INTERSTITIAL" becomes a two-element
            // array.
            return word.split(",");
        }
        // Every other parameter type receives the raw String, so the invocation only succeeds for
        // String parameters.
        return word;
    }
}
