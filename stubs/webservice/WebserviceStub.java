/* Stand-in for the app publisher's own webservice, which can't be had here. It listens on
 * 127.0.0.1 at the port it is given and answers GET ?app_id=ID with the file ID.xml of its folder
 * (404 for an unknown id); the folder's other files it serves to GET and HEAD with their length.
 * Run: java stubs/webservice/WebserviceStub.java PORT [FOLDER] (the folder defaults to stubs/webservice). */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class WebserviceStub {

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, folder));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, File folder) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String name = query != null && query.startsWith("app_id=")
                ? query.substring("app_id=".length()) + ".xml"
                : exchange.getRequestURI().getPath().substring(1);
        File file = new File(folder, name);
        if (name.isEmpty() || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
        } else if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(file.length()));
            exchange.sendResponseHeaders(200, -1);
        } else {
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/webservice"));
        System.out.println("Webservice stand-in on http://127.0.0.1:" + args[0] + "/");
    }
}
