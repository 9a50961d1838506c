/*
 * Optionally copies a music folder into the emulated external storage, starts MainActivity through
 * the harness, then shows three screens in turn: Home as started, then Trending and Library after
 * clicking their tab buttons. For each screen, show waits until loaded reports the view tree
 * finished, prints its visible texts through print, and saves the drawn window as a PNG. The order
 * of calls matters, because each show records whatever the preceding click left on screen.
 */
package com.example.freemusic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

/**
 * The start command (README): MainActivity under Robolectric against the stand-in music API.
 * Shows Home, Trending and Library by their tab buttons, printing each screen's texts and
 * writing target/screens/NAME.png. -Dmusic=FOLDER copies that folder's files into the emulated
 * external storage first.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends AppHarness {

    @Test
    public void run() throws Exception {
        // Set with -Dmusic=FOLDER; when the property is absent, nothing is copied.
        String music = System.getProperty("music");
        if (music != null) {
            Path from = Paths.get(music), to = Environment.getExternalStorageDirectory().toPath();
            try (Stream<Path> files = Files.walk(from)) {
                // The stream is cast to Iterable so a plain for loop can run the copy, letting its
                // checked IOException propagate; a forEach lambda could not throw it. Only regular
                // files are copied; their folders are made on the next line.
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    // Relativizing keeps the layout: FOLDER/a/b.mp3 lands at STORAGE/a/b.mp3.
                    Files.createDirectories(to.resolve(from.relativize(file)).getParent());
                    // Without REPLACE_EXISTING, a file already present at the target makes
                    // Files.copy throw FileAlreadyExistsException.
                    Files.copy(file, to.resolve(from.relativize(file)));
                }
            }
        }
        MainActivity activity = start();
        show(activity, "home");
        click(activity, R.id.btnTrending);
        show(activity, "trending");
        click(activity, R.id.btnLibrary);
        show(activity, "library");
    }

    static void show(MainActivity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The whole window's view tree is the unit checked, so any spinner or empty image anywhere
        // keeps it waiting.
        waitFor(() -> loaded(root));
        System.out.println("== " + name);
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + name + ".png");
        // The relative path resolves against the working directory; mkdirs creates target/screens
        // if it is missing.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Android ignores the quality value of 100 here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("-> " + png.getAbsolutePath());
    }

    /** True once no loading indicator spins and every image shown has its picture. */
    static boolean loaded(View view) {
        // Hidden views are skipped. Any shown AVLoadingIndicatorView counts as still loading, as
        // does a shown ImageView with no drawable.
        if (view.isShown() && (view instanceof AVLoadingIndicatorView
                || view instanceof ImageView && ((ImageView) view).getDrawable() == null)) {
            return false;
        }
        // The instanceof test in the loop condition makes a plain View run zero iterations, so
        // leaves return true.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (!loaded(((ViewGroup) view).getChildAt(i))) {
                return false;
            }
        }
        return true;
    }

    static void print(View view) {
        // This also covers buttons and other TextView subclasses; empty or hidden texts print
        // nothing.
        if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
