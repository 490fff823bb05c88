/*
 * Runs the app outside a test run: main starts a StubServer, points the app at it through
 * fms.server, and runs the Start class through JUnitCore so that Robolectric hosts the activities.
 * Start keeps that one server for its whole run, launches from the splash and prints every visible
 * text of the screen reached, then optionally logs in and prints again. The process exits with 0
 * only when that run had no failures.
 */
package com.dalbenor.fms_native;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import stubserver.StubServer;

/**
 * The app's host here (start.sh): starts the stub server, opens SplashScreenActivity under
 * Robolectric, waits out the splash and prints the screen it reached. Given a user and password
 * (the system properties host.user / host.password), it then logs in and prints the dashboard.
 */
public class AppHost {

    public static void main(String[] args) throws Exception {
        // The port comes from the stub.port property, and is 8765 when that property is unset.
        StubServer stub = StubServer.start(Integer.getInteger("stub.port", 8765));
        System.setProperty("fms.server", "http://localhost:" + stub.port() + "/");
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure f : result.getFailures()) System.out.println(f.getTrace());
        stub.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    public static class Start extends AppTestBase {
        /**
         * Overrides AppTestBase's startServer, so JUnit runs only this version: the server main
         * started stays in use, and with server null the base's stopServer after the test has
         * nothing to stop.
         */
        @Override
        @Before
        public void startServer() {
            server = null;
            super.grantPermissions();
        }

        @Test
        public void start() {
            Activity screen = launch();
            print(screen);
            String user = System.getProperty("host.user");
            // host.password defaults to an empty password when unset.
            if (user != null) print(login(screen, user, System.getProperty("host.password", "")));
        }

        private static void print(Activity screen) {
            StringBuilder texts = new StringBuilder();
            collect(screen.getWindow().getDecorView(), texts);
            System.out.println("Screen: " + screen.getClass().getName() + "\n" + texts);
        }

        private static void collect(View view, StringBuilder texts) {
            // A hidden view skips its whole subtree, not just its own text.
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                // An empty field prints its hint instead, so blank inputs on the login screen
                // still show up.
                CharSequence shown = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
                if (shown != null && shown.length() > 0) texts.append("  ").append(shown).append('\n');
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
            }
        }
    }
}
