/*
 * Stand-in for the bank's server (not available here): a small HTTPS server on this machine that
 * answers the requests of ApiClient from a JSON data file (bank-data.json beside this file). It
 * makes its own self-signed certificate at start with the JDK's keytool. It keeps sessions and
 * documents in memory and does not rebuild the bank's rules.
 *
 *   java -cp target/autoclient.jar bankserver.BankServer <port> <data file>
 */
package bankserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BankServer {

    private static final Pattern AUTH_PARAM = Pattern.compile("([a-z-]+)=\"([^\"]*)\"");

    private final ObjectMapper mapper = new ObjectMapper();
    private final Bank bank;
    private final String protectedPath;
    private final HttpsServer server;
    private final SecureRandom random = new SecureRandom();
    /** One-time passwords issued and not yet used. */
    private final Set<String> passwords = ConcurrentHashMap.newKeySet();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    /** A logged-in key: the client it belongs to, the key id and the session's CSRF token. */
    record Session(JsonNode client, String keyId, String csrfToken) {
    }

    private BankServer(int port, Path dataFile) throws IOException, GeneralSecurityException, InterruptedException {
        JsonNode data = mapper.readTree(dataFile.toFile());
        bank = new Bank(data, mapper);
        protectedPath = "/" + data.path("root").asText() + "/protected";
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(selfSignedContext()));
        server.createContext(protectedPath, this::handle);
    }

    /** Starts a server on the port (0 for any free one) with the data of the file. */
    public static BankServer start(int port, Path dataFile) throws IOException, GeneralSecurityException, InterruptedException {
        BankServer bankServer = new BankServer(port, dataFile);
        bankServer.server.start();
        return bankServer;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Documents the server has received, by type and id. */
    public Bank getBank() {
        return bank;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String... args) throws Exception {
        if (args.length != 2) {
            System.err.println("Використання: BankServer <порт> <файл даних>");
            System.exit(2);
        }
        BankServer bankServer = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.printf("Сервер банку працює: https://localhost:%d%s%n", bankServer.getPort(), bankServer.protectedPath);
    }

    private SSLContext selfSignedContext() throws IOException, GeneralSecurityException, InterruptedException {
        Path keyStoreFile = Files.createTempFile("bank-server", ".p12");
        Files.delete(keyStoreFile);
        char[] password = UUID.randomUUID().toString().toCharArray();
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keystore", keyStoreFile.toString(), "-storetype", "PKCS12",
                "-storepass", new String(password), "-alias", "server", "-keyalg", "EC",
                "-dname", "CN=localhost", "-validity", "365")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool не зміг створити сертифікат сервера");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStoreFile)) {
            keyStore.load(in, password);
        } finally {
            Files.delete(keyStoreFile);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(protectedPath.length());
            if (path.isEmpty() || path.equals("/")) {
                challenge(exchange, 200);
            } else if (path.equals("/auth")) {
                login(exchange);
            } else {
                Session session = findSession(exchange);
                if (session == null) {
                    challenge(exchange, 401);
                } else if (path.equals("/logout")) {
                    sessions.values().remove(session);
                    System.out.printf("Сервер банку: вихід ключа %s%n", session.keyId());
                    send(exchange, 200, mapper.createObjectNode());
                } else {
                    byte[] body = exchange.getRequestBody().readAllBytes();
                    JsonNode answer = bank.answer(exchange.getRequestMethod(), path, query(exchange), body.length == 0 ? null
                            : mapper.readTree(body), session);
                    if (answer == null) {
                        System.out.printf("Сервер банку: невідомий запит %s %s%n", exchange.getRequestMethod(), path);
                    }
                    send(exchange, answer == null ? 404 : 200, answer == null ? mapper.createObjectNode() : answer);
                }
            }
        } catch (RuntimeException ex) {
            ObjectNode error = mapper.createObjectNode().put("errorMessage", String.valueOf(ex.getMessage()));
            send(exchange, 400, error);
        } finally {
            exchange.close();
        }
    }

    /** Asks for a login: a fresh one-time password to sign. */
    private void challenge(HttpExchange exchange, int status) throws IOException {
        String password = Long.toString(random.nextLong() & Long.MAX_VALUE, 36).toUpperCase();
        passwords.add(password);
        exchange.getResponseHeaders().add("resp_code", "401");
        exchange.getResponseHeaders().add("WWW-Authenticate", "Certificate realm=\"bank\" password=" + password);
        send(exchange, status, mapper.createObjectNode());
    }

    /**
     * Checks the Authorization header: a password this server issued, a key id its data gives to a
     * client, and the signature over password + timestamp under the sent public key.
     */
    private void login(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        Matcher matcher = AUTH_PARAM.matcher(header == null ? "" : header);
        while (matcher.find()) {
            params.put(matcher.group(1), matcher.group(2));
        }
        ObjectNode answer = mapper.createObjectNode();
        JsonNode client = bank.clientByKeyId(params.get("key-id"));
        if (params.get("password") == null || !passwords.remove(params.get("password"))) {
            answer.put("error", "Невідомий одноразовий пароль");
        } else if (client == null) {
            answer.put("error", "Ключ з ідентифікатором " + params.get("key-id") + " не зареєстровано у банку");
        } else if (!verifies(params)) {
            answer.put("error", "Невірний пароль до ключа").put("errorCode", "wrongPassword");
        } else {
            String sessionId = UUID.randomUUID().toString();
            Session session = new Session(client, params.get("key-id"), UUID.randomUUID().toString());
            sessions.put(sessionId, session);
            exchange.getResponseHeaders().add("Set-Cookie", "SESSIONID=" + sessionId + "; Path=/; Secure; HttpOnly");
            answer.put("csrf_token", session.csrfToken());
            System.out.printf("Сервер банку: вхід ключем %s%n", session.keyId());
        }
        send(exchange, 200, answer);
    }

    private static boolean verifies(Map<String, String> params) {
        try {
            Base64.Decoder decoder = Base64.getDecoder();
            Signature signature = Signature.getInstance("Ed25519");
            signature.initVerify(KeyFactory.getInstance("Ed25519")
                    .generatePublic(new X509EncodedKeySpec(decoder.decode(params.get("spki")))));
            signature.update((params.get("password") + params.get("timestamp")).getBytes(StandardCharsets.UTF_8));
            return signature.verify(decoder.decode(params.get("signature")));
        } catch (GeneralSecurityException | RuntimeException ex) {
            return false;
        }
    }

    /** The session of the request's cookie, when the request also carries its CSRF token. */
    private Session findSession(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        Matcher matcher = Pattern.compile("SESSIONID=([^;\\s]+)").matcher(cookies == null ? "" : cookies);
        Session session = matcher.find() ? sessions.get(matcher.group(1)) : null;
        if (session == null || !session.csrfToken().equals(exchange.getRequestHeaders().getFirst("X-CSRF-TOKEN"))) {
            return null;
        }
        return session;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int pos = pair.indexOf('=');
                if (pos > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, pos), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(pos + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private void send(HttpExchange exchange, int status, JsonNode body) throws IOException {
        byte[] bytes = mapper.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
