/*
 * Drives the CakeBroadcast plug-in through the Console rule, which loads it into the stub server
 * with a fresh temporary data folder per test and returns what the console printed since the last
 * call; each test enables the plug-in and then checks one path.
 */
package me.fenvato.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

	@Rule
	public Console console = new Console();

	@Test
	public void enableWritesDefaultsAndKeepsEditedMessage() throws Exception {
		// The file exists before enable and sets only automessage1, so enable must keep that value
		// and add the other three messages from the defaults.
		console.write("Cakebroadcaster:\n  automessage1: Eigene Nachricht\n");
		assertTrue(console.enable().contains("Das Plugin wurde geladen. Version: 0.0.4"));
		String config = console.config();
		assertTrue(config.startsWith("# Vielen Dank das du CakeBroadcaster nutzt! Die Aenderungen werden nach /cbreload wirksam!\n"));
		assertEquals("{Cakebroadcaster={automessage1=Eigene Nachricht, automessage2=" + MESSAGES[1] + ", automessage3=" + MESSAGES[2]
				+ ", automessage4=" + MESSAGES[3] + "}}", new Yaml().load(config).toString());
	}

	@Test
	public void broadcastsEachMessageAtItsTick() throws Exception {
		console.enable();
		// Expected order: message 4 at tick 1200, 3 at 2400, 2 at 2800, 1 at 3600, then 4 again at
		// 10800, with nothing else printed in between.
		assertEquals("1200 " + MESSAGES[3] + "\n2400 " + MESSAGES[2] + "\n2800 " + MESSAGES[1] + "\n3600 " + MESSAGES[0]
				+ "\n10800 " + MESSAGES[3] + "\n", console.runTo(10800));
	}

	@Test
	public void commandsAnswerWithTheirLines() throws Exception {
		console.enable();
		// The server strips a leading slash and lowercases the label, so "/cbhelp" and "CBVERSION"
		// arrive as cbhelp and cbversion.
		assertTrue(console.command("cb").contains("Vielen Dank fuer das nutzen von CakeBroadcast!\n"));
		assertTrue(console.command("/cbhelp").contains("/cbversion /cbinfo | Zeigt Version und Infos\n"));
		String version = console.command("CBVERSION");
		assertTrue(version.contains("CakeBroadcast - Version") && version.contains("Version: 0.0.4\n"));
		String info = console.command("cbinfo");
		assertTrue(info.contains("CakeBroadcast - Info") && info.contains("Version: 0.0.4\n"));
	}

	@Test
	public void reloadTakesMessageEditedInFile() throws Exception {
		console.enable();
		console.write("Cakebroadcaster:\n  automessage4: Neu\n");
		// The edit is ignored until cbreload: tick 1200 still sends the old message 4, and tick
		// 10800 sends Neu.
		assertEquals("1200 " + MESSAGES[3] + "\n", console.runTo(1200));
		assertTrue(console.command("cbreload").contains("Config.yml erfolgreich neu geladen."));
		assertTrue(console.runTo(10800).endsWith("10800 Neu\n"));
	}

	@Test
	public void disablePrintsVersion() throws Exception {
		console.enable();
		assertTrue(console.disable().contains("Das Plugin wurde deaktiviert. Version: 0.0.4\n"));
	}
}
