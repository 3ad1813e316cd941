// Stand-in for the app's content server, which can't be had here: serves /search and /schedule
// (README.md) from stubs/radio-data.tsv. Run from the project root: java stubs/RadioServer.java [port]
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioServer {
	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("RadioServer on http://localhost:" + server.getAddress().getPort() + "/");
	}

	/** Starts the server on localhost; port 0 takes a free one. */
	public static HttpServer start(int port) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get("stubs/radio-data.tsv"))) {
			rows.add(line.split("\t"));
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/search", x -> {
			Map<String, String> query = query(x);
			StringBuilder json = new StringBuilder();
			for (String[] row : rows) {
				if (row[0].equals(query.get("type")) && row[2].contains(query.getOrDefault("kwd", ""))) {
					json.append(json.length() > 0 ? "," : "").append(item(row[1], row[2], null));
				}
			}
			reply(x, "[" + json + "]");
		});
		server.createContext("/schedule", x -> {
			Map<String, String> query = query(x);
			String radio = null;
			StringBuilder programs = new StringBuilder();
			for (String[] row : rows) {
				if (!row[1].equals(query.get("id"))) {
					continue;
				}
				if (row[0].equals("radio")) {
					radio = item(row[1], row[2], null);
				} else if (row[0].equals("program") && row[2].equals(query.get("day"))) {
					String url = row.length > 5 ? "http://" + x.getRequestHeaders().getFirst("Host") + "/audio/" + row[5] : "";
					programs.append(programs.length() > 0 ? "," : "").append(item(row[3], row[4], url));
				}
			}
			reply(x, radio == null ? "[]" : "[{\"radio\":" + radio + ",\"programs\":[" + programs + "]}]");
		});
		server.start();
		return server;
	}

	private static Map<String, String> query(HttpExchange x) {
		Map<String, String> query = new HashMap<>();
		String raw = x.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
		}
		return query;
	}

	private static String item(String id, String name, String playbackUrl) {
		return "{\"id\":" + quote(id) + ",\"name\":" + quote(name)
				+ (playbackUrl == null ? "" : ",\"playback_url\":" + quote(playbackUrl)) + "}";
	}

	private static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void reply(HttpExchange x, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		x.sendResponseHeaders(200, body.length);
		try (OutputStream out = x.getResponseBody()) {
			out.write(body);
		}
	}
}
