/*
 * Serves the update check from a local HTTP server on port 80. Its reply is the static version
 * field, so a test can change the reply between checks. The HTTP server starts before the tests
 * and stops after them.
 */
package me.stst.placeholders;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The update check asks www.spigotmc.org, which the test JVM's hosts file puts on 127.0.0.1. */
class UpdateCheckTest extends ServerTest {
    static HttpServer spigot;
    static String version = "1.0";

    @BeforeAll
    static void serve() throws Exception {
        spigot = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        spigot.createContext("/api/general.php", exchange -> {
            // Reads the request body before answering, whatever it holds.
            exchange.getRequestBody().readAllBytes();
            byte[] body = version.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        spigot.start();
        // With no arguments, files only empties the plugins folder.
        files();
    }

    @AfterAll
    static void stop() {
        spigot.stop(0);
    }

    @Test
    void consoleIsToldWhetherAnUpdateIsAvailable() throws Exception {
        start();
        assertTrue(last(server.getConsoleSender().getMessages()).endsWith("Your version is up to date"));
        // Serving 2.0 and then reloading runs the check again, which is now expected to report an
        // update.
        version = "2.0";
        run(steve, "actionapi reload");
        assertTrue(last(server.getConsoleSender().getMessages()).endsWith("An update is available, download it from spigot!"));
    }
}
