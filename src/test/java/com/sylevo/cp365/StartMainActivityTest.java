/*
 * The screen is fixed at 360x640 dp xxhdpi with native graphics, so the saved drawing has a set
 * size and real pixels. The test waits by polling the main looper until server-filled texts
 * appear, then reads the home fragment's banner list. texts walks the view tree each time it is
 * called, so every check sees the views as they are at that moment.
 */
package com.sylevo.cp365;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.fragment.HomeFirstPageFragmentNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's start: the stub API server, then the launcher, which opens on the home page filled
 * from the server's data. Prints what the home page shows and saves it to target/home.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartMainActivityTest {

    @Test
    public void opensOnTheHomePageFilledFromTheServer() throws Exception {
        // The server is reset before the activity is built, so the home page's first requests get
        // the seed data.
        TestSupport.freshServer();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        // The texts are gathered again on every poll because the answers fill views in later, on
        // the main looper. "2在线" shows that the online counts arrived, and "推拿按摩" that the list
        // rows did.
        TestSupport.waitFor(() -> texts(root).contains("2在线") && texts(root).contains("推拿按摩"));

        HomeFirstPageFragmentNew home = (HomeFirstPageFragmentNew) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_container);
        // bannarList is read straight from the fragment in R.id.main_container, which is the home
        // fragment once the launcher has opened.
        for (BannarData.BannarContent banner : home.bannarList) {
            System.out.println("banner: JUMP_TYPE " + banner.getJUMP_TYPE() + " " + banner.getANDROID_URL());
        }
        for (String text : texts(root)) {
            System.out.println("text: " + text);
        }
        assertTrue(home.bannarList.size() > 0);
        assertTrue(texts(root).contains("上门护理"));

        // The bitmap takes the decor view's laid-out width and height, which are set by the fixed
        // screen qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The folder is made first because FileOutputStream does not create missing parent
        // folders.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/home.png");
    }

    /** The texts of the visible text views, in layout order, the lists' rows included. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is GONE or INVISIBLE is skipped together with everything inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views add nothing, so the list holds only text that shows; subclasses of
        // TextView count too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Depth-first and parent first, with children in index order, so a group's own text
            // comes before its children's texts.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
