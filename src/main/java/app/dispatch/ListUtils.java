package app.dispatch;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ListUtils {
    private ListUtils() {
    }

    /**
     * Checks that the parser is on the given event and element, and returns the empty list the
     * element's children are read into.
     */
    public static <T> ArrayList<T> readList(XmlPullParser xpp, int type, String namespace, String name)
            throws IOException, XmlPullParserException {
        xpp.require(type, namespace, name);
        return new ArrayList<>();
    }
}
