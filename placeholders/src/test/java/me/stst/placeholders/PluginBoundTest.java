/*
 * Checks placeholders that depend on other plugins once those plugins are reported enabled. Setup
 * writes each plugin's data files under plugins/ and starts the server with eighteen plugin names.
 * Each test sends text through the actionapi parse command as Steve and compares the last message
 * he gets. Effects that give no text are checked against the server output lines through
 * assertShown.
 */
package me.stst.placeholders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PluginBoundTest extends ServerTest {

    @BeforeAll
    static void enable() throws Exception {
        // files first empties plugins/, so only these files exist. Every data file keys its
        // figures under Steve, the player that start puts online, except VoteParty's, whose counts
        // are global. The song file only has to be readable.
        files("plugins/ActionAPI/config.yml", "Settings:\n  use_mvdwplaceholderapi: true\n  use_placeholderapi: true\n",
                "plugins/GAListener/data.yml", "Steve: {votes: 12, last_vote: 0}\n",
                "plugins/JSONChat/data.yml", "Steve: {messages_sent: 40, pm_messages_sent: 3, status: away}\n",
                "plugins/AcidIsland/data.yml", "Steve: {island_level: 7}\n",
                "plugins/ASkyBlock/data.yml", "Steve: {island_level: 9}\n",
                "plugins/Autorank/data.yml", "Steve: {time: 125}\n",
                "plugins/Towny/data.yml", "Steve: {town: Riverside, nation: Eastland}\n",
                "plugins/Vault/data.yml", "Steve: {balance: 250.5}\n",
                "plugins/VoteParty/data.yml", "votes: 17\nvotes_needed: 50\n",
                "songs/tune.nbs", "notes");
        start("MVdWPlaceholderAPI", "PlaceholderAPI", "FeatherBoard", "GAListener", "JSONChat", "ActionBar", "NoteBlockAPI",
                "PerfectBossBar", "AcidIsland", "AnimatedNames", "AnimatedTitle", "ASkyBlock", "Autorank", "AdvancedPortals",
                "TitleAdvanced", "Towny", "Vault", "VoteParty");
    }

    static void assertShown(String... lines) {
        // Passes when every given line appears somewhere in the server output, in any order. On
        // failure the message is the whole output, one entry per line.
        assertTrue(server.getOutput().containsAll(List.of(lines)), String.join("\n", server.getOutput()));
    }

    @Test
    void externalReplacersFollowTheOwnPlaceholders() {
        // Expects {player_name} from this plugin, plus %player_world% and {playername} from the
        // two external replacers, all to resolve once those plugins are enabled.
        assertEquals("Steve world Steve", parse("{player_name} %player_world% {playername}"));
    }

    @Test
    void figuresOfThePluginsData() {
        // Each figure comes from the data written in enable. For example, {galistener_votetotal}
        // gives Steve's 12, and {vault_balance} keeps its fraction, 250.5.
        assertEquals("12 40 3 away 7 9 125 Riverside Eastland 250.5 17 50", parse("{galistener_votetotal} {json_chat_messages_sent} "
                + "{json_chat_pm_messages_sent} {json_chat_status} {acidisland_island_level} {askyblock_island_level} {autorank_time} "
                + "{towny_town} {towny_nation} {vault_balance} {voteparty_votes} {voteparty_votes_needed}"));
    }

    @Test
    void featherBoardShownForSomeTicks() {
        // An action placeholder replaces itself with nothing, so the board shows up only in the
        // output.
        assertEquals("", parse("{feather_board_show_time:main;2}"));
        assertShown("[FeatherBoard] Steve: showing board main");
        // A show time of 2 means the board is expected to be removed after two server ticks.
        server.tick();
        server.tick();
        assertShown("[FeatherBoard] Steve: board main removed");
    }

    @Test
    void pluginsShowWhatTheyAreHanded() {
        // Each of these five action placeholders gives empty text. The arguments after the colon,
        // split on ';', reach the plugin, as hi and 40 do for the action bar.
        assertEquals("", parse("{perfect_bossbar_send:intro}{animated_names_show:rainbow}{animated_title_show:welcome}"
                + "{title_advanced_send:hello}{mvdw_actionbar_send_message:hi;40}"));
        assertShown("[PerfectBossBar] Steve: showing bar intro", "[AnimatedNames] Steve: showing name animation rainbow",
                "[AnimatedTitle] Steve: showing animated title welcome", "[TitleAdvanced] Steve: showing title hello",
                "[ActionBar] Steve: message \"hi\" for 40 ticks");
    }

    @Test
    void noteBlockSongIsPlayedToTheListeners() {
        // The three placeholders must take effect left to right: the song file is read under the
        // name tune, Steve is added as a listener, and then it plays to [Steve].
        assertEquals("", parse("{note_block_api_add_song:songs/tune.nbs;tune}{note_block_api_add_player:tune}{note_block_api_play:tune}"));
        assertShown("[NoteBlockAPI] Steve listens to tune", "[NoteBlockAPI] tune plays for [Steve]");
    }

    @Test
    void tcpOnlineWhileThePortListens() throws Exception {
        int port;
        // Port 0 lets the system pick a free port. While the socket is open in this block the port
        // accepts connections, so true is expected; after it closes, false.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
            assertEquals("true", parse("{tcp_online:127.0.0.1;" + port + "}"));
        }
        assertEquals("false", parse("{tcp_online:127.0.0.1;" + port + "}"));
    }
}
