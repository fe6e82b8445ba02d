package in.welsavio.edwiselystudent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;


import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;
import standin.StandInServer;

/**
 * Starts the app as a signed-in phone does: the stand-in server runs on this machine, the
 * student's token is stored, and the launcher intent opens the app.
 */
public final class TestApp {

    private static StandInServer server;
    private static int port;
    private static HttpServer fixed;

    private TestApp() {
    }

    public static StandInServer server() throws IOException {
        if (server == null) {
            server = StandInServer.start(port);
            port = URI.create(server.baseUrl()).getPort();
            System.setProperty("api.base.url", server.baseUrl());
        }
        return server;
    }

    /** Points the app's API client at a server that answers every call with this HTTP code and body. */
    public static void serverAnswers(int code, String body) throws IOException {
        fixed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fixed.createContext("/", ex -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(code, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        fixed.start();
        System.setProperty("api.base.url", "http://127.0.0.1:" + fixed.getAddress().getPort() + "/");
    }

    /** Points the app's API client back at the stand-in server. */
    public static void backToTheStandIn() throws IOException {
        if (fixed != null) fixed.stop(0);
        fixed = null;
        System.setProperty("api.base.url", server().baseUrl());
    }

    /** Takes the back end down; the next server() call brings it back, freshly seeded, on the same port. */
    public static void stopServer() {
        server.stop();
        server = null;
    }

    /** Stores the seeded student's sign-in and launches the app; returns the screen shown. */
    public static Activity launch(int studentIndex) throws Exception {
        JsonObject student = server().student(studentIndex);
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(Common_SharedPreferences.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString(Common_SharedPreferences.KEY_TOKEN, student.get("token").getAsString())
                .putString(Common_SharedPreferences.KEY_USER_NAME, student.get("name").getAsString())
                .putBoolean(Common_SharedPreferences.KEY_EMAIL_VERIFIED, true)
                .commit();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, launcher).setup().get();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}
