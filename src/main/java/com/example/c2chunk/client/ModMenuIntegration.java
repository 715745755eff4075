package com.example.c2chunk.client;

import com.example.c2chunk.client.gui.CubicConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * Mod Menu integration for C2Chunk.
 * 
 * This class implements ModMenuApi to provide a configuration screen
 * factory that Mod Menu uses to show the config button.
 */
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Each call builds a new screen, so it reads fresh values from CubicConfig.instance and
        // keeps the given parent.
        return CubicConfigScreen::new;
    }
}
