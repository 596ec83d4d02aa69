package com.solreno.testpaper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The README's start command (not part of the test run): starts the backend stand-in on
 * 127.0.0.1 at the port of the system property start.port (18080 by default), points the app's
 * setting at it, opens the launcher activity under Robolectric, lets the start run its course,
 * prints the texts that the screen then shows and saves a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(Integer.getInteger("start.port", 18080));
        System.setProperty("testpaper.server", "http://127.0.0.1:" + server.port());
    }

    @Test
    public void start() throws Exception {
        try {
            Activity screen = AppRun.openApp();
            AppRun.settle(4000, null);
            View root = screen.getWindow().getDecorView();
            System.out.println("Screen: " + screen.getClass().getName());
            for (String text : AppRun.texts(root)) {
                System.out.println("  " + text);
            }
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            File file = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
