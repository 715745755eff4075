/*
 * Checks the mod's startup and configuration handling: loading the patched game classes and
 * confirming no mixin failed, creating, migrating or leaving alone the global c2chunk.json during
 * initialization, and reading, migrating and temporarily applying a world's c2chunk_world.json
 * while a MinecraftServer runs in a temporary directory. Every test begins with TestGame.fresh(),
 * which runs the main entrypoints only on its first call and then installs a new CubicConfig. The
 * values asserted after a rejected or ignored file (2048, -64, -512) are therefore the defaults of
 * that new instance.
 */
package com.example.c2chunk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.c2chunk.config.CubicConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.MixinAgent;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class C2ChunkModTest {
    /**
     * JUnit supplies a new empty directory for each test, so a world config written by one test is
     * never seen by another.
     */
    @TempDir
    Path world;

    @BeforeEach
    void setUp() {
        // Replaces CubicConfig.instance so that fields changed by an earlier test or by a started
        // server do not leak into this one.
        TestGame.fresh();
    }

    /**
     * Parses the whole file as one JSON object and throws if the text is not an object, so a
     * wrongly written file fails the test at this call.
     */
    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    @Test
    void everyMixinApplies() throws ClassNotFoundException {
        // Class.forName loads and initializes each class, which is when the mixin agent applies
        // its changes; a name with $ refers to a nested class of the part before it.
        for (String name : new String[] {"class_1747", "class_2839", "class_2852", "class_6544$class_6552", "class_6793",
                "class_2874", "class_1297", "class_6350$class_6351", "class_1928", "class_3560", "class_1937", "class_6650",
                "class_6350$class_5832", "class_3754", "class_6568", "class_5309", "class_6796", "class_6686$class_6707",
                "class_2939", "class_3233", "class_5868", "class_6916$class_6933", "class_5843$class_5844", "class_446", "class_7196"}) {
            Class.forName("net.minecraft." + name);
        }
        // Comparing the printed form with "[]" passes only when the failure collection is empty,
        // and a failing run prints the failed entries in the assertion message.
        assertEquals("[]", MixinAgent.FAILURES.toString());
    }

    @Test
    void startWritesAMissingConfigWithDefaults() throws IOException {
        // Removing the file forces the initializer down the path that writes a new one.
        Files.deleteIfExists(TestGame.CONFIG);
        TestGame.initialize();
        assertEquals(2048, read(TestGame.CONFIG).get("maxWorldHeight").getAsInt());
    }

    @Test
    void startMigratesAnOldConfigAndKeepsTheOtherFields() throws IOException {
        // Version 0.0.5 carries minWorldHeight -128 and higherEnd false, yet after initializing
        // these read -64 and true while bedrockFloorY keeps -100. Migration therefore resets some
        // fields, keeps the others, and rewrites the file with version 0.0.6.
        Files.writeString(TestGame.CONFIG, "{\"version\": \"0.0.5\", \"minWorldHeight\": -128, \"higherEnd\": false, \"bedrockFloorY\": -100}");
        TestGame.initialize();
        assertEquals(-64, CubicConfig.instance.minWorldHeight);
        assertTrue(CubicConfig.instance.higherEnd);
        assertEquals(-100, CubicConfig.instance.bedrockFloorY);
        assertEquals("0.0.6", read(TestGame.CONFIG).get("version").getAsString());
    }

    @Test
    void anEmptyConfigGivesDefaultsAndIsNotWritten() throws IOException {
        Files.writeString(TestGame.CONFIG, "");
        // Setting 100 first proves the defaults are really reapplied; an empty file must not be
        // rewritten.
        CubicConfig.instance.maxWorldHeight = 100;
        TestGame.initialize();
        assertEquals(2048, CubicConfig.instance.maxWorldHeight);
        assertEquals("", Files.readString(TestGame.CONFIG));
    }

    @Test
    void malformedConfigsLeaveTheSettingsAsTheyWere() throws IOException {
        // The JSON is cut off after the first field, so 1000 must not be applied and 2048 stays.
        // The broken world file below must likewise leave minWorldHeight at -64.
        Files.writeString(TestGame.CONFIG, "{\"maxWorldHeight\": 1000,");
        TestGame.initialize();
        assertEquals(2048, CubicConfig.instance.maxWorldHeight);
        Files.writeString(world.resolve("c2chunk_world.json"), "{\"minWorldHeight\": -128");
        new MinecraftServer(world).start();
        assertEquals(-64, CubicConfig.instance.minWorldHeight);
    }

    @Test
    void aWorldWithoutItsConfigGetsOne() throws IOException {
        // Starting a server on a world with no c2chunk_world.json writes one that holds the
        // current minWorldHeight of -64.
        new MinecraftServer(world).start();
        assertEquals(-64, read(world.resolve("c2chunk_world.json")).get("minWorldHeight").getAsInt());
    }

    @Test
    void aWorldWithOtherHeightsIsAppliedUntilTheServerStops() throws IOException {
        // The world asks for -256 to 1024, so the dimension reports min Y -256 and height 1280 =
        // 1024 - (-256) while the server runs. After stop the global values -64 and 2048 are back.
        Files.writeString(world.resolve("c2chunk_world.json"), "{\"version\": \"0.0.6\", \"minWorldHeight\": -256, \"maxWorldHeight\": 1024}");
        MinecraftServer server = new MinecraftServer(world);
        server.start();
        assertEquals(-256, server.method_30002().method_31607());
        assertEquals(1280, server.method_30002().method_31605());
        server.stop();
        assertEquals(-64, server.method_30002().method_31607());
        assertEquals(2048, CubicConfig.instance.maxWorldHeight);
    }

    @Test
    void anOldWorldConfigIsMigratedAndRewritten() throws IOException {
        Path file = world.resolve("c2chunk_world.json");
        // An old world file with higherNether false is rewritten as version 0.0.6 with
        // higherNether true, while its minWorldHeight of -128 is kept and applied.
        Files.writeString(file, "{\"version\": \"0.0.1\", \"minWorldHeight\": -128, \"higherNether\": false}");
        new MinecraftServer(world).start();
        JsonObject written = read(file);
        assertEquals("0.0.6", written.get("version").getAsString());
        assertTrue(written.get("higherNether").getAsBoolean());
        assertEquals(-128, CubicConfig.instance.minWorldHeight);
        // The server is never stopped here, so the applied world settings are restored by hand.
        CubicConfig.restoreActiveConfig();
    }

    @Test
    void aWorldThatDiffersOnlyInVoidDepthIsNotApplied() throws IOException {
        // A world file that changes only endVoidDamageY is not applied, and the default -512
        // stays.
        Files.writeString(world.resolve("c2chunk_world.json"), "{\"version\": \"0.0.6\", \"endVoidDamageY\": -100}");
        new MinecraftServer(world).start();
        assertEquals(-512, CubicConfig.instance.endVoidDamageY);
    }
}
