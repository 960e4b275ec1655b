// Stands in for the app's REST backend at BuildConfig.WEB_SERVICE_URL (network.RestServices): a
// small HTTP server on 127.0.0.1 that keeps everything in memory. Messages the real service would
// send by SMS or by an IVR call are printed to stdout instead.
//
// Rules this stand-in follows, worked out from the app:
// - Every path lives under /services/proxy/. A call made for a user carries the accessToken header
//   that sign-in (POST registry/users) or renew gave; without a valid one it gets 401. Sign-in from
//   another appId starts a new session, so the token of the other install stops working; renew
//   always starts a new one. (com.sun.net.httpserver writes header names as "Accesstoken" and
//   "Session_id": HTTP header names are case-insensitive.)
// - Any status of 400 or more comes with [{"code","description","recommendation"}].
// - The PIN is stored and compared exactly as the app sends it (already encrypted by the app).
// - Registration prints a 5-digit activation code; the account is inactive until that code comes
//   back through POST registry/activationcodes/users. Changing the mobile makes it inactive again.
// - PIN reset: the app sends only {"mobile"} to registry/securitycodes/new and then signs in with
//   the new PIN its reset dialog collected. So a reset request is noted (and told by SMS), and the
//   next POST registry/users for that mobile sets the PIN it carries as the new PIN.
// - Health data is kept per user as the app sent it, keyed by date (steps, hr), idx (sleep) and
//   datetime (sport); a re-sent key replaces the old item. GET with scope DAY|WEEK|MONTH and
//   fromDate gives the items of that day, of that week (Sunday to Saturday, as util.DateUtil) or
//   of that calendar month; sleep also answers by idx, or with no parameters gives the latest night.
//   Sleep items carry p/n, the idx of the previous and next stored night (0 when none).
// - The health profile is answered with the basal metabolic rate worked out from it (Mifflin-St
//   Jeor), which the app keeps for the day's resting calories.
// - Leaderboards rank the steps of the last seven days up to today, the days LeaderboardChart
//   shows. Near me lists users whose last known place (PUT location, or the lat/lng of their own
//   near-me query) is within 50 km.
// - System properties: fit.backend.admins (comma-separated mobiles of test users),
//   fit.backend.products (product codes file, default stubs/data/product-codes.txt).
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Function;

