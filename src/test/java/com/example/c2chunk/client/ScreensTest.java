/*
 * Drives the client screens: the config screen built by the first modmenu entrypoint, the extra
 * button on class_446, and the warning class_7196 shows before opening a world that has
 * c2chunk_world.json while the mod is off. setUp runs the client entrypoints, deletes the global
 * config file and makes parent the current screen. Tests can therefore tell whether a click saved
 * the file and whether the client went back to parent. Widgets are reached by index in the order
 * the screen adds them: 0 to 2 are buttons, 3 and 4 the min and max height boxes, 5 saves and 6
 * cancels.
 */
package com.example.c2chunk.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.c2chunk.TestGame;
import com.example.c2chunk.client.gui.CubicWarningScreen;
import com.example.c2chunk.config.CubicConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_32;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_446;
import net.minecraft.class_7196;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScreensTest {
    final class_310 client = class_310.method_1551();
    /**
     * An empty screen that the config and warning screens must return to when they close.
     */
    final class_437 parent = new class_437(class_2561.method_43470("parent")) { };
    CubicConfig config;
    List<class_339> widgets;

    @BeforeEach
    void setUp() throws IOException {
        config = TestGame.fresh();
        // Unlike the main entrypoints, the client entrypoints run again before each test.
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        // With no file present, a later Files.exists or saved() shows directly whether a click
        // wrote the config.
        Files.deleteIfExists(TestGame.CONFIG);
        client.method_1507(parent);
    }

    private class_437 openConfigScreen() {
        // The screen factory receives parent. Making the screen current with method_1507 lets it
        // build its widgets before they are captured.
        class_437 screen = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0).getModConfigScreenFactory().create(parent);
        client.method_1507(screen);
        widgets = screen.method_25396();
        return screen;
    }

    private class_4185 button(int index) {
        return (class_4185) widgets.get(index);
    }

    /**
     * Text set this way passes through each box's input filter, so a refused string leaves the
     * previous text in place.
     */
    private void type(String min, String max) {
        ((class_342) widgets.get(3)).method_1852(min);
        ((class_342) widgets.get(4)).method_1852(max);
    }

    private static JsonObject saved() throws IOException {
        return JsonParser.parseString(Files.readString(TestGame.CONFIG)).getAsJsonObject();
    }

    @Test
    void configScreenSavesSnappedHeightsAndReturns() throws IOException {
        openConfigScreen();
        // These changes to the live config after the screen opened are not what gets saved: the
        // file below shows infiniteHeight false and enableLazyChunkLoading true.
        config.infiniteHeight = true;
        config.enableLazyChunkLoading = false;
        // Saving snaps the heights to multiples of 16: -70 becomes -64 (-4 × 16), and 500 becomes
        // 496 (31 × 16).
        type("-70", "500");
        int reloads = client.field_1769.reloads;
        button(5).method_25306();
        JsonObject saved = saved();
        assertEquals(-64, saved.get("minWorldHeight").getAsInt());
        assertEquals(496, saved.get("maxWorldHeight").getAsInt());
        assertFalse(saved.get("infiniteHeight").getAsBoolean());
        assertTrue(saved.get("enableLazyChunkLoading").getAsBoolean());
        // One save triggers exactly one renderer reload and returns to parent.
        assertEquals(reloads + 1, client.field_1769.reloads);
        assertSame(parent, client.field_1755);
    }

    @Test
    void togglesAndTheDistanceCycle() throws IOException {
        openConfigScreen();
        // The distance cycle starts inactive. Clicking button 1 switches it to "Custom" and
        // enables button 2.
        assertFalse(button(2).field_22763);
        button(1).method_25306();
        assertEquals("Custom", button(1).method_25369().getString());
        StringBuilder cycle = new StringBuilder();
        // Starting from 8, six clicks give 12 16 24 32 4 8, so the cycle wraps after 32.
        for (int i = 0; i < 6; i++) {
            button(2).method_25306();
            cycle.append(button(2).method_25369().getString()).append(' ');
        }
        assertEquals("12 16 24 32 4 8 ", cycle.toString());
        // Switching the mod OFF deactivates button 1, button 2 and the min box; saving then writes
        // enabled false.
        button(0).method_25306();
        assertEquals("OFF", button(0).method_25369().getString());
        assertFalse(button(1).field_22763 || button(2).field_22763 || widgets.get(3).field_22763);
        button(5).method_25306();
        assertFalse(saved().get("enabled").getAsBoolean());
        assertFalse(saved().get("verticalViewDistanceSameAsHorizontal").getAsBoolean());
    }

    @Test
    void heightBoxesFilterTextAndSaveAppliesTheSafetyRules() throws IOException {
        openConfigScreen();
        class_342 min = (class_342) widgets.get(3);
        class_342 max = (class_342) widgets.get(4);
        // A lone "-" is kept as the start of a negative number. "abc" in the min box and "-5" in
        // the max box are refused, so those boxes keep "-" and "2048".
        min.method_1852("-");
        assertEquals("-", min.method_1882());
        min.method_1852("abc");
        max.method_1852("-5");
        assertEquals("-", min.method_1882());
        assertEquals("2048", max.method_1882());
        // Saving with "-" or an empty min box writes nothing.
        button(5).method_25306();
        assertFalse(Files.exists(TestGame.CONFIG));
        type("", "500");
        button(5).method_25306();
        assertFalse(Files.exists(TestGame.CONFIG));
        // Min 0 and max 8 are saved as -16 and 16.
        type("0", "8");
        button(5).method_25306();
        assertEquals(-16, saved().get("minWorldHeight").getAsInt());
        assertEquals(16, saved().get("maxWorldHeight").getAsInt());
        openConfigScreen();
        // A min of 512 above a max of 256 is saved as -1024 and 1024.
        type("512", "256");
        button(5).method_25306();
        assertEquals(-1024, saved().get("minWorldHeight").getAsInt());
        assertEquals(1024, saved().get("maxWorldHeight").getAsInt());
    }

    @Test
    void cancelAndEscapeDiscardTheEdits() {
        openConfigScreen();
        type("-512", "512");
        // Both Cancel (button 6) and method_25419 return to parent without saving: the typed -512
        // and 512 never reach the config or the file.
        button(6).method_25306();
        assertSame(parent, client.field_1755);
        openConfigScreen().method_25419();
        assertSame(parent, client.field_1755);
        assertEquals(-64, config.minWorldHeight);
        assertFalse(Files.exists(TestGame.CONFIG));
    }

    @Test
    void renderingDrawsTheLabelsAndTheUnstableWarningAbove2048() {
        class_437 screen = openConfigScreen();
        // This class_332 records the text it is asked to draw in drawn; the title is drawn first.
        class_332 graphics = new class_332();
        screen.method_25394(graphics, 0, 0, 0);
        assertEquals("C2Chunk Settings", graphics.drawn.get(0));
        assertTrue(graphics.drawn.contains("Max World Height"));
        assertFalse(graphics.drawn.contains("Heights above 2048 may be unstable!"));
        // Typing 3000 is enough to show the warning on the next render, without saving.
        type("-64", "3000");
        screen.method_25394(graphics, 0, 0, 0);
        assertTrue(graphics.drawn.contains("Heights above 2048 may be unstable!"));
    }

    @Test
    void videoSettingsButtonCyclesAndSavesTheVerticalDistance() throws IOException {
        client.method_1507(new class_446(parent));
        // The mod's button is added at index 1. Its label starts at 8, and one click moves it to
        // 12, saves the file and reloads the renderer once.
        class_4185 added = (class_4185) client.field_1755.method_25396().get(1);
        assertEquals("Vertical View Distance: 8", added.method_25369().getString());
        int reloads = client.field_1769.reloads;
        added.method_25306();
        assertEquals("Vertical View Distance: 12", added.method_25369().getString());
        assertEquals(12, saved().get("verticalViewDistance").getAsInt());
        assertEquals(reloads + 1, client.field_1769.reloads);
        // With the mod off, the screen has only its own single widget.
        config.enabled = false;
        client.method_1507(new class_446(parent));
        assertEquals(1, client.field_1755.method_25396().size());
    }

    @Test
    void theVideoButtonKeepsAWorldsHeightsOutOfTheGlobalFile(@TempDir Path world) throws IOException {
        // The running world applies min -256. Saving from the video button while it runs must
        // still write the global -64, together with the new vertical distance of 12.
        Files.writeString(world.resolve("c2chunk_world.json"), "{\"version\": \"0.0.6\", \"minWorldHeight\": -256}");
        MinecraftServer server = new MinecraftServer(world);
        server.start();
        client.method_1507(new class_446(parent));
        ((class_4185) client.field_1755.method_25396().get(1)).method_25306();
        server.stop();
        assertEquals(-64, saved().get("minWorldHeight").getAsInt());
        assertEquals(12, saved().get("verticalViewDistance").getAsInt());
    }

    @Test
    void openingAModdedWorldWhileDisabledShowsTheWarning(@TempDir Path saves) throws IOException {
        // The file holds only "{}"; its presence alone marks the world as using the mod.
        Files.createDirectories(saves.resolve("w"));
        Files.writeString(saves.resolve("w/c2chunk_world.json"), "{}");
        class_7196 flows = new class_7196(client, new class_32(saves, saves.resolve("backups")));
        config.enabled = false;
        boolean[] cancelled = {false};
        // With the mod off, opening "w" shows CubicWarningScreen and loads nothing yet.
        flows.method_57784("w", () -> cancelled[0] = true);
        assertInstanceOf(CubicWarningScreen.class, client.field_1755);
        assertEquals(List.of(), flows.loading);
        widgets = client.field_1755.method_25396();
        // After two clicks the backup button reads "Backup Done", and exactly one archive is in
        // the backups directory.
        button(0).method_25306();
        button(0).method_25306();
        assertEquals("Backup Done", button(0).method_25369().getString());
        try (var zips = Files.list(saves.resolve("backups"))) {
            assertEquals(1, zips.count());
        }
        // Button 2 returns to parent and runs the cancel callback.
        button(2).method_25306();
        assertSame(parent, client.field_1755);
        assertTrue(cancelled[0]);
        // Opening "w" again and clicking button 1 saves enabled true, returns to parent and then
        // loads the world.
        flows.method_57784("w", () -> { });
        ((class_4185) client.field_1755.method_25396().get(1)).method_25306();
        assertTrue(saved().get("enabled").getAsBoolean());
        assertSame(parent, client.field_1755);
        assertEquals(List.of("w"), flows.loading);
    }

    @Test
    void otherWorldsOpenDirectly(@TempDir Path saves) throws IOException {
        // A world without the file opens directly while the mod is off. Once the file exists, the
        // world opens directly because the mod is on, so neither case shows the warning.
        Files.createDirectories(saves.resolve("plain"));
        class_7196 flows = new class_7196(client, new class_32(saves, saves.resolve("backups")));
        config.enabled = false;
        flows.method_57784("plain", () -> { });
        config.enabled = true;
        Files.writeString(saves.resolve("plain/c2chunk_world.json"), "{}");
        flows.method_57784("plain", () -> { });
        assertEquals(List.of("plain", "plain"), flows.loading);
        assertSame(parent, client.field_1755);
    }
}
