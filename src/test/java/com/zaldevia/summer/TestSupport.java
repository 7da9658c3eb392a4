package com.zaldevia.summer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appserver.AppServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** Starts the stand-in server on data of the tests' own and points the app's hosts at it. */
public final class TestSupport {

    /**
     * Ids of the lists the server answers with data; startServer gives each 13 generated entries.
     */
    public static final String[] LISTS = {"123358", "123359", "123360", "123361", "123362", "123363", "123365", "123366", "123368", "2906", "7001", "7002"};
    private static File data;
    private static AppServer server;

    /** Every list holds 13 entries: a full page of 12 and one more. */
    public static synchronized void startServer() throws Exception {
        // The data file is written once per JVM and reused when the server is started again.
        if (data == null) {
            JsonObject lists = new JsonObject();
            for (String id : LISTS) {
                JsonArray entries = new JsonArray();
                for (int i = 1; i <= 13; i++) {
                    JsonObject e = new JsonObject();
                    // All four id keys hold the same value, such as "2906-2", so a content url
                    // ends with "<list>-<n>".
                    for (String key : new String[]{"id", "iid", "bid", "chid"}) {
                        e.addProperty(key, id + "-" + i);
                    }
                    // Only even entries (6 of the 13) get this suffix; the search tests look for
                    // its word and for "C++ & C#".
                    e.addProperty("title", "T" + id + "-" + i + (i % 2 == 0 ? " 兼职 C++ & C#" : ""));
                    e.addProperty("des", "D" + i);
                    e.addProperty("regtime", "R" + i);
                    e.addProperty("logo", "L" + i + ".png");
                    e.addProperty("str", "W" + i);
                    // Even entries are companies and odd ones news; a tap on row 1 (entry 2) opens
                    // a company.
                    e.addProperty("type", i % 2 == 0 ? "company" : "news");
                    entries.add(e);
                }
                lists.add(id, entries);
            }
            JsonObject root = new JsonObject();
            // Every section shares one lists object, so an id returns the same 13 entries
            // whichever section asks.
            for (String key : new String[]{"lists", "ads", "keys", "search"}) {
                root.add(key, lists);
            }
            JsonObject channels = new JsonObject();
            // Channel list 123364 holds two channels, 7001 and 7002, whose news lists are in
            // LISTS.
            channels.add("123364", new JsonArray());
            for (int i = 1; i <= 2; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("chid", "700" + i);
                c.addProperty("title", "C" + i);
                channels.getAsJsonArray("123364").add(c);
            }
            root.add("channels", channels);
            data = File.createTempFile("appserver", ".json");
            data.deleteOnExit();
            Files.write(data.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Starts a server only when none runs, so tests can call this in every setUp and after
        // stopServer.
        if (server == null) {
            // Reuses the port saved below by an earlier server in this JVM, so the proxy setting
            // stays right across a stop and restart.
            server = AppServer.start(Integer.getInteger("appserver.port", 0), data);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            System.setProperty("appserver.port", String.valueOf(server.port()));
        }
    }

    /**
     * Throws NullPointerException when no server runs; each call must follow a startServer.
     */
    public static synchronized void stopServer() {
        server.stop();
        server = null;
    }

    /** Runs the main looper until the condition holds, while the app's requests go on in the background. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Gives up with an AssertionError after 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs queued main-thread work first, so results posted from background threads are
            // applied before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // A short sleep lets the background requests progress between checks.
            Thread.sleep(10);
        }
    }

    /** Lays the list out and taps its row at the position. */
    public static void tapRow(RecyclerView list, int position) {
        // Scrolling first binds a view holder for the position; without it the lookup below can
        // return null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Scrolls to the list's last item, the load-more footer once it shows, and returns its texts. */
    public static String footer(RecyclerView list) {
        // Returns "" while no holder is bound for the last position, so awaitFooter keeps polling.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        return last == null ? "" : texts(last.itemView);
    }

    /** All the texts shown in the view and its children. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            // Each text ends in '|', so "T1|R1|" reads as two separate views.
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        // Children are read in order, depth first; a view that is neither a TextView nor a group
        // gives "".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The url extra of the activity that the given one started last. */
    public static String startedUrl(Activity activity) {
        // Robolectric removes the intent it returns; this throws if the activity started none.
        return shadowOf(activity).getNextStartedActivity().getStringExtra("url");
    }

    /** Runs the main looper until the list shows the given number of items. */
    public static void awaitItems(final RecyclerView list, final int count) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == count;
            }
        });
    }

    /** Shows the list's footer, which asks for the next page, until it reads as expected. */
    public static void awaitFooter(final RecyclerView list, final String expected) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // footer() ends each text with '|', so a footer with one text reads as the
                // expected text plus '|'.
                return footer(list).equals(expected + "|");
            }
        });
    }

    /** Waits for the list's empty view (a failed first page), starts the server again and taps the view. */
    public static void retryFromEmptyView(final RecyclerView list) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // This text shows only once the first page has failed.
                return texts(list).contains("点击重新加载");
            }
        });
        // Restarted before the tap, so the request the tap sends finds a server.
        startServer();
        ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
    }
}
