/*
 * Stand-in for Minecraft's Component: literal or translatable text; translations come from
 * assets/<namespace>/lang/en_us.json on the class path (minecraft and each mod's id).
 */
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.impl.Mods;

public class class_2561 {
    private static Map<String, String> language;
    private final String text;
    private final Object[] args;
    private final boolean translatable;
    public class_124 formatting;

    private class_2561(String text, Object[] args, boolean translatable) {
        this.text = text;
        this.args = args;
        this.translatable = translatable;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, new Object[0], true);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args, true);
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, new Object[0], false);
    }

    public class_2561 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    public String getString() {
        // String.format prints each argument by its toString, and this class has no toString, so a
        // text argument shows as an object name, not its text as in the game; a malformed pattern
        // throws here.
        return translatable ? String.format(language().getOrDefault(text, text), args) : text;
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            read("minecraft");
            Mods.all().forEach(mod -> read(mod.get("id").getAsString()));
        }
        return language;
    }

    private static void read(String namespace) {
        try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            JsonObject entries = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            entries.keySet().forEach(key -> language.put(key, entries.get(key).getAsString()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
