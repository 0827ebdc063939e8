// Stand-in for the app's own server (https://www.shop-service.example/, net/URLConstance.HOST), which
// can't be had here: a small working replacement on loopback HTTPS. It takes the form fields and
// multipart files that OkGo sends, keeps its state in a Store seeded from seed.json beside it, and
// answers each endpoint in the JSON shape that the app's screens parse ({"status":1,...} on success).
// The endpoints live in the *Api classes of this package, one for each part of the app.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShopServer {

    /** One endpoint: reads the request, changes the store, answers JSON (an object, or an array). */
    public interface Api {
        Object handle(Request request) throws Exception;
    }

    private static final String PASSWORD = "changeit";
    private static ShopServer running;

    public final Store store;
    private final Map<String, Api> routes = new HashMap<>();
    private final File uploads;
    private HttpsServer http;

    public ShopServer(Store store, File uploads) {
        this.store = store;
        this.uploads = uploads;
        AccountApi.install(this);
        ShoppingApi.install(this);
        ServiceApi.install(this);
        MeApi.install(this);
        SquareApi.install(this);
        NewsApi.install(this);
        ProviderApi.install(this);
        OrderFlowApi.install(this);
        WeChatApi.install(this);
    }

    /** Registers an endpoint under its path as URLConstance writes it; case and slashes don't count. */
    public void route(String path, Api api) {
        routes.put(key(path), api);
    }

    static String key(String path) {
        return path.replaceAll("^/+", "").replaceAll("/+", "/").toLowerCase();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The host:port/ for URLConstance.HOST (system property kuaiyou.host). */
    public String host() {
        return "localhost:" + port() + "/";
    }

    /**
     * Starts the server once per JVM on loopback (port 0 picks a free one), and points this JVM's
     * trust store and the app's host settings at it. Later calls return the running server.
     */
    public static synchronized ShopServer start(int port) throws Exception {
        if (running != null) {
            return running;
        }
        File dir = new File(System.getProperty("kuaiyou.server.dir", "target/shop-server"));
        dir.mkdirs();
        File keyStore = new File(dir, "server.p12");
        File trustStore = new File(dir, "trust.p12");
        if (!keyStore.exists() || !trustStore.exists()) {
            makeCertificate(keyStore, trustStore);
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer http = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ShopServer server = new ShopServer(Store.seeded("localhost:" + http.getAddress().getPort()), new File(dir, "uploads"));
        server.http = http;
        server.http.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newFixedThreadPool(4));
        server.http.start();
        System.setProperty("kuaiyou.host", server.host());
        System.setProperty("kuaiyou.update.host", server.host());
        System.setProperty("kuaiyou.wechat.host", server.host());
        running = server;
        return server;
    }

    private static void makeCertificate(File keyStore, File trustStore) throws Exception {
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        File cert = new File(keyStore.getParentFile(), "server.cer");
        keyStore.delete();
        trustStore.delete();
        run(keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD);
        run(keytool, "-exportcert", "-alias", "server", "-keystore", keyStore.getPath(),
                "-storepass", PASSWORD, "-file", cert.getPath());
        run(keytool, "-importcert", "-noprompt", "-alias", "server", "-file", cert.getPath(),
                "-storetype", "PKCS12", "-keystore", trustStore.getPath(), "-storepass", PASSWORD);
    }

    private static void run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        byte[] out = readAll(p.getInputStream());
        if (p.waitFor() != 0) {
            throw new IllegalStateException("keytool failed: " + new String(out, StandardCharsets.UTF_8));
        }
    }

    private void serve(HttpExchange exchange) throws java.io.IOException {
        byte[] answer;
        int code = 200;
        String type = "application/json; charset=utf-8";
        try {
            // The app joins HOST and paths that start with "/" into "//index/...", which java.net.URI
            // would read as an authority: take the path from the raw request target instead.
            String path = ShopServer.decode(exchange.getRequestURI().toString().replaceAll("\\?.*", ""));
            if (key(path).startsWith("uploads/")) {
                File file = new File(uploads, new File(path).getName());
                if (file.isFile()) {
                    answer = Files.readAllBytes(file.toPath());
                    type = "application/octet-stream";
                } else {
                    code = 404;
                    answer = new byte[0];
                }
            } else {
                Api api = routes.get(key(path));
                if (api == null) {
                    code = 404;
                    answer = ("no endpoint " + path).getBytes(StandardCharsets.UTF_8);
                } else {
                    Request request = new Request(this, exchange, readAll(exchange.getRequestBody()));
                    Object json;
                    synchronized (store) {
                        json = api.handle(request);
                    }
                    answer = json.toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** Saves an uploaded file and returns the address the app can load it from. */
    String saveUpload(String fileName, byte[] data) throws java.io.IOException {
        uploads.mkdirs();
        String name = store.nextId("uploads") + "_" + new File(fileName).getName().replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(new File(uploads, name).toPath(), data);
        return "https://" + host() + "uploads/" + name;
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the server alone: `java stubs.server.ShopServer [port]`; SMS codes appear on the console. */
    public static void main(String[] args) throws Exception {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("Shop server on https://" + server.host() + " (trust store "
                + System.getProperty("javax.net.ssl.trustStore") + ")");
    }
}
