/*
 * Starts a local HttpServer before each test and checks UrlLib.submit against it. Name/value pairs
 * become an encoded query for both GET and POST, and a POST body is sent as given. Non-HTTP URLs,
 * a body with GET and a 404 answer are all refused.
 */
package com.jalmevan.xcalibur.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class UrlLibTest {

	HttpServer server;
	String base;

	/** Echoes method, query and body as text/plain; /missing answers 404. */
	@BeforeEach
	void start() throws IOException {
		// Port 0 lets the system choose a free port, and base is then built from the port actually
		// bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// The reply joins the method, the raw query and the body in brackets, so each test
			// compares a single string.
			byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " [" + body + "]")
					.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/plain");
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(reply);
			}
		});
		server.createContext("/missing", exchange -> {
			// A length of -1 means the response has no body.
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterEach
	void stop() {
		// A delay of 0 stops the server without waiting for open exchanges to finish.
		server.stop(0);
	}

	@Test
	void submitsPairsByGetAndPost() throws Exception {
		Hashtable<String, String> pairs = new Hashtable<>();
		pairs.put("q", "a b&c");

		byte[] got = (byte[]) UrlLib.submit(new URL(base + "/echo"), UrlLib.METHOD_GET, pairs, null);
		// The expected query shows the encoding: the space becomes +, & becomes %26, and the
		// single pair is followed by &. The empty brackets show that GET sent no body.
		assertEquals("GET q=a+b%26c& []", new String(got, StandardCharsets.UTF_8));

		byte[] posted = (byte[]) UrlLib.submit(new URL(base + "/echo"), UrlLib.METHOD_POST, pairs,
				"data".getBytes(StandardCharsets.UTF_8));
		assertEquals("POST q=a+b%26c& [data]", new String(posted, StandardCharsets.UTF_8));
	}

	@Test
	void refusesNonHttpUrlsBodiesOnGetAndMissingDocuments() throws Exception {
		assertThrows(ProtocolException.class,
				() -> UrlLib.submit(new URL("file:///nonexistent.txt"), UrlLib.METHOD_GET, null, null));
		assertThrows(ProtocolException.class,
				() -> UrlLib.submit(new URL(base + "/echo"), UrlLib.METHOD_GET, null, new byte[] { 1 }));
		assertThrows(IOException.class, () -> UrlLib.submit(new URL(base + "/missing"), UrlLib.METHOD_GET, null, null));
	}
}
