/*
 * Parses an AdVerifications block into a list of VastVerification entries. The constructor expects
 * the parser on the block's start tag and returns with it on the matching end tag. Each
 * Verification child yields one entry holding its vendor attribute, its JavaScriptResource text
 * and its VerificationParameters text. Any other element, whether at the block level or inside a
 * Verification, is passed over whole by skipElement so that nesting stays in step.
 */
package app.ui.util;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class VastAdVerifications extends VastElement {
    public final ArrayList<VastVerification> verifications = new ArrayList<>();

    public VastAdVerifications(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        super(0);
        // Reads until END_TAG; text and other events are passed over, and START_TAG starts a
        // child.
        while (xmlPullParser.next() != XmlPullParser.END_TAG) {
            if (xmlPullParser.getEventType() == XmlPullParser.START_TAG) {
                String name = xmlPullParser.getName();
                if (name != null && name.equals("Verification")) {
                    // The name check above already guarantees this require passes; if it failed it
                    // would throw XmlPullParserException.
                    xmlPullParser.require(XmlPullParser.START_TAG, null, "Verification");
                    VastVerification vastVerification = new VastVerification(0);
                    // vendor stays null when the attribute is absent, since XmlPullParser returns
                    // null for a missing attribute.
                    vastVerification.vendor = xmlPullParser.getAttributeValue(null, "vendor");
                    while (xmlPullParser.next() != XmlPullParser.END_TAG) {
                        if (xmlPullParser.getEventType() == XmlPullParser.START_TAG) {
                            String childName = xmlPullParser.getName();
                            if (childName != null && childName.equals("JavaScriptResource")) {
                                xmlPullParser.require(XmlPullParser.START_TAG, null, "JavaScriptResource");
                                xmlPullParser.getAttributeValue(null, "apiFramework");
                                // With or without text, readTrimmedText returns with the parser on
                                // this element's end tag, which the require below checks; 3 is
                                // XmlPullParser.END_TAG.
                                vastVerification.javaScript = VastElement.readTrimmedText(xmlPullParser);
                                xmlPullParser.require(3, null, "JavaScriptResource");
                            } else if (childName != null && childName.equals("VerificationParameters")) {
                                xmlPullParser.require(XmlPullParser.START_TAG, null, "VerificationParameters");
                                // A repeated VerificationParameters child overwrites the earlier
                                // value, and the last one wins.
                                vastVerification.parameters = VastElement.readTrimmedText(xmlPullParser);
                                xmlPullParser.require(3, null, "VerificationParameters");
                            } else {
                                VastElement.skipElement(xmlPullParser);
                            }
                        }
                    }
                    // An entry is added even with no recognised children, leaving javaScript and
                    // parameters null.
                    this.verifications.add(vastVerification);
                    xmlPullParser.require(3, null, "Verification");
                } else {
                    VastElement.skipElement(xmlPullParser);
                }
            }
        }
    }
}
