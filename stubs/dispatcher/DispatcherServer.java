/*
 * Stand-in for the dispatcher's REST server, which can't be had here. It serves, on this machine's
 * loopback, the four endpoints of the app's facades from a small data file (data.txt beside it),
 * and records each assignment on its working order, so that a later look-up shows it:
 *   POST users/authenticate?password=CODE   the user with that badge code, else 401
 *   GET  machines/{id}                      the machine, else 404
 *   GET  workingOrders?number=N             the working order, else 404
 *   POST workingOrders/{id}?machineNumber=&palletCode=&userId=   records the assignment, else 404
 * Run from the project's root: java stubs/dispatcher/DispatcherServer.java [port] [data file]
 */
package dispatcher;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DispatcherServer {
    private static final Map<String, String[]> FIELDS = Map.of(
            "user", new String[] {"id", "code", "name"},
            "machine", new String[] {"id", "name"},
            "order", new String[] {"id", "number", "customer"});

    private final Map<String, List<Map<String, Object>>> records = new HashMap<>();
    private final HttpServer server;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/dispatcher/data.txt");
        DispatcherServer server = new DispatcherServer(port, data);
        System.out.println("Dispatcher stand-in at http://localhost:" + server.getPort() + "/");
    }

    /**
     * Loads the data file and starts serving on the loopback port (0: any free one).
     */
    public DispatcherServer(int port, Path data) throws IOException {
        for (String kind : FIELDS.keySet()) {
            records.put(kind, new ArrayList<>());
        }
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] values = line.split("\\|");
            String[] names = FIELDS.get(values[0]);
            Map<String, Object> record = new LinkedHashMap<>();
            for (int i = 0; i < names.length; i++) {
                boolean numeric = names[i].equals("id") || names[i].equals("number");
                record.put(names[i], numeric ? (Object) Integer.valueOf(values[i + 1]) : values[i + 1]);
            }
            records.get(values[0]).add(record);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String[] path = exchange.getRequestURI().getPath().split("/");
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        int status = 404;
        String body = "";
        try {
            if (method.equals("POST") && path.length == 3 && path[1].equals("users")
                    && path[2].equals("authenticate")) {
                Map<String, Object> user = find("user", "code", query.get("password"));
                status = user == null ? 401 : 200;
                if (user != null) {
                    Map<String, Object> shown = new LinkedHashMap<>(user);
                    shown.remove("code");
                    body = toJson(shown);
                }
            } else if (method.equals("GET") && path.length == 3 && path[1].equals("machines")) {
                Map<String, Object> machine = find("machine", "id", Integer.valueOf(path[2]));
                status = machine == null ? 404 : 200;
                body = machine == null ? "" : toJson(machine);
            } else if (method.equals("GET") && path.length == 2 && path[1].equals("workingOrders")) {
                Map<String, Object> order = find("order", "number", Integer.valueOf(query.get("number")));
                status = order == null ? 404 : 200;
                body = order == null ? "" : toJson(order);
            } else if (method.equals("POST") && path.length == 3 && path[1].equals("workingOrders")) {
                Map<String, Object> order = find("order", "id", Integer.valueOf(path[2]));
                if (order != null) {
                    order.put("machineNumber", Integer.valueOf(query.get("machineNumber")));
                    order.put("palletCode", query.get("palletCode"));
                    order.put("userId", Integer.valueOf(query.get("userId")));
                    status = 200;
                }
            }
        } catch (NumberFormatException e) {
            status = 400;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The recorded item of the given kind whose field holds the value, or null.
     */
    public synchronized Map<String, Object> find(String kind, String field, Object value) {
        for (Map<String, Object> record : records.get(kind)) {
            if (record.get(field).equals(value)) {
                return record;
            }
        }
        return null;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static String toJson(Map<String, Object> record) {
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, Object> field : record.entrySet()) {
            if (json.length() > 1) {
                json.append(',');
            }
            json.append('"').append(field.getKey()).append("\":");
            if (field.getValue() instanceof String) {
                String text = (String) field.getValue();
                json.append('"').append(text.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            } else {
                json.append(field.getValue());
            }
        }
        return json.append('}').toString();
    }
}
