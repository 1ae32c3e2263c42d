package com.miretia;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.miretia.activity.SplashActivity;
import com.miretia.utils.AppSharedPreference;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Server;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the backend replacement (one per Robolectric sandbox, started before the app's
 * Application is created), the app's settings pointed at it, and ways to follow the app's own screens.
 */
@RunWith(AppRunner.class)
public abstract class AppHarness {
    protected static Server server;
    static Process blobStorage;

    @BeforeClass
    public static void startBackend() throws Exception {
        // As on a device: Retrofit delivers replies on the main looper only on "Dalvik"; and an uncaught
        // exception of Firebase's background work here (no Play services) is logged, not a process exit.
        System.setProperty("java.vm.name", "Dalvik");
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.out.println("uncaught on " + t.getName() + ": " + e));
        // the app's unclosed cursors would print a leak report each (release builds don't track them)
        Class<?> guard = Class.forName("dalvik.system.CloseGuard"), reporter = Class.forName("dalvik.system.CloseGuard$Reporter");
        guard.getMethod("setEnabled", boolean.class).invoke(null, false);
        guard.getMethod("setReporter", reporter).invoke(null, Proxy.newProxyInstance(reporter.getClassLoader(), new Class<?>[]{reporter}, (p, m, a) -> null));
        if (server == null) server = Server.start(0);
        System.setProperty("miretia.api_url", server.baseUrl());
        if (System.getProperty("miretia.blob_connection") == null) startBlobStorage();
    }

    /** The blob storage the report images go to: Azurite (npm package azurite, on the PATH), once for the JVM. */
    static void startBlobStorage() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // it stops when this JVM's end closes its input, however the JVM ends
        blobStorage = new ProcessBuilder("sh", "-c", "azurite-blob --blobHost 127.0.0.1 --blobPort " + port
                + " --skipApiVersionCheck --inMemoryPersistence --silent >/dev/null 2>&1 & cat >/dev/null; kill -9 $!").start();
        for (int tries = 0; ; tries++) {
            try (Socket listening = new Socket("127.0.0.1", port)) {
                break;
            } catch (IOException notYet) {
                if (tries == 300) throw notYet;
                Thread.sleep(50);
            }
        }
        // Azurite's well-known development account
        System.setProperty("miretia.blob_connection", "DefaultEndpointsProtocol=http;AccountName=devstoreaccount1;"
                + "AccountKey=Eby8vdM02xNOcqFlqUwJPLlmEtlCDXJ1OUzFT50uSRZ6IFsuFq2UVErCz4I6tq/K1SZFPTOtr/KBHBeksoGMGw==;"
                + "BlobEndpoint=http://127.0.0.1:" + port + "/devstoreaccount1;");
    }

    /**
     * Each test is a new run of the app: the process-wide LocalBroadcastManager forgets the last test's receivers,
     * and ButterKnife takes clicks again (it ignores them until a runnable it posted has run, and the main looper
     * is cleared between tests).
     */
    @After
    public void newRun() throws Exception {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Signs in through the app's own login call (as a saved user's re-login does) and waits for the saved token. */
    public static void signIn(String email, String password) {
        AppControllerPlayMediaShareIQ.getInstance().LoginAPICalling(email, password);
        waitFor("sign-in", () -> !AppSharedPreference.getPreferences(RuntimeEnvironment.getApplication(), "Pref_AuthorizationToken").isEmpty());
    }

    /** Launches the app as the launcher does and lets the splash video end: the screen after the splash. */
    public static Activity launch() {
        Activity splash = start(SplashActivity.class);
        VideoView video = splash.findViewById(R.id.videoView);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        return follow(splash);
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the app run (main looper and network) for a while. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static <T extends Activity> T start(Class<T> activity) {
        return start(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    /** The controller of the activity start() started last (to stop and resume it as the system does). */
    static ActivityController<?> started;

    public static <T extends Activity> T start(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        started = controller;
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Starts the activity the given one started last, as the system would. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return start(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts the user sees on the activity's window. */
    public static List<String> visibleTexts(Activity activity) {
        return shownTexts(activity.getWindow().getDecorView());
    }

    /** The texts the user sees in a view and its children (none for no view). */
    public static List<String> shownTexts(View root) {
        List<String> out = new ArrayList<>();
        if (root != null) collect(root, out);
        return out;
    }

    /** A preference the app saved. */
    public static String pref(String key) {
        return AppSharedPreference.getPreferences(RuntimeEnvironment.getApplication(), key);
    }

    public static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText(), hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) out.add(text.toString());
            else if (hint != null && hint.length() > 0) out.add("[" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
