package model;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Small pull-parser steps VastParser repeats for each element. */
public final class VastXmlReader {
    private VastXmlReader() {
    }

    /**
     * Reads the text of the element the parser is on and leaves the parser on its end tag. An
     * element without text gives "".
     */
    public static String readTrimmedText(XmlPullParser xpp) throws IOException, XmlPullParserException {
        String text = "";
        if (xpp.next() == XmlPullParser.TEXT) {
            text = xpp.getText().trim();
            xpp.nextTag();
        }
        return text;
    }

    /** Skips the element the parser is on with all its children, ending on its end tag. */
    public static void skipElement(XmlPullParser xpp) throws IOException, XmlPullParserException {
        if (xpp.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while (depth != 0) {
            switch (xpp.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }
}
