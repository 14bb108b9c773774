/*
 * Checks the later plug-in version through the Console rule: '&' colour codes and per-message
 * times in the file, '§' codes in broadcasts, no working reload command, and edits taking effect
 * after disable and enable.
 */
package me.fenvato.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.bukkit.Console;
import org.junit.Rule;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class mainTest {

	private static final String[] MESSAGES = {
		"§b[CakeBroadcast]§c§l Dieser Server nutzt CakeBroadcast!",
		"§b[CakeBroadcast]§c§l Support bekommst du auf http://support.example",
		"§b[CakeBroadcast]§c§l Cool das du Cakebroadcast benutzt!",
		"§b[CakeBroadcast]§c§l Dieses Plugin nutzt weniger als 2% deiner Serverressourcen, ist das nicht nice?" };
	private static final String ALL = MESSAGES[0] + "\n" + MESSAGES[1] + "\n" + MESSAGES[2] + "\n" + MESSAGES[3] + "\n";

	@Rule
	public Console console = new Console();

	@Test
	public void enableWritesCodedMessagesAndTimes() throws Exception {
		assertTrue(console.enable().contains("Das Plugin wurde geladen. Version: 0.1.4a"));
		String config = console.config();
		assertTrue(config.startsWith("# Vielen Dank das du CakeBroadcaster nutzt!"));
		Map<?, ?> section = (Map<?, ?>) ((Map<?, ?>) new Yaml().load(config)).get("Cakebroadcaster");
		for (int i = 0; i < 4; i++) {
			// The file holds each message with '&' in place of '§'; the printed broadcasts carry
			// '§' again.
			assertEquals(MESSAGES[i].replace('§', '&'), section.get("automessage" + (i + 1)));
			// 60 is the default time for every message; at 20 ticks a second that is the 1200-tick
			// gap in the broadcast test.
			assertEquals(60, section.get("time" + (i + 1)));
		}
	}

	@Test
	public void broadcastsColouredMessagesEveryTimeSeconds() throws Exception {
		console.write("Cakebroadcaster:\n  time3: 120\n");
		console.enable();
		// Worked trace with time3 at 120: all four messages at tick 40, message 3 left out at
		// 1240, and all four again at 2440, since 2400 ticks are 120 seconds.
		assertEquals("40 " + ALL + "1240 " + MESSAGES[0] + "\n" + MESSAGES[1] + "\n" + MESSAGES[3] + "\n2440 " + ALL, console.runTo(2440));
	}

	@Test
	public void reloadIsNotAvailableAndRestartTakesEditedMessage() throws Exception {
		console.enable();
		// The value is quoted because a plain YAML scalar starting with & would be read as an
		// anchor.
		console.write("Cakebroadcaster:\n  automessage1: '&aNeu'\n");
		assertTrue(console.command("cbreload").contains("Dieses Feature ist derzeit leider nicht\n"));
		assertTrue(console.runTo(40).startsWith("40 " + MESSAGES[0] + "\n"));
		console.disable();
		// enable builds a new server and plug-in that read the file anew and resets the tick
		// count, so runTo(40) counts from zero again.
		console.enable();
		assertTrue(console.runTo(40).startsWith("40 §aNeu\n"));
	}

	@Test
	public void commandsAnswerWithTheirLines() throws Exception {
		console.enable();
		assertTrue(console.command("cb").contains("Vielen Dank fuer das nutzen von CakeBroadcast!\n"));
		assertTrue(console.command("/cbhelp").contains(">>>CB<<< /cbversion /cbinfo | Zeigt Version und Infos\n"));
		String version = console.command("CBVERSION");
		assertTrue(version.contains("CakeBroadcast - Version") && version.contains("Version: 0.1.4a\n"));
		String info = console.command("cbinfo");
		assertTrue(info.contains("CakeBroadcast - Info") && info.contains("Version: 0.1.4a\n"));
	}

	@Test
	public void disablePrintsVersion() throws Exception {
		console.enable();
		assertTrue(console.disable().contains("Das Plugin wurde deaktiviert. Version: 0.1.4a\n"));
	}
}
