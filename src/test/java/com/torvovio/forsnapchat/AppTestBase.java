package com.torvovio.forsnapchat;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import com.torvovio.forsnapchat.CommanClass.Preference;
import com.torvovio.forsnapchat.CommanClass.Utill;
import com.torvovio.forsnapchat.InstaLikeFollower.Manager.PrefrenceManager;
import com.torvovio.forsnapchat.Screen.Splash_Screen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import stubserver.StubServer;

/**
 * Runs each test against a fresh stub server on the address the app's server_url setting names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;
    /** The stand-in for instagram.com, when a test asks for one. */
    protected MockWebServer instagram;
    private final ProxySelector proxySelector = ProxySelector.getDefault();

    @Before
    public void startServer() {
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        server = StubServer.start(URI.create(url).getPort());
        // the screens' static counters outlive a test: each starts as a fresh app does
        Utill.Quiz_click_dailog = 0;
        Utill.adsclick = 0;
    }

    @After
    public void stopServer() throws IOException {
        server.stop();
        if (instagram != null) {
            ProxySelector.setDefault(proxySelector);
            instagram.shutdown();
        }
    }

    /**
     * Stands in for instagram.com's like, follow and unfollow posts, which can't be reached here:
     * stores a session (cookie and CSRF token), and sends the app's requests for www.instagram.com
     * through a proxy to a local HTTPS server, trusted for the test, that answers the posts with
     * these statuses in turn.
     */
    protected void instagram(int... statuses) throws Exception {
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("www.instagram.com").build();
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("instagram", certificate.certificate());
        File store = File.createTempFile("instagram", ".p12");
        try (FileOutputStream out = new FileOutputStream(store)) {
            trusted.store(out, "secret".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        instagram = new MockWebServer();
        instagram.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true);
        for (int status : statuses) {
            // each post comes on a connection of its own, opened through the proxy by CONNECT
            instagram.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END));
            instagram.enqueue(new MockResponse().setResponseCode(status));
        }
        instagram.start();
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(instagram.getHostName(), instagram.getPort()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList("www.instagram.com".equals(uri.getHost()) ? proxy : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        PrefrenceManager session = new PrefrenceManager(RuntimeEnvironment.getApplication());
        session.setCookie("sessionid=1");
        session.setCSRFToken("csrf-1");
    }

    /** The paths of the posts instagram.com got since the last call, in order. */
    protected List<String> instagramPosts() throws InterruptedException {
        List<String> posts = new ArrayList<>();
        for (int i = instagram.getRequestCount(); i > 0; i--) {
            RecordedRequest request = instagram.takeRequest();
            if (!request.getMethod().equals("CONNECT")) {
                posts.add(request.getPath());
            }
        }
        return posts;
    }

    /** Lets the server answer and the main looper run the callbacks until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The next activity the given one started, created and shown. */
    protected static Activity next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started from " + from);
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the launcher, gives it the Snapchat name and waits until the settings are stored. */
    protected static Splash_Screen start(String name) {
        Splash_Screen launcher = open(Splash_Screen.class);
        ((EditText) launcher.findViewById(R.id.edt_username)).setText(name);
        click(launcher, R.id.btn_continue);
        waitUntil(() -> !Preference.getFollower_coin().equals("0"));
        return launcher;
    }

    /** The screen that a launcher button opens. */
    protected static Activity openFrom(Activity launcher, int button) {
        click(launcher, button);
        return next(launcher);
    }

    /** A finger's tap on the row at this position, once it is laid out. */
    protected static void tapRow(RecyclerView list, int position) {
        waitUntil(() -> list.getLayoutManager().findViewByPosition(position) != null);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Fills the Instagram sign-in fields, presses the button and returns the screen it opens. */
    protected static Activity signIn(Activity login, String name, int button) {
        ((EditText) login.findViewById(R.id.edt_username)).setText(name);
        ((EditText) login.findViewById(R.id.edt_password)).setText("secret");
        click(login, button);
        waitUntil(login::isFinishing);
        return next(login);
    }
}
