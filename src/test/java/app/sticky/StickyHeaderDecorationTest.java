package app.sticky;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The inbox list's decoration reserves room above each group's first row for its header bitmap. */
@RunWith(RobolectricTestRunner.class)
public class StickyHeaderDecorationTest {

    /** Rows 0 and 3 start a group; each header is a 30px-high bitmap. */
    private static final class GroupedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements StickyHeaderProvider {
        private final Bitmap header = Bitmap.createBitmap(10, 30, Bitmap.Config.ARGB_8888);

        @Override public boolean enableSticky() { return true; }

        @Override public boolean isGroupHeader(int position) { return position == 0 || position == 3; }

        @Override public Bitmap getHeaderBitmap(int position) { return header; }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(100, 20));
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) { }

        @Override public int getItemCount() { return 6; }
    }

    @Test
    public void groupHeadersGetTheirBitmapsHeightAbove() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new GroupedAdapter());
        StickyHeaderDecoration decoration = new StickyHeaderDecoration();
        list.addItemDecoration(decoration);
        FrameLayout host = new FrameLayout(list.getContext());
        host.addView(list, new FrameLayout.LayoutParams(100, 1000));
        host.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        host.layout(0, 0, 100, 1000);

        int[] tops = new int[6];
        for (int i = 0; i < 6; i++) {
            Rect outRect = new Rect();
            decoration.getItemOffsets(outRect, list.getChildAt(i), list, new RecyclerView.State());
            tops[i] = outRect.top;
        }
        assertEquals("[30, 0, 0, 30, 0, 0]", java.util.Arrays.toString(tops));
        // Rows sit below the reserved gaps: row 3 starts after 3 rows and two headers.
        assertEquals(3 * 20 + 2 * 30, list.getChildAt(3).getTop());
    }
}
