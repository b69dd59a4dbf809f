// Stand-in for the weather server (small working replacement). Run alone: java WeatherServer.java PORT DATAFILE
// DATAFILE has one city a line: city<TAB>code<TAB>description<TAB>temperature in °C<TAB>wind.
// GET /weather?city=C&lat=..&lon=.. answers C's record as JSON, or 404 for an unknown city.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class WeatherServer {

    public static HttpServer start(int port, String dataFile) throws IOException {
        final Map<String, String[]> records = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            String[] record = line.split("\t");
            if (record.length == 5) {
                records.put(record[0], record);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/weather", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String[] record = records.get(queryParameter(exchange.getRequestURI().getRawQuery(), "city"));
                byte[] body = (record == null ? "unknown city" : "{\"city\":" + quote(record[0]) + ",\"code\":"
                        + Integer.parseInt(record[1]) + ",\"description\":" + quote(record[2]) + ",\"temperature\":"
                        + Double.parseDouble(record[3]) + ",\"wind\":" + quote(record[4]) + "}")
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", record == null ? "text/plain" : "application/json");
                exchange.sendResponseHeaders(record == null ? 404 : 200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    static String queryParameter(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
    }
}
