// Test helper: starts the plug-in on the test's class path in the stand-in server, with its data folder in a temporary folder, and reads what the console gets.
package org.bukkit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.rules.TemporaryFolder;

public class Console extends TemporaryFolder {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream standard = System.out;
	private Server server;
	private int tick;

	@Override
	protected void before() throws Throwable {
		super.before();
		System.setOut(new PrintStream(out, true, "UTF-8"));
	}

	@Override
	protected void after() {
		System.setOut(standard);
		super.after();
	}

	public String enable() throws Exception {
		server = new Server(getClass().getClassLoader(), getRoot());
		tick = 0;
		server.plugin.onEnable();
		return read();
	}

	public String disable() throws IOException {
		server.plugin.onDisable();
		return read();
	}

	public String command(String line) throws IOException {
		server.dispatch(line);
		return read();
	}

	/** Runs the ticks up to the given one; each tick that broadcasts is written before what it broadcast. */
	public String runTo(int end) throws IOException {
		StringBuilder seen = new StringBuilder();
		while (tick < end) {
			tick++;
			server.scheduler.tick();
			String broadcast = read();
			if (!broadcast.isEmpty()) {
				seen.append(tick).append(' ').append(broadcast);
			}
		}
		return seen.toString();
	}

	public String config() throws IOException {
		return new String(Files.readAllBytes(new File(getRoot(), "config.yml").toPath()), StandardCharsets.UTF_8);
	}

	public void write(String config) throws IOException {
		Files.write(new File(getRoot(), "config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
	}

	private String read() throws IOException {
		String text = out.toString("UTF-8");
		out.reset();
		return text;
	}
}
