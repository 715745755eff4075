/* Stand-in for Minecraft's LevelStorageSource: world folders under a saves folder, zip backups. */
package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class class_32 {
    private final Path savesDir;
    private final Path backupsDir;

    public class_32(Path savesDir, Path backupsDir) {
        this.savesDir = savesDir;
        this.backupsDir = backupsDir;
    }

    public Path method_52238(String levelName) {
        return savesDir.resolve(levelName);
    }

    public class_5143 method_27002(String levelName) throws IOException {
        // Takes no lock on the world folder here, and close releases none; the game's access locks
        // the folder and throws when it is already locked.
        return new class_5143(levelName);
    }

    public class class_5143 implements AutoCloseable {
        private final String levelName;

        class_5143(String levelName) {
            this.levelName = levelName;
        }

        /** Zips the world folder into the backups folder and gives the zip's size. */
        public long method_27016() throws IOException {
            Path world = method_52238(levelName);
            Files.createDirectories(backupsDir);
            String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss"));
            Path zip = backupsDir.resolve(time + "_" + levelName + ".zip");
            try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip)); Stream<Path> walk = Files.walk(world)) {
                List<Path> files = walk.filter(Files::isRegularFile).toList();
                for (Path file : files) {
                    out.putNextEntry(new ZipEntry(levelName + "/" + world.relativize(file)));
                    Files.copy(file, out);
                    out.closeEntry();
                }
            }
            return Files.size(zip);
        }

        @Override
        public void close() {
        }
    }
}
