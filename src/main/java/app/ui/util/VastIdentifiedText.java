/*
 * Base for elements built from a parser positioned on their start tag, storing that element's
 * trimmed text in value.
 */
package app.ui.util;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VastIdentifiedText extends VastElement {
    public final String value;

    public VastIdentifiedText(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        super(0);
        xmlPullParser.getAttributeValue(null, "id");
        // An empty element yields an empty value rather than null.
        this.value = VastElement.readTrimmedText(xmlPullParser);
    }
}
