package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the city's bike-station server, which can't be had here. Serves the current
 * contents of FILE at http://127.0.0.1:PORT/stations, read again at each request, as UTF-8 text:
 * one station a line, "id,name,lat,lng,capacity,bikes,address".
 * Run: java stubs/StationServer.java PORT FILE
 */
public final class StationServer implements HttpHandler {
	private final Path file;

	private StationServer(Path file) {
		this.file = file;
	}

	public static HttpServer start(int port, Path file) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/stations", new StationServer(file));
		server.start();
		return server;
	}

	public void handle(HttpExchange exchange) throws IOException {
		byte[] body = Files.readAllBytes(file);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Paths.get(args[1]));
		System.out.println("station server on http://127.0.0.1:" + args[0] + "/stations");
	}
}
