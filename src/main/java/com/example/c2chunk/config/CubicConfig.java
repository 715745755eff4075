/*
 * Keeps the mod's settings in the static instance and stores them as pretty-printed JSON in
 * c2chunk.json under the Fabric config folder. Each world folder can carry its own
 * c2chunk_world.json. loadAndApplyWorldConfig overlays that file's eight height and generation
 * fields onto instance and keeps the user's values in backupConfig. While backupConfig is set,
 * save() writes the user's values for those eight fields, so world values never reach the global
 * file. restoreActiveConfig copies the backup back and clears it; the backup is taken from
 * whatever instance holds when a world is applied.
 */
package com.example.c2chunk.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.loader.api.FabricLoader;

public class CubicConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "c2chunk.json");

    /**
     * load() replaces this object, so callers should read CubicConfig.instance each time rather
     * than keep a reference.
     */
    public static CubicConfig instance = new CubicConfig();
    /**
     * Non-null only between an applied world override and restoreActiveConfig.
     */
    private static CubicConfig backupConfig = null;

    public boolean enabled = true;
    public boolean generateBedrockFloor = false;
    public int bedrockFloorY = -64;
    public int stoneDeepslateBlendRange = 32;
    public boolean verticalViewDistanceSameAsHorizontal = true;
    public int verticalViewDistance = 8;
    public int minWorldHeight = -64;
    public int maxWorldHeight = 2048;
    public int endVoidDamageY = -512;
    public boolean enableLazyChunkLoading = true;
    public boolean adaptOldChunks = false;
    public boolean higherEnd = true;
    public boolean higherNether = true;
    public boolean infiniteHeight = false;
    public int infiniteMinY = -2000000;
    public int infiniteMaxY = 2000000;
    public boolean enable3DVerticalBiomes = false;
    public double verticalBiomeFrequency = 0.015;
    public double verticalBiomeHorizontalScale = 0.005;
    public double verticalBiomeHumidityAmplitude = 4000.0;
    public double verticalBiomePhaseOffset = 1.570796;
    public double verticalBiomePhaseOffset_placeholder = 0.0;
    public double verticalBiomeMinDepthScale = 0.0;
    /**
     * Any other value, or none, makes load and loadAndApplyWorldConfig migrate the file.
     */
    public String version = "0.0.6";

    /**
     * A missing file is created from defaults. A file with a different or missing version is
     * migrated and rewritten. On IOException or malformed JSON, instance keeps its current values.
     */
    public static void load() {
        if (FILE.exists()) {
            try (FileReader reader = new FileReader(FILE)) {
                // Keys missing from the JSON keep their field defaults, because Gson builds the
                // object with the no-arg constructor.
                instance = GSON.fromJson(reader, CubicConfig.class);
                // Gson returns null for an empty file, which is treated as defaults.
                if (instance == null) {
                    instance = new CubicConfig();
                } else if (instance.version == null || !instance.version.equals("0.0.6")) {
                    // migration
                    instance.version = "0.0.6";
                    // Migration forces these five fields back to their defaults and keeps the rest
                    // from the file; a version "0.0.5" file with maxWorldHeight 4096 ends up with
                    // 2048.
                    instance.enable3DVerticalBiomes = false;
                    instance.minWorldHeight = -64;
                    instance.maxWorldHeight = 2048;
                    instance.higherEnd = true;
                    instance.higherNether = true;
                    save();
                }
            } catch (IOException | JsonParseException e) {
                System.err.println("Failed to load C2Chunk configuration, using defaults.");
                e.printStackTrace();
            }
        } else {
            // At startup instance still holds defaults, so this creates the file with them.
            save();
        }
    }

    public static void save() {
        // While a world's heights are applied, the file keeps the user's own values for the fields
        // that the world overrode.
        CubicConfig saved = instance;
        if (backupConfig != null) {
            // The JSON round trip makes a separate copy, so the overrides below don't touch the
            // live instance.
            saved = GSON.fromJson(GSON.toJson(instance), CubicConfig.class);
            // These eight fields are exactly the ones loadAndApplyWorldConfig overlays.
            saved.generateBedrockFloor = backupConfig.generateBedrockFloor;
            saved.bedrockFloorY = backupConfig.bedrockFloorY;
            saved.minWorldHeight = backupConfig.minWorldHeight;
            saved.maxWorldHeight = backupConfig.maxWorldHeight;
            saved.endVoidDamageY = backupConfig.endVoidDamageY;
            saved.adaptOldChunks = backupConfig.adaptOldChunks;
            saved.higherEnd = backupConfig.higherEnd;
            saved.higherNether = backupConfig.higherNether;
        }
        try (FileWriter writer = new FileWriter(FILE)) {
            GSON.toJson(saved, writer);
        } catch (IOException e) {
            System.err.println("Failed to save C2Chunk configuration.");
            e.printStackTrace();
        }
    }

    public static void saveWorldConfig(File worldDir) {
        // Disabled means no file is written, which is why WorldOpenFlowsMixin treats the file's
        // presence as a world made with the mod.
        if (!instance.enabled)
            return;

        if (!worldDir.exists()) {
            // The result of mkdirs is not checked; if the folder still can't be made, FileWriter
            // throws and the catch below logs it.
            worldDir.mkdirs();
        }
        File worldFile = new File(worldDir, "c2chunk_world.json");
        try (FileWriter writer = new FileWriter(worldFile)) {
            // The whole instance is written, not only the height fields.
            GSON.toJson(instance, writer);
            System.out.println("C2Chunk: Saved height settings to world folder: " + worldFile.getAbsolutePath());
        } catch (IOException e) {
            System.err.println("Failed to save world-specific C2Chunk configuration.");
            e.printStackTrace();
        }
    }

    public static void loadAndApplyWorldConfig(File worldDir) {
        if (!instance.enabled)
            return;

        File worldFile = new File(worldDir, "c2chunk_world.json");
        if (worldFile.exists()) {
            try (FileReader reader = new FileReader(worldFile)) {
                CubicConfig worldConfig = GSON.fromJson(reader, CubicConfig.class);
                if (worldConfig != null) {
                    // Unlike the global migration, this takes adaptOldChunks, higherEnd and
                    // higherNether from the current global values rather than defaults.
                    if (worldConfig.version == null || !worldConfig.version.equals("0.0.6")) {
                        worldConfig.version = "0.0.6";
                        worldConfig.adaptOldChunks = instance.adaptOldChunks;
                        worldConfig.higherEnd = instance.higherEnd;
                        worldConfig.higherNether = instance.higherNether;

                        // Save the migrated world config back to disk
                        try (FileWriter writer = new FileWriter(worldFile)) {
                            GSON.toJson(worldConfig, writer);
                        } catch (IOException e) {
                            // ignore
                        }
                    }
                    // Only these four fields trigger the overlay. A world that differs only in
                    // endVoidDamageY or higherEnd, for example, gets none of its values applied.
                    if (worldConfig.minWorldHeight != instance.minWorldHeight ||
                            worldConfig.maxWorldHeight != instance.maxWorldHeight ||
                            worldConfig.generateBedrockFloor != instance.generateBedrockFloor ||
                            worldConfig.bedrockFloorY != instance.bedrockFloorY) {

                        // The backup keeps twelve fields, four more than are overlaid, and
                        // restoreActiveConfig copies all twelve back.
                        backupConfig = new CubicConfig();
                        backupConfig.enabled = instance.enabled;
                        backupConfig.generateBedrockFloor = instance.generateBedrockFloor;
                        backupConfig.bedrockFloorY = instance.bedrockFloorY;
                        backupConfig.stoneDeepslateBlendRange = instance.stoneDeepslateBlendRange;
                        backupConfig.verticalViewDistanceSameAsHorizontal = instance.verticalViewDistanceSameAsHorizontal;
                        backupConfig.verticalViewDistance = instance.verticalViewDistance;
                        backupConfig.minWorldHeight = instance.minWorldHeight;
                        backupConfig.maxWorldHeight = instance.maxWorldHeight;
                        backupConfig.endVoidDamageY = instance.endVoidDamageY;
                        backupConfig.adaptOldChunks = instance.adaptOldChunks;
                        backupConfig.higherEnd = instance.higherEnd;
                        backupConfig.higherNether = instance.higherNether;

                        instance.generateBedrockFloor = worldConfig.generateBedrockFloor;
                        instance.bedrockFloorY = worldConfig.bedrockFloorY;
                        instance.minWorldHeight = worldConfig.minWorldHeight;
                        instance.maxWorldHeight = worldConfig.maxWorldHeight;
                        instance.endVoidDamageY = worldConfig.endVoidDamageY;
                        instance.adaptOldChunks = worldConfig.adaptOldChunks;
                        instance.higherEnd = worldConfig.higherEnd;
                        instance.higherNether = worldConfig.higherNether;

                        System.out.println("C2Chunk: Temporary applied world config (minY: " + instance.minWorldHeight
                                + ", maxY: " + instance.maxWorldHeight + ")");
                    }
                }
            } catch (IOException | JsonParseException e) {
                System.err.println("Failed to load world-specific C2Chunk configuration.");
                e.printStackTrace();
            }
        } else {
            // A world with no file of its own is stamped with the settings in force now.
            saveWorldConfig(worldDir);
        }
    }

    public static void restoreActiveConfig() {
        if (backupConfig != null) {
            instance.enabled = backupConfig.enabled;
            instance.generateBedrockFloor = backupConfig.generateBedrockFloor;
            instance.bedrockFloorY = backupConfig.bedrockFloorY;
            instance.stoneDeepslateBlendRange = backupConfig.stoneDeepslateBlendRange;
            instance.verticalViewDistanceSameAsHorizontal = backupConfig.verticalViewDistanceSameAsHorizontal;
            // Restoring all twelve fields also resets verticalViewDistance to its value at apply
            // time. A change made meanwhile, for example by the video settings button, stays in
            // the file but not in memory.
            instance.verticalViewDistance = backupConfig.verticalViewDistance;
            instance.minWorldHeight = backupConfig.minWorldHeight;
            instance.maxWorldHeight = backupConfig.maxWorldHeight;
            instance.endVoidDamageY = backupConfig.endVoidDamageY;
            instance.adaptOldChunks = backupConfig.adaptOldChunks;
            instance.higherEnd = backupConfig.higherEnd;
            instance.higherNether = backupConfig.higherNether;

            // Clearing the backup makes save() write instance directly again.
            backupConfig = null;
            System.out.println("C2Chunk: Restored user's global config settings.");
        }
    }
}
