/*
 * Stand-in for the game's client start: calls the mods' main then client entrypoints, shows a plain
 * title screen, then reads the player's actions from standard input, one per line, and prints the
 * current screen after each. Saves and backups live under the game folder (fabric.gameDir).
 */
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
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

/**
 * Drives screens from text instead of a window: each input line is one action, after which the
 * current screen's title, drawn text and numbered widgets are printed, and those numbers are what
 * type and press take; the game itself takes mouse and keys and renders frames.
 */
public class Main {
    private static final String USAGE = "Actions: mods | video | open NAME | type N TEXT | press N | escape";

    public static void main(String[] args) throws IOException {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        class_310 client = class_310.method_1551();
        Path gameDir = Path.of(System.getProperty("fabric.gameDir", "."));
        class_7196 flows = new class_7196(client, new class_32(gameDir.resolve("saves"), gameDir.resolve("backups")));
        // The title screen stays open on Escape.
        client.method_1507(new class_437(class_2561.method_43470("Title Screen")) {
            @Override
            public void method_25419() {
            }
        });
        print(client.field_1755, flows);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 3);
            List<class_339> widgets = client.field_1755.method_25396();
            try {
                switch (words[0]) {
                    case "mods" -> client.method_1507(FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)
                            .get(0).getModConfigScreenFactory().create(client.field_1755));
                    case "video" -> client.method_1507(new class_446(client.field_1755));
                    case "open" -> flows.method_57784(words[1], () -> System.out.println("Opening " + words[1] + " cancelled"));
                    case "type" -> ((class_342) widgets.get(Integer.parseInt(words[1]))).method_1852(words.length > 2 ? words[2] : "");
                    case "press" -> ((class_4185) widgets.get(Integer.parseInt(words[1]))).method_25306();
                    // Calls the close method directly, where the game on Escape first asks the
                    // screen whether it may close.
                    case "escape" -> client.field_1755.method_25419();
                    default -> {
                        System.out.println(USAGE);
                        continue;
                    }
                }
            } catch (NumberFormatException | IndexOutOfBoundsException | ClassCastException e) {
                System.out.println(USAGE);
                continue;
            }
            print(client.field_1755, flows);
        }
    }

    private static void print(class_437 screen, class_7196 flows) {
        System.out.println("== " + screen.method_25440().getString());
        class_332 graphics = new class_332();
        screen.method_25394(graphics, 0, 0, 0);
        graphics.drawn.forEach(text -> System.out.println("   " + text));
        List<class_339> widgets = screen.method_25396();
        for (int i = 0; i < widgets.size(); i++) {
            class_339 widget = widgets.get(i);
            String label = widget instanceof class_342 box ? "[" + box.method_1882() + "]" : widget.method_25369().getString();
            System.out.println("  " + i + ": " + label + (widget.field_22763 ? "" : " (inactive)"));
        }
        if (!flows.loading.isEmpty()) System.out.println("Worlds loading: " + flows.loading);
    }
}