public class BackendServer {
    private static final String BASE = "/services/proxy/";
    private static final double NEAR_ME_KM = 50;
    /**
     * The server date format of util.DateUtil.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final List<Account> accounts = new ArrayList<>();
    private final Set<String> admins = new HashSet<>();
    private final Set<String> productCodes = new HashSet<>();
    private HttpServer server;

    private static class Account {
        long id;
        String mobile, name, email, password;
        boolean active, pinReset;
        String activationCode;
        String token, sessionId, appId;
        String bluetooth;
        JsonObject health, lifestyle, settings;
        Double lat, lng;
        byte[] image;
        String imageType;
        final Map<String, JsonObject> steps = new TreeMap<>();
        final Map<String, JsonObject> hr = new TreeMap<>();
        final TreeMap<Long, JsonObject> sleep = new TreeMap<>();
        final Map<Long, JsonObject> sport = new TreeMap<>();
        final Set<Account> friends = new HashSet<>();
        final Set<Account> requestsToMe = new HashSet<>();
    }

    private static class Call {
        String method, param, contentType;
        Map<String, String> query = new HashMap<>();
        byte[] body;
        Account user;
    }

    private static class Reply {
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        Map<String, String> headers = new LinkedHashMap<>();
    }

    private static class Failure extends RuntimeException {
        final int status;
        final String code, recommendation;

        Failure(int status, String code, String description, String recommendation) {
            super(description);
            this.status = status;
            this.code = code;
            this.recommendation = recommendation;
        }
    }

    private interface Handler {
        Reply handle(Call call);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer();
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.server.createContext(BASE, backend::exchange);
        backend.server.start();
        return backend;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend on port " + backend.getPort());
    }

    private BackendServer() throws IOException {
        for (String mobile : System.getProperty("fit.backend.admins", "").split(",")) {
            if (!mobile.trim().isEmpty()) {
                admins.add(mobile.trim());
            }
        }
        File codes = new File(System.getProperty("fit.backend.products", "stubs/data/product-codes.txt"));
        if (codes.exists()) {
            for (String line : Files.readAllLines(codes.toPath(), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) {
                    productCodes.add(line.trim());
                }
            }
        }

        route(true, "POST users", this::register);
        route(true, "POST registry/users", c -> signIn(c, false));
        route(true, "POST registry/users/renew", c -> signIn(c, true));
        route(true, "POST registry/securitycodes/new", this::forgotPin);
        route(true, "POST registry/activationcodes/callme", this::callMe);
        route(true, "PUT registry/activationcodes/users/context", this::changeMobile);
        route(true, "GET registry/open/products", this::product);
        route(false, "POST registry/activationcodes/users", this::activate);
        route(false, "POST registry/activationcodes/users/new", this::newActivationCode);

        route(false, "GET users", c -> json(userJson(c.user)));
        route(false, "PUT users", this::saveUser);
        route(false, "PUT users/securitycode", this::changePin);
        route(false, "PUT users/image", this::saveImage);
        route(false, "GET users/image", c -> image(c.user));
        route(false, "DELETE users/image", this::deleteImage);
        route(false, "GET health/hugfit/leaderboards/images/{}", this::leaderboardImage);
        route(false, "POST users/bluetooth/pair", this::pair);
        route(false, "POST users/bluetooth/unpair", this::unpair);
        route(false, "GET users/bluetooth", this::bluetooth);

        route(false, "GET health/profiles/v2", c -> stored(withBmr(c.user.health)));
        route(false, "PUT health/profiles/v2", c -> {
            c.user.health = object(c);
            return ok();
        });
        route(false, "GET health/goals/lifestyle", c -> stored(c.user.lifestyle));
        route(false, "PUT health/goals/lifestyle", c -> {
            c.user.lifestyle = object(c);
            return ok();
        });
        route(false, "GET health/hugfit/settings", c -> stored(c.user.settings));
        route(false, "POST health/hugfit/settings", this::saveSettings);
        route(false, "GET health/hugfit/testusers", this::testUser);
        route(false, "PUT health/hugfit/location", this::saveLocation);

        route(false, "PUT health/hugfit/steps", c -> save(c, c.user.steps, "date", JsonElement::getAsString));
        route(false, "PUT health/hugfit/hr", c -> save(c, c.user.hr, "date", JsonElement::getAsString));
        route(false, "PUT health/hugfit/sleep", c -> save(c, c.user.sleep, "idx", JsonElement::getAsLong));
        route(false, "PUT health/hugfit/sport", c -> save(c, c.user.sport, "datetime", JsonElement::getAsLong));
        route(false, "GET health/hugfit/steps", c -> list(inSpan(c, c.user.steps.values())));
        route(false, "GET health/hugfit/hr", c -> list(inSpan(c, c.user.hr.values())));
        route(false, "GET health/hugfit/sport", c -> list(inSpan(c, c.user.sport.values())));
        route(false, "GET health/hugfit/sleep", this::sleep);

        route(false, "POST health/hugfit/community/friends", this::addFriend);
        route(false, "DELETE health/hugfit/community/friends/{}", this::removeFriend);
        route(false, "GET health/hugfit/community/friends/requests", this::friendRequests);
        route(false, "POST health/hugfit/community/friends/requests", this::acceptFriend);
        route(false, "DELETE health/hugfit/community/friends/requests/{}", this::declineFriend);

        route(false, "GET health/hugfit/leaderboards/global", this::globalBoard);
        route(false, "GET health/hugfit/leaderboards/friends", this::friendsBoard);
        route(false, "GET health/hugfit/leaderboards/nearme", this::nearMeBoard);
    }

    private void route(boolean isOpen, String key, Handler handler) {
        routes.put(key, handler);
        if (isOpen) {
            open.add(key);
        }
    }

    // ---- HTTP plumbing

    private synchronized void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Call call = new Call();
            call.method = ex.getRequestMethod();
            call.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            call.body = read(ex.getRequestBody());
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        call.query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    }
                }
            }
            String path = ex.getRequestURI().getPath().substring(BASE.length());
            String key = call.method + " " + path;
            if (!routes.containsKey(key) && path.lastIndexOf('/') > 0) {
                call.param = path.substring(path.lastIndexOf('/') + 1);
                key = call.method + " " + path.substring(0, path.lastIndexOf('/')) + "/{}";
            }
            Handler handler = routes.get(key);
            if (handler == null) {
                throw new Failure(404, "not_found", "No such service: " + call.method + " " + path, "Update the app.");
            }
            if (!open.contains(key)) {
                call.user = byToken(ex.getRequestHeaders().getFirst("accessToken"));
                if (call.user == null) {
                    throw new Failure(401, "session", "Your session has ended.", "Sign in again.");
                }
            }
            reply = handler.handle(call);
        } catch (RuntimeException e) {
            // A body the services cannot read is a bad request
            Failure f = e instanceof Failure ? (Failure) e
                    : new Failure(400, "bad_request", "The request could not be read.", "Try again.");
            JsonObject error = new JsonObject();
            error.addProperty("code", f.code);
            error.addProperty("description", f.getMessage());
            error.addProperty("recommendation", f.recommendation);
            JsonArray errors = new JsonArray();
            errors.add(error);
            reply = json(errors);
            reply.status = f.status;
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            ex.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        if (reply.body == null) {
            ex.sendResponseHeaders(reply.status, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length);
            OutputStream out = ex.getResponseBody();
            out.write(reply.body);
        }
        ex.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String decode(String s) throws IOException {
        return URLDecoder.decode(s, "UTF-8");
    }

    private static Reply ok() {
        return new Reply();
    }

    private Reply json(JsonElement element) {
        Reply reply = new Reply();
        reply.body = gson.toJson(element).getBytes(StandardCharsets.UTF_8);
        return reply;
    }

    private static Failure noData() {
        return new Failure(404, "no_data", "No data found.", "");
    }

    /**
     * The profile as saved, with the basal metabolic rate (kcal a day) the service works out from
     * it (Mifflin-St Jeor); imperial profiles hold inches and pounds.
     */
    private static JsonObject withBmr(JsonObject health) {
        if (health == null) {
            return null;
        }
        JsonObject profile = health.deepCopy();
        boolean imperial = "IMPERIAL".equals(text(health, "system"));
        double cm = health.get("height").getAsDouble() * (imperial ? 2.54 : 1);
        double kg = health.get("weight").getAsDouble() * (imperial ? 0.45359237 : 1);
        double bmr = 10 * kg + 6.25 * cm - 5 * health.get("age").getAsDouble() + ("MALE".equals(text(health, "gender")) ? 5 : -161);
        profile.addProperty("bmr", Math.round(bmr));
        return profile;
    }

