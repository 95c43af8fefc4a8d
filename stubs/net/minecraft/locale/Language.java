// Stand-in for Minecraft's Language: en_us translations read from assets/<namespace>/lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
	private static final Language INSTANCE = new Language();
	private final Map<String, Map<String, String>> porNamespace = new HashMap<>();

	public static Language getInstance() {
		return INSTANCE;
	}

	/** The translation of a key, from the lang file of a namespace named in it, or the key itself. */
	public synchronized String getOrDefault(String key) {
		for (String namespace : key.split("\\.")) {
			String traducao = porNamespace.computeIfAbsent(namespace, Language::carregar).get(key);
			if (traducao != null) return traducao;
		}
		return key;
	}

	private static Map<String, String> carregar(String namespace) {
		try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
			if (in == null) return Map.of();
			return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
					new TypeToken<Map<String, String>>() {}.getType());
		} catch (java.io.IOException e) {
			return Map.of();
		}
	}
}
