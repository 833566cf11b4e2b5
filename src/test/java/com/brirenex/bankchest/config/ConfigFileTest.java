package com.brirenex.bankchest.config;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.game.Game;

/** Starts its own game, so the config file is in place before the mod reads it. */
class ConfigFileTest {
    @Test
    void theConfigIsReadAtStartAndItsDefaultsWrittenBack(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("config/bankchest-client.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"viewMode\": \"GRID\", \"gridColumns\": 4}");
        Game game = Game.start(dir);
        String saved = Files.readString(file);
        assertTrue(saved.contains("\"gridColumns\": 4") && saved.contains("\"visibleRows\": 5") && saved.contains("\"sortMode\": \"UNSORTED\""), saved);
        game.press("key.bankchest.open_bank");
        // Four grid columns are padded to the 150px minimum area.
        assertTrue(game.screen().contains("size 150x14"), game.screen());
    }
}