    private Reply stored(JsonObject value) {
        if (value == null) {
            throw noData();
        }
        return json(value);
    }

    private Reply list(List<JsonObject> items) {
        if (items.isEmpty()) {
            throw noData();
        }
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return json(array);
    }

    private JsonObject object(Call call) {
        JsonObject object = gson.fromJson(new String(call.body, StandardCharsets.UTF_8), JsonObject.class);
        if (object == null) {
            throw new Failure(400, "bad_request", "The request has no data.", "Try again.");
        }
        return object;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    // ---- accounts and sessions

    private Account byMobile(String mobile) {
        for (Account account : accounts) {
            if (account.mobile != null && account.mobile.equals(mobile)) {
                return account;
            }
        }
        return null;
    }

    private Account byToken(String token) {
        for (Account account : accounts) {
            if (token != null && token.equals(account.token)) {
                return account;
            }
        }
        return null;
    }

    private Account registered(String mobile) {
        Account account = byMobile(mobile);
        if (account == null) {
            throw new Failure(404, "not_registered", "This mobile number is not registered.", "Check the number or register.");
        }
        return account;
    }

    private Account checked(String mobile, String password) {
        Account account = registered(mobile);
        if (account.password == null || !account.password.equals(password)) {
            throw new Failure(400, "wrong_pin", "Wrong PIN.", "Enter the right PIN or reset it.");
        }
        return account;
    }

    private void sendActivationCode(Account account, String how) {
        // No leading zero: SmsReceiver reads the code as a number of five digits.
        account.activationCode = String.valueOf(10000 + random.nextInt(90000));
        System.out.println(how + " to " + account.mobile + ": activation code " + account.activationCode);
    }

    private Reply register(Call c) {
        JsonObject body = object(c);
        String mobile = text(body, "mobile");
        if (mobile == null || mobile.isEmpty() || text(body, "password") == null) {
            throw new Failure(400, "missing_data", "Mobile number and PIN are needed.", "Fill in the form.");
        }
        if (byMobile(mobile) != null) {
            throw new Failure(409, "mobile_exists", "This mobile number is already registered.", "Sign in instead.");
        }
        Account account = new Account();
        account.id = accounts.size() + 1;
        account.mobile = mobile;
        account.name = text(body, "name");
        account.email = text(body, "email");
        account.password = text(body, "password");
        accounts.add(account);
        sendActivationCode(account, "SMS");
        return ok();
    }

    private Reply signIn(Call c, boolean renew) {
        JsonObject body = object(c);
        String mobile = text(body, "mobile");
        String password = text(body, "password");
        String appId = text(body, "appId");
        Account account = registered(mobile);
        if (!renew && account.pinReset && password != null) {
            account.password = password;
            account.pinReset = false;
        }
        checked(mobile, password);
        if (renew || account.token == null || account.appId == null || !account.appId.equals(appId)) {
            account.token = UUID.randomUUID().toString();
            account.sessionId = UUID.randomUUID().toString();
            account.appId = appId;
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("status", true);
        profile.addProperty("profileActive", account.active);
        profile.addProperty("profileComplete", account.bluetooth != null);
        Reply reply = json(profile);
        reply.headers.put("accessToken", account.token);
        reply.headers.put("session_id", account.sessionId);
        return reply;
    }

    private Reply forgotPin(Call c) {
        Account account = registered(text(object(c), "mobile"));
        account.pinReset = true;
        System.out.println("SMS to " + account.mobile + ": PIN reset requested; your next sign-in sets the new PIN");
        return ok();
    }

    private Reply callMe(Call c) {
        JsonObject body = object(c);
        Account account = checked(text(body, "mobile"), text(body, "password"));
        if (account.active) {
            throw new Failure(412, "already_active", "This account is already verified.", "Sign in.");
        }
        if (account.activationCode == null) {
            sendActivationCode(account, "IVR call");
        } else {
            System.out.println("IVR call to " + account.mobile + ": activation code " + account.activationCode);
        }
        return ok();
    }

    private Reply changeMobile(Call c) {
        JsonObject body = object(c);
        Account account = checked(text(body, "mobile"), text(body, "password"));
        String mobile = text(body.getAsJsonObject("context"), "mobile");
        if (mobile == null || mobile.isEmpty()) {
            throw new Failure(400, "missing_data", "The new mobile number is missing.", "Enter the new number.");
        }
        Account other = byMobile(mobile);
        if (other != null && other != account) {
            throw new Failure(409, "mobile_exists", "This mobile number is already registered.", "Use another number.");
        }
        account.mobile = mobile;
        account.active = false;
        sendActivationCode(account, "SMS");
        return ok();
    }

    private Reply product(Call c) {
        if (!productCodes.contains(c.query.get("code"))) {
            throw new Failure(404, "unknown_product", "This product code is not known.", "Check the code on the box.");
        }
        return ok();
    }

    private Reply activate(Call c) {
        String code = text(object(c).getAsJsonObject("codes"), "mobile");
        if (c.user.activationCode == null || !c.user.activationCode.equals(code)) {
            throw new Failure(400, "wrong_code", "The activation code is wrong.", "Enter the code sent to you or ask for a new one.");
        }
        c.user.active = true;
        c.user.activationCode = null;
        return ok();
    }

    private Reply newActivationCode(Call c) {
        if (c.user.active) {
            throw new Failure(412, "already_active", "This account is already verified.", "Sign in.");
        }
        sendActivationCode(c.user, "SMS");
        return ok();
    }

    // ---- profile, picture, band

    private static JsonObject person(Account account) {
        JsonObject person = new JsonObject();
        person.addProperty("mobile", account.mobile);
        person.addProperty("name", account.name);
        return person;
    }

    private static JsonObject userJson(Account account) {
        JsonObject user = person(account);
        user.addProperty("email", account.email);
        return user;
    }

    private Reply saveUser(Call c) {
        JsonObject body = object(c);
        String mobile = text(body, "mobile");
        if (mobile != null && !mobile.equals(c.user.mobile)) {
            Account other = byMobile(mobile);
            if (other != null) {
                throw new Failure(409, "mobile_exists", "This mobile number is already registered.", "Use another number.");
            }
            // The app sees the new number in GET users and sends the user to verify it
            c.user.mobile = mobile;
            c.user.active = false;
            sendActivationCode(c.user, "SMS");
        }
        c.user.name = text(body, "name");
        c.user.email = text(body, "email");
        return ok();
    }

    private Reply changePin(Call c) {
        JsonObject body = object(c);
        if (!c.user.password.equals(text(body, "securityCode"))) {
            throw new Failure(400, "wrong_pin", "The current PIN is wrong.", "Enter your current PIN.");
        }
        c.user.password = text(body, "newSecurityCode");
        return ok();
    }

    /**
     * Keeps the first part of the multipart body.
     */
    private Reply saveImage(Call c) {
        int b = c.contentType == null ? -1 : c.contentType.indexOf("boundary=");
        if (b < 0) {
            throw new Failure(400, "bad_request", "No picture was sent.", "Try again.");
        }
        byte[] boundary = ("\r\n--" + c.contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = new byte[c.body.length + 2];
        body[0] = '\r';
        body[1] = '\n';
        System.arraycopy(c.body, 0, body, 2, c.body.length);
        int start = indexOf(body, boundary, 0);
        int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start + boundary.length);
        int end = headersEnd < 0 ? -1 : indexOf(body, boundary, headersEnd);
        if (start < 0 || end < 0) {
            throw new Failure(400, "bad_request", "No picture was sent.", "Try again.");
        }
        c.user.imageType = "application/octet-stream";
        for (String line : new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1).split("\r\n")) {
            if (line.toLowerCase().startsWith("content-type:")) {
                c.user.imageType = line.substring(13).trim();
            }
        }
        c.user.image = Arrays.copyOfRange(body, headersEnd + 4, end);
        return ok();
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }

    private Reply image(Account account) {
        if (account.image == null) {
            throw noData();
        }
        Reply reply = new Reply();
        reply.body = account.image;
        reply.type = account.imageType;
        return reply;
    }

    private Reply deleteImage(Call c) {
        c.user.image = null;
        return ok();
    }

    private Reply leaderboardImage(Call c) {
        for (Account account : accounts) {
            if (String.valueOf(account.id).equals(c.param)) {
                return image(account);
            }
        }
        throw noData();
    }

    private Reply pair(Call c) {
        c.user.bluetooth = text(object(c), "hfbt");
        return ok();
    }

    private Reply unpair(Call c) {
        c.user.bluetooth = null;
        return ok();
    }

    private Reply bluetooth(Call c) {
        if (c.user.bluetooth == null) {
            throw noData();
        }
        JsonObject bleData = new JsonObject();
        bleData.addProperty("hfbt", c.user.bluetooth);
        return json(bleData);
    }

    // ---- settings and other user data

    /**
     * Both a single setting and the whole Settings object come here: their keys replace the stored
     * ones and other stored keys stay.
     */
    private Reply saveSettings(Call c) {
        if (c.user.settings == null) {
            c.user.settings = new JsonObject();
        }
        for (Map.Entry<String, JsonElement> entry : object(c).entrySet()) {
            c.user.settings.add(entry.getKey(), entry.getValue());
        }
        return ok();
    }

    private Reply testUser(Call c) {
        JsonObject answer = new JsonObject();
        answer.addProperty("testUser", admins.contains(c.user.mobile));
        return json(answer);
    }

    private Reply saveLocation(Call c) {
        JsonObject body = object(c);
        c.user.lat = body.get("lat").getAsDouble();
        c.user.lng = body.get("lng").getAsDouble();
        return ok();
    }

    // ---- health data

    private <K> Reply save(Call c, Map<K, JsonObject> store, String key, Function<JsonElement, K> asKey) {
        for (JsonElement item : gson.fromJson(new String(c.body, StandardCharsets.UTF_8), JsonArray.class)) {
            if (item.isJsonObject() && text(item.getAsJsonObject(), key) != null) {
                store.put(asKey.apply(item.getAsJsonObject().get(key)), item.getAsJsonObject());
            }
        }
        return ok();
    }

    /**
     * The day a date in the app's server format names, at midnight; null when it is not one.
     */
    private Calendar day(String date) {
        if (date == null) {
            return null;
        }
        Date parsed = new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date, new ParsePosition(0));
        if (parsed == null) {
            return null;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(parsed);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /**
     * The items whose date lies in the scope's span around fromDate; all items when either is
     * missing.
     */
    private List<JsonObject> inSpan(Call c, Collection<JsonObject> items) {
        String scope = c.query.get("scope");
        Calendar from = day(c.query.get("fromDate"));
        List<JsonObject> found = new ArrayList<>();
        if (scope == null || from == null) {
            found.addAll(items);
            return found;
        }
        Calendar first = (Calendar) from.clone();
        Calendar last = (Calendar) from.clone();
        if ("WEEK".equals(scope)) {
            first.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - first.get(Calendar.DAY_OF_WEEK));
            last = (Calendar) first.clone();
            last.add(Calendar.DAY_OF_MONTH, 6);
        } else if ("MONTH".equals(scope)) {
            first.set(Calendar.DAY_OF_MONTH, 1);
            last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        for (JsonObject item : items) {
            Calendar day = day(text(item, "date"));
            if (day != null && !day.before(first) && !day.after(last)) {
                found.add(item);
            }
        }
        return found;
    }

    private Reply sleep(Call c) {
        TreeMap<Long, JsonObject> nights = c.user.sleep;
        List<JsonObject> found = new ArrayList<>();
        String idx = c.query.get("idx");
        if (idx != null) {
            if (nights.containsKey(Long.parseLong(idx))) {
                found.add(nights.get(Long.parseLong(idx)));
            }
        } else if (c.query.containsKey("scope")) {
            found = inSpan(c, nights.values());
        } else if (!nights.isEmpty()) {
            found.add(nights.lastEntry().getValue());
        }
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject night : found) {
            long key = night.get("idx").getAsLong();
            JsonObject item = night.deepCopy();
            item.addProperty("p", nights.lowerKey(key) == null ? 0 : nights.lowerKey(key));
            item.addProperty("n", nights.higherKey(key) == null ? 0 : nights.higherKey(key));
            answer.add(item);
        }
        return list(answer);
    }

    // ---- friends

    private JsonArray people(Collection<Account> people) {
        JsonArray array = new JsonArray();
        for (Account account : people) {
            array.add(person(account));
        }
        return array;
    }

    private Reply addFriend(Call c) {
        Account other = registered(text(object(c), "mobile"));
        if (other == c.user || c.user.friends.contains(other)) {
            throw new Failure(409, "already_friends", "You are already friends.", "");
        }
        other.requestsToMe.add(c.user);
        return ok();
    }

    private Reply friendRequests(Call c) {
        List<Account> found = new ArrayList<>();
        if ("from".equals(c.query.get("type"))) {
            for (Account account : accounts) {
                if (account.requestsToMe.contains(c.user)) {
                    found.add(account);
                }
            }
        } else {
            found.addAll(c.user.requestsToMe);
        }
        return json(people(found));
    }

    private Reply acceptFriend(Call c) {
        Account other = registered(text(object(c), "mobile"));
        if (!c.user.requestsToMe.remove(other)) {
            throw new Failure(404, "no_request", "There is no such friend request.", "");
        }
        other.requestsToMe.remove(c.user);
        c.user.friends.add(other);
        other.friends.add(c.user);
        return ok();
    }

    /**
     * Declines a request from that user, or withdraws one sent to them.
     */
    private Reply declineFriend(Call c) {
        Account other = registered(c.param);
        boolean declined = c.user.requestsToMe.remove(other);
        if (!other.requestsToMe.remove(c.user) && !declined) {
            throw new Failure(404, "no_request", "There is no such friend request.", "");
        }
        return ok();
    }

    private Reply removeFriend(Call c) {
        Account other = registered(c.param);
        if (!c.user.friends.remove(other)) {
            throw new Failure(404, "not_friend", "This user is not your friend.", "");
        }
        other.friends.remove(c.user);
        return ok();
    }

    // ---- leaderboards

    private Reply board(Collection<Account> people) {
        Calendar today = day(new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date()));
        Calendar first = (Calendar) today.clone();
        first.add(Calendar.DAY_OF_MONTH, -6);
        List<JsonObject> rows = new ArrayList<>();
        for (Account account : people) {
            JsonObject weekData = new JsonObject();
            long total = 0;
            for (JsonObject item : account.steps.values()) {
                Calendar day = day(text(item, "date"));
                if (day != null && !day.before(first) && !day.after(today) && item.has("s")) {
                    weekData.addProperty(text(item, "date"), item.get("s").getAsLong());
                    total += item.get("s").getAsLong();
                }
            }
            JsonObject row = person(account);
            row.addProperty("imageId", account.image == null ? 0 : account.id);
            row.add("weekData", weekData);
            row.addProperty("total", total);
            rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(b.get("total").getAsLong(), a.get("total").getAsLong()));
        JsonObject data = new JsonObject();
        data.addProperty("count", rows.size());
        JsonArray steps = new JsonArray();
        for (JsonObject row : rows) {
            steps.add(row);
        }
        data.add("steps", steps);
        return json(data);
    }

    private Reply globalBoard(Call c) {
        List<Account> active = new ArrayList<>();
        for (Account account : accounts) {
            if (account.active) {
                active.add(account);
            }
        }
        return board(active);
    }

    private Reply friendsBoard(Call c) {
        List<Account> people = new ArrayList<>();
        people.add(c.user);
        people.addAll(c.user.friends);
        return board(people);
    }

    private Reply nearMeBoard(Call c) {
        if (c.query.containsKey("lat") && c.query.containsKey("lng")) {
            c.user.lat = Double.parseDouble(c.query.get("lat"));
            c.user.lng = Double.parseDouble(c.query.get("lng"));
        }
        List<Account> near = new ArrayList<>();
        for (Account account : accounts) {
            if (c.user.lat != null && account.lat != null
                    && km(c.user.lat, c.user.lng, account.lat, account.lng) <= NEAR_ME_KM) {
                near.add(account);
            }
        }
        return board(near);
    }

    /**
     * Great-circle distance in km.
     */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
