/*
 * Answers every request through handle, which reads the query and body and then runs route while
 * holding the instance lock, so the accounts, backups and reward deposits change one request at a
 * time. route tries path prefixes for downloadable files first, then matches the exact method and
 * path. Seed data is read from standin.json once; accounts are copied into a list, so
 * registrations and deletions last only while the process runs. start loads the key store and
 * builds the TLS context before binding the port.
 */
package com.telbeza.testzapp.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for every server the app calls (hosts named *.example in its code, and s3.amazonaws.com): title
 * downloads (manifest, sample edition zip and its timestamp), catalogue and catalogue images, licence page,
 * accounts (login, password reset, registration page, delete-account page, group, status, profile), vouchers, backup / restore /
 * server reset, rewards, question statistics, and the two licence servers, which refuse every request: the
 * serial-number / voucher check and Google Play receipt verification. HTTPS on 127.0.0.1:443 (JDK HttpsServer); the
 * build's hosts file and key store send the app's unchanged URLs here. Data: stubs/server/data (standin.json and
 * the files beside it) and the sample title under stubs/title; what clients post is kept in memory.
 */
public final class StandIn {
  private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
  private static final int CORRECT = 1, CORRECT_MULTIPLE_ATTEMPTS = 2, WRONG = 3; // QuestionManager statuses

  private final Path data, titles;
  private final JsonObject db;
  private final List<JsonObject> accounts = new ArrayList<>();
  private final Map<String, JsonObject> backups = new HashMap<>(); // customerId|productKey -> posted backup
  private final List<JsonObject> deposits = new ArrayList<>();      // {owner, Code, RewardedOn, Points}
  private long backupsChanged = System.currentTimeMillis();

  private StandIn(Path data, Path titles) throws IOException {
    this.data = data;
    this.titles = titles;
    db = JsonParser.parseString(Files.readString(data.resolve("standin.json"))).getAsJsonObject();
    db.getAsJsonArray("accounts").forEach(a -> accounts.add(a.getAsJsonObject()));
  }

  /** Starts once per JVM from the system properties the build sets (each Robolectric sandbox has its own statics). */
  public static synchronized void ensureStarted() throws Exception {
    // A system property, unlike a static, is shared by every sandbox in the JVM, so later calls
    // return instead of binding the port again.
    if (System.getProperty("standin.started") != null) return;
    start();
    System.setProperty("standin.started", "true");
  }

