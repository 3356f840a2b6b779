/*
 * Parses an Extensions block into a list of VastExtension entries, one for each Extension child.
 * The constructor requires the parser on the Extensions start tag and returns with it on the
 * matching end tag. Inside each Extension, an AdVerifications child is handed to
 * VastAdVerifications, which consumes it up to its own end tag. Other children of an Extension,
 * and any non-Extension element in the block, are skipped whole with skipElement.
 */
package app.ui.util;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class VastExtensions extends VastElement {
    public final ArrayList<VastExtension> extensions = new ArrayList<>();

    public VastExtensions(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        super(0);
        xmlPullParser.require(XmlPullParser.START_TAG, null, "Extensions");
        // Reads until the END_TAG that closes Extensions; START_TAG begins a child and other
        // events are passed over.
        while (xmlPullParser.next() != XmlPullParser.END_TAG) {
            if (xmlPullParser.getEventType() == XmlPullParser.START_TAG) {
                String name = xmlPullParser.getName();
                if (name != null && name.equals("Extension")) {
                    xmlPullParser.require(XmlPullParser.START_TAG, null, "Extension");
                    ArrayList<VastExtension> arrayList = this.extensions;
                    VastExtension vastExtension = new VastExtension(0);
                    xmlPullParser.getAttributeValue(null, "type");
                    // The parser has not moved since the check above, so it is still on the
                    // Extension start tag.
                    xmlPullParser.require(XmlPullParser.START_TAG, null, "Extension");
                    while (xmlPullParser.next() != XmlPullParser.END_TAG) {
                        if (xmlPullParser.getEventType() == XmlPullParser.START_TAG) {
                            String childName = xmlPullParser.getName();
                            if (childName != null && childName.equals("AdVerifications")) {
                                xmlPullParser.require(XmlPullParser.START_TAG, null, "AdVerifications");
                                // If several AdVerifications children appear, the last one
                                // replaces the earlier ones.
                                vastExtension.verification = new VastAdVerifications(xmlPullParser);
                                // 3 is XmlPullParser.END_TAG; VastAdVerifications must stop on its
                                // own end tag for this check and the inner loop to stay aligned.
                                xmlPullParser.require(3, null, "AdVerifications");
                            } else {
                                VastElement.skipElement(xmlPullParser);
                            }
                        }
                    }
                    // An Extension with no AdVerifications child is still added, with its
                    // verification field left null.
                    arrayList.add(vastExtension);
                    xmlPullParser.require(3, null, "Extension");
                } else {
                    VastElement.skipElement(xmlPullParser);
                }
            }
        }
    }
}
