/*
 * A single Robolectric test with native graphics grants coarse location, starts MainActivity and
 * delivers the networks parsed from a text file as one scan. It then checks that the graph and the
 * menu count match accessPoints and renders the window's decor view into a PNG.
 */
package com.zennora.analyzerinder.byfay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * Starts the app in its host, Robolectric: the networks in the file named by -Dnetworks (default
 * src/test/resources/networks.txt) arrive as a scan result, and the window is saved as
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startsScansAndDrawsTheNetworks() throws Exception {
        // The networks system property overrides the path, which is resolved against the working
        // directory.
        File file = new File(System.getProperty("networks", "src/test/resources/networks.txt"));
        // Granted before setupActivity so the activity is created already holding the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        Networks.deliver(activity, Networks.parse(Files.readAllLines(file.toPath())));

        SignalyView graph = (SignalyView) activity.findViewById(R.id.signal_graph);
        assertEquals(activity.accessPoints.size(), graph.networks.size());
        assertEquals(activity.accessPoints.size(), activity.itemCount);
        // Fails if the file yields no networks.
        assertTrue(activity.accessPoints.size() > 0);

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target directory must already exist; try-with-resources closes the stream even if
        // compress throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
