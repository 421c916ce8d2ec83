// Stand-in for the cloud SDK's server: keeps users, objects and files in memory and answers the SDK's commands over HTTP.
package com.parse.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server the SDK stand-in talks to. A command is a JSON object posted to /parse, with "op" one of
 * create, update, delete, get, find, login, upload, multi; the answer is its result, or HTTP 400 with
 * {code, error}. Saved files are served at /parse/files/NAME.
 * <p>
 * Start it from code with {@code new ParseServer().start(port)} (0 for a free port) and point the SDK at
 * {@link #url()} through the system property com.parse.server; or run main with a port.
 */
public final class ParseServer implements HttpHandler {
	private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	/**
	 * All data lives in these maps and is lost when the process ends; Parse Server keeps it in a
	 * database.
	 */
	private final Map<String, Map<String, JSONObject>> classes = new HashMap<String, Map<String, JSONObject>>();
	private final Map<String, String> passwords = new HashMap<String, String>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final SecureRandom random = new SecureRandom();
	private HttpServer http;
	private ExecutorService workers;
	private int port;

	/** A refused command, with its error code. */
	private static final class Refusal extends Exception {
		private static final long serialVersionUID = 1L;
		final int code;

		Refusal(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	public static void main(String[] args) throws IOException {
		ParseServer server = new ParseServer();
		server.start(args.length > 0 ? Integer.parseInt(args[0]) : 1337);
		System.out.println("Server at " + server.url() + " (set -Dcom.parse.server=" + server.url() + ")");
	}

	/** Listens on the loopback interface at the port (0: a free one), keeping what it holds from an earlier run; returns the port. */
	public synchronized int start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/parse", this);
		workers = Executors.newCachedThreadPool(r -> {
			Thread thread = new Thread(r, "parse-server");
			thread.setDaemon(true);
			return thread;
		});
		http.setExecutor(workers);
		http.start();
		this.port = http.getAddress().getPort();
		return this.port;
	}

	/** The port of the last start. */
	public synchronized int port() {
		return port;
	}

	/** The address for the SDK's com.parse.server setting. */
	public synchronized String url() {
		return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + "/parse";
	}

	/** Stops listening; what it holds stays for the next start. */
	public synchronized void stop() {
		if (http != null) {
			http.stop(0);
			workers.shutdownNow();
			http = null;
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		try {
			if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/parse/files/")) {
				byte[] data;
				synchronized (this) {
					data = files.get(URLDecoder.decode(path.substring("/parse/files/".length()), StandardCharsets.UTF_8));
				}
				if (data == null) {
					throw new Refusal(101, "file not found");
				}
				send(exchange, 200, data);
				return;
			}
			JSONObject command = new JSONObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
			String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/parse";
			Object result;
			synchronized (this) {
				result = run(command, base);
			}
			send(exchange, 200, result.toString().getBytes(StandardCharsets.UTF_8));
		} catch (Refusal e) {
			send(exchange, 400, error(e.code, e.getMessage()));
		} catch (JSONException | RuntimeException e) {
			send(exchange, 400, error(107, String.valueOf(e)));
		}
	}

	private Object run(JSONObject command, String base) throws Refusal, JSONException {
		String op = command.optString("op");
		String className = command.optString("classname");
		JSONObject data = command.optJSONObject("data");
		switch (op) {
		case "create":
			return create(className, data);
		case "update":
			return update(className, data);
		case "delete":
			table(className).remove(stored(className, data.optString("objectId")).getString("objectId"));
			return new JSONObject();
		case "get":
			return new JSONObject(stored(className, data.optString("objectId")).toString());
		case "find":
			return find(className, command.optJSONObject("where"), command.optJSONArray("order"));
		case "login":
			return logIn(command.optString("username"), command.optString("password"));
		case "upload":
			String name = UUID.randomUUID() + "-" + command.getString("name");
			files.put(name, Base64.getDecoder().decode(command.getString("data")));
			return new JSONObject().put("name", name).put("url", base + "/files/" + URLEncoder.encode(name, StandardCharsets.UTF_8));
		case "multi":
			JSONArray commands = command.getJSONArray("commands");
			JSONArray results = new JSONArray();
			for (int i = 0; i < commands.length(); i++) {
				results.put(run(commands.getJSONObject(i), base));
			}
			return results;
		default:
			throw new Refusal(107, "unknown command " + op);
		}
	}

	private Map<String, JSONObject> table(String className) {
		Map<String, JSONObject> table = classes.get(className);
		if (table == null) {
			table = new LinkedHashMap<String, JSONObject>();
			classes.put(className, table);
		}
		return table;
	}

	private JSONObject stored(String className, String objectId) throws Refusal {
		JSONObject object = table(className).get(objectId);
		if (object == null) {
			throw new Refusal(101, "object not found for " + className + " " + objectId);
		}
		return object;
	}

	private JSONObject create(String className, JSONObject data) throws Refusal, JSONException {
		String password = null;
		if (className.equals("_User")) {
			String username = data.optString("username");
			password = data.optString("password");
			// Both missing fields give code 200 here; Parse Server uses 200 for a missing username
			// and 201 for a missing password.
			if (username.isEmpty() || password.isEmpty()) {
				throw new Refusal(200, "a user needs a username and a password");
			}
			checkNameFree(username, null);
			data.remove("password");
		}
		String id;
		do {
			StringBuilder b = new StringBuilder();
			for (int i = 0; i < 10; i++) {
				b.append(CHARS.charAt(random.nextInt(CHARS.length())));
			}
			id = b.toString();
		} while (id.equals("0000000000") || table(className).containsKey(id));
		String now = now();
		JSONObject object = new JSONObject(data.toString()).put("objectId", id).put("createdAt", now).put("updatedAt", now);
		table(className).put(id, object);
		JSONObject result = new JSONObject().put("objectId", id).put("createdAt", now).put("updatedAt", now);
		if (password != null) {
			passwords.put(id, password);
			result.put("sessionToken", newSessionToken());
		}
		return result;
	}

	private JSONObject update(String className, JSONObject data) throws Refusal, JSONException {
		JSONObject object = stored(className, data.optString("objectId"));
		if (className.equals("_User")) {
			if (data.has("username")) {
				checkNameFree(data.getString("username"), object.getString("objectId"));
			}
			if (data.has("password")) {
				passwords.put(object.getString("objectId"), (String) data.remove("password"));
			}
		}
		for (Iterator<String> keys = data.keys(); keys.hasNext();) {
			String key = keys.next();
			// Each field simply replaces the stored value; operations such as Increment or
			// AddUnique, which Parse Server applies, are stored here as given.
			object.put(key, data.get(key));
		}
		String now = now();
		object.put("updatedAt", now);
		return new JSONObject().put("updatedAt", now);
	}

	private void checkNameFree(String username, String exceptId) throws Refusal {
		for (JSONObject user : table("_User").values()) {
			if (username.equals(user.optString("username")) && !user.optString("objectId").equals(exceptId)) {
				throw new Refusal(202, "username " + username + " already taken");
			}
		}
	}

	private JSONObject logIn(String username, String password) throws Refusal, JSONException {
		for (JSONObject user : table("_User").values()) {
			if (username.equals(user.optString("username"))
					&& password.equals(passwords.get(user.optString("objectId")))) {
				return new JSONObject(user.toString()).put("sessionToken", newSessionToken());
			}
		}
		throw new Refusal(101, "invalid login parameters");
	}

	private String newSessionToken() {
		// The token is made but no command ever stores or checks it; Parse Server records each
		// session and checks its token on later requests.
		return "r:" + UUID.randomUUID().toString().replace("-", "");
	}

	private JSONObject find(String className, JSONObject where, JSONArray order) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject object : table(className).values()) {
			if (matches(object, where)) {
				found.add(new JSONObject(object.toString()));
			}
		}
		for (int i = order == null ? -1 : order.length() - 1; i >= 0; i--) {
			// Sorting by the last key first, stably, gives the order of all keys.
			String key = order.getString(i);
			final boolean descending = key.startsWith("-");
			final String field = descending ? key.substring(1) : key;
			found.sort(new Comparator<JSONObject>() {
				@Override
				public int compare(JSONObject a, JSONObject b) {
					int c = compareValues(a.opt(field), b.opt(field));
					return descending ? -c : c;
				}
			});
		}
		// Every match is returned; Parse Server caps a find at 100 results unless a limit is
		// given.
		return new JSONObject().put("results", new JSONArray(found));
	}

	private static boolean matches(JSONObject object, JSONObject where) {
		if (where == null) {
			return true;
		}
		// Each where key is matched by equality alone here; Parse Server also applies query
		// operators such as $gt or $in.
		for (Iterator<String> keys = where.keys(); keys.hasNext();) {
			String key = keys.next();
			if (!sameValue(object.opt(key), where.opt(key))) {
				return false;
			}
		}
		return true;
	}

	/** Equal values; numbers by value, pointers by class and objectId. */
	private static boolean sameValue(Object a, Object b) {
		if (a instanceof Number && b instanceof Number) {
			return ((Number) a).doubleValue() == ((Number) b).doubleValue();
		}
		if (a instanceof JSONObject && b instanceof JSONObject) {
			JSONObject p = (JSONObject) a, q = (JSONObject) b;
			return p.optString("className").equals(q.optString("className"))
					&& p.optString("objectId").equals(q.optString("objectId"));
		}
		return a != null && a.equals(b);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int compareValues(Object a, Object b) {
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		if (a instanceof Number && b instanceof Number) {
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		}
		if (a instanceof Comparable && a.getClass() == b.getClass()) {
			return ((Comparable) a).compareTo(b);
		}
		return String.valueOf(a).compareTo(String.valueOf(b));
	}

	private static String now() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date());
	}

	private static byte[] error(int code, String message) {
		try {
			return new JSONObject().put("code", code).put("error", message).toString().getBytes(StandardCharsets.UTF_8);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
