/*
 * Runs the mod through FabricHost, which loads it from fabric.mod.json, and checks both the
 * printed output and the JSON config in target/game. play first writes the given config text, or
 * keeps the current file when given null. It then plays the lines after two beds whose heads are
 * at 0 0 -1 and 6 0 5.
 */
package com.normenia.nmbsa;

import static org.junit.jupiter.api.Assertions.*;

import host.*;
import java.io.*;
import java.nio.file.*;
import org.junit.jupiter.api.*;

// The mod keeps its config in static fields: all games share one folder; the first sees the defaults.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NoMoreBedSpawnAbuseTest {
	private static final Path CONFIG = Path.of("target/game/config/no-more-bed-spawn-abuse.json");
	/**
	 * An empty object; the tests that pass it expect the default 1440-minute wait and no earlier
	 * bed use.
	 */
	private static final String FRESH = "{}";
	private static final String SET = "\\[A] Respawn point set\n";
	private static final String REFUSED = "\\[A overlay] .* in (24h 00m 00s|23h 59m 59s)\\.\n\\[A] Beds can't .*\n";

	// Writes the config unless null, plays the lines after placing two beds; the output must match.
	private static void play(String config, String lines, String pattern) throws Exception {
		Files.createDirectories(CONFIG.getParent());
		if (config != null) {
			Files.writeString(CONFIG, config);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		FabricHost.run(new String[] {"--gameDir", "target/game"}, new BufferedReader(new StringReader("bed 0 0 0 north\nbed 5 0 5 east\n" + lines)), new PrintStream(out));
		assertTrue(out.toString().matches("(?s)" + pattern), out.toString());
	}

	private static void assertConfig(String text) throws Exception {
		assertTrue(Files.readString(CONFIG).contains(text));
	}

	@Test
	@Order(1)
	void loadingCreatesTheDefaultConfigThatAnEmptyFileKeeps() throws Exception {
		// Deleting the file first makes the mod create it; the next play writes an empty file,
		// which still yields the 1440-minute wait.
		Files.deleteIfExists(CONFIG);
		play(null, "", "");
		assertConfig("\"cooldownMinutes\": 1440,\n  \"disableBedSpawnSetting\": false,\n  \"lastBedUseMillis\": {}");
		play("", "sleep A 0 0 0\nsleep A 5 0 5\n", SET + REFUSED);
		assertEquals("no-more-bed-spawn-abuse:path", NoMoreBedSpawnAbuse.id("path").toString());
	}

	@Test
	void aNewBedWaitsForTheCooldownEvenAfterARestartWhileEitherHalfOfTheCurrentOnePasses() throws Exception {
		play(FRESH, "sleep A 0 0 0\nsleep A 5 0 5\nsleep A 0 0 -1\n", SET + REFUSED + SET);
		assertConfig("\"b76d4ad3-8d01-3150-b333-68cfb4257774\": ");
		// null keeps the file saved above, so the recorded use still refuses bed two after the
		// restart.
		play(null, "sleep A 5 0 5\n", REFUSED);
	}

	@Test
	void theCooldownTimeIsSetAndSaved() throws Exception {
		play(FRESH, "/bed time set 25 30\n/bed time set 1 60\nA /bed time set 1 0\n",
				"\\[Server] .* 25h 30m\\.\n\\[Server error] .* found 60\n\\[A error] Unknown command: bed\n");
		assertConfig("\"cooldownMinutes\": 1530");
	}

	@Test
	void whileDisabledNoBedSetsSpawn() throws Exception {
		// The one sleep after disabling is on bed one's head, yet the pattern expects two refusal
		// lines.
		play(FRESH, "sleep A 0 0 0\n/bed spawn disable\nsleep A 0 0 -1\n", SET + "\\[Server] .*\n(\\[A] Beds can't .*\n){2}");
		assertConfig("\"disableBedSpawnSetting\": true");
		// The saved true setting holds in the new game until it is enabled; B is a player with no
		// recorded use.
		play(null, "/bed spawn enable\nsleep B 5 0 5\n", "\\[Server] .*\n\\[B] Respawn point set\n");
	}

	@Test
	void resetLetsThePlayersNextBedThrough() throws Exception {
		play(FRESH, "sleep A 0 0 0\n/bed B reset\n/bed A reset\nsleep A 5 0 5\n", SET + "\\[Server error] No player was found\n\\[Server] .* of A\\.\n\\[A] Your .*\n" + SET);
	}

	@Test
	void aNegativeCooldownAndMissingUsesAreRepairedOnLoad() throws Exception {
		// A cooldown of -5 lets bed two through at once, and the malformed text { still lets the
		// first bed set spawn.
		play("{\"cooldownMinutes\": -5}", "sleep A 0 0 0\nsleep A 5 0 5\n", SET + SET);
		play("{", "sleep A 0 0 0\n", SET);
	}
}
