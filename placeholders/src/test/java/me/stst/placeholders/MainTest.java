/*
 * Integration tests that start the plugin with a scripts/double.js file and both external
 * placeholder plugins present. They check the config defaults, channel registration, the periodic
 * GetServers message, command replies per sender and permission, that the date format follows a
 * reload, BungeeCord condition and count exchanges, script evaluation, and that external replacers
 * stay off without their settings.
 */
package me.stst.placeholders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.File;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.time.Year;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MainTest extends ServerTest {

    @BeforeAll
    static void enable() throws Exception {
        // The script uses a placeholder, so with four processors it becomes "var n = 4" and
        // evaluates to 8.
        files("plugins/ActionAPI/scripts/double.js", "// twice the processors\nvar n = {runtime_available_processors}\nn * 2");
        // Both external plugins are running, so externalReplacersNeedTheirSetting shows that the
        // false settings alone keep their replacers out.
        start("PlaceholderAPI", "MVdWPlaceholderAPI");
    }

    @Test
    void enableWritesTheDefaultsRegistersTheChannelsAndAsksForTheServers() throws Exception {
        FileConfiguration config = FileConfiguration.load(new File("plugins/ActionAPI/config.yml"));
        assertEquals("hh:mm:ss dd.MM.yy", config.getString("Settings.date_format"));
        assertEquals(Boolean.FALSE, config.get("Settings.use_mvdwplaceholderapi"));
        assertEquals(Boolean.FALSE, config.get("Settings.use_placeholderapi"));
        assertTrue(server.getMessenger().getIncomingChannels().containsAll(List.of("BungeeCord", "ActionAPI")));
        assertTrue(server.getMessenger().getOutgoingChannels().contains("BungeeCord"));
        // "Your version is up to date" contains no "update", so this only rules out the
        // update-available notice.
        assertTrue(server.getConsoleSender().getMessages().stream().noneMatch(m -> m.contains("update")));
        server.getSentMessages().clear();
        // Forty ticks cover at least one run of the 40-tick repeating task.
        for (int i = 0; i < 40; i++) {
            server.tick();
        }
        assertEquals("GetServers", new DataInputStream(new ByteArrayInputStream(server.getSentMessages().get(0))).readUTF());
    }

    @Test
    void parseSendsTheReplacedText() {
        assertEquals(processors() + " and " + processors(), parse("{runtime_available_processors} and {runtime_available_processors}"));
    }

    @Test
    void commandsAnswerByPermissionAndSender() {
        Player alex = server.join("Alex");
        assertTrue(run(steve, "actionapi reload").endsWith("Config reloaded"));
        server.getSentMessages().clear();
        for (int i = 0; i < 40; i++) {
            server.tick();
        }
        server.getProxy().condition(steve, "c0", "true");
        assertEquals(5, server.getSentMessages().size(), "GetServers, PlayerCount for lobby, survival and ALL, the answer");
        assertTrue(run(steve, "actionapi parse").endsWith("To few arguments"));
        assertTrue(run(alex, "actionapi parse {player_name}").endsWith("No permission"));
        assertTrue(run(alex, "actionapi reload").endsWith("No permission"));
        assertTrue(run(steve, "actionapi version").endsWith("ActionAPI version 1.0 by example_dev"));
        // The console gets the ingame notice whatever the arguments or permissions.
        server.dispatch(server.getConsoleSender(), "actionapi parse x");
        assertEquals("This command can only be executed ingame", last(server.getConsoleSender().getMessages()));
    }

    @Test
    void systemTimeFollowsTheDateFormatAfterReload() throws Exception {
        // The default pattern hh:mm:ss dd.MM.yy yields six two-digit groups.
        assertTrue(parse("{system_time}").matches("\\d\\d:\\d\\d:\\d\\d \\d\\d\\.\\d\\d\\.\\d\\d"), parse("{system_time}"));
        File file = new File("plugins/ActionAPI/config.yml");
        // Rewrites the pattern in config.yml; the reload rereads it through readFromConfig, so
        // system_time becomes the four-digit year.
        Files.writeString(file.toPath(), Files.readString(file.toPath()).replace("hh:mm:ss dd.MM.yy", "yyyy"));
        run(steve, "actionapi reload");
        assertEquals(String.valueOf(Year.now().getValue()), parse("{system_time}"));
    }

    @Test
    void conditionRequestIsAnsweredWithTheEvaluatedBoolean() throws Exception {
        server.getSentMessages().clear();
        // The expected answer layout is the subchannel "condition", the player's UUID string, the
        // request id, then the evaluated boolean.
        server.getProxy().condition(steve, "c1", "{runtime_available_processors} > 0");
        DataInputStream answer = new DataInputStream(new ByteArrayInputStream(server.getSentMessages().get(0)));
        assertEquals("condition", answer.readUTF());
        assertEquals(steve.getUniqueId().toString(), answer.readUTF());
        assertEquals("c1", answer.readUTF());
        assertTrue(answer.readBoolean());
        server.getProxy().condition(server.join("Alex"), "c2", "{runtime_available_processors} < 0");
        assertEquals("[proxy] condition c2 for Alex: false", last(server.getOutput()));
    }

    @Test
    void bungeePlaceholdersUseTheProxysAnswers() {
        server.tick();
        // The expected counts come from the test proxy's answers to the requests sent on this
        // tick.
        assertEquals("8 3", parse("{bungee_count} {bungee_count:lobby}"));
        assertEquals("true", parse("{bungee_connect:lobby}"));
        assertTrue(server.getOutput().contains("[proxy] Steve moves to lobby"));
    }

    @Test
    void scriptFileIsEvaluatedWithItsPlaceholders() {
        String[] words = parse("{script_file:double.js} {script_file:none.js}").split(" ");
        assertEquals(processors() * 2, Double.parseDouble(words[0]));
        // An unknown script makes PScriptFile return null, and the placeholder text is expected to
        // stay in place.
        assertEquals("{script_file:none.js}", words[1]);
    }

    @Test
    void externalReplacersNeedTheirSetting() {
        // Both plugins run but their settings default to false, so both tokens come back
        // unchanged.
        assertEquals("%player_name% {playername}", parse("%player_name% {playername}"));
    }
}
