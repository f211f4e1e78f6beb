/*
 * STAND-IN SERVER for tests and local runs. It is not the member portal, not its sign-in service
 * and not a FIDO UAF relying-party server: those can't be had here. It is one small HTTPS server
 * on 127.0.0.1:18443 that answers the calls the program makes, in the shapes its callers parse:
 *
 *  - /auth/oauth2/token      app shell tokens: application (client credentials, Basic header),
 *                            user (authorization code from the portal login), RBA (rbatoken)
 *  - /auth/loginhint         login hint, answered as a 302 whose Location carries login_hint
 *  - /versioncontrol/<app>.xml, /appconfig/switches.xml   version gate and switch XML
 *  - /portal/...             plain portal pages; POST /portal/login hands out an authorization code
 *  - /nga/oauth2/token       sign-in SDK: client-credentials app token and JWT-bearer exchange
 *  - /HYPR/rest/conformance/..., /rp/..., /info, /logs/binary   relying-party calls (FIDO UAF
 *                            registration, authentication, deregistration; device, workstation,
 *                            features, audit, push token, signals, logs)
 *  - /license/...            licensing: always refused
 *  - /standin/...            the test harness's settings (versions, switches), the relying party's
 *                            JWT after a member's authentication and a workstation's pairing PIN
 *                            (for the program's "add machine by PIN"); used by the static methods below,
 *                            so that they reach the running server from any class loader
 *
 * Tokens are unsigned JWTs (alg "none"). State (codes, tokens, login hints, UAF challenges,
 * registered authenticators, devices) lives in memory for the life of the process. Members and
 * clients are the fixed ones below. Refused requests get an error status and body.
 *
 * TLS: stubs/standin/standin-server.p12 (password "standin") holds its EC key and a self-signed
 * certificate for IP 127.0.0.1, made with
 *   keytool -genkeypair -alias standin -keyalg EC -groupname secp256r1 -dname "CN=127.0.0.1, ..."
 *           -ext san=ip:127.0.0.1 -validity 36500 -storetype PKCS12 -keystore standin-server.p12
 * The same certificate is in the shipped trust store src/main/res/raw/qaamedicaid.bks (BKS, written
 * with spongycastle) and its public-key pin in src/main/res/raw/nga_config.json.
 * start() also makes this JVM trust it, so that unpinned clients (HttpURLConnection, OkHttp) connect.
 *
 * Run: StandInServer.start()/stop() from tests, or main() (java standin.StandInServer) by hand.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class StandInServer {

    public static final int PORT = 18443;
    public static final String BASE_URL = "https://127.0.0.1:" + PORT;
    private static final String KEYSTORE = "stubs/standin/standin-server.p12";
    private static final char[] KEYSTORE_PASSWORD = "standin".toCharArray();

    /** The app shell's client (app.properties) and the sign-in SDK's client (nga_config.json). */
    public static final String APP_CLIENT_ID = "memberapp";
    public static final String APP_CLIENT_SECRET = "memberapp-secret";
    public static final String NGA_CLIENT_ID = "ngaclient";
    public static final String NGA_CLIENT_SECRET = "ngaclient-secret";

    /** The member who can sign in to the portal. */
    public static final String MEMBER_USERNAME = "member1";
    public static final String MEMBER_PASSWORD = "member1-pass";
    public static final String MEMBER_ACCOUNT_ID = "7000001";

    private static final int UAF_OK = 1200;
    private static final int UAF_BAD_REQUEST = 1400;
    private static final int UAF_UNAUTHORIZED = 1401;
    private static final int UAF_NOT_FOUND = 1404;
    private static final int UAF_UNKNOWN_KEYID = 1481;
    private static final int UAF_INVALID = 1491;

    private static HttpsServer server;
    private static final SecureRandom random = new SecureRandom();

    private static final Map<String, String> clients = new HashMap<>();
    private static final Map<String, String[]> members = new HashMap<>(); // username -> password, accountId, name
    private static final Map<String, String> codes = new ConcurrentHashMap<>(); // code -> accountId
    private static final Map<String, Grant> tokens = new ConcurrentHashMap<>(); // access token -> grant
    private static final Map<String, String> loginHints = new ConcurrentHashMap<>(); // hint -> accountId
    private static final Map<String, String> rpJwts = new ConcurrentHashMap<>(); // hypr_jwt -> accountId
    private static final Map<String, Challenge> challenges = new ConcurrentHashMap<>(); // serverData -> challenge
    private static final Map<String, List<Registration>> registrations = new ConcurrentHashMap<>(); // userName -> keys
    private static final Map<String, JsonObject> devices = new ConcurrentHashMap<>(); // deviceId -> registration body (+ the paired machine)
    private static final Map<String, JsonObject> pairings = new ConcurrentHashMap<>(); // SHA-256 of a workstation's PIN -> machine
    private static final Map<String, JsonObject> setupSessions = new ConcurrentHashMap<>(); // sessionId of a device setup -> machine
    private static final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    private static final Map<String, String> switches = new ConcurrentHashMap<>();
    private static final List<String> facetIds = new ArrayList<>();
    private static volatile String[] appVersions = {"1.0.0", "1.0.0"}; // play store, min supported

    static {
        clients.put(APP_CLIENT_ID, APP_CLIENT_SECRET);
        clients.put(NGA_CLIENT_ID, NGA_CLIENT_SECRET);
        members.put(MEMBER_USERNAME, new String[]{MEMBER_PASSWORD, MEMBER_ACCOUNT_ID, "Pat Member"});
        switches.put("inAuthSwitch", "ON");
    }

    private static final class Grant {
        final String clientId, accountId, scope;
        final long expiresAt;

        Grant(String clientId, String accountId, String scope, long expiresIn) {
            this.clientId = clientId;
            this.accountId = accountId;
            this.scope = scope;
            this.expiresAt = System.currentTimeMillis() + expiresIn * 1000;
        }
    }

    private static final class Challenge {
        final String op, userName, challenge;

        Challenge(String op, String userName, String challenge) {
            this.op = op;
            this.userName = userName;
            this.challenge = challenge;
        }
    }

    private static final class Registration {
        final String aaid, keyId;

        Registration(String aaid, String keyId) {
            this.aaid = aaid;
            this.keyId = keyId;
        }
    }

    private static final class Reply {
        int status = 200;
        String contentType = "application/json";
        String body = "";
        final Map<String, String> headers = new LinkedHashMap<>();

        static Reply json(int status, JsonElement json) {
            Reply r = new Reply();
            r.status = status;
            r.body = json.toString();
            return r;
        }

        static Reply of(int status, String contentType, String body) {
            Reply r = new Reply();
            r.status = status;
            r.contentType = contentType;
            r.body = body;
            return r;
        }
    }

    private StandInServer() {
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Stand-in server on " + BASE_URL + " (Ctrl-C stops it)");
        Thread.currentThread().join();
    }

    /**
     * Starts the server once per process and makes this JVM trust its certificate. A server that
     * another class loader of this JVM started (another Robolectric sandbox) is used as it is.
     */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        initJdkTls();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        File keyStoreFile = findKeyStore();
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, KEYSTORE_PASSWORD);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);
        SSLContext clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(clientContext);
        HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.getSocketFactory());
        System.setProperty("javax.net.ssl.trustStore", keyStoreFile.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(KEYSTORE_PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        HttpsServer s = null;
        // Another run's stand-in may hold the port for a while: wait up to a minute for it.
        for (int attempt = 0; s == null; attempt++) {
            try {
                s = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            } catch (BindException e) {
                if (servedByThisProcess()) {
                    return;
                }
                if (attempt == 120) {
                    throw new IOException("port " + PORT + " is taken; is another stand-in running?", e);
                }
                Thread.sleep(500);
            }
        }
        s.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        s.createContext("/", StandInServer::handle);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        server = s;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Sets what the version XML answers: the store's current version and the lowest allowed. */
    public static void setAppVersions(String playStoreVersion, String minSupportedVersion) throws IOException {
        call("POST", "/standin/versions", "play=" + enc(playStoreVersion) + "&min=" + enc(minSupportedVersion));
    }

    /** Sets a switch that /appconfig/switches.xml serves. */
    public static void setSwitch(String name, String value) throws IOException {
        call("POST", "/standin/switch", "name=" + enc(name) + "&value=" + enc(value));
    }

    /** Signs a member in at the portal: the authorization code it hands out, or null when refused. */
    public static String portalLogin(String username, String password) throws IOException {
        HttpsURLConnection con = call("POST", "/portal/login", "username=" + enc(username) + "&password=" + enc(password));
        String location = con.getHeaderField("Location");
        return location == null ? null : location.substring(location.indexOf("code=") + 5);
    }

    /**
     * The JWT the relying party hands out (header hypr_jwt) when a member's authentication
     * completes; the program's own authentication runs through hidden code, so tests take it here.
     */
    public static String rpAuthenticationJwt(String accountId) throws IOException {
        HttpsURLConnection con = call("POST", "/standin/rp-authentication", "account=" + enc(accountId));
        return con.getResponseCode() == 200 ? new String(readAll(con.getInputStream()), StandardCharsets.UTF_8) : null;
    }

    /**
     * A workstation asks the relying party to pair a phone: the fresh PIN that the workstation
     * shows and the member types into the program's "add machine by PIN". The workstation
     * software is not rebuilt, so tests take it here.
     */
    public static String workstationPin(String machineName, String machineUserName, String machineType) throws IOException {
        HttpsURLConnection con = call("POST", "/standin/workstation-pin", "name=" + enc(machineName)
                + "&user=" + enc(machineUserName) + "&type=" + enc(machineType));
        return con.getResponseCode() == 200 ? new String(readAll(con.getInputStream()), StandardCharsets.UTF_8) : null;
    }

    /** True when the server on the port is one that this JVM runs. */
    private static boolean servedByThisProcess() {
        try {
            HttpsURLConnection con = call("GET", "/standin/pid", null);
            return new String(readAll(con.getInputStream()), StandardCharsets.UTF_8)
                    .equals(String.valueOf(ProcessHandle.current().pid()));
        } catch (IOException e) {
            return false;
        }
    }

    private static HttpsURLConnection call(String method, String path, String form) throws IOException {
        HttpsURLConnection con = (HttpsURLConnection) new java.net.URL(BASE_URL + path).openConnection();
        con.setRequestMethod(method);
        con.setInstanceFollowRedirects(false);
        if (form != null) {
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = con.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        con.getResponseCode();
        return con;
    }

    private static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /** The test harness's settings: the version XML's versions and the switches. */
    private static Reply control(String path, Map<String, String> form) {
        switch (path) {
            case "/standin/pid":
                return Reply.of(200, "text/plain", String.valueOf(ProcessHandle.current().pid()));
            case "/standin/versions":
                if (form.get("play") == null || form.get("min") == null) {
                    return Reply.of(400, "text/plain", "play and min are required");
                }
                appVersions = new String[]{form.get("play"), form.get("min")};
                return Reply.of(204, "text/plain", "");
            case "/standin/switch":
                if (form.get("name") == null || !form.get("name").matches("[A-Za-z_][A-Za-z0-9_.-]*")) {
                    return Reply.of(400, "text/plain", "a switch name is required");
                }
                switches.put(form.get("name"), form.getOrDefault("value", ""));
                return Reply.of(204, "text/plain", "");
            case "/standin/rp-authentication": {
                // Stands for a member's UAF authentication, which runs through hidden code in the program.
                String account = form.get("account");
                if (account == null || !memberAccounts().contains(account)) {
                    return Reply.of(404, "text/plain", "unknown member account");
                }
                return Reply.of(200, "text/plain", rpJwt(account + "^" + randomId(8), "0045#0005"));
            }
            case "/standin/workstation-pin": {
                // Stands for a workstation that asks for a pairing PIN; the program sends its SHA-256 (hex).
                if (form.get("name") == null || form.get("user") == null || form.get("type") == null) {
                    return Reply.of(400, "text/plain", "name, user and type are required");
                }
                String pin = String.format("%06d", random.nextInt(1_000_000));
                JsonObject machine = new JsonObject();
                machine.addProperty("machineId", randomId(12));
                machine.addProperty("machineName", form.get("name"));
                machine.addProperty("machineType", form.get("type"));
                machine.addProperty("machineUserName", form.get("user"));
                pairings.put(sha256Hex(pin), machine);
                return Reply.of(200, "text/plain", pin);
            }
            default:
                return Reply.of(404, "text/plain", "");
        }
    }

    private static List<String> memberAccounts() {
        List<String> accounts = new ArrayList<>();
        members.values().forEach(m -> accounts.add(m[1]));
        return accounts;
    }

    /**
     * The JDK's TLS sets up its named groups once per JVM from the first "EC" parameters provider.
     * Under Robolectric that is Conscrypt, which refuses the binary-field curves, so the JDK's
     * TLS classes are initialised here with Conscrypt set aside for that moment.
     */
    private static void initJdkTls() throws Exception {
        Provider[] providers = Security.getProviders();
        List<Provider> setAside = new ArrayList<>();
        for (Provider p : providers) {
            if (p.getClass().getName().startsWith("org.conscrypt.")) {
                setAside.add(p);
                Security.removeProvider(p.getName());
            }
        }
        try {
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, null, null);
            tls.createSSLEngine();
        } finally {
            for (Provider p : setAside) {
                Security.insertProviderAt(p, Arrays.asList(providers).indexOf(p) + 1);
            }
        }
    }

    private static File findKeyStore() throws IOException {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (int i = 0; dir != null && i < 4; i++, dir = dir.getParentFile()) {
            File f = new File(dir, KEYSTORE);
            if (f.isFile()) {
                return f;
            }
        }
        throw new IOException(KEYSTORE + " not found above " + System.getProperty("user.dir"));
    }

    // ---------------------------------------------------------------- dispatch

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            byte[] body = readAll(ex.getRequestBody());
            reply = route(ex, path, body);
        } catch (RuntimeException e) {
            reply = Reply.json(400, error("invalid_request", "Malformed request: " + e.getMessage()));
        }
        byte[] out = reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private static Reply route(HttpExchange ex, String path, byte[] body) {
        String method = ex.getRequestMethod();
        String text = new String(body, StandardCharsets.UTF_8);
        if (path.equals("/auth/oauth2/token")) {
            return appShellToken(ex, form(text));
        }
        if (path.equals("/auth/loginhint")) {
            return loginHint(ex);
        }
        if (path.startsWith("/versioncontrol/") && path.endsWith(".xml")) {
            return versionXml(path.substring("/versioncontrol/".length(), path.length() - 4));
        }
        if (path.equals("/appconfig/switches.xml")) {
            return switchXml();
        }
        if (path.startsWith("/standin/")) {
            return control(path, form(text));
        }
        if (path.startsWith("/portal/")) {
            return portal(ex, path, text);
        }
        if (path.equals("/nga/oauth2/token")) {
            return ngaToken(ex, text);
        }
        if (path.startsWith("/license/")) {
            return rpError(403, new JsonObject(), 403, "Licensing is not available from the stand-in");
        }
        return relyingParty(ex, method, path.substring(1), text);
    }

    // ---------------------------------------------------------------- app shell (portal sign-in service)

    private static Reply appShellToken(HttpExchange ex, Map<String, String> form) {
        String grantType = form.getOrDefault("grant_type", "");
        String clientId;
        String secret;
        if (form.containsKey("client_id")) {
            clientId = form.get("client_id");
            secret = form.get("client_secret");
        } else {
            String[] basic = basicAuth(ex.getRequestHeaders().getFirst("Authorization"));
            clientId = basic == null ? null : basic[0];
            secret = basic == null ? null : basic[1];
        }
        if (clientId == null || !clients.containsKey(clientId) || !clients.get(clientId).equals(secret)) {
            return Reply.json(401, gatewayError(401, "invalid_client", "Client authentication failed"));
        }
        switch (grantType) {
            case "client_credentials":
                return Reply.json(200, accessToken(clientId, null, form.getOrDefault("scope", "")));
            case "authorization_code": {
                // The code is bound to no client and no redirect URI, so any known client can
                // redeem it once. An OAuth server lets only the client it was issued to redeem it,
                // and it checks redirect_uri when the authorization request carried one.
                String accountId = form.get("code") == null ? null : codes.remove(form.get("code"));
                if (accountId == null) {
                    return Reply.json(500, gatewayError(500, "invalid_grant", "The authorization code is invalid or used"));
                }
                return Reply.json(200, userTokens(clientId, accountId, "Public NonPII PII PHI OPENID"));
            }
            case "urn:aetna:params:oauth:grant-type:rbatoken": {
                String accountId = form.get("rbatoken") == null ? null : rpJwts.get(form.get("rbatoken"));
                if (accountId == null) {
                    return Reply.json(500, gatewayError(500, "invalid_grant", "The RBA token is not known"));
                }
                return Reply.json(200, userTokens(clientId, accountId, form.getOrDefault("scope", "")));
            }
            default:
                return Reply.json(400, gatewayError(400, "unsupported_grant_type", "Grant type " + grantType + " is not supported"));
        }
    }

    private static Reply loginHint(HttpExchange ex) {
        String clientId = ex.getRequestHeaders().getFirst("X-IBM-Client-ID");
        if (clientId == null || !clients.containsKey(clientId)) {
            return Reply.json(500, gatewayError(500, "invalid_client", "Unknown client id"));
        }
        Grant grant = bearer(ex);
        if (grant == null || grant.accountId == null) {
            return Reply.json(500, gatewayError(500, "invalid_token", "A valid member token is required"));
        }
        String hint = randomId(12);
        loginHints.put(hint, grant.accountId);
        Reply r = Reply.of(302, "text/plain", "");
        r.headers.put("Location", BASE_URL + "/portal/login?login_hint=" + hint + "&target_link_uri="
                + URLEncoder.encode(BASE_URL + "/portal/landing/home", StandardCharsets.UTF_8));
        return r;
    }

    private static Reply versionXml(String appId) {
        if (!appId.matches("[A-Za-z_][A-Za-z0-9_.-]*")) {
            return Reply.of(404, "text/plain", "No version file for " + appId);
        }
        String[] v = appVersions;
        String download = BASE_URL + "/portal/download";
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Apps>\n<" + appId + " module=\"AppVersions\">\n"
                + "<Language name=\"en_US\">\n"
                + message("android.playstoreversion", v[0]) + message("android.minsupporteduiversion", v[1])
                + message("androidDownloadUrl", download)
                + message("androidtablet.playstoreversion", v[0]) + message("androidtablet.minsupporteduiversion", v[1])
                + message("androidtabletDownloadUrl", download)
                + message("mandatory.message", "This version is no longer supported. Please update the app.")
                + message("optional.message", "A new version of the app is available.")
                + "</Language>\n</" + appId + ">\n</Apps>\n";
        return Reply.of(200, "application/xml", xml);
    }

    private static String message(String name, String value) {
        return "<message name=\"" + name + "\">" + escapeXml(value) + "</message>\n";
    }

    private static Reply switchXml() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<switches>\n");
        for (Map.Entry<String, String> e : switches.entrySet()) {
            sb.append('<').append(e.getKey()).append('>').append(escapeXml(e.getValue()))
                    .append("</").append(e.getKey()).append(">\n");
        }
        return Reply.of(200, "application/xml", sb.append("</switches>\n").toString());
    }

    private static Reply portal(HttpExchange ex, String path, String text) {
        if (path.equals("/portal/login") && ex.getRequestMethod().equals("POST")) {
            Map<String, String> form = form(text);
            String code = login(form.get("username"), form.get("password"));
            if (code == null) {
                return Reply.of(401, "text/html", page("Sign in", "<p>Wrong user name or password.</p>" + loginForm()));
            }
            Reply r = Reply.of(302, "text/html", "");
            r.headers.put("Location", BASE_URL + "/portal/landing/mobilehome?code=" + code);
            return r;
        }
        Map<String, String> query = form(ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery());
        String hint = query.get("login_hint");
        if (hint != null && !loginHints.containsKey(hint)) {
            return Reply.of(401, "text/html", page("Sign in", "<p>Your session has ended.</p>" + loginForm()));
        }
        if (path.equals("/portal/login") && hint == null) {
            return Reply.of(200, "text/html", page("Sign in", loginForm()));
        }
        String who = hint == null ? "" : "<p>Member " + loginHints.get(hint) + "</p>";
        String name = path.substring("/portal/".length());
        return Reply.of(200, "text/html", page(query.getOrDefault("page", name), who));
    }

    private static String login(String username, String password) {
        String[] member = username == null ? null : members.get(username);
        if (member == null || !member[0].equals(password)) {
            return null;
        }
        String code = randomId(16);
        codes.put(code, member[1]);
        return code;
    }

    private static String loginForm() {
        return "<form method=\"post\" action=\"/portal/login\"><input name=\"username\"/>"
                + "<input name=\"password\" type=\"password\"/><button type=\"submit\">Sign in</button></form>";
    }

    private static String page(String title, String content) {
        return "<!DOCTYPE html><html><head><title>" + escapeXml(title) + "</title></head><body><h1>"
                + escapeXml(title) + "</h1>" + content + "</body></html>";
    }

    // ---------------------------------------------------------------- sign-in SDK

    private static Reply ngaToken(HttpExchange ex, String text) {
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.startsWith("application/json")) {
            JsonObject req = JsonParser.parseString(text).getAsJsonObject();
            if (!"urn:ietf:params:oauth:grant-type:jwt-bearer".equals(str(req, "grant_type"))) {
                return Reply.json(400, error("unsupported_grant_type", "Only the JWT-bearer grant is taken as JSON"));
            }
            // An assertion is taken only when its exact text is one this server issued. Its exp
            // claim (five minutes after issue) is never checked, so an issued JWT works for the
            // life of the process, unlike a JWT-bearer grant, which refuses an expired assertion.
            String accountId = str(req, "assertion") == null ? null : rpJwts.get(str(req, "assertion"));
            if (accountId == null) {
                return Reply.json(401, error("invalid_grant", "The assertion was not issued by this relying party"));
            }
            JsonObject tokens = userTokens(NGA_CLIENT_ID, accountId, str(req, "scope"));
            tokens.addProperty("consented_on", System.currentTimeMillis() / 1000);
            return Reply.json(200, tokens);
        }
        Map<String, String> form = form(text);
        String clientId = form.get("client_id");
        if (clientId == null || !clients.containsKey(clientId) || !clients.get(clientId).equals(form.get("client_secret"))) {
            return Reply.json(401, error("invalid_client", "Client authentication failed"));
        }
        if (!"client_credentials".equals(form.get("grant_type"))) {
            return Reply.json(400, error("unsupported_grant_type", "Only client_credentials is taken as a form"));
        }
        return Reply.json(200, accessToken(clientId, null, form.getOrDefault("scope", "")));
    }

    // ---------------------------------------------------------------- tokens

    private static JsonObject accessToken(String clientId, String accountId, String scope) {
        long expiresIn = 3600;
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", BASE_URL);
        claims.addProperty("sub", accountId == null ? clientId : accountId);
        claims.addProperty("client_id", clientId);
        claims.addProperty("scope", scope);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + expiresIn);
        claims.addProperty("jti", randomId(8));
        String token = jwt(claims);
        tokens.put(token, new Grant(clientId, accountId, scope, expiresIn));
        JsonObject res = new JsonObject();
        res.addProperty("token_type", "Bearer");
        res.addProperty("access_token", token);
        res.addProperty("expires_in", expiresIn);
        res.addProperty("scope", scope);
        return res;
    }

    private static JsonObject userTokens(String clientId, String accountId, String scope) {
        JsonObject res = accessToken(clientId, accountId, scope);
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", BASE_URL);
        claims.addProperty("sub", accountId);
        claims.addProperty("aud", clientId);
        claims.addProperty("ae_accountId", accountId);
        claims.addProperty("name", memberName(accountId));
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + 3600);
        res.addProperty("id_token", jwt(claims));
        return res;
    }

    private static String memberName(String accountId) {
        for (String[] m : members.values()) {
            if (m[1].equals(accountId)) {
                return m[2];
            }
        }
        return "";
    }

    /** Unsigned JWT: header {"alg":"none"}, the claims, and an empty signature. */
    private static String jwt(JsonObject claims) {
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        return enc.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + enc.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }

    private static Grant bearer(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) {
            return null;
        }
        Grant g = tokens.get(auth.substring(7).trim());
        return g == null || g.expiresAt < System.currentTimeMillis() ? null : g;
    }

    // ---------------------------------------------------------------- relying party (FIDO UAF)

    private static Reply relyingParty(HttpExchange ex, String method, String path, String text) {
        JsonObject req = text.isEmpty() || !text.trim().startsWith("{") ? new JsonObject()
                : JsonParser.parseString(text).getAsJsonObject();
        int version = req.has("version") ? req.get("version").getAsInt() : 1;
        switch (path) {
            case "HYPR/rest/conformance/Get":
                return uafGet(ex, req);
            case "HYPR/rest/conformance/Send/Reg":
            case "HYPR/rest/conformance/Send/Auth":
                return uafSend(req, path.endsWith("Reg") ? "Reg" : "Auth");
            case "rp/fido/get":
            case "rp/versioned/fido/get":
                return oob(uafGet(ex, req.has("fidoPayload") ? req.getAsJsonObject("fidoPayload") : req), req, version);
            case "rp/fido/send/reg":
            case "rp/versioned/fido/send/reg":
            case "rp/fido/send/auth":
            case "rp/versioned/fido/send/auth":
                return oob(uafSend(req.has("fidoPayload") ? req.getAsJsonObject("fidoPayload") : req,
                        path.endsWith("reg") ? "Reg" : "Auth"), req, version);
            case "info": {
                JsonObject info = new JsonObject();
                info.addProperty("Commit", "stand-in");
                info.addProperty("Branch", "stand-in");
                return Reply.json(200, info);
            }
            case "HYPR/rest/facets": {
                JsonObject facets = new JsonObject();
                JsonArray list = new JsonArray();
                JsonObject entry = new JsonObject();
                entry.add("version", upv());
                JsonArray ids = new JsonArray();
                synchronized (facetIds) {
                    facetIds.forEach(ids::add);
                }
                entry.add("ids", ids);
                list.add(entry);
                facets.add("trustedFacets", list);
                return Reply.json(200, facets);
            }
            case "rp/versioned/features":
                return Reply.json(200, features());
            case "rp/versioned/features/rpapps": {
                JsonObject res = features();
                JsonObject apps = new JsonObject();
                apps.addProperty("rpAppId", str(req, "rpAppId"));
                res.add("rpAppConfig", apps);
                return Reply.json(200, res);
            }
            case "rp/versioned/deviceconfig/pushtoken": {
                String device = str(req, "deviceId");
                String token = str(req, "newTokenValue");
                if (device == null || token == null) {
                    return rpError(400, new JsonObject(), 400, "deviceId and newTokenValue are required");
                }
                pushTokens.put(device, token);
                return Reply.json(200, status(200, "OK"));
            }
            case "rp/oob/device/authentication/request":
                return Reply.json(200, new JsonObject()); // nothing is pending
            case "rp/oob/device/authentication/requests/failed":
            case "rp/deviceapi/signal":
            case "logs/binary":
            case "rp/deviceapi/logs/binary":
            case "rp/deviceapi/device/query/ws/status/reg/confirm":
                return text.isEmpty() ? rpError(400, new JsonObject(), 400, "Empty request")
                        : Reply.of(200, "application/json", "");
            case "rp/versioned/audit":
            case "rp/deviceapi/audit":
            case "rp/versioned/registration/cancel":
                return Reply.json(200, base(version, 200, "OK"));
            case "rp/versioned/device/setup":
                return deviceSetup(req, version);
            case "rp/device/registrations":
            case "rp/versioned/device/registrations": {
                String device = str(req, "deviceId");
                if (device == null && req.has("device")) {
                    device = str(req.getAsJsonObject("device"), "deviceId");
                }
                if (device == null) {
                    return rpError(400, new JsonObject(), 400, "deviceId is required");
                }
                JsonObject session = req.has("session") && req.get("session").isJsonObject() ? req.getAsJsonObject("session") : null;
                JsonObject machine = session == null ? null : setupSessions.remove(String.valueOf(str(session, "sessionId")));
                if (machine != null) {
                    req.add("machine", machine); // the device is paired with the machine its PIN setup named
                }
                devices.put(device, req);
                return Reply.json(200, base(version, 200, "OK"));
            }
            default:
                break;
        }
        if (path.startsWith("rp/oob/device/authentication/requests/cancel/")
                || path.startsWith("rp/versioned/device/authorize/ws/cancel")
                || path.startsWith("rp/deviceapi/device/authorize/ws/cancel/")) {
            return Reply.json(200, base(version, 200, "OK"));
        }
        if (path.startsWith("rp/versioned/device/") || path.startsWith("rp/deviceapi/device/")
                || path.startsWith("rp/device/")) {
            // Workstation and device calls name a device that an earlier setup call registered.
            String device = str(req, "deviceId");
            if (device == null || !devices.containsKey(device)) {
                return rpError(404, new JsonObject(), 404, "Unknown device");
            }
            if (path.contains("/deregister")) {
                devices.remove(device);
            }
            JsonObject res = base(version, 200, "OK");
            res.add("machines", new JsonArray());
            return Reply.json(200, res);
        }
        return rpError(404, new JsonObject(), 404, "No such relying-party call: " + path);
    }

    /**
     * A phone's device setup by PIN: the PIN (its SHA-256 in hex) names a workstation that asked
     * to pair. The answer names that machine and opens the setup session that the device's
     * registration call then carries.
     */
    private static Reply deviceSetup(JsonObject req, int version) {
        String pin = str(req, "pin");
        if (pin == null || pin.isEmpty() || str(req, "mobileType") == null) {
            return rpError(400, new JsonObject(), 400, "pin and mobileType are required");
        }
        JsonObject machine = pairings.remove(pin.toLowerCase());
        if (machine == null) {
            return rpError(404, new JsonObject(), 404, "No workstation is waiting for this PIN");
        }
        JsonObject payload = machine.deepCopy();
        String sessionId = randomId(16);
        payload.addProperty("rpDisplayName", str(features().getAsJsonObject("serverConfig"), "displayName"));
        payload.addProperty("sessionType", "CLIENT_INITIATED");
        payload.addProperty("sessionId", sessionId);
        payload.addProperty("version", version);
        payload.add("links", new JsonArray());
        payload.addProperty("negRelVer", str(req, "deviceRelVer"));
        JsonObject rpConfig = new JsonObject();
        rpConfig.addProperty("supportEmail", str(features().getAsJsonObject("serverConfig"), "supportEmail"));
        rpConfig.addProperty("workstationLoginEnabled", !"WebsiteOnly".equalsIgnoreCase(str(machine, "machineType")));
        payload.add("rpConfig", rpConfig);
        machine.addProperty("pushId", str(req, "pushId"));
        setupSessions.put(sessionId, machine);
        JsonObject res = base(version, 200, "OK");
        res.add("response", payload);
        return Reply.json(200, res);
    }

    /** A registration, authentication or deregistration request for the given user. */
    private static Reply uafGet(HttpExchange ex, JsonObject req) {
        String op = str(req, "op");
        JsonObject context = req.has("context") ? req.getAsJsonObject("context") : new JsonObject();
        String userName = str(context, "userName");
        if (op == null || userName == null || userName.isEmpty()) {
            return uafError(400, UAF_BAD_REQUEST, "op and context.userName are required");
        }
        String challenge = randomId(32);
        String serverData = randomId(24);
        JsonObject header = new JsonObject();
        header.add("upv", upv());
        header.addProperty("op", op);
        header.addProperty("appID", ""); // empty: the client uses its own facet id
        header.addProperty("serverData", serverData);
        JsonObject request = new JsonObject();
        request.add("header", header);
        List<Registration> known = registrations.get(userName);
        Grant grant = bearer(ex);
        if (grant == null) {
            return uafError(401, UAF_UNAUTHORIZED, "A valid bearer token is required");
        }
        switch (op) {
            case "Reg": {
                String userId = ex.getRequestHeaders().getFirst("USERID");
                if (grant.accountId == null
                        || (userId != null && !userId.isEmpty() && !userId.equals(grant.accountId))) {
                    return uafError(401, UAF_UNAUTHORIZED, "A member token for this user is required");
                }
                request.addProperty("challenge", challenge);
                request.addProperty("username", userName);
                JsonObject criteria = new JsonObject();
                JsonArray vendor = new JsonArray();
                vendor.add("0045");
                criteria.add("vendorID", vendor);
                request.add("policy", policy(criteria));
                break;
            }
            case "Auth": {
                if (known == null || known.isEmpty()) {
                    return uafError(404, UAF_NOT_FOUND, "Unknown user: no authenticator is registered");
                }
                request.addProperty("challenge", challenge);
                String transaction = str(context, "transaction");
                if (transaction != null && !transaction.isEmpty()) {
                    JsonObject tx = new JsonObject();
                    tx.addProperty("contentType", "text/plain");
                    tx.addProperty("content", b64(transaction.getBytes(StandardCharsets.UTF_8)));
                    JsonArray txs = new JsonArray();
                    txs.add(tx);
                    request.add("transaction", txs);
                }
                JsonObject policy = new JsonObject();
                JsonArray accepted = new JsonArray();
                for (Registration r : known) {
                    JsonObject criteria = new JsonObject();
                    JsonArray aaid = new JsonArray();
                    aaid.add(r.aaid);
                    JsonArray keyIds = new JsonArray();
                    keyIds.add(r.keyId);
                    criteria.add("aaid", aaid);
                    criteria.add("keyIDs", keyIds);
                    JsonArray set = new JsonArray();
                    set.add(criteria);
                    accepted.add(set);
                }
                policy.add("accepted", accepted);
                request.add("policy", policy);
                break;
            }
            case "Dereg": {
                if (known == null || known.isEmpty()) {
                    return uafError(404, UAF_NOT_FOUND, "Unknown user: no authenticator is registered");
                }
                JsonObject extras = req.has("extras") ? req.getAsJsonObject("extras") : new JsonObject();
                List<String> only = new ArrayList<>();
                if (extras.has("keyIDs")) {
                    extras.getAsJsonArray("keyIDs").forEach(k -> only.add(k.getAsString()));
                }
                JsonArray authenticators = new JsonArray();
                synchronized (known) {
                    known.removeIf(r -> {
                        if (!only.isEmpty() && !only.contains(r.keyId)) {
                            return false;
                        }
                        JsonObject a = new JsonObject();
                        a.addProperty("aaid", r.aaid);
                        a.addProperty("keyID", r.keyId);
                        authenticators.add(a);
                        return true;
                    });
                }
                request.add("authenticators", authenticators);
                break;
            }
            default:
                return uafError(400, UAF_BAD_REQUEST, "Unknown op " + op);
        }
        if (!op.equals("Dereg")) {
            challenges.put(serverData, new Challenge(op, userName, challenge));
        }
        JsonArray uafRequest = new JsonArray();
        uafRequest.add(request);
        JsonObject res = uafStatus(UAF_OK, "OK");
        res.addProperty("uafRequest", uafRequest.toString());
        return Reply.json(200, res);
    }

    /** A registration or authentication response: checked against the challenge it answers. */
    private static Reply uafSend(JsonObject req, String op) {
        String uafResponse = str(req, "uafResponse");
        if (uafResponse == null) {
            return uafError(400, UAF_BAD_REQUEST, "uafResponse is required");
        }
        JsonObject msg = JsonParser.parseString(uafResponse).getAsJsonArray().get(0).getAsJsonObject();
        JsonObject header = msg.getAsJsonObject("header");
        Challenge challenge = challenges.remove(String.valueOf(str(header, "serverData")));
        if (challenge == null || !challenge.op.equals(op) || !op.equals(str(header, "op"))) {
            return uafError(400, UAF_INVALID, "The response answers no open " + op + " request");
        }
        JsonObject fcParams = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(str(msg, "fcParams")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        if (!challenge.challenge.equals(str(fcParams, "challenge"))) {
            return uafError(400, UAF_INVALID, "The challenge does not match");
        }
        // Any facet ID that a response carries joins the list the trusted-facets call serves, so
        // the first response from a facet makes it trusted. A FIDO UAF server serves a list it is
        // configured with and refuses responses from facets not on it.
        String facetId = str(fcParams, "facetID");
        if (facetId != null) {
            synchronized (facetIds) {
                if (!facetIds.contains(facetId)) {
                    facetIds.add(facetId);
                }
            }
        }
        JsonObject assertion = msg.getAsJsonArray("assertions").get(0).getAsJsonObject();
        Map<Integer, byte[]> tlv = new HashMap<>();
        // Only the challenge, the AAID and the KeyID are checked here, and a registration keeps no
        // public key. A FIDO UAF server verifies the assertion's signature against the registered
        // public key, and for Reg it verifies the attestation as well.
        readTlv(Base64.getUrlDecoder().decode(str(assertion, "assertion")), tlv);
        String aaid = tlv.containsKey(0x2E0B) ? new String(tlv.get(0x2E0B), StandardCharsets.UTF_8) : null;
        String keyId = tlv.containsKey(0x2E09) ? b64(tlv.get(0x2E09)) : null;
        if (aaid == null || keyId == null) {
            return uafError(400, UAF_INVALID, "The assertion lacks an AAID or KeyID");
        }
        List<Registration> known = registrations.computeIfAbsent(challenge.userName, k -> new ArrayList<>());
        Reply reply;
        synchronized (known) {
            if (op.equals("Reg")) {
                known.removeIf(r -> r.keyId.equals(keyId));
                known.add(new Registration(aaid, keyId));
                reply = Reply.json(200, uafStatus(UAF_OK, "OK"));
            } else if (known.stream().noneMatch(r -> r.keyId.equals(keyId) && r.aaid.equals(aaid))) {
                return uafError(400, UAF_UNKNOWN_KEYID, "The key is not registered for this user");
            } else {
                reply = Reply.json(200, uafStatus(UAF_OK, "OK"));
                reply.headers.put("hypr_jwt", rpJwt(challenge.userName, aaid));
            }
        }
        return reply;
    }

    /** The relying party's JWT for an authenticated FIDO user name ("<accountId>^<uuid>"). */
    private static String rpJwt(String userName, String aaid) {
        String accountId = userName.split("\\^")[0];
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", BASE_URL);
        claims.addProperty("sub", userName);
        claims.addProperty("ae_accountId", accountId);
        claims.addProperty("aaid", aaid);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + 300);
        String jwt = jwt(claims);
        rpJwts.put(jwt, accountId);
        return jwt;
    }

    /** Reads UAF TLV items (little-endian 16-bit tag and length); composite tags have bit 0x1000. */
    private static void readTlv(byte[] data, Map<Integer, byte[]> out) {
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        while (buf.remaining() >= 4) {
            int tag = buf.getShort() & 0xFFFF;
            int len = buf.getShort() & 0xFFFF;
            byte[] value = new byte[Math.min(len, buf.remaining())];
            buf.get(value);
            if ((tag & 0x1000) != 0) {
                readTlv(value, out);
            } else {
                out.putIfAbsent(tag, value);
            }
        }
    }

    /** Wraps a UAF answer in the out-of-band envelope: version, status, response and links. */
    private static Reply oob(Reply uaf, JsonObject req, int version) {
        if (uaf.status >= 400) {
            return uaf;
        }
        JsonObject fido = JsonParser.parseString(uaf.body).getAsJsonObject();
        JsonObject res = base(version, uaf.status, str(fido, "statusMessage"));
        JsonObject payload = new JsonObject();
        JsonObject session = req.has("session") && req.get("session").isJsonObject() ? req.getAsJsonObject("session") : null;
        payload.addProperty("sessionId", session != null && str(session, "sessionId") != null
                ? str(session, "sessionId") : randomId(12));
        payload.add("fidoResponse", fido);
        res.add("response", payload);
        res.add("links", new JsonArray());
        Reply r = Reply.json(uaf.status, res);
        r.headers.putAll(uaf.headers);
        return r;
    }

    private static Reply uafError(int http, int uafStatusCode, String message) {
        return rpError(http, uafStatus(uafStatusCode, message), uafStatusCode, message);
    }

    /** A refused relying-party call: its own fields plus the problem fields (type, title, status, detail, errorCode). */
    private static Reply rpError(int http, JsonObject body, int errorCode, String detail) {
        body.addProperty("type", "about:blank");
        body.addProperty("title", http == 401 ? "Unauthorized" : http == 403 ? "Forbidden" : http == 404 ? "Not Found" : "Bad Request");
        body.addProperty("status", String.valueOf(http));
        body.addProperty("detail", detail);
        body.addProperty("errorCode", errorCode);
        return Reply.json(http, body);
    }

    private static JsonObject features() {
        JsonObject res = new JsonObject();
        res.addProperty("version", 4);
        JsonArray list = new JsonArray();
        for (String name : new String[]{"PUSH_NOTIFICATIONS", "WORKSTATION_UNLOCK"}) {
            JsonObject f = new JsonObject();
            f.addProperty("name", name);
            f.addProperty("enabled", name.equals("PUSH_NOTIFICATIONS"));
            f.addProperty("description", name.toLowerCase().replace('_', ' '));
            f.addProperty("releaseVersion", "1.0");
            f.add("involvedComponents", new JsonArray());
            list.add(f);
        }
        res.add("features", list);
        res.addProperty("serverReleaseVersion", "stand-in");
        JsonObject config = new JsonObject();
        config.addProperty("workstationPollingTimeoutInSecs", 30);
        config.addProperty("supportEmail", "support@127.0.0.1");
        config.addProperty("displayName", "Stand-in relying party");
        res.add("serverConfig", config);
        return res;
    }

    private static JsonObject policy(JsonObject criteria) {
        JsonArray set = new JsonArray();
        set.add(criteria);
        JsonArray accepted = new JsonArray();
        accepted.add(set);
        JsonObject policy = new JsonObject();
        policy.add("accepted", accepted);
        return policy;
    }

    private static JsonObject upv() {
        JsonObject upv = new JsonObject();
        upv.addProperty("major", 1);
        upv.addProperty("minor", 0);
        return upv;
    }

    private static JsonObject uafStatus(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", code);
        o.addProperty("statusMessage", message);
        return o;
    }

    private static JsonObject status(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("responseCode", code);
        o.addProperty("responseMessage", message);
        return o;
    }

    private static JsonObject base(int version, int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("version", version);
        o.add("status", status(code, message));
        return o;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject error(String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return o;
    }

    /** The gateway's error body: OAuth's error fields plus httpCode/httpMessage. */
    private static JsonObject gatewayError(int status, String error, String description) {
        JsonObject o = error(error, description);
        o.addProperty("httpCode", String.valueOf(status));
        o.addProperty("httpMessage", description);
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    /** Parses a form or query string; empty pairs (the app's bodies start with "&") are skipped. */
    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String[] basicAuth(String header) {
        if (header == null || !header.startsWith("Basic ")) {
            return null;
        }
        String pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = pair.indexOf(':');
        return colon < 0 ? null : new String[]{pair.substring(0, colon), pair.substring(colon + 1)};
    }

    private static String sha256Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String randomId(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return b64(b);
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static String escapeXml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
