// Part of the stand-in for the app's server (see ShopServer): one request's form fields, query
// parameters and uploaded files, as OkGo sends them.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills one map of fields from the query string and then from the body, so a body field replaces a
 * query parameter of the same name. A multipart body puts text parts into the fields and saves
 * file parts through server.saveUpload, keeping their addresses by field name. Any other body is
 * read as a URL-encoded form. Missing fields read as "" from str and as 0 from num and dec, and
 * num drops any fraction.
 */
public class Request {

    private final Map<String, String> fields = new HashMap<>();
    private final Map<String, List<String>> files = new HashMap<>();

    Request(ShopServer server, HttpExchange exchange, byte[] body) throws java.io.IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(server, type.substring(type.indexOf("boundary=") + 9), body);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parseForm(String form) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = ShopServer.decode(eq < 0 ? pair : pair.substring(0, eq));
            fields.put(name, eq < 0 ? "" : ShopServer.decode(pair.substring(eq + 1)));
        }
    }

    private void parseMultipart(ShopServer server, String boundary, byte[] body) throws java.io.IOException {
        // ISO-8859-1 keeps one char per byte, so file bytes survive the split unchanged.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName == null) {
                fields.put(name, new String(bytes, StandardCharsets.UTF_8));
            } else {
                files.computeIfAbsent(name, k -> new ArrayList<>()).add(server.saveUpload(fileName, bytes));
            }
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return ShopServer.decode(headers.substring(start, headers.indexOf('"', start)));
    }

    /** A form field or query parameter; "" when absent. */
    public String str(String name) {
        String value = fields.get(name);
        return value == null ? "" : value;
    }

    /** A numeric field; 0 when absent or not a number. */
    public int num(String name) {
        try {
            return (int) Double.parseDouble(str(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public double dec(String name) {
        try {
            return Double.parseDouble(str(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean has(String name) {
        return fields.containsKey(name) && !fields.get(name).isEmpty();
    }

    /** The addresses of every uploaded file, whatever its field name. */
    public List<String> allFiles() {
        List<String> all = new ArrayList<>();
        for (List<String> saved : files.values()) {
            all.addAll(saved);
        }
        return all;
    }
}