  private static HttpsServer start() throws Exception {
    char[] pw = System.getProperty("standin.pass", "changeit").toCharArray();
    KeyStore ks = KeyStore.getInstance("JKS");
    try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "app/target/standin/standin.jks"))) {
      ks.load(in, pw);
    }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
    kmf.init(ks, pw);
    SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
    ssl.init(kmf.getKeyManagers(), null, null);
    // Robolectric puts Conscrypt first; the JDK's TLS classes must finish their static set-up without it
    Provider conscrypt = Security.getProvider("Conscrypt");
    if (conscrypt != null) Security.removeProvider("Conscrypt");
    try {
      // Making one engine forces that set-up while Conscrypt is removed; finally puts it back
      // first even if this throws.
      ssl.createSSLEngine();
    } finally {
      if (conscrypt != null) Security.insertProviderAt(conscrypt, 1);
    }
    StandIn standIn = new StandIn(Paths.get(System.getProperty("standin.data", "stubs/server/data")),
        Paths.get(System.getProperty("standin.title", "stubs/title")));
    int port = Integer.getInteger("standin.port", 443);
    HttpsServer server;
    try {
      server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    } catch (BindException e) {
      throw new BindException("stand-in cannot bind 127.0.0.1:" + port + " (" + e.getMessage() + "): port taken, or not root");
    }
    server.setHttpsConfigurator(new HttpsConfigurator(ssl));
    server.createContext("/", standIn::handle);
    server.start();
    return server;
  }

  public static void main(String[] args) throws Exception {
    start();
    System.out.println("stand-in listening on https://127.0.0.1:" + Integer.getInteger("standin.port", 443));
  }

  private record Reply(int code, String type, byte[] body, String location) {
    static Reply json(int code, Object o) {
      return new Reply(code, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8), null);
    }
    static Reply text(int code, String type, String s) {
      return new Reply(code, type, s.getBytes(StandardCharsets.UTF_8), null);
    }
  }

  private void handle(HttpExchange ex) throws IOException {
    Reply r;
    try {
      Map<String, String> query = form(ex.getRequestURI().getRawQuery());
      byte[] body = ex.getRequestBody().readAllBytes();
      synchronized (this) {
        r = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), query, new String(body, StandardCharsets.UTF_8));
      }
    } catch (Exception e) {
      // Any failure, such as malformed JSON in a body, becomes a 500 JSON reply.
      r = Reply.json(500, obj("status", "failure", "message", String.valueOf(e)));
    }
    if (r.location() != null) ex.getResponseHeaders().set("Location", r.location());
    ex.getResponseHeaders().set("Content-Type", r.type());
    // -1 tells HttpExchange there is no body; 0 would mean a chunked body.
    ex.sendResponseHeaders(r.code(), r.body().length == 0 ? -1 : r.body().length);
    ex.getResponseBody().write(r.body());
    ex.close();
  }

  private Reply route(String method, String path, Map<String, String> q, String body) throws IOException {
    if (path.startsWith("/download/ota/testzapp/")) return title(path.substring("/download/ota/testzapp/".length()));
    if (path.startsWith("/cdn.publisher.example/images/LoneStar/LoneStar_Catalog_Images/")) {
      if (path.endsWith(".manifest")) return Reply.text(200, "text/plain", String.valueOf(lastModified(data.resolve("catalog_images"))));
      if (path.endsWith(".zip")) return zip(data.resolve("catalog_images"), "Lonestar_catalog_images");
    }
    if (path.endsWith("/license_agreement/lonestar_licenseagreement.htm"))
      return new Reply(200, "text/html", Files.readAllBytes(data.resolve("lonestar_licenseagreement.htm")), null);
    if (path.startsWith("/vouchers/")) return voucherSplash(path.substring("/vouchers/".length()));
    switch (method + " " + path) {
      case "GET /api/catalog/IsDataUpdated": {
        String fromApp = q.getOrDefault("timeStampFromApp", "");
        // Plain string comparison: a missing timeStampFromApp ("") sorts before any non-empty
        // date, so it gets True.
        return Reply.json(200, obj("data", fromApp.compareTo(catalogLastUpdated()) < 0 ? "True" : "False"));
      }
      case "GET /api/catalog/data": {
        JsonObject catalog = db.getAsJsonObject("catalog");
        return Reply.json(200, obj("status", "success", "data", GSON.toJson(catalog.get("products")),
            "Special_Feature_Text", catalog.get("Special_Feature_Text").getAsString(),
            "Last_Updated_DateTime", catalogLastUpdated()));
      }
      case "POST /api/login/": {
        JsonObject in = JsonParser.parseString(body).getAsJsonObject();
        JsonObject a = account("Email", str(in, "Email"));
        if (a == null || !str(a, "password").equals(str(in, "password")))
          return Reply.json(200, obj("status", "failure", "message", "The e-mail address or password is not correct."));
        return Reply.json(200, obj("status", "success", "message", "Signed in.", "CustomerId", str(a, "CustomerId"),
            "FirstName", str(a, "FirstName"), "LastName", str(a, "LastName"), "Profession", str(a, "Profession"),
            "Specialty", str(a, "Specialty")));
      }
      case "POST /api/resetpasswordlink/": {
        String email = str(JsonParser.parseString(body).getAsJsonObject(), "Email");
        return Reply.json(200, account("Email", email) == null
            ? obj("status", "failure", "message", "No account uses the e-mail address " + email + ".")
            : obj("status", "success", "message", "A link to reset your password has been sent to " + email + "."));
      }
      case "GET /registration": return registrationPage(q, "");
      case "POST /registration": return register(form(body));
      case "GET /deleteaccount": // the drawer's Delete Account page; its form posts back here
        return Reply.text(200, "text/html; charset=utf-8", "<html><head><title>Delete account</title></head><body>"
            + "<h2>Delete account</h2><form method=\"post\" action=\"/deleteaccount\"><input type=\"hidden\" name=\"customerid\" value=\""
            + html(q.getOrDefault("customerid", "")) + "\"><p><input type=\"submit\" value=\"Delete\"></p></form></body></html>");
      case "POST /deleteaccount": {
        boolean deleted = accounts.remove(account("CustomerId", form(body).get("customerid")));
        return Reply.text(200, "text/html; charset=utf-8", "<html><body><p>"
            + (deleted ? "Your account has been deleted." : "No such account.") + "</p></body></html>");
      }
      case "POST /api/receipt/": // a licence server: no receipt is ever a valid or active purchase here
        return Reply.json(200, obj("status", "failure", "code", "403", "message",
            "This purchase could not be verified.", "Data", new JsonArray()));
      case "GET /api/backupinterval":
        return Reply.json(200, obj("status", "success", "message", "", "value", db.get("backupIntervalMinutes").getAsString()));
      case "GET /api/groupdetails/": {
        JsonObject a = account("CustomerId", q.get("customerId"));
        return a == null || !a.has("group") ? Reply.json(404, obj("message", "No group for this customer."))
            : Reply.json(200, a.get("group"));
      }
      case "POST /api/studentreports":
      case "POST /api/studentreports/incremental": {
        JsonObject backup = JsonParser.parseString(body).getAsJsonObject();
        backups.put(backupKey(str(backup, "customerId"), str(backup, "productKey")), backup);
        backupsChanged = System.currentTimeMillis();
        return Reply.json(200, obj("status", "success", "message", "Your data has been backed up."));
      }
      case "GET /api/studentreport":
      case "GET /api/studentreport/available": {
        JsonObject kept = backups.get(backupKey(q.get("customerId"), q.get("productKey")));
        if (kept == null) return Reply.json(200, obj("status", "failure", "message", "No backup is available."));
        JsonObject reply = obj("status", "success", "message", "A backup is available.");
        if (!path.endsWith("/available")) {
          JsonObject report = kept.deepCopy();   // a stored report lists its quizzes, none as []: the app reads "quizes"
          if (!report.has("quizes")) report.add("quizes", new JsonArray());
          reply.add("data", report);
        }
        return Reply.json(200, reply);
      }
      case "PUT /api/studentreport/reset": {
        Map<String, String> f = form(body);
        backups.remove(backupKey(f.get("customerId"), f.get("productKey")));
        backupsChanged = System.currentTimeMillis();
        return Reply.json(200, obj("status", "success", "message", "Your data on the server has been reset."));
      }
      case "GET /api/voucher": {
        JsonObject v = voucher(q.get("voucherCode"));
        return v == null ? Reply.text(404, "text/plain", "") : Reply.text(200, "text/plain", v.get("days").getAsString());
      }
      case "GET /api/customer": {
        JsonObject a = account("CustomerId", q.get("customerId"));
        return Reply.json(200, obj("message", a == null ? "No such customer." : "success",
            "data", obj("accountStatus", a == null ? "Deleted" : str(a, "accountStatus"))));
      }
      case "POST /api/v3/validateproduct": return validateProduct(JsonParser.parseString(body).getAsJsonObject());
      case "POST /api/publishedData": {
        JsonObject a = account("CustomerId", str(JsonParser.parseString(body).getAsJsonObject(), "CustomerId"));
        if (a == null) return Reply.json(200, obj("status", "failure", "message", "No such customer.", "data", "{}"));
        JsonObject profile = new JsonObject();
        for (String k : new String[] {"FirstName", "LastName", "Profession", "Specialty", "AccuntCreatedOn"}) profile.add(k, a.get(k));
        return Reply.json(200, obj("status", "success", "data", GSON.toJson(profile)));
      }
      case "GET /api/RewardRules": return Reply.json(200, rewardRules(owner(q.get("CustomerId"), q.get("DeviceId"))));
      case "POST /api/CustomerRewards/add/": {
        Map<String, String> f = form(body);
        JsonObject d = deposit(f.get("CustomerId"), f.get("DeviceId"), f.get("Code"), f.get("RewardedOn"), f.get("Points"));
        return Reply.json(200, obj("message", d.get("message").getAsString(), "code", f.get("Code"), "totalUsage", d.get("totalUsage")));
      }
      case "POST /api/CustomerRewards/all/": {
        Map<String, JsonObject> usages = new LinkedHashMap<>();
        for (JsonElement e : JsonParser.parseString(body).getAsJsonArray()) {
          JsonObject p = e.getAsJsonObject();
          JsonObject d = deposit(str(p, "CustomerId"), str(p, "DeviceId"), str(p, "Code"), str(p, "RewardedOn"), str(p, "Points"));
          usages.put(str(p, "Code"), obj("code", str(p, "Code"), "totalUsage", d.get("totalUsage")));
        }
        JsonArray list = new JsonArray();
        usages.values().forEach(list::add);
        return Reply.json(200, obj("message", "Rewards deposited.", "totalUsages", list));
      }
      case "PUT /api/CustomerRewards/": {
        Map<String, String> f = form(body);
        // owner("0", …) always gives the device key, so deposits made anonymously on this device
        // move to the customer.
        String from = owner("0", f.get("DeviceId")), to = owner(f.get("CustomerId"), f.get("DeviceId"));
        for (JsonObject d : deposits) if (str(d, "owner").equals(from)) d.addProperty("owner", to);
        return Reply.json(200, obj("message", "Rewards merged.", "rewardRules", rewardRules(to)));
      }
      case "GET /reward/RewardHistory.aspx": return rewardHistory(q.get("CustomerId"));
      case "GET /statistics/question-statistics.manifest": return Reply.text(200, "text/plain", String.valueOf(backupsChanged));
      case "GET /statistics/question-statistics.json": return Reply.json(200, questionStatistics());
      default: return Reply.json(404, obj("status", "failure", "message", "Not found: " + method + " " + path));
    }
  }

  // ---- title downloads: <productUUID>/<productKey>.manifest, <productKey>.<edition>.zip and .manifest

  private Reply title(String rest) throws IOException {
    int slash = rest.indexOf('/');
    // The first segment is a product UUID mapped to its key in titles; the file must begin with
    // that key and a dot, and ".." is refused.
    JsonElement productKey = slash < 0 ? null : db.getAsJsonObject("titles").get(rest.substring(0, slash));
    String file = slash < 0 ? "" : rest.substring(slash + 1);
    if (productKey == null || !file.startsWith(productKey.getAsString() + ".") || file.contains(".."))
      return Reply.text(404, "text/plain", "");
    Path f = titles.resolve(file);
    if (Files.isRegularFile(f)) return new Reply(200, "application/x-ms-manifest", Files.readAllBytes(f), null);
    // With no such file, KEY.ed.zip or KEY.ed.manifest names folder KEY.ed, zipped on the fly or
    // reported by its newest modification time; other endings leave edition equal to file.
    String edition = file.replaceAll("\\.(zip|manifest)$", "");
    Path dir = titles.resolve(edition);
    if (edition.equals(file) || !Files.isDirectory(dir)) return Reply.text(404, "text/plain", "");
    return file.endsWith(".zip") ? zip(dir, edition) : Reply.text(200, "application/x-ms-manifest", String.valueOf(lastModified(dir)));
  }

  private static Reply zip(Path dir, String folder) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> files = Files.walk(dir)) {
      // Sorted, so entries come in a stable order, each named folder/relative path with forward
      // slashes.
      for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
        zip.putNextEntry(new ZipEntry(folder + "/" + dir.relativize(p).toString().replace('\\', '/')));
        Files.copy(p, zip);
        zip.closeEntry();
      }
    }
    return new Reply(200, "application/zip", bytes.toByteArray(), null);
  }

  private static long lastModified(Path dir) throws IOException {
    try (Stream<Path> files = Files.walk(dir)) {
      return files.mapToLong(p -> p.toFile().lastModified()).max().orElse(0);
    }
  }

  private String catalogLastUpdated() {
    String last = "";
    for (JsonElement p : db.getAsJsonObject("catalog").getAsJsonArray("products")) {
      String updated = str(p.getAsJsonObject(), "UpdatedDateTime");
      if (updated.compareTo(last) > 0) last = updated;
    }
    return last;
  }

  // ---- accounts and vouchers

  private JsonObject account(String field, String value) {
    // Case-insensitive; a null value matches an account whose field is missing or empty, since str
    // returns "" for those.
    for (JsonObject a : accounts) if (str(a, field).equalsIgnoreCase(value == null ? "" : value)) return a;
    return null;
  }

  private JsonObject voucher(String code) {
    for (JsonElement v : db.getAsJsonArray("vouchers"))
      if (str(v.getAsJsonObject(), "code").equalsIgnoreCase(code == null ? "" : code)) return v.getAsJsonObject();
    return null;
  }

  private Reply registrationPage(Map<String, String> q, String message) {
    StringBuilder hidden = new StringBuilder();
    q.forEach((k, v) -> hidden.append("<input type=\"hidden\" name=\"").append(html(k)).append("\" value=\"").append(html(v)).append("\">"));
    return Reply.text(200, "text/html; charset=utf-8", "<html><head><title>Create an account</title></head><body>"
        + "<h2>Create an account</h2><p>" + html(message) + "</p><form method=\"post\" action=\"/registration\">" + hidden
        + "<p>First name <input name=\"FirstName\"></p><p>Last name <input name=\"LastName\"></p>"
        + "<p>Profession <input name=\"Profession\"></p><p>Specialty <input name=\"Specialty\"></p>"
        + "<p>E-mail <input name=\"Email\" type=\"email\" required></p><p>Password <input name=\"password\" type=\"password\" required></p>"
        + "<p><input type=\"submit\" value=\"Register\"></p></form></body></html>");
  }

  /** A new account; the answer leads to the callback URL RegistrationVoucher intercepts (c = customer id, u = user name). */
  private Reply register(Map<String, String> f) {
    String email = f.getOrDefault("Email", "").trim();
    if (email.isEmpty() || f.getOrDefault("password", "").isEmpty()) return registrationPage(f, "Enter an e-mail address and a password.");
    if (account("Email", email) != null) return registrationPage(f, "An account with this e-mail address exists already.");
    int id = 1000;
    // The new id is one above the largest existing id, and at least 1001.
    for (JsonObject a : accounts) id = Math.max(id, Integer.parseInt(str(a, "CustomerId")));
    JsonObject a = obj("CustomerId", String.valueOf(id + 1), "Email", email, "password", f.get("password"),
        "FirstName", f.getOrDefault("FirstName", ""), "LastName", f.getOrDefault("LastName", ""),
        "Profession", f.getOrDefault("Profession", ""), "Specialty", f.getOrDefault("Specialty", ""),
        "AccuntCreatedOn", new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "accountStatus", "Active");
    accounts.add(a);
    // Only %40 is turned back into @, so the user name keeps its plain e-mail form.
    String callback = "telbeza://registration#c=" + (id + 1) + "&u=" + URLEncoder.encode(email, StandardCharsets.UTF_8).replace("%40", "@");
    return new Reply(302, "text/html", ("<a href=\"" + callback + "\">Continue</a>").getBytes(StandardCharsets.UTF_8), callback);
  }

  /**
   * Serial number (RequestType 1) or voucher (2) check. It stands for a licence server, so it always
   * refuses: the product is not assigned, the voucher is not valid (ErrorCode values as
   * activities/ErrorCode names them).
   */
  private Reply validateProduct(JsonObject in) {
    String type = str(in, "RequestType");
    JsonObject reply = obj("RequestType", type);
    if ("1".equals(type)) {
      reply.addProperty("ErrorCode", 4);
      reply.addProperty("Message", "The product is not assigned to this account.");
    } else if ("2".equals(type)) {
      reply.addProperty("ErrorCode", 3);
      reply.addProperty("Message", "The voucher code " + str(in, "Voucher") + " is not valid.");
    } else {
      reply.addProperty("ErrorCode", 1);
      reply.addProperty("Message", "The request type is not valid.");
    }
    return Reply.json(200, reply);
  }

  private Reply voucherSplash(String file) throws IOException {
    String code = file.replaceAll("\\.(zip|manifest)$", "");
    Path dir = data.resolve("vouchers").resolve(code);
    if (code.equals(file) || code.contains("/") || code.contains("..") || !Files.isDirectory(dir)) return Reply.text(404, "text/plain", "");
    return file.endsWith(".zip") ? zip(dir, code) : Reply.text(200, "text/plain", String.valueOf(lastModified(dir)));
  }

  // ---- backups and question statistics

  private static String backupKey(String customerId, String productKey) {
    return customerId + "|" + productKey;
  }

  /** Per question: the share answered correctly, over the data's counts and the answers of every kept backup. */
  private JsonObject questionStatistics() {
    JsonObject stats = db.getAsJsonObject("questionStatistics");
    Map<String, int[]> counts = new LinkedHashMap<>();
    stats.getAsJsonObject("answered").entrySet().forEach(e -> counts.put(e.getKey(),
        new int[] {e.getValue().getAsJsonArray().get(0).getAsInt(), e.getValue().getAsJsonArray().get(1).getAsInt()}));
    for (JsonObject backup : backups.values()) {
      if (!backup.has("questions")) continue;
      for (JsonElement e : backup.getAsJsonArray("questions")) {
        int status = e.getAsJsonObject().get("status").getAsInt();
        if (status != CORRECT && status != CORRECT_MULTIPLE_ATTEMPTS && status != WRONG) continue;
        int[] c = counts.computeIfAbsent(str(e.getAsJsonObject(), "questionId"), k -> new int[2]);
        c[0]++;
        if (status != WRONG) c[1]++;
      }
    }
    JsonObject reply = new JsonObject();
    // One decimal place: 2 correct of 3 answered gives round(666.67) / 10 = 66.7.
    counts.forEach((q, c) -> reply.add(q, obj("correctPercent", Math.round(c[1] * 1000.0 / c[0]) / 10.0)));
    reply.add("messages", stats.get("messages"));
    return reply;
  }

  // ---- rewards: deposits are kept per customer, or per device while the user is anonymous

  private static String owner(String customerId, String deviceId) {
    // Empty, "0" or "anonymous" ids key on the device; rewardHistory passes no device, so
    // anonymous ids there give device:null.
    return customerId == null || customerId.isEmpty() || customerId.equals("0") || customerId.equals("anonymous")
        ? "device:" + deviceId : "customer:" + customerId;
  }

  private JsonObject rule(String code) {
    for (JsonElement r : db.getAsJsonArray("rewardRules")) if (str(r.getAsJsonObject(), "Code").equals(code)) return r.getAsJsonObject();
    return null;
  }

  private int usage(String owner, String code) {
    int n = 0;
    for (JsonObject d : deposits) if (str(d, "owner").equals(owner) && str(d, "Code").equals(code)) n++;
    return n;
  }

  private JsonObject deposit(String customerId, String deviceId, String code, String rewardedOn, String points) {
    String owner = owner(customerId, deviceId);
    JsonObject rule = rule(code);
    if (rule == null) return obj("message", "Unknown reward code " + code + ".", "totalUsage", 0);
    // The limit is checked before adding: with MaxLimit 2, a third deposit adds nothing and
    // reports 2.
    if (usage(owner, code) >= rule.get("MaxLimit").getAsInt())
      return obj("message", "The reward limit is reached.", "totalUsage", usage(owner, code));
    // Missing, empty or "0" points fall back to the rule's Points.
    int p = points == null || points.isEmpty() || points.equals("0") ? rule.get("Points").getAsInt() : Integer.parseInt(points);
    deposits.add(obj("owner", owner, "Code", code, "RewardedOn", rewardedOn, "Points", p));
    return obj("message", "Reward deposited.", "totalUsage", usage(owner, code));
  }

  private JsonArray rewardRules(String owner) {
    JsonArray rules = new JsonArray();
    for (JsonElement e : db.getAsJsonArray("rewardRules")) {
      JsonObject r = e.getAsJsonObject().deepCopy();
      for (String[] d : new String[][] {{"Status", "Active"}, {"CreatedDate", "2024-01-01T00:00:00"}, {"Platform", "TZ"}, {"OS", "and"}})
        if (!r.has(d[0])) r.addProperty(d[0], d[1]);
      if (!r.has("Cents")) r.addProperty("Cents", 0);
      if (!r.has("Percentage")) r.addProperty("Percentage", 0);
      r.addProperty("TotalUsage", usage(owner, str(r, "Code")));
      rules.add(r);
    }
    return rules;
  }

  private Reply rewardHistory(String customerId) {
    StringBuilder rows = new StringBuilder();
    int total = 0;
    for (JsonObject d : deposits) {
      if (!str(d, "owner").equals(owner(customerId, null))) continue;
      JsonObject rule = rule(str(d, "Code"));
      rows.append("<tr><td>").append(html(str(d, "RewardedOn"))).append("</td><td>").append(html(rule == null ? str(d, "Code") : str(rule, "RuleName")))
          .append("</td><td>").append(d.get("Points").getAsInt()).append("</td></tr>");
      total += d.get("Points").getAsInt();
    }
    return Reply.text(200, "text/html; charset=utf-8", "<html><head><title>Reward history</title></head><body><h2>Reward history</h2>"
        + "<table><tr><th>Date</th><th>Reward</th><th>Points</th></tr>" + rows + "</table><p>Total points: " + total + "</p></body></html>");
  }

  // ---- helpers

  private static JsonObject obj(Object... kv) {
    JsonObject o = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
    return o;
  }

  private static String str(JsonObject o, String key) {
    JsonElement e = o.get(key);
    return e == null || e.isJsonNull() ? "" : e.getAsString();
  }

  private static Map<String, String> form(String s) {
    Map<String, String> m = new LinkedHashMap<>();
    if (s == null || s.isEmpty()) return m;
    for (String pair : s.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
    }
    return m;
  }

  private static String html(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
