/*
 * Built from a parser sitting on the element's start tag, it stores that element's trimmed text in
 * value.
 */
package app.ui.util;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class VastAdId extends VastElement {
    public final String value;

    public VastAdId(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        super(0);
        xmlPullParser.getAttributeValue(null, "creativeType");
        // An element with no text leaves value as an empty string.
        this.value = VastElement.readTrimmedText(xmlPullParser);
    }
}
