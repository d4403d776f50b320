/*
 * Stand-in for the categories web service that NetworkActions reads; the real service is outside
 * the app and can't be had here. A plain JDK HTTP server on a loopback port that answers a GET
 * with {"categories":[{"catName":"..."},...]}, built from the names it is started with.
 * Start it with: java stubs/CategoryService.java PORT NAME [NAME ...]
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class CategoryService {

    /** Starts the service on the loopback port (0 picks a free one) and returns it running. */
    public static HttpServer start(int port, String... names) throws IOException {
        StringBuilder json = new StringBuilder("{\"categories\":[");
        for (int i = 0; i < names.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"catName\":\"")
                    .append(names[i].replace("\\", "\\\\").replace("\"", "\\\"")).append("\"}");
        }
        final byte[] body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
        System.out.println("Categories at http://127.0.0.1:" + server.getAddress().getPort() + "/categories");
    }
}
