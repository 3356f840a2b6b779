/*
 * HTML resource read like any VastIdentifiedText, with the element's trimmed text stored as value.
 */
package app.ui.util;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class VastHtmlResource extends VastIdentifiedText {
    public VastHtmlResource(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        super(xmlPullParser);
    }
}
