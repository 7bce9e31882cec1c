package com.valnevex.platform;

import static com.valnevex.platform.Harness.*;

import android.view.View;
import android.view.ViewGroup;

import com.valnevex.platform.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): starts stubs/server, points the app at it, signs the seed student in,
 * launches LaunchActivity under Robolectric, lets the splash pass and prints what the home screen shows.
 * Not part of the test suite (its name doesn't end in Test).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        System.out.println("stub backend: " + server().baseUrl());
        MainActivity main = home(STUDENT, STUDENT_PW);
        View root = main.getWindow().getDecorView();
        List<String> tiles = new ArrayList<>();
        visibleTiles(root, tiles);
        System.out.println("home screen of " + STUDENT + ": " + main.getClass().getSimpleName());
        System.out.println("  tiles shown: " + tiles);
        System.out.println("  texts: " + texts(root));
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof androidx.fragment.app.DialogFragment) System.out.println("  popup: " + f.getClass().getSimpleName());
    }

    private static void visibleTiles(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() > 0 && v.getId() >>> 24 == 0x7f) {
            String name = v.getResources().getResourceEntryName(v.getId());
            if ((name.startsWith("fl_index_") || name.startsWith("iv_index_")) && !name.contains("guide")) out.add(name);
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) visibleTiles(((ViewGroup) v).getChildAt(i), out);
    }
}
