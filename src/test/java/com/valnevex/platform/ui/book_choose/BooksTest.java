package com.valnevex.platform.ui.book_choose;

import static com.valnevex.platform.Harness.*;
import static org.junit.Assert.*;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.ui.book_choose.books_rack.BooksActivity;
import com.valnevex.platform.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BooksTest {

    private static BooksActivity rack(String phone, String pw) {
        MainActivity main = home(phone, pw);
        click(main, R.id.iv_index_book);
        BooksActivity books = next(BooksActivity.class);
        RecyclerView series = books.findViewById(R.id.rv_series);
        waitFor("book list", () -> series.getAdapter() != null);
        return books;
    }

    /** J14: the rack shows the series with the "add" tile and the current series' books; another series shows its own. */
    @Test
    public void browseTheBookRackBySeries() {
        BooksActivity books = rack(STUDENT, STUDENT_PW);
        RecyclerView series = books.findViewById(R.id.rv_series);
        RecyclerView rack = books.findViewById(R.id.rv_books);
        assertEquals(3, series.getAdapter().getItemCount());
        assertEquals(1, rack.getAdapter().getItemCount());
        settle(200);
        android.view.ViewGroup row = rack.getChildAt(0).findViewById(R.id.ll_bookRack);
        assertEquals(View.VISIBLE, row.getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, row.getChildAt(2).getVisibility());
        click(series.getChildAt(1));
        settle(200);
        row = rack.getChildAt(0).findViewById(R.id.ll_bookRack);
        assertEquals(View.VISIBLE, row.getChildAt(0).getVisibility());
        assertEquals(View.INVISIBLE, row.getChildAt(1).getVisibility());
    }
}
