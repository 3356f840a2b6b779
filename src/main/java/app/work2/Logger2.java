package app.work2;

import androidx.annotation.NonNull;

public abstract class Logger2 {

	public static final Object LOCK = new Object();
	public static volatile WorkManagerImpl instance;

    @NonNull
    public static Logger2 getInstance() {
        // Every call takes the lock, so at most one WorkManagerImpl is created even when first
        // calls race.
        synchronized (LOCK) {
            if (instance == null) {
                instance = new WorkManagerImpl();
            }
            return instance;
        }
    }

    /**
     * Prepends "WM-" to the tag, keeping at most its first 20 characters.
     *
     * @param tag Tag that needs conversion
     * @return Name of the tag with the prefix
     */
    @NonNull
    public static String tagWithPrefix(@NonNull String tag) {
        int maxLength = 20;
        int tagLength = tag.length();
        // Capacity 23 fits "WM-" plus the 20-character maximum. "ThisIsAVeryLongTagName" becomes
        // "WM-ThisIsAVeryLongTagNa".
        StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        if (tagLength >= maxLength) {
            sb.append(tag.substring(0, maxLength));
        } else {
            sb.append(tag);
        }
        return sb.toString();
    }

	public static final class WorkManagerImpl extends Logger2 {
    }
}
