// Stand-in for Fabric Loader: the game folder (system property arcanes.gameDir) and the entrypoints fabric.mod.json names.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private FabricLoader() {}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getGameDir() {
		// Fabric Loader takes the game folder from the launch, not from a system property.
		return Path.of(System.getProperty("arcanes.gameDir", "target/run"));
	}

	public Path getConfigDir() {
		return getGameDir().resolve("config");
	}

	/** Creates, by class name, each entrypoint of that key in every fabric.mod.json on the classpath. */
	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> entrypoints = new ArrayList<>();
		try {
			for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
				try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					JsonObject entrypointsJson = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
					if (entrypointsJson == null || !entrypointsJson.has(key)) continue;
					for (JsonElement nome : entrypointsJson.getAsJsonArray(key)) {
						// Each entry must be a plain class name with a public no-argument
						// constructor; Fabric Loader also accepts method or field references and
						// language adapters.
						entrypoints.add(type.cast(Class.forName(nome.getAsString()).getConstructor().newInstance()));
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (ReflectiveOperationException e) {
			// Fabric Loader reports this as an EntrypointException instead.
			throw new IllegalStateException("Could not create entrypoint " + key, e);
		}
		return entrypoints;
	}
}
