package com.braletor.app.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** The start command's main(): runs LaunchScreen in Robolectric, in a JVM of its own. */
public class AppMain {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(LaunchScreen.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
