/*
 * Whiteboard tab of the room screen: a vertical list of series and a three-column grid of books
 * for the selected series. Creating the view requests the data by posting a RequestTabsDataEvent
 * for the whiteboard tab on the default EventBus. The result is handed to acceptDataor, which
 * builds both adapters. It also links series taps to the book grid and book taps to a dialog
 * listing units.
 */
package com.valnevex.platform.ui.myclass.frag_white_board;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.myclass_json.WhiteboardListJson;
import com.valnevex.platform.ui.myclass.RequestTabsDataEvent;
import com.valnevex.platform.ui.myclass.new_myclass.NewMyRoomActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Frag_WhiteBoard extends BaseFragment2 {


    @BindView(R.id.rv_series)
    RecyclerView rvSeries;
    @BindView(R.id.rv_books)
    RecyclerView rvBooks;

    private WbSeriesAdapter seriesAdapter;
    private WbBooksAdapter booksAdapter;


    public Frag_WhiteBoard() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_frag_whiteboard,container,false);
        // Binding has to come before the uses of rvSeries and rvBooks below, which are null until
        // then.
        ButterKnife.bind(this, root);
        // The request goes out each time the view is created, so a recreated view asks for its
        // data again.
        EventBus.getDefault().post(new RequestTabsDataEvent(NewMyRoomActivity.Tab.WHITE_BOARD,0));
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        rvSeries.setLayoutManager(lm);
        GridLayoutManager gm = new GridLayoutManager(getActivity(), 3);
        rvBooks.setLayoutManager(gm);
        return root;
    }

    /**
     * Each call replaces both adapters and selects the first series. An empty whiteboard list
     * leaves the series and book lists empty.
     */
    public void acceptDataor(final WhiteboardListJson whiteboardListJson) {
        seriesAdapter = new WbSeriesAdapter(whiteboardListJson.getWhiteboardList());
        rvSeries.setAdapter(seriesAdapter);
        if (!whiteboardListJson.getWhiteboardList().isEmpty()) {
            seriesAdapter.setCurrSeriesId(whiteboardListJson.getWhiteboardList().get(0).getSeriesId());
            booksAdapter = new WbBooksAdapter(whiteboardListJson.getWhiteboardList().get(0).getBookList());
        } else {
            booksAdapter = new WbBooksAdapter(new ArrayList<>());
        }
        rvBooks.setAdapter(booksAdapter);
        seriesAdapter.setOnSeriesItemClickListener(new WbSeriesAdapter.OnSeriesItemClickListener() {
            @Override
            public void onSeriesItemClick(int position, int seriesId) {
                // The listener reads the booksAdapter field and the captured list when the tap
                // happens. The tapped position therefore indexes the same list the series adapter
                // was built from, and only the book adapter's contents change.
                booksAdapter.updateBooks(whiteboardListJson.getWhiteboardList().get(position).getBookList());
            }
        });
        booksAdapter.setOnBookClickListener(new WbBooksAdapter.OnBookClickListener() {
            @Override
            public void onBookClick(List<WhiteboardListJson.WhiteboardListBeanX.BookListBean.UnitListBean> unitList) {
                // The dialog goes on the child fragment manager, so its lifetime follows this
                // fragment rather than the activity.
                UnitDialog.newInstance(unitList).show(getChildFragmentManager(), "UnitDialog");
            }
        });
    }

    @Override
    protected void onResetSkin() {

    }

    @Override
    protected void onChangeSkin(String skinName) {

    }
}
