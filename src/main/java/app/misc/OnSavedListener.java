package app.misc;

import com.renteto.data.News;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnSavedListener
{
    /**
     * The news argument may be null when only the document ID is known.
     */
    void onSaved(@NotNull String documentId, @Nullable News news);
}
