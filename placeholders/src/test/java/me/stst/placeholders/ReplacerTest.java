/*
 * Checks the core placeholder replacer with no other plugin reported enabled: only the ActionAPI
 * config is written, and start gets no plugin names. Most tests go through parse as Steve. Others
 * call Main.getReplacer() directly, or call the portal and vote-party replacers with a Portal or
 * Command. All tests share one server, so state such as the added greeting placeholder lasts into
 * the tests that follow.
 */
package me.stst.placeholders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import me.stst.advancedportals.main.Portal;
import me.stst.placeholders.replacer.IPlaceholder;
import me.stst.placeholders.replacer.PlaceholderLister;
import me.stst.placeholders.replacer.PlaceholderReplacerAP;
import me.stst.placeholders.replacer.PlaceholderReplacerVP;
import me.stst.voteparty.Command;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ReplacerTest extends ServerTest {

    @BeforeAll
    static void enable() throws Exception {
        files("plugins/ActionAPI/config.yml", "Settings:\n  use_mvdwplaceholderapi: true\n  use_placeholderapi: true\n");
        start();
    }

    /**
     * Builds a placeholder under the given name that returns the same value for any player.
     */
    static IPlaceholder placeholder(String name, Object value) {
        return new IPlaceholder() {
            @Override
            public Object getReplacement(Player player) {
                return value;
            }

            @Override
            public String getPlaceholder() {
                return name;
            }
        };
    }

    @Test
    void replaceStringRules() {
        // Expects 0 for Steve's STONE count under MINE_BLOCK.
        assertEquals("0", parse("{player_statistic_material:MINE_BLOCK;STONE}"));
        // A missing argument, an unknown name and a name with no arguments are all left as
        // written.
        assertEquals("{player_statistic_material:MINE_BLOCK} {no_such_thing} {no_colon_here}",
                parse("{player_statistic_material:MINE_BLOCK} {no_such_thing} {no_colon_here}"));
        // Square brackets nest a placeholder inside an argument. Value and maximum are both the
        // processor count, so all 4 cells are filled with '=' between the '|' borders.
        assertEquals("|====|", parse("{progressbar:[runtime_available_processors];[runtime_available_processors];4;=;|;-}"));
        // Placeholders inside <script:...> are replaced before the script is evaluated, so with 8
        // processors the result is 24, compared as a double.
        assertEquals(processors() * 3, Double.parseDouble(parse("<script:{runtime_available_processors} * 3>")));
        // Placeholder names are expected to match regardless of case.
        assertEquals("Steve", parse("{PLAYER_NAME}"));
        // Expects this script text to come back unchanged.
        assertEquals("a <script:var a = 1> b", parse("a <script:var a = 1> b"));
    }

    @Test
    void externalReplacersNeedTheirPluginEnabled() {
        // Without PlaceholderAPI and MVdWPlaceholderAPI reported enabled, their placeholders stay
        // as written, even though the config turns both on.
        assertEquals("Steve %player_name% {playername}", parse("{player_name} %player_name% {playername}"));
    }

    @Test
    void replaceConditionQuotesStringsOnly() {
        // replaceCondition wraps text results in double quotes and leaves numbers bare, giving a
        // condition such as "Steve" == 8.
        assertEquals("\"Steve\" == " + processors(), Main.getReplacer().replaceCondition("{player_name} == {runtime_available_processors}", steve));
        assertEquals("<script:var a = 1>", Main.getReplacer().replaceCondition("<script:var a = 1>", steve));
    }

    @Test
    void addPlaceholderRefusesATakenName() {
        // addPlaceholder returns true for a new name. It returns false when the name is taken, and
        // the existing player_name keeps its value.
        assertTrue(Main.getReplacer().addPlaceholder(placeholder("greeting", "hello")));
        assertFalse(Main.getReplacer().addPlaceholder(placeholder("player_name", "someone")));
        assertEquals("hello Steve", parse("{greeting} {player_name}"));
    }

    @Test
    void progressbarScalesTheValueToTheSize() {
        // A value of 5 out of 10 on size 20 fills 10 cells with '=' and 10 with '-', between the
        // '|' borders.
        assertEquals("|==========----------|", parse("{progressbar:5;10;20;=;|;-}"));
    }

    @Test
    void portalPlaceholdersBesideTheOthers() {
        // The portal replacer is expected to resolve its own placeholders from the portal passed
        // in, as well as general ones such as {runtime_available_processors}.
        Portal portal = new Portal("gate", "true", Material.PORTAL, true);
        assertEquals("gate true " + processors(),
                new PlaceholderReplacerAP().replaceString("{portal_name} {portal_is_closed} {runtime_available_processors}", steve, portal));
        assertEquals("<script:var a = 1>", new PlaceholderReplacerAP().replaceString("<script:var a = 1>", steve, portal));
        assertEquals("<script:var a = 1>", new PlaceholderReplacerAP().replaceCondition("<script:var a = 1>", steve, portal));
    }

    @Test
    void votePartyCommandDescription() {
        // The vote-party replacer reads the description from the Command passed in.
        Command command = new Command("A free diamond");
        assertEquals("A free diamond", new PlaceholderReplacerVP().replaceString("{voteparty_free_command_description}", steve, command));
        assertEquals("<script:var a = 1>", new PlaceholderReplacerVP().replaceString("<script:var a = 1>", steve, command));
        assertEquals("<script:var a = 1>", new PlaceholderReplacerVP().replaceCondition("<script:var a = 1>", steve, command));
    }

    @Test
    void bukkitAndPlayerPlaceholders() {
        // Alex joins beside Steve, so two players are online. 20 is the expected maximum, and
        // Steve is in world.
        server.join("Alex");
        assertEquals("2 20 Steve world", parse("{online_players} {max_players} {player_name} {player_world}"));
    }

    @Test
    void soundsArePlayedOrRefused() {
        // A sound name is matched in upper case, so level_up plays LEVEL_UP and gives empty text.
        // An unknown name gives false.
        assertEquals(" false", parse("{player_sound:level_up;1;1} {player_sound:NO_SUCH;1;1}"));
        assertTrue(server.getOutput().contains("[Sound] Steve: LEVEL_UP at world 0.0,64.0,0.0 (volume 1.0, pitch 1.0)"));
    }

    @Test
    void pluginBoundCollectionsWaitForTheirPlugin() {
        // Towny and FeatherBoard placeholders stay as written here because their plugins are not
        // reported enabled.
        assertEquals("{towny_town} {feather_board_show:main}", parse("{towny_town} {feather_board_show:main}"));
    }

    @Test
    void tpsComesFromTheTicks() throws Exception {
        // Six ticks about 80 ms apart come to roughly 12 a second, well under a server's usual 20,
        // so tps is expected to fall between 5 and 19.
        for (int i = 0; i < 6; i++) {
            server.tick();
            Thread.sleep(80);
        }
        double tps = Double.parseDouble(parse("{tps}"));
        assertTrue(tps > 5 && tps < 19, "tps " + tps);
    }

    @Test
    void listerPrintsEveryCollection() {
        PrintStream out = System.out;
        ByteArrayOutputStream listed = new ByteArrayOutputStream();
        // The lister writes to System.out, so its output is captured here; finally restores the
        // old stream even if main throws.
        System.setOut(new PrintStream(listed, true));
        try {
            PlaceholderLister.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String text = listed.toString();
        assertTrue(text.contains("<h1>Statistic</h1>"));
        assertTrue(text.contains("<h1>Bungee</h1>"));
        assertTrue(text.contains("Site: <a href=\"https://www.spigotmc.org/resources/featherboard.2691/\">"));
        // Argument names in angle brackets are expected HTML-escaped in the listing.
        assertTrue(text.contains("{feather_board_show_time:&lt;your board&gt;;&lt;ticks&gt;}"));
        assertTrue(text.contains("{tps}"));
        assertTrue(text.matches("(?s).*Total: \\d+.*"));
    }
}
