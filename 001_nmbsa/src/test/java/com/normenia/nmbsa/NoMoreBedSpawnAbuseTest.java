/*
 * Runs the mod through NeoForgeHost and checks what it prints: play feeds it lines after placing
 * two beds, then matches the whole output against a pattern. Each test gets a new temporary game
 * folder, so it starts without a config file. A second play in the same test reads the config that
 * the first play saved, which is how the restart tests work.
 */
package com.normenia.nmbsa;

import static org.junit.jupiter.api.Assertions.*;

import host.*;
import java.io.*;
import java.nio.file.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;

class NoMoreBedSpawnAbuseTest {
    private static final String SET = "\\[A] Respawn point set\n";

    @TempDir
    Path gameDir;

    // Plays the lines after placing two beds; the output must match.
    private void play(String lines, String pattern) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The host reads the folder at index 1, the user name at index 3 and the mod classes from
        // index 4 on; the fixed prefix puts the two bed heads at 0 0 -1 and 6 0 5.
        NeoForgeHost.run(new String[] {"--gameDir", gameDir.toString(), "--username", "Tester", NoMoreBedSpawnAbuse.class.getName(),
                NoMoreBedSpawnAbuseClient.class.getName()}, new BufferedReader(new StringReader("bed 0 0 0 north\nbed 5 0 5 east\n" + lines)), new PrintStream(out));
        // matches needs the whole output to fit, and (?s) lets .* span lines, so an empty pattern
        // means nothing was printed.
        assertTrue(out.toString().matches("(?s)" + pattern), out.toString());
    }

    private void assertConfig(String text) throws Exception {
        assertTrue(Files.readString(gameDir.resolve("config/nomorebedspawnabuse-common.toml")).contains(text));
    }

    @Test
    void loadingLogsAndWritesTheDefaultConfig() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log));
        play("", "");
        System.setErr(err);
        assertTrue(log.toString().matches("(?s).*loaded.*HELLO FROM CLIENT SETUP.*NAME >> Tester\n"));
        assertConfig("cooldownMinutes = 1440\ndisableBedSpawnSetting = false\n");
    }

    @Test
    void aNewBedWaitsForTheCooldownWhileEitherHalfOfTheCurrentOnePasses() throws Exception {
        // The default 1440 minutes shows as 24h; each wait also accepts one second less, in case
        // the clock moves on between the bed use and the check.
        play("sleep A 0 0 0\nsleep A 5 0 5\nsleep A 0 0 -1\nsleep A 0 0 0\n/bed time set 0 1\nsleep A 5 0 5\n/bed time set 0 0\nsleep A 5 0 5\n",
                SET + "\\[A overlay] .* in (24h 00m 00s|23h 59m 59s)\\.\n" + SET + SET + ".* in (1m 00s|59s)\\.\n.*" + SET);
    }

    @Test
    void theCooldownTimeIsSetSavedAndUsedAfterARestart() throws Exception {
        // 25 h 30 m is stored as 25 * 60 + 30 = 1530 minutes; A plays at permission 0, so the
        // command is unknown to it.
        play("/bed time set 25 30\n/bed time set 1 60\nA /bed time set 1 0\n",
                "\\[Server] .* 25h 30m\\.\n\\[Server error] .* found 60\n\\[A error] Unknown command: bed\n");
        assertConfig("cooldownMinutes = 1530");
        play("sleep A 0 0 0\nsleep A 5 0 5\n", ".* in 25h (30m 00s|29m 59s)\\.\n");
    }

    @Test
    void whileDisabledNoBedSetsSpawn() throws Exception {
        play("sleep A 0 0 0\n/bed spawn disable\nsleep A 0 0 0\n", SET + "\\[Server] .*\n\\[A] Beds can't .*\n");
        assertConfig("disableBedSpawnSetting = true");
        play("/bed spawn enable\nsleep A 0 0 0\n", "\\[Server] .*\n" + SET);
        assertConfig("disableBedSpawnSetting = false");
    }

    @Test
    void resetLetsThePlayersNextBedThrough() throws Exception {
        // B has never joined this game, so no player is found.
        play("sleep A 0 0 0\n/bed B reset\n/bed A reset\nsleep A 5 0 5\n", SET + "\\[Server error] No player was found\n\\[Server] .* of A\\.\n\\[A] Your .*\n" + SET);
    }

    @Test
    void theConfigScreenIsRegistered() throws Exception {
        play("config\n", "\\[Client] Opened ConfigurationScreen for nomorebedspawnabuse\n");
    }
}
