/*
 * Stand-in for Fabric Loader's mod discovery: every fabric.mod.json on the class path.
 */
package net.fabricmc.loader.impl;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Mods {
    private static List<JsonObject> mods;

    public static synchronized List<JsonObject> all() {
        if (mods == null) {
            List<JsonObject> found = new ArrayList<>();
            try {
                // Only class-path fabric.mod.json files are read, unvalidated; Fabric Loader also
                // scans the mods folder.
                for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        found.add(JsonParser.parseReader(reader).getAsJsonObject());
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            mods = found;
        }
        return mods;
    }
}
