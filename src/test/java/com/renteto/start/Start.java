package com.renteto.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start command: runs the app under Robolectric the way a phone's launcher does
 * (see {@link Launch}). Says which start class is still left out of the build until it compiles.
 */
public final class Start {
    private static final String[] START_CLASSES = {
            "com.renteto.ParticleApplication", "com.renteto.feature.guide.RootActivity"};

    public static void main(String[] args) {
        for (String name : START_CLASSES) {
            try {
                Class.forName(name, false, Start.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println("start: " + name + " is still left out of the build (left-out.txt)");
                System.exit(2);
            }
        }
        Result result = new JUnitCore().run(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
