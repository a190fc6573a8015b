/*
 * Starts the app under Robolectric the way a first launch does, and shows what it ends on. The
 * agreement is not set beforehand, so the splash shows it and the test accepts it. The test waits
 * for MainActivity and its home request, prints the texts and the server calls, and saves a PNG of
 * the home tab. Native graphics mode makes the screenshot hold real pixels.
 */
package com.jalnorel.sbr;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jalnorel.sbr.ui.MainActivity;
import com.jalnorel.sbr.ui.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: stubs/server, the root-URL setting pointing at it (AppTest), then the launcher
 * activity under Robolectric through the app's own MyApplication. Accepts the agreement, lets the
 * countdown run, prints the texts the home tab shows and saves target/start.png.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws IOException {
        System.out.println("stub server: " + server.url());
        SplashActivity splash = launch(SplashActivity.class);
        // Waits because the button can appear later than the splash's first frame.
        waitUntil(() -> viewWithText(splash, "同意并继续") != null);
        System.out.println("splash: " + texts(splash));
        click(splash, "同意并继续");

        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = next(splash, MainActivity.class);
        // The home request shows the main screen has begun loading. The one extra second lets the
        // answer reach the views before they are printed.
        waitUntil(() -> calls().contains("api/app/Index/home"));
        idle(1000);
        System.out.println("server calls: " + calls());
        System.out.println("main (home tab): " + texts(main));

        View decor = main.getWindow().getDecorView();
        // The decor must be laid out by now; createBitmap throws IllegalArgumentException for a
        // zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The file is written under the build.dir system property, or under "target" when that
        // property is not set.
        File png = new File(System.getProperty("build.dir", "target"), "start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
