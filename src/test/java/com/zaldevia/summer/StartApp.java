package com.zaldevia.summer;

import static com.zaldevia.summer.TestSupport.await;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import appserver.AppServer;

import com.zaldevia.summer.myapp.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * The README's start command: the stand-in server on its shipped data, and MainActivity launched
 * by Robolectric with the app's hosts pointed at it; prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 is passed, and the port actually bound is read back from server.port() for the
        // proxy settings below.
        AppServer server = AppServer.start(0, new File("stubs/appserver/data.json"));
        // These are the JVM's standard proxy properties, so http requests for the example hosts in
        // the app's urls reach the local server without those hosts having to resolve.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final ViewPager banner = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner_shouye)).getChildAt(0);
        // await keeps idling the main looper, so the app's callbacks can run, and throws after ten
        // seconds if the banner still has no adapter.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return banner.getAdapter() != null;
            }
        });
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        System.out.println("Banner: " + banner.getAdapter().getCount() + " ads from the stand-in server");
        System.out.println("Screen: " + TestSupport.texts(activity.findViewById(android.R.id.content)));
        server.stop();
    }
}
