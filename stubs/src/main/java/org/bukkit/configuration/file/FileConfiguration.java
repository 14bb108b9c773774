// Stand-in for Bukkit's FileConfiguration: a plug-in's config.yml, dotted paths as nested sections, read and written as UTF-8 YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final FileConfigurationOptions options = new FileConfigurationOptions();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final Map<String, Object> values;

	public FileConfiguration(File file) {
		Map<String, Object> read = null;
		if (file.exists()) {
			try {
				read = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		values = read == null ? new LinkedHashMap<>() : read;
	}

	public FileConfigurationOptions options() {
		return options;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		// A value that is not a number gives 0 here even when a numeric default exists; Bukkit's
		// getInt falls back to that default instead.
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	private Object get(String path) {
		Object value = find(path);
		return value == null ? defaults.get(path) : value;
	}

	private Object find(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	private void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = values;
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		section.put(keys[keys.length - 1], value);
	}

	public void save(File file) {
		if (options.copyDefaults) {
			for (Map.Entry<String, Object> entry : defaults.entrySet()) {
				if (find(entry.getKey()) == null) {
					set(entry.getKey(), entry.getValue());
				}
			}
		}
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String header = options.header == null ? "" : "# " + options.header.replace("\n", "\n# ") + "\n";
		file.getParentFile().mkdirs();
		try {
			Files.write(file.toPath(), (header + new Yaml(dumper).dump(values)).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
