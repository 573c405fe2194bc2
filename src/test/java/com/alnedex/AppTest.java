package com.alnedex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Runs the app (the manifest's application) against the stand-in server on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /** Answers still on their way are delivered before the next test: the app keeps state in statics. */
    @After
    public void settleAndResetServer() {
        long end = System.currentTimeMillis() + 500;
        waitFor("answers in flight", () -> System.currentTimeMillis() > end);
        StandInServer.reset();
    }

    /**
     * Runs the main looper, its clock going on with the real one, until the condition holds;
     * the app's workers answer there.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
