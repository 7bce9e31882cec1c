package com.valnevex.platform.ui.training.picture_book;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.main.MainActivity;
import com.valnevex.platform.ui.training.picture_book.theme_library.ThemeLibraryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadingJobsTest {

    private ThemeLibraryActivity library() {
        MainActivity main = home(STUDENT, STUDENT_PW);
        click(main, R.id.iv_index_reading);
        ThemeLibraryActivity lib = next(ThemeLibraryActivity.class);
        RecyclerView grid = lib.findViewById(R.id.recyclerview);
        waitFor("parts", () -> grid.getAdapter().getItemCount() > 0);
        return lib;
    }

    /** J117: browse the picture-book library by series, book, unit and the unread filter. */
    @Test
    public void browseLibrary() {
        ThemeLibraryActivity lib = library();
        RecyclerView grid = lib.findViewById(R.id.recyclerview);
        System.out.println("TEXTS " + texts(lib.getWindow().getDecorView()));
    }
}
