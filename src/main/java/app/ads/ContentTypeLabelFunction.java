/*
 * Maps a list item to a newline followed by the name of its news content type; an item without
 * news gives "\nunknown".
 */
package app.ads;

import com.renteto.data.ListViewItemData;

import java.util.function.Function;

public final class ContentTypeLabelFunction implements Function {
    @Override
    public final Object apply(Object item) {
        ListViewItemData listViewItemData = (ListViewItemData) item;
        String label = "unknown";
        if (listViewItemData.getNews() != null) {
            label = listViewItemData.getNews().contentType.name();
        }
        StringBuilder builder = new StringBuilder("\n");
        builder.append(label);
        return builder.toString();
    }
}
