package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the public tessdata file host that ManageLanguages downloads language data from
 * (its default "tessdata_url"). It serves the files of one folder on 127.0.0.1: GET /NAME answers
 * 200 with the bytes of FOLDER/NAME, or 404 when there is no such file. Point the app at it by
 * setting "tessdata_url" in the "settings" preferences to http://127.0.0.1:PORT/ (see README).
 * Start: java -cp target/classes server.TessdataServer FOLDER PORT
 */
public final class TessdataServer {
    private TessdataServer() {}

    /** Serves folder on 127.0.0.1:port (0 = a free port); stop it with stop(0). */
    public static HttpServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
