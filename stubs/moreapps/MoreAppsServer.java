// Stand-in for the program's more-apps server, which can't be had here: it answers moreapp.php
// with the JSON that MoreApps reads, naming the page it was started with.
package moreapps;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

public class MoreAppsServer {
    private final HttpServer server;

    /** Serves the given page on this machine's loopback at the port, 0 for any free one. */
    public MoreAppsServer(int port, String moreAppsPage) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/moreapp.php", exchange -> {
            byte[] body = new Gson().toJson(Collections.singletonMap("moreapp", moreAppsPage))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The base address to give the app through the moreapps.base_url system property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        MoreAppsServer server = new MoreAppsServer(Integer.parseInt(args[0]), args[1]);
        System.out.println("Serving " + server.baseUrl() + "moreapp.php");
    }
}
