package com.obsabex.psychos;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.obsabex.psychos.Model.GirlyWallpaperItem;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests share: a database file for the stand-in, and waiting for the app's threads. */
public final class Harness {
    /** A 4x4 red PNG. */
    private static final String RED_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGO4IyICRwzEcQCzQxBBciAxZwAAAABJRU5ErkJggg==";

    private Harness() {
    }

    public static void useDatabase(String json) throws IOException {
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, file.getPath());
    }

    /** The file: link of a new local image. */
    public static String image() throws IOException {
        File file = File.createTempFile("wallpaper", ".png");
        file.deleteOnExit();
        Files.write(file.toPath(), Base64.getDecoder().decode(RED_PNG));
        return Uri.fromFile(file).toString();
    }

    /** The links of the list a viewer was started with. */
    @SuppressWarnings("unchecked")
    public static List<String> links(Intent viewer) {
        List<String> links = new ArrayList<>();
        for (GirlyWallpaperItem item : (ArrayList<GirlyWallpaperItem>) viewer.getSerializableExtra("wallpaperslist"))
            links.add(item.getImageLink());
        return links;
    }

    /** Runs the main looper, moving its clock on, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
