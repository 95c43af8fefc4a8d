// Stand-in for Minecraft's ServerAdvancementManager: reads data/<namespace>/advancement/<path>.json from the classpath.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;

public class ServerAdvancementManager {
	/** The advancement with that id, or null when there is none. */
	public AdvancementHolder get(Identifier id) {
		String caminho = "/data/" + id.getNamespace() + "/advancement/" + id.getPath() + ".json";
		try (InputStream in = ServerAdvancementManager.class.getResourceAsStream(caminho)) {
			if (in == null) return null;
			JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			// Keeps only criterion names; requirements, rewards and display are not read.
			return new AdvancementHolder(id, Set.copyOf(json.getAsJsonObject("criteria").keySet()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
