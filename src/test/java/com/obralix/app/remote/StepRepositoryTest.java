/*
 * Tests remote fetching. MoreAppsServerRule serves a page for the whole class: fetchMoreApps must
 * return that page, and HttpFetcher must return a whole body. A small socket server then sends a
 * chunked response that stops partway, and HttpFetcher must return null for it instead of the
 * partial text.
 */
package com.obralix.app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obralix.app.MoreAppsServerRule;
import com.obralix.app.data.models.MoreApps;
import com.obralix.app.store.DataManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class StepRepositoryTest {
    @ClassRule
    public static final MoreAppsServerRule SERVER = new MoreAppsServerRule();

    @Test
    public void moreAppsComesFromTheServer() {
        // blockingFirst waits for the first value the Observable emits and returns it.
        MoreApps moreApps = DataManager.getInstance().getRepository().fetchMoreApps().blockingFirst();

        assertEquals(MoreAppsServerRule.PAGE, moreApps.moreApps);
    }

    @Test
    public void aFetchedPageIsItsWholeBodyAndOneCutOffMidwayIsNone() throws Exception {
        // The base URL is read from the system property moreapps.base_url.
        assertTrue(new HttpFetcher().fetchUrl(System.getProperty("moreapps.base_url") + "moreapp.php").startsWith("{\"moreapp\":"));

        // Port 0 asks the system for any free port. The server listens only on the loopback
        // address and keeps a backlog of one connection.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket client = server.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                    // Reads and discards the request headers up to the blank line before sending
                    // the reply.
                    for (String line = request.readLine(); line != null && !line.isEmpty(); line = request.readLine()) {
                    }
                    // One five-byte chunk is sent without the closing zero-length chunk, and the
                    // socket then closes, so the body ends partway.
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n5\r\nhello\r\n"
                            .getBytes(StandardCharsets.US_ASCII));
                } catch (IOException ignored) {
                }
            }).start();

            assertNull(new HttpFetcher().fetchUrl("http://127.0.0.1:" + server.getLocalPort() + "/"));
        }
    }
}
