/*
 * Stand-in for the app's backend server, which can't be had: the API behind the string resource api_url
 * (POST d/c requests as api.ApiClient sends them, dispatched on its opcodes; GET opcode 2015 for the share image) and
 * the things its answers name: images (/img/<name>.png), app packages and the update package
 * (/apk/<name>.apk, with Range for resumed downloads), the ad media package (/zip/ad.zip) and web pages (*.html).
 * State (accounts, earnings, orders, feedback, bindings, invite links) lives in memory; the lists it serves come
 * from data.json beside this file.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.syrotec.mz.util.StringCodec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackendServer {

	private static final String ALPHABET = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789+/=";
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private final HttpServer http;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final JsonObject data;
	private final Map<Character, Character> inverse = new HashMap<>();
	private final Map<String, User> users = new LinkedHashMap<>();
	private final Map<String, Integer> exchanged = new HashMap<>();
	private int nextUserId = 100001;
	private int nextOrderId = 1;

	/** One account; the money fields are derived from its earnings and orders. */
	private static class User {
		String userid, token = "", phone = "", password = "", userName = "", sex = "", birthday = "", qq = "";
		String name = "", address = "", account = "", accountname = "", bank = "", subbranch = "", alipayaccount = "";
		String messageToken = "", channel = "", invitedBy = "", invitedAt = "";
		final List<Earning> earnings = new ArrayList<>();
		final List<JsonObject> orders = new ArrayList<>();
		final List<JsonObject> feedback = new ArrayList<>();
		final Map<String, Integer> clicks = new HashMap<>();
	}

	/** kind: register, invite, task or activity (the income rows of the account summary). */
	private static class Earning {
		final LocalDate date = LocalDate.now();
		final String kind, appid, invitee;
		final BigDecimal amount;

		Earning(String kind, BigDecimal amount, String appid, String invitee) {
			this.kind = kind;
			this.amount = amount;
			this.appid = appid;
			this.invitee = invitee;
		}
	}

	public static void main(String[] args) throws IOException {
		BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8642);
		System.out.println("backend listening on http://127.0.0.1:" + server.port() + "/api/");
	}

	public static BackendServer start(int port) throws IOException {
		return new BackendServer(port);
	}

	private BackendServer(int port) throws IOException {
		data = loadData();
		String substituted = StringCodec.substituteAlphabet(ALPHABET);
		for (int i = 0; i < ALPHABET.length(); i++) {
			inverse.put(substituted.charAt(i), ALPHABET.charAt(i));
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(executor);
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	private static JsonObject loadData() throws IOException {
		try (Reader reader = new InputStreamReader(BackendServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String host = ex.getRequestHeaders().getFirst("Host");
			String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
			String name = path.substring(path.lastIndexOf('/') + 1);
			if (path.equals("/api/") || path.equals("/api")) {
				api(ex, base);
			} else if (path.startsWith("/img/") && name.endsWith(".png")) {
				send(ex, 200, "image/png", image(name));
			} else if (path.startsWith("/apk/") && name.endsWith(".apk")) {
				sendRanged(ex, apk(name.substring(0, name.length() - 4)));
			} else if (path.equals("/zip/ad.zip")) {
				send(ex, 200, "application/zip", adZip());
			} else if (name.endsWith(".html")) {
				String page = name.substring(0, name.length() - 5);
				String title = data.getAsJsonObject("pages").has(page) ? str(data.getAsJsonObject("pages"), page) : page;
				String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
						+ title + "</h1><p>这是“" + title + "”页面（" + path + "）。</p></body></html>";
				send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 404, "text/plain; charset=utf-8", ("没有这个地址：" + path).getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		boolean head = "HEAD".equals(ex.getRequestMethod());
		ex.sendResponseHeaders(status, head ? -1 : body.length);
		if (!head) {
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		}
	}

	/** Answers "Range: bytes=N-" and "bytes=N-M" with 206 and Content-Range, as resumed downloads ask. */
	private static void sendRanged(HttpExchange ex, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		String range = ex.getRequestHeaders().getFirst("Range");
		Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range.trim());
		if (m == null || !m.matches()) {
			send(ex, 200, "application/vnd.android.package-archive", body);
			return;
		}
		long start = Long.parseLong(m.group(1));
		long end = m.group(2).isEmpty() ? body.length - 1 : Math.min(Long.parseLong(m.group(2)), body.length - 1);
		if (start >= body.length || start > end) {
			ex.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
			send(ex, 416, "text/plain", new byte[0]);
			return;
		}
		ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + body.length);
		byte[] part = new byte[(int) (end - start + 1)];
		System.arraycopy(body, (int) start, part, 0, part.length);
		send(ex, 206, "application/vnd.android.package-archive", part);
	}

	private void api(HttpExchange ex, String base) throws IOException {
		Map<String, String> form = parseForm(ex.getRequestURI().getRawQuery());
		if ("POST".equals(ex.getRequestMethod())) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = ex.getRequestBody();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1; ) {
				body.write(buf, 0, n);
			}
			form.putAll(parseForm(new String(body.toByteArray(), StandardCharsets.UTF_8)));
		}
		String d = form.get("d");
		String c = form.get("c");
		JsonObject request = null;
		if (d != null && c != null && c.equals(StringCodec.signParams(d))) {
			StringBuilder plain = new StringBuilder();
			for (char ch : d.toCharArray()) {
				Character orig = inverse.get(ch);
				plain.append(orig != null ? orig : ch);
			}
			try {
				String text = new String(Base64.getDecoder().decode(plain.toString()), StandardCharsets.UTF_8);
				request = JsonParser.parseString(text).getAsJsonObject();
			} catch (RuntimeException e) {
				request = null;
			}
		}
		JsonObject answer;
		if (request == null) {
			answer = result(98);
		} else {
			String opcode = str(request, "opcode");
			JsonElement opdata = request.get("opdata");
			JsonObject op = opdata != null && opdata.isJsonObject() ? opdata.getAsJsonObject() : new JsonObject();
			if ("2015".equals(opcode)) {
				synchronized (this) {
					answer = users.containsKey(str(op, "userid")) ? null : result(9);
				}
				if (answer == null) {
					send(ex, 200, "image/png", png(clamp(str(op, "width")), clamp(str(op, "height")), colour(str(op, "userid"))));
					return;
				}
			} else {
				synchronized (this) {
					answer = dispatch(opcode, op, base);
				}
			}
		}
		JsonObject wrapper = new JsonObject();
		wrapper.add("data", answer);
		send(ex, 200, "application/json; charset=utf-8", GSON.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
	}

	private static Map<String, String> parseForm(String text) throws IOException {
		Map<String, String> form = new HashMap<>();
		if (text == null || text.isEmpty()) {
			return form;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return form;
	}

	// ---------------------------------------------------------------- API

	private JsonObject dispatch(String opcode, JsonObject op, String base) {
		JsonObject defaults = data.getAsJsonObject("defaultprofit");
		User u;
		JsonObject out;
		switch (opcode) {
		case "1001": { // log in
			u = byPhone(str(op, "account"));
			if (u == null) {
				return result(1);
			}
			if (!u.password.equals(str(op, "password"))) {
				return result(2);
			}
			u.token = newToken();
			out = userInfo(u, base);
			out.addProperty("price", "0.00");
			return out;
		}
		case "1002": { // sign up, anonymously or with a phone
			String mobile = str(op, "mobile");
			if (!mobile.isEmpty() && byPhone(mobile) != null) {
				return result(1);
			}
			u = users.get(str(op, "userid"));
			BigDecimal price = BigDecimal.ZERO;
			if (u == null || !u.phone.isEmpty()) {
				u = new User();
				u.userid = String.valueOf(nextUserId++);
				users.put(u.userid, u);
				// the registration reward, paid to every new account (anonymous ones too)
				price = money(str(defaults, "priceRegister"));
				u.earnings.add(new Earning("register", price, "", ""));
			}
			if (!str(op, "channel").isEmpty()) {
				u.channel = str(op, "channel");
			}
			if (!mobile.isEmpty()) {
				u.phone = mobile;
				u.password = str(op, "password");
				if (!str(op, "username").isEmpty()) {
					u.userName = str(op, "username");
				}
				// the invite code is the inviter's userid, typed alone or as the end of the invite link
				Matcher code = Pattern.compile("(\\d+)\\s*$").matcher(str(op, "invitecode"));
				User inviter = code.find() ? users.get(code.group(1)) : null;
				if (inviter != null && inviter != u && u.invitedBy.isEmpty()) {
					u.invitedBy = inviter.userid;
					u.invitedAt = LocalDateTime.now().format(TIME);
					inviter.earnings.add(new Earning("invite", money(str(defaults, "priceInvite")), "", u.userid));
				}
			}
			u.token = newToken();
			out = userInfo(u, base);
			out.addProperty("price", fmt(price));
			return out;
		}
		case "1003": // is the phone registered
			return result(byPhone(str(op, "mobile")) != null ? 1 : 0);
		case "1004": { // account summary
			if ((u = session(op)) == null) {
				return result(9);
			}
			out = userInfo(u, base);
			BigDecimal totalBuy = spent(u);
			out.addProperty("totalBuy", fmt(totalBuy));
			out.addProperty("task", fmt(earned(u, "task", null)));
			out.addProperty("invite", fmt(earned(u, "invite", null)));
			out.addProperty("activity", fmt(earned(u, "activity", null)));
			out.addProperty("register", fmt(earned(u, "register", null)));
			int invited = 0;
			for (User other : users.values()) {
				if (u.userid.equals(other.invitedBy)) {
					invited++;
				}
			}
			out.addProperty("channels", String.valueOf(invited));
			return out;
		}
		case "1005": // default prices
			out = result(0);
			for (Map.Entry<String, JsonElement> e : defaults.entrySet()) {
				out.add(e.getKey(), e.getValue().deepCopy());
			}
			return out;
		case "1006": // banners
			out = result(0);
			out.add("advlist", list(data.getAsJsonArray("banners"), base, "img", "url"));
			return out;
		case "1007": { // goods of a shop tab
			String type = str(op, "type");
			JsonArray tab = data.getAsJsonObject("goodstabs").getAsJsonArray(type);
			JsonArray goods = new JsonArray();
			for (JsonElement e : list(data.getAsJsonArray("goods"), base, "icon", "url", "redirecturl")) {
				JsonObject g = e.getAsJsonObject();
				if (tab != null ? tab.contains(g.get("type")) : type.equals(str(g, "type"))) {
					Integer n = exchanged.get(str(g, "goodsid"));
					g.addProperty("converted", String.valueOf(n == null ? 0 : n));
					g.remove("coupon");
					goods.add(g);
				}
			}
			out = result(0);
			out.add("goodslist", goods);
			return out;
		}
		case "1008": { // invited friends
			JsonArray friends = new JsonArray();
			u = users.get(str(op, "userid"));
			for (User other : users.values()) {
				if (u != null && u.userid.equals(other.invitedBy)) {
					JsonObject f = new JsonObject();
					f.addProperty("mobile", other.phone);
					f.addProperty("time", other.invitedAt);
					BigDecimal income = BigDecimal.ZERO;
					for (Earning e : u.earnings) {
						if (other.userid.equals(e.invitee)) {
							income = income.add(e.amount);
						}
					}
					f.addProperty("income", fmt(income));
					friends.add(f);
				}
			}
			out = result(0);
			out.add("friendlist", friends);
			return out;
		}
		case "1009": // push token
			if ((u = session(op)) == null) {
				return result(9);
			}
			u.messageToken = str(op, "xgtoken");
			return result(0);
		case "1010": { // update check
			JsonObject update = data.getAsJsonObject("update");
			String latest = str(update, "version");
			if (number(str(op, "version")) >= number(latest)) {
				return result(0);
			}
			out = result(1);
			out.addProperty("updatelog", str(update, "updatelog"));
			out.addProperty("filepath", base + "/apk/mz-" + latest + ".apk");
			out.addProperty("size", String.valueOf(apk("mz-" + latest).length));
			return out;
		}
		case "1011": // notices
			out = result(0);
			out.add("noticlelist", list(data.getAsJsonArray("notices"), base, "url"));
			return out;
		case "1012": { // feedback with its answers
			JsonArray suggestions = new JsonArray();
			u = users.get(str(op, "userid"));
			if (u != null) {
				for (int i = u.feedback.size() - 1; i >= 0; i--) {
					suggestions.add(u.feedback.get(i).deepCopy());
				}
			}
			out = result(0);
			out.add("suggestlist", suggestions);
			return out;
		}
		case "1013": { // submit feedback
			if ((u = session(op)) == null) {
				return result(9);
			}
			JsonObject s = new JsonObject();
			s.addProperty("question", str(op, "content"));
			s.addProperty("time", LocalDateTime.now().format(TIME));
			s.addProperty("answer", str(data, "feedbackreply"));
			u.feedback.add(s);
			return result(0);
		}
		case "1014": { // orders
			if ((u = session(op)) == null) {
				return result(9);
			}
			JsonArray deals = new JsonArray();
			for (int i = u.orders.size() - 1; i >= 0; i--) {
				deals.add(u.orders.get(i).deepCopy());
			}
			out = result(0);
			out.add("deallist", deals);
			return out;
		}
		case "1015": // birthday
		case "1016": // QQ number
		case "1017": // sex
		case "1018": // user name
		case "1023": // shopping address
		case "1025": { // bank card and Alipay account
			if ((u = session(op)) == null) {
				return result(9);
			}
			boolean wasComplete = complete(u);
			if (opcode.equals("1015")) {
				u.birthday = str(op, "birthday");
			} else if (opcode.equals("1016")) {
				u.qq = str(op, "qq");
			} else if (opcode.equals("1017")) {
				String sex = str(op, "sex");
				u.sex = "男".equals(sex) ? "1" : "女".equals(sex) ? "2" : sex;
			} else if (opcode.equals("1018")) {
				u.userName = str(op, "username");
			} else if (opcode.equals("1023")) {
				u.name = str(op, "name");
				u.address = str(op, "address");
			} else {
				u.bank = keep(u.bank, str(op, "bank"));
				u.accountname = keep(u.accountname, str(op, "accountname"));
				u.account = keep(u.account, str(op, "account"));
				u.subbranch = keep(u.subbranch, str(op, "subbranch"));
				u.alipayaccount = keep(u.alipayaccount, str(op, "alipayaccount"));
			}
			int perfect = wasComplete ? 1 : complete(u) ? 2 : 0;
			if (perfect == 2) {
				u.earnings.add(new Earning("task", new BigDecimal("1.00"), "", ""));
			}
			out = result(0);
			out.addProperty("perfectResult", perfect);
			return out;
		}
		case "1019": { // change password
			u = users.get(str(op, "userid"));
			if (u == null) {
				return result(2);
			}
			if (!u.password.equals(str(op, "oldpassword"))) {
				return result(1);
			}
			u.password = str(op, "newpassword");
			return result(0);
		}
		case "1020": // reset a forgotten password
			for (User other : users.values()) {
				if (!other.phone.isEmpty() && other.phone.equals(str(op, "mobile")) && other.userName.equals(str(op, "username"))) {
					other.password = str(op, "password");
					return result(0);
				}
			}
			return result(1);
		case "1021": { // nearby deals
			String keyword = str(op, "keyword").trim();
			double lng = decimal(str(op, "longitude"));
			double lat = decimal(str(op, "latitude"));
			boolean located = Math.abs(lat) > 0.001 && Math.abs(lat) <= 90 && Math.abs(lng) > 0.001 && Math.abs(lng) <= 180;
			List<JsonObject> found = new ArrayList<>();
			List<Double> distances = new ArrayList<>();
			for (JsonElement e : list(data.getAsJsonArray("deals"), base, "img", "url")) {
				JsonObject deal = e.getAsJsonObject();
				if (!keyword.isEmpty() && !str(deal, "seller").contains(keyword) && !str(deal, "contents").contains(keyword)) {
					continue;
				}
				double meters = located ? meters(lat, lng, decimal(str(deal, "latitude")), decimal(str(deal, "longitude"))) : 0;
				deal.addProperty("distance", !located ? "" : meters < 1000 ? Math.round(meters) + "m"
						: String.format("%.1fkm", meters / 1000));
				deal.remove("longitude");
				deal.remove("latitude");
				int at = 0;
				while (at < distances.size() && distances.get(at) <= meters) {
					at++;
				}
				found.add(at, deal);
				distances.add(at, meters);
			}
			int size = data.get("pagesize").getAsInt();
			int page = Math.max(1, (int) number(str(op, "page")));
			JsonArray tuan = new JsonArray();
			for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
				tuan.add(found.get(i));
			}
			out = result(0);
			out.addProperty("totalpage", (found.size() + size - 1) / size);
			out.add("tuanlist", tuan);
			return out;
		}
		case "1022": { // exchange goods
			if ((u = session(op)) == null) {
				return result(9);
			}
			JsonObject goods = find(list(data.getAsJsonArray("goods"), base, "icon", "url", "redirecturl"), "goodsid", str(op, "goodsid"));
			if (goods == null) {
				return result(2);
			}
			BigDecimal price = money(str(goods, "price"));
			if (cash(u).compareTo(price) < 0) {
				return result(1);
			}
			String orderId = String.valueOf(nextOrderId++);
			boolean coupon = "1".equals(str(goods, "coupon"));
			JsonObject order = new JsonObject();
			order.addProperty("title", str(goods, "title"));
			order.addProperty("price", fmt(price));
			order.addProperty("datetime", LocalDateTime.now().format(TIME));
			order.addProperty("icon", str(goods, "icon"));
			order.addProperty("status", coupon ? "1" : "0");
			order.addProperty("url", str(goods, "url"));
			order.addProperty("redirecturl", str(goods, "redirecturl"));
			order.addProperty("coupon", coupon ? StringCodec.md5Hex(u.userid + "-" + orderId).substring(0, 12).toUpperCase() : "");
			u.orders.add(order);
			Integer n = exchanged.get(str(goods, "goodsid"));
			exchanged.put(str(goods, "goodsid"), n == null ? 1 : n + 1);
			return result(0);
		}
		case "1024": { // task reward
			if ((u = session(op)) == null) {
				return result(9);
			}
			String taskType = str(op, "tasktype");
			String appid = str(op, "appid");
			JsonObject ad = find(data.getAsJsonArray("ads"), "appid", appid);
			BigDecimal price = taskType.equals("2002") ? money(str(defaults, "priceActive"))
					: taskType.equals("2003") ? money(str(defaults, "priceRight"))
					: ad != null ? money(str(ad, "price")) : BigDecimal.ZERO;
			boolean app = taskType.equals("2001") || taskType.equals("2002");
			u.earnings.add(new Earning(app ? "activity" : "task", price, appid, ""));
			out = result(0);
			out.addProperty("price", fmt(price));
			return out;
		}
		case "1026": // ad click
		case "1027": { // banner click
			if ((u = session(op)) == null) {
				return result(9);
			}
			String key = opcode + ":" + str(op, opcode.equals("1026") ? "appid" : "advertid");
			Integer n = u.clicks.get(key);
			u.clicks.put(key, n == null ? 1 : n + 1);
			return result(0);
		}
		case "1028": // partner shops
			if (session(op) == null) {
				return result(9);
			}
			out = result(0);
			out.add("shoplist", list(data.getAsJsonArray("shops"), base, "icon", "url"));
			return out;
		case "1029": { // an ad task's seven days from the user's first reward for it
			if ((u = session(op)) == null) {
				return result(9);
			}
			String appid = str(op, "taskid");
			JsonObject ad = find(data.getAsJsonArray("ads"), "appid", appid);
			LocalDate first = LocalDate.now();
			for (Earning e : u.earnings) {
				if (appid.equals(e.appid) && e.date.isBefore(first)) {
					first = e.date;
				}
			}
			StringBuilder active = new StringBuilder(), prices = new StringBuilder(), incomes = new StringBuilder();
			for (int day = 0; day < 7; day++) {
				LocalDate date = first.plusDays(day);
				BigDecimal got = BigDecimal.ZERO;
				for (Earning e : u.earnings) {
					if (appid.equals(e.appid) && e.date.equals(date)) {
						got = got.add(e.amount);
					}
				}
				BigDecimal planned = day == 0 ? (ad != null ? money(str(ad, "price")) : BigDecimal.ZERO) : money(str(defaults, "priceActive"));
				boolean done = got.signum() > 0;
				active.append(day > 0 ? "," : "").append(done ? "1" : "0");
				prices.append(day > 0 ? "," : "").append(fmt(done ? got : planned));
				incomes.append(day > 0 ? ",,," : "").append(done ? "已获得" + fmt(got) + "元"
						: date.isBefore(LocalDate.now()) ? "未完成" : "可获得" + fmt(planned) + "元");
			}
			out = result(0);
			out.addProperty("activelist", active.toString());
			out.addProperty("pricelist", prices.toString());
			out.addProperty("incomelist", incomes.toString());
			return out;
		}
		case "1030": { // lock screen ads
			if (session(op) == null) {
				return result(9);
			}
			JsonArray ads = list(data.getAsJsonArray("ads"), base, "icon", "file", "url", "adpicture");
			boolean pictures = false;
			for (JsonElement e : ads) {
				JsonObject ad = e.getAsJsonObject();
				String file = str(ad, "file");
				ad.addProperty("filesize", String.valueOf(file.isEmpty() ? 0 : apk(file.substring(file.lastIndexOf('/') + 1).replace(".apk", "")).length));
				pictures |= !str(ad, "adpicture").isEmpty();
			}
			out = result(0);
			out.add("adconfig", ads);
			out.addProperty("havezip", pictures ? 0 : 1);
			if (pictures) {
				out.addProperty("zipurl", base + "/zip/ad.zip");
			}
			return out;
		}
		case "1031": { // weather of a city
			String city = str(op, "city").trim();
			out = result(0);
			for (JsonElement e : data.getAsJsonArray("weather")) {
				String known = str(e.getAsJsonObject(), "city");
				if (!city.isEmpty() && (city.equals(known) || city.equals(known + "市"))) {
					out.add("weather", e.deepCopy());
				}
			}
			return out;
		}
		default:
			return result(97);
		}
	}

	private User session(JsonObject op) {
		User u = users.get(str(op, "userid"));
		return u != null && !u.token.isEmpty() && u.token.equals(str(op, "token")) ? u : null;
	}

	private User byPhone(String phone) {
		for (User u : users.values()) {
			if (!phone.isEmpty() && phone.equals(u.phone)) {
				return u;
			}
		}
		return null;
	}

	private static boolean complete(User u) {
		return !u.userName.isEmpty() && !u.sex.isEmpty() && !u.birthday.isEmpty() && !u.qq.isEmpty();
	}

	private static BigDecimal earned(User u, String kind, LocalDate date) {
		BigDecimal sum = BigDecimal.ZERO;
		for (Earning e : u.earnings) {
			if ((kind == null || kind.equals(e.kind)) && (date == null || date.equals(e.date))) {
				sum = sum.add(e.amount);
			}
		}
		return sum;
	}

	private static BigDecimal spent(User u) {
		BigDecimal sum = BigDecimal.ZERO;
		for (JsonObject order : u.orders) {
			sum = sum.add(money(str(order, "price")));
		}
		return sum;
	}

	private static BigDecimal cash(User u) {
		return earned(u, null, null).subtract(spent(u));
	}

	/** The UserInfo keys (pojo field names). */
	private static JsonObject userInfo(User u, String base) {
		JsonObject o = result(0);
		o.addProperty("userid", u.userid);
		o.addProperty("token", u.token);
		o.addProperty("userName", u.userName);
		o.addProperty("phone", u.phone);
		o.addProperty("code", base + "/yaoqing.html?code=" + u.userid);
		o.addProperty("cash", fmt(cash(u)));
		o.addProperty("history", fmt(earned(u, null, null)));
		o.addProperty("today", fmt(earned(u, null, LocalDate.now())));
		o.addProperty("perfectResult", complete(u) ? 1 : 0);
		o.addProperty("sex", u.sex);
		o.addProperty("birthday", u.birthday);
		o.addProperty("qq", u.qq);
		o.addProperty("name", u.name);
		o.addProperty("address", u.address);
		o.addProperty("account", u.account);
		o.addProperty("accountname", u.accountname);
		o.addProperty("bank", u.bank);
		o.addProperty("subbranch", u.subbranch);
		o.addProperty("alipayaccount", u.alipayaccount);
		o.addProperty("messageToken", u.messageToken);
		return o;
	}

	private static JsonObject result(int code) {
		JsonObject o = new JsonObject();
		o.addProperty("result", code);
		return o;
	}

	/** A copy of a data list with the named fields made absolute URLs on this server. */
	private static JsonArray list(JsonArray items, String base, String... urlFields) {
		JsonArray copy = items.deepCopy();
		for (JsonElement e : copy) {
			for (String field : urlFields) {
				String value = str(e.getAsJsonObject(), field);
				if (!value.isEmpty() && !value.startsWith("http://") && !value.startsWith("https://")) {
					e.getAsJsonObject().addProperty(field, base + "/" + (value.startsWith("/") ? value.substring(1) : value));
				}
			}
		}
		return copy;
	}

	private static JsonObject find(JsonArray items, String key, String value) {
		for (JsonElement e : items) {
			if (value.equals(str(e.getAsJsonObject(), key))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	private static String keep(String old, String given) {
		return given.isEmpty() ? old : given;
	}

	private static String newToken() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private static BigDecimal money(String s) {
		return BigDecimal.valueOf(decimal(s)).setScale(2, RoundingMode.HALF_UP);
	}

	private static String fmt(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static double decimal(String s) {
		try {
			double v = Double.parseDouble(s.trim());
			return Double.isNaN(v) || Double.isInfinite(v) ? 0 : v;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static long number(String s) {
		return (long) decimal(s);
	}

	private static double meters(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	// ---------------------------------------------------------------- files made in code

	private static int clamp(String size) {
		return (int) Math.max(1, Math.min(2048, number(size)));
	}

	private static int colour(String name) {
		return Integer.parseInt(StringCodec.md5Hex(name).substring(0, 6), 16);
	}

	private static byte[] image(String fileName) {
		return png(96, 96, colour(fileName.substring(0, fileName.length() - 4)));
	}

	/** A solid-colour 8-bit RGB PNG. */
	private static byte[] png(int width, int height, int rgb) {
		byte[] raw = new byte[height * (1 + width * 3)];
		for (int y = 0, i = 0; y < height; y++) {
			raw[i++] = 0;
			for (int x = 0; x < width; x++) {
				raw[i++] = (byte) (rgb >> 16);
				raw[i++] = (byte) (rgb >> 8);
				raw[i++] = (byte) rgb;
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		ByteArrayOutputStream idat = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		while (!deflater.finished()) {
			idat.write(buf, 0, deflater.deflate(buf));
		}
		deflater.end();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' }, 0, 8);
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[] { 8, 2, 0, 0, 0 }).array());
		chunk(out, "IDAT", idat.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
		byte[] head = ByteBuffer.allocate(8).putInt(body.length).put(type.getBytes(StandardCharsets.US_ASCII)).array();
		CRC32 crc = new CRC32();
		crc.update(head, 4, 4);
		crc.update(body, 0, body.length);
		out.write(head, 0, 8);
		out.write(body, 0, body.length);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
	}

	/** The same few KB for a name every time, so a resumed download continues the same file. */
	private static byte[] apk(String name) {
		// Only the first two bytes, the PK signature, look like an archive; the rest are seeded
		// pseudo-random bytes, between 2048 and 8191 long depending on the name's hash. So the
		// body is not a readable archive and cannot be installed, unlike the app packages the real
		// server hands out, and a client that opens or installs the download will fail on it.
		Random random = new Random(name.hashCode());
		byte[] bytes = new byte[2048 + Math.abs(name.hashCode() % 6144)];
		random.nextBytes(bytes);
		bytes[0] = 'P';
		bytes[1] = 'K';
		return bytes;
	}

	/** One image per ad, named like the last part of its adpicture path. */
	private byte[] adZip() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (JsonElement e : data.getAsJsonArray("ads")) {
				String picture = str(e.getAsJsonObject(), "adpicture");
				if (!picture.isEmpty()) {
					String fileName = picture.substring(picture.lastIndexOf('/') + 1);
					zip.putNextEntry(new ZipEntry(fileName));
					zip.write(image(fileName));
					zip.closeEntry();
				}
			}
		}
		return bytes.toByteArray();
	}
}
