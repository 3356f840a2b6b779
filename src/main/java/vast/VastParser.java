/*
 * Turns a VAST XML string into a tree of Vast* model objects, then answers playback questions from
 * that tree: best media URL, size, duration, skip offset, click-through URL, and the tracking,
 * click-tracking and impression URLs. The constructor runs parse, which walks the document once
 * with a single XmlPullParser through nested while loops and publishes the result to root at the
 * end. Parsers can be linked through parent into a chain. The get methods forward to the parent
 * and answer from the last parser of the chain, while the collect methods walk the whole chain and
 * append every level's entries to this parser's lists. Many model fields hold data unrelated to
 * their names (MediaFile width sits in offset, height in id), so readers must stay in step with
 * the assignments in parse.
 */
package vast;

import app.dispatch.ListUtils;

import app.holders.MediaTypes;

import app.ui.util.VastAd;
import app.ui.util.VastAdId;
import app.ui.util.VastAdSet;
import app.ui.util.VastAdSystem;
import app.ui.util.VastAdVerifications;
import app.ui.util.VastCompanionAd;
import app.ui.util.VastCompanions;
import app.ui.util.VastCreative;
import app.ui.util.VastCreativeSet;
import app.ui.util.VastDuration;
import app.ui.util.VastElement;
import app.ui.util.VastEmptyElement;
import app.ui.util.VastExtension;
import app.ui.util.VastExtensions;
import app.ui.util.VastHtmlResource;
import app.ui.util.VastIconResource;
import app.ui.util.VastIframeResource;
import app.ui.util.VastImpression;
import app.ui.util.VastInLine;
import app.ui.util.VastLinear;
import app.ui.util.VastLinearCreative;
import app.ui.util.VastLinearCreativeData;
import app.ui.util.VastMediaFile;
import app.ui.util.VastNonLinearCreative;
import app.ui.util.VastSkipOffset;
import app.ui.util.VastStaticResource;
import app.ui.util.VastTextElement;
import app.ui.util.VastTrackingEvent;
import app.ui.util.VastTrackingResource;
import app.ui.util.VastTrackingUrl;
import model.VastXmlReader;

import exceptions.VastException;

import app.process.StringUtils;

import app.work2.BaseParser;

import android.text.TextUtils;
import android.util.Xml;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An instance is obtained through the constructor, which parses at once, so any instance whose
 * constructor returned has root set. parse is public, though, and a later call replaces root with
 * the new document's ad set.
 */
public final class VastParser extends BaseParser {
    /**
     * Set as the last step of parse. Its ads list gets one VastAd per Ad element in document
     * order, and every reader method in this class calls ads.get(0). The first Ad in the document
     * therefore decides every answer, and a document without any Ad element cannot be read by
     * those methods.
     */
    public VastAdSet root;
    /**
     * Link to the next parser of a chain. The get methods follow it to the end of the chain, and
     * the collect methods visit every level until a null parent is reached. It is volatile, so a
     * write made on one thread is seen by a thread that later walks the chain.
     */
    public volatile VastParser parent;
    /**
     * Filled by collectTrackings with Tracking entries: each VastMediaFile holds the event
     * attribute in url and the tracking URL text in mimeType. The list is final, so its reference
     * stays the same, and nothing in this class clears it, so each collect call appends again.
     */
    public final ArrayList<VastMediaFile> trackings = new ArrayList<>();
    /**
     * Filled by collectClickTrackings with VideoClicks ClickTracking entries, which parse keeps as
     * VastHtmlResource objects. Like trackings, it is only ever appended to here, so calling the
     * collector twice doubles every entry.
     */
    public final ArrayList<VastHtmlResource> clickTrackings = new ArrayList<>();
    /**
     * Filled by collectImpressions with the Impression entries of every level of the chain, InLine
     * and Wrapper alike, in chain order starting with the parser passed in.
     */
    public final ArrayList<VastTrackingUrl> impressions = new ArrayList<>();

    /**
     * Parsing happens inside the constructor, so a VastParser that exists always holds a parsed
     * document, and a malformed document never yields an instance.
     */
    public VastParser(String vastXml) throws VastException {
        super(8);
        // Catching Exception, not just the two checked types parse declares, also turns runtime
        // failures into VastException. Examples are the NullPointerException from a null string
        // and the IllegalStateException the skip loops can raise. Only getLocalizedMessage is
        // carried over, so the caller sees neither the original exception type nor its stack
        // trace.
        try {
            parse(vastXml);
        } catch (Exception e) {
            throw new VastException(e.getLocalizedMessage());
        }
    }

    // Returns 1 when the first companion is preferred, 2 when the second one is, 0 when both are equal.
    public static int compareCompanions(VastLinearCreativeData c0, VastLinearCreativeData c1) {
        // Both null is the first of two cases that throw. When exactly one side is null, the other
        // side wins at once, before any resource or size is read.
        if (c0 == null && c1 == null) throw new IllegalArgumentException("No companions to compare");

        if (c0 == null) {
            return 2;
        }

        if (c1 == null) {
            return 1;
        }

        // Ranks come from getResourceRank, where a lower number is better: 1 when the Companion
        // had an HTMLResource, 2 for IFrameResource, 3 for StaticResource, null when none was
        // parsed. Example: c0 with only HTMLResource (rank 1) against c1 with only StaticResource
        // (rank 3) gives r0 < r1, so 1 is returned before any size is looked at.
        Integer r0 = getResourceRank(c0);
        Integer r1 = getResourceRank(c1);

        // A pair in which neither companion carries any of the three resource kinds is rejected
        // like the both-null case. When just one rank is missing, the companion that has a rank
        // wins.
        if (r0 == null && r1 == null) throw new IllegalArgumentException("No companion resources to compare");

        if (r0 == null) {
            return 2;
        }

        if (r1 == null) {
            return 1;
        }

        // A smaller rank number means a more preferred resource kind, so the first companion wins
        // here and the second wins in the mirror test below.
        if (r0 < r1) {
            return 1;
        }

        if (r0 > r1) {
            return 2;
        }

        // Equal ranks fall back to displayed area. parse stores the Companion width attribute in
        // title and the height attribute in description, so these two fields hold numbers as
        // strings.
        String w0 = c0.title;
        String h0 = c0.description;

        // An absent or empty width or height counts as 0 and so makes the whole area 0. A value
        // that is present but not a plain integer, such as "300px" or "250.5", makes
        // Integer.parseInt throw NumberFormatException out of this method. Example: width "300"
        // and height "250" give 75000.
        int a0 = (StringUtils.isEmpty(w0) ? 0 : Integer.parseInt(w0)) * (StringUtils.isEmpty(h0) ? 0 : Integer.parseInt(h0));

        String w1 = c1.title;
        String h1 = c1.description;

        int a1 = (StringUtils.isEmpty(w1) ? 0 : Integer.parseInt(w1)) * (StringUtils.isEmpty(h1) ? 0 : Integer.parseInt(h1));

        // The larger area wins. Example: c0 at 300x250 = 75000 against c1 at 728x90 = 65520 gives
        // a0 > a1 and returns 1. A companion missing its height scores 0 and loses to any
        // companion with both sizes set.
        if (a0 < a1) {
            return 2;
        }

        if (a0 > a1) {
            return 1;
        }

        // Reached only when ranks match and areas match, which includes two companions that both
        // lack sizes and so both score 0.
        return 0; // a0 == a1
    }

    // HTML resources rank first, then iframe resources, then static resources.
    public static Integer getResourceRank(VastLinearCreativeData c) {
        // The tests run in a set order, so a Companion holding several resource kinds takes its
        // best one; with both HTMLResource and StaticResource it ranks 1. The field names do not
        // match the elements: parse puts HTMLResource text in duration, IFrameResource text in
        // skipOffset and the StaticResource object in adId.
        if (c == null) return null;

        if (c.duration != null) return 1;

        if (c.skipOffset != null) return 2;

        if (c.adId != null) return 3;

        // null means no rankable resource was parsed. compareCompanions treats it as losing to any
        // ranked companion, and throws when both sides return it.
        return null;
    }

    /**
     * Finds the Tracking list of the first ad. For an InLine it is the TrackingEvents list of the
     * first creative that has a Linear. For a Wrapper it is the first creative with either a
     * Linear or NonLinearAds tracking events. The method returns the model's own list object,
     * which collectTrackings then copies entries from, and null when no such creative exists.
     * vastAdSet.ads must hold at least one ad, or get(0) throws.
     */
    public static ArrayList getTrackingEvents(VastAdSet vastAdSet) {
        VastAd ad = vastAdSet.ads.get(0);

        // InLine is tested first, so an Ad that held both an InLine and a Wrapper child is read as
        // InLine here.
        if (ad.inLine != null) {
            for (VastCreativeSet set : ad.inLine.creatives) {
                // The first creative with a Linear ends the search even when that Linear had no
                // TrackingEvents element. Whatever its mediaFiles field holds is returned, and
                // later creatives are not looked at.
                if (set.linearCreative != null) return set.linearCreative.mediaFiles;
            }
        } else if (ad.creative != null && ad.creative.creativeSets != null){
            for (VastCreativeSet set : ad.creative.creativeSets) {
                if (set.linearCreative != null) return set.linearCreative.mediaFiles;

                // For a Wrapper, a creative with NonLinearAds tracking events also ends the search.
                // Because the Linear check comes first, a creative holding both yields the Linear list.
                if (set.companions != null && set.companions.companionFiles != null) return set.companions.companionFiles;
            }
        }

        return null;
    }

    /**
     * Appends the Tracking entries of parser, then of its parent, and so on up the chain, to this
     * parser's trackings. For a chain A→B→C called as A.collectTrackings(A), the order is A's
     * entries, then B's, then C's. Levels with no list add nothing. Entries are appended, not
     * merged, so a second call duplicates them all, and the recursion depth equals the chain
     * length.
     */
    public final void collectTrackings(VastParser parser) {
        // getTrackingEvents runs twice on the same root. Both calls read the same fields and so
        // return the same list, which means the null test and the addAll see the same entries.
        if (getTrackingEvents(parser.root) != null) {
            trackings.addAll(getTrackingEvents(parser.root));
        }

        // The recursion passes parser.parent but keeps this as receiver, so every level writes
        // into this parser's one trackings list.
        if (parser.parent != null)
            collectTrackings(parser.parent);
    }

    /**
     * Returns the VideoClicks ClickThrough value of the first Linear, in creative order, that has
     * one. parse keeps ClickThrough as nonLinearCreative.staticResource. Linears without
     * VideoClicks or without ClickThrough are passed over, and null comes back when no Linear has
     * one.
     */
    public final String getClickThroughUrl(VastParser parser) {
        // The test is on this.parent, not parser.parent, and the call goes to parent with parent
        // as the argument, so the answer always comes from the end of this parser's chain.
        // Example: with A→B→C, A.getClickThroughUrl(A) becomes B.getClickThroughUrl(B), then
        // C.getClickThroughUrl(C), which reads C.root.
        if (parent != null) return parent.getClickThroughUrl(parent);

        // This path reads inLine with no null test, so it relies on the first ad of the chain's
        // last parser being an InLine. A Wrapper there leaves inLine unset by parse.
        for (VastCreativeSet set : parser.root.ads.get(0).inLine.creatives) {
            if (set.linearCreative != null && set.linearCreative.nonLinearCreative != null
                    && set.linearCreative.nonLinearCreative.staticResource != null) {
                return set.linearCreative.nonLinearCreative.staticResource.value;
            }
        }

        return null;
    }

    /**
     * Walks the chain like collectTrackings and appends each level's first-ad ClickTracking
     * entries to clickTrackings. parse keeps ClickTracking elements in
     * nonLinearCreative.htmlResources and creates that list for every VideoClicks element. So the
     * first Linear with VideoClicks ends the search at its level, even when its list is empty.
     */
    public final void collectClickTrackings(VastParser parser) {
        VastAd ad = parser.root.ads.get(0);

        // Stays null when the first ad has no Linear with VideoClicks; then this level adds
        // nothing, and the walk still moves on to the parent.
        ArrayList<VastHtmlResource> clicks = null;

        // Both the InLine and the Wrapper branch look only at Linear creatives. In the model,
        // NonLinearAds carry no click-tracking list, so they are never a source here.
        if (ad.inLine != null) {
            for (VastCreativeSet set : ad.inLine.creatives) {
                if (set.linearCreative != null && set.linearCreative.nonLinearCreative != null
                        && set.linearCreative.nonLinearCreative.htmlResources != null) {
                    clicks = set.linearCreative.nonLinearCreative.htmlResources;
                    // Only the first matching creative contributes at each level; click lists in
                    // later Linears of the same ad are not read.
                    break;
                }
            }
        } else if (ad.creative != null && ad.creative.creativeSets != null){
            for (VastCreativeSet set : ad.creative.creativeSets) {
                if (set.linearCreative != null && set.linearCreative.nonLinearCreative != null
                        && set.linearCreative.nonLinearCreative.htmlResources != null) {
                    clicks = set.linearCreative.nonLinearCreative.htmlResources;
                    break;
                }
            }
        }

        // addAll copies the entries into this parser's list, so later changes to clickTrackings do
        // not touch the parsed model.
        if (clicks != null) clickTrackings.addAll(clicks);

        // As in collectTrackings, this stays the receiver while parser moves up the chain, so all
        // levels land in one list in chain order.
        if (parser.parent != null)
            collectClickTrackings(parser.parent);
    }

    /**
     * Returns the height attribute of the very first MediaFile of the first creative in this
     * parser's own root; parse keeps MediaFile height in the id field. Unlike the get methods with
     * a parser argument, it does not follow parent, and it does not apply the type filter that
     * getBestMediaUrl uses.
     */
    public final int getMediaHeight() {
        int h = 0;
        VastTrackingEvent event = null;

        // Every failure along this path is caught and leaves 0. That covers a Wrapper first ad, a
        // first creative without a Linear, a Linear without MediaFiles, an empty list and a
        // non-numeric height. Example: height "720" returns 720, while "720.5" or a missing
        // attribute (parseInt of null) returns 0.
        try {
            event = root.ads.get(0).inLine.creatives.get(0).linearCreative.trackingEvents.get(0);
            h = Integer.parseInt(event.id);
        } catch (Exception e) { }

        return h;
    }

    /**
     * Appends the first-ad Impression entries of parser and of every parent to impressions. An
     * InLine keeps them in inLine.impressions, and a Wrapper keeps them in creative.trackingUrls.
     * parse creates each list on the first Impression element, so an ad with no Impression element
     * adds nothing at its level.
     */
    public final void collectImpressions(VastParser parser) {
        ArrayList<VastTrackingUrl> urls0 = null;
        VastAd ad0 = parser.root.ads.get(0);
        // The InLine-first order matches getTrackingEvents, so an ad holding both children
        // contributes only its InLine impressions.
        if (ad0.inLine != null) {
            urls0 = ad0.inLine.impressions;
        } else if (ad0.creative != null) {
            urls0 = ad0.creative.trackingUrls;
        }

        // The addAll re-reads the same list that urls0 already holds, chosen by the same
        // InLine-first test, so it adds exactly urls0's entries.
        if (urls0 != null)
            impressions.addAll(ad0.inLine != null ?
                    parser.root.ads.get(0).inLine.impressions :
                    parser.root.ads.get(0).creative.trackingUrls);

        // Recursion passes the parent as the argument with this as receiver, so every level's
        // impressions go into this parser's list in chain order.
        if (parser.parent != null) collectImpressions(parser.parent);
    }

    /**
     * Returns the media URL of the accepted MediaFile with the largest width times height. A
     * MediaFile is accepted when its type, compared ignoring case, equals one of the first four
     * MediaTypes.types entries. parse keeps the type attribute in url, width in offset, height in
     * id and the element text, the media URL, in event. With a parent present, the answer comes
     * from the end of the chain.
     */
    public final String getBestMediaUrl(VastParser parser) {
        // Declared outside the creative loop, so candidates from an earlier Linear stay in the
        // list while a later Linear is scanned. Once every Linear has been scanned, the winner is
        // the largest over all of them.
        ArrayList<VastTrackingEvent> mediaFiles = new ArrayList<>();

        String bestMediaUrl = null;
        int max = 0;

        // When a parent exists, the parent's answer is returned.
        if (parent == null) {
            // inLine is read with no null test here, so the chain's last parser must have an
            // InLine first ad.
            for (VastCreativeSet set : parser.root.ads.get(0).inLine.creatives) {
                if (set.linearCreative != null) {
                    for (VastTrackingEvent mediaFile : set.linearCreative.trackingEvents) {
                        String type = mediaFile.url;
                        // A MediaFile without a type attribute is never a candidate, whatever its
                        // size.
                        if (!TextUtils.isEmpty(type)) {
                            // only the first four entries of MediaTypes.types are accepted
                            for (int ii = 0; ii < 4; ii++) {
                                if (type.equalsIgnoreCase(MediaTypes.types[ii])) {
                                    mediaFiles.add(mediaFile);
                                    break;
                                }
                            }
                        }
                    }

                    // Returning here ends the whole method: if the first Linear yields no accepted
                    // MediaFile, null comes back without later creatives being looked at. For a
                    // later Linear the list already holds earlier candidates, so this return is
                    // not reached again.
                    if (mediaFiles.size() == 0) return bestMediaUrl;

                    VastTrackingEvent f = mediaFiles.get(0);
                    // The first candidate seeds max and the URL. A missing width or height counts
                    // as 0, so a first candidate without sizes starts max at 0. A size that is
                    // present but not an integer throws NumberFormatException.
                    max = (StringUtils.isEmpty(f.offset) ? 0 : Integer.parseInt(f.offset)) * (StringUtils.isEmpty(f.id) ? 0 : Integer.parseInt(f.id));
                    bestMediaUrl = f.event;

                    // The loop starts again at index 0, but the comparison below is strict, so the
                    // first candidate never replaces itself and the earlier entry wins on equal
                    // areas. Example: 640x360 (230400) then 1280x720 (921600) yields the second
                    // URL; two files at 1280x720 yield the first.
                    for (int ii = 0; ii < mediaFiles.size(); ii++) {
                        VastTrackingEvent mf = mediaFiles.get(ii);
                        int w = Integer.parseInt((StringUtils.isEmpty(mf.offset) ? "0" : mf.offset));
                        int h = Integer.parseInt((StringUtils.isEmpty(mf.id) ? "0" : mf.id));

                        int a = w*h;

                        // If every candidate has area 0, no replacement happens and the first
                        // candidate's URL stays the answer.
                        if (a > max) {
                            max = a;
                            bestMediaUrl = mf.event;
                        }
                    }
                }
            }
        } else {
            // parent is passed as both receiver and argument, so the call repeats up the chain and
            // only the last parser's root is searched; MediaFiles of this parser and of any middle
            // parser are not compared.
            bestMediaUrl = parent.getBestMediaUrl(parent);
        }

        return bestMediaUrl;
    }

    /**
     * Returns the skipoffset attribute of the first Linear in the last parser of the chain. parse
     * stores that attribute in type2. Returns null for a Wrapper first ad, when no Linear exists,
     * or when the attribute is absent. Each parser forwards to its parent, so the root read is
     * always the last parser's.
     */
    public final String getSkipOffset(VastParser parser) {
        // Forwarding passes parent, not the original parser. The final lookup therefore reads the
        // root of the last parser of the chain.
        if (parent != null) return parent.getSkipOffset(parent);

        // Only the first ad is read, and only when it is an InLine.
        VastAd ad = parser.root.ads.get(0);
        if (ad != null && ad.inLine != null) {
            for (VastCreativeSet set : ad.inLine.creatives) {
                // Only the first creative with a Linear is read. If that Linear had no skipoffset
                // attribute, type2 is null and null is returned even when a later Linear carries
                // one. The attribute comes back as its raw string, for example "00:00:05" or
                // "25%", with no conversion.
                if (set.linearCreative != null) return set.linearCreative.type2;
            }
        }

        return null;
    }

    /**
     * Returns the Duration text of the first Linear. parse stores it in linear.impression.value.
     * Like getSkipOffset, it forwards to its parent down the chain and reads the last parser's
     * root.
     */
    public final String getDuration(VastParser parser) {
        if (parent != null) return parent.getDuration(parent);

        VastAd ad = parser.root.ads.get(0);
        // A Wrapper first ad has no Duration to report here, so null is returned rather than
        // looking into ad.creative.
        if (ad == null || ad.inLine == null) return null;

        for (VastCreativeSet set : ad.inLine.creatives) {
            // The first Linear ends the search. Its Duration text is returned as the stored
            // string, for example "00:00:30", with no conversion to seconds.
            if (set.linearCreative != null) return set.linearCreative.impression.text;
        }

        return null;
    }

    /**
     * Counterpart of getMediaHeight. It reads the width attribute, which parse keeps in offset,
     * from the first MediaFile of the first creative in this parser's own root, and returns 0 on
     * any failure along the path. Example: width "1280" gives 1280.
     */
    public final int getMediaWidth() {
        int w = 0;

        VastTrackingEvent event;
        try {
            event = root.ads.get(0).inLine.creatives.get(0).linearCreative.trackingEvents.get(0);
            w = Integer.parseInt(event.offset);
        } catch (Exception e) { }

        return w;
    }

    /**
     * Reads the whole VAST document and replaces root with a new ad set built from it. root is
     * assigned only after the outer loop ends, so a parse that throws leaves the previous root
     * untouched. Known elements are read into model objects and unknown ones are skipped with
     * their whole subtree. Each element branch brackets its work between require calls on the
     * start and end tag, so a document out of step with the code fails with XmlPullParserException
     * rather than being misread.
     */
    public final void parse(String xml) throws IOException, XmlPullParserException {
        // Text before the first '<' is cut off so the pull parser starts on markup. Example: "
        // <VAST>" has '<' at index 2 and becomes "<VAST>". A string that starts with '<', or one
        // with no '<' at all (indexOf gives -1), is used unchanged.
        String manifest = xml != null && !xml.isEmpty() && xml.indexOf("<") > 0 ?
        xml.substring(xml.indexOf("<")) : null;
        xml = manifest != null ? manifest : xml;

        XmlPullParser xpp = Xml.newPullParser();
        // With namespace processing off, getName returns the raw tag name with any prefix. A
        // prefixed tag such as v:Ad then fails every name comparison below and is skipped as
        // unknown.
        xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        // A null xml reaches new StringReader, which throws NullPointerException; the constructor
        // turns that into a VastException.
        Reader reader = new StringReader(xml);
        xpp.setInput(reader);
        // nextTag moves past leading whitespace to the first tag, and the require below then
        // insists that this first element is VAST, throwing XmlPullParserException for any other
        // root.
        xpp.nextTag();

        // Built locally and published to root only at the end, so readers never see a half-filled
        // ad set.
        VastAdSet adSet = new VastAdSet(0);

        xpp.require(XmlPullParser.START_TAG, null, "VAST");
        xpp.getAttributeValue(null, "version");
        // Each while (xpp.next() != END_TAG) loop in this method runs until the end tag of the
        // element whose start tag it began on. That holds because every branch inside consumes its
        // child element up to the child's own end tag, and the continue below passes over text and
        // other non-tag events. A branch that stopped early or read too far would make its loop
        // end on the wrong closing tag.
        while (xpp.next() != XmlPullParser.END_TAG) {
            if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

            String name = xpp.getName();
            // Top-level Error text is read only to move past the element; it is not stored
            // anywhere.
            if (name != null && name.equals("Error")) {
                xpp.require(XmlPullParser.START_TAG, null, "Error");
                VastXmlReader.readTrimmedText(xpp);
                xpp.require(XmlPullParser.END_TAG, null, "Error");

            } else if (name != null && name.equals("Ad")) {
                // The list is created on the first Ad element. In a document with no Ad, ads keeps
                // whatever VastAdSet(0) set, and the reader methods, which all call ads.get(0),
                // cannot answer from it.
                if (adSet.ads == null) {
                    adSet.ads = new ArrayList<VastAd>();
                }
                xpp.require(XmlPullParser.START_TAG, null, "Ad");
                VastAd ad = new VastAd(0);
                xpp.require(XmlPullParser.START_TAG, null, "Ad");
                // The Ad's id attribute is kept in adTagUri; the Wrapper's VASTAdTagURI text goes
                // to a different place, creative.linear.text.
                ad.adTagUri = xpp.getAttributeValue(null, "id");
                xpp.getAttributeValue(null, "sequence");
                // An Ad may hold both an InLine and a Wrapper child. Each branch sets its own
                // field, and the readers that handle both test inLine first.
                while (xpp.next() != XmlPullParser.END_TAG) {
                    if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                    name = xpp.getName();
                    if (name != null && name.equals("InLine")) {
                        xpp.require(XmlPullParser.START_TAG, null, "InLine");
                        // Collects one InLine's contents; it is attached to ad.inLine only after
                        // its end tag has been reached.
                        VastInLine inLine = new VastInLine(0);
                        xpp.require(XmlPullParser.START_TAG, null, "InLine");
                        while (xpp.next() != XmlPullParser.END_TAG) {
                            if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                            name = xpp.getName();
                            if (name != null && name.equals("AdSystem")) {
                                xpp.require(XmlPullParser.START_TAG, null, "AdSystem");
                                xpp.getAttributeValue(null, "version");
                                VastXmlReader.readTrimmedText(xpp);
                                xpp.require(XmlPullParser.END_TAG, null, "AdSystem");

                            } else if (name != null && name.equals("AdTitle")) {
                                xpp.require(XmlPullParser.START_TAG, null, "AdTitle");
                                VastXmlReader.readTrimmedText(xpp);
                                xpp.require(XmlPullParser.END_TAG, null, "AdTitle");

                            } else if (name != null && name.equals("Description")) {
                                xpp.require(XmlPullParser.START_TAG, null, "Description");
                                VastXmlReader.readTrimmedText(xpp);
                                xpp.require(XmlPullParser.END_TAG, null, "Description");

                            } else if (name != null && name.equals("Advertiser")) {
                                xpp.require(XmlPullParser.START_TAG, null, "Advertiser");
                                VastXmlReader.readTrimmedText(xpp);
                                xpp.require(XmlPullParser.END_TAG, null, "Advertiser");

                            } else if (name != null && name.equals("Pricing")) {
                                xpp.require(XmlPullParser.START_TAG, null, "Pricing");
                                xpp.getAttributeValue(null, "model");
                                xpp.getAttributeValue(null, "currency");
                                String value = "";
                                // Pricing text is taken only when the very next event is TEXT, and
                                // nextTag then moves onto the end tag. For an empty <Pricing/> the
                                // next event is already the end tag, so the require below passes
                                // without any text being read.
                                if (xpp.next() == XmlPullParser.TEXT) {
                                    value = xpp.getText();
                                    xpp.nextTag();
                                }

                                xpp.require(XmlPullParser.END_TAG, null, "Pricing");

                            } else if (name != null && name.equals("Survey")) {
                                xpp.require(XmlPullParser.START_TAG, null, "Survey");
                                VastXmlReader.readTrimmedText(xpp);
                                xpp.require(XmlPullParser.END_TAG, null, "Survey");

                            } else if (name != null && name.equals("Error")) {
                                xpp.require(XmlPullParser.START_TAG, null, "Error");
                                // InLine Error text is kept as a VastAdSystem in inLine.adSystem,
                                // while the AdSystem element's own text is read and dropped. A
                                // later Error element replaces an earlier one.
                                VastAdSystem newErrorInLine = new VastAdSystem(0);
                                newErrorInLine.text = VastXmlReader.readTrimmedText(xpp);
                                inLine.adSystem = newErrorInLine;
                                xpp.require(XmlPullParser.END_TAG, null, "Error");

                            } else if (name != null && name.equals("Impression")) {
                                if (inLine.impressions == null) {
                                    inLine.impressions = new ArrayList<VastTrackingUrl>();
                                }
                                xpp.require(XmlPullParser.START_TAG, null, "Impression");
                                // Each Impression adds one entry built from the parser by
                                // VastTrackingUrl. The require after it checks that the
                                // constructor left the parser on the Impression end tag.
                                inLine.impressions.add(new VastTrackingUrl(xpp));
                                xpp.require(XmlPullParser.END_TAG, null, "Impression");

                            } else if (name != null && name.equals("Creatives")) {
                                // Creative entries are appended to the list that
                                // ListUtils.readList returns. The require on the next line checks
                                // that the parser still sits on the Creatives start tag after that
                                // call.
                                ArrayList<VastCreativeSet> creatives = ListUtils.readList(xpp, XmlPullParser.START_TAG, null, "Creatives");
                                xpp.require(XmlPullParser.START_TAG, null, "Creatives");
                                while (xpp.next() != XmlPullParser.END_TAG) {
                                    if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                    name = xpp.getName();
                                    if (name != null && name.equals("Creative")) {
                                        xpp.require(XmlPullParser.START_TAG, null, "Creative");
                                        // One VastCreativeSet gathers what the Creative holds:
                                        // linearCreative for Linear, linearAds for CompanionAds
                                        // and companions for NonLinearAds. A second element of the
                                        // same kind inside one Creative replaces the first.
                                        VastCreativeSet creativeSet = new VastCreativeSet(0);
                                        xpp.require(XmlPullParser.START_TAG, null, "Creative");
                                        xpp.getAttributeValue(null, "id");
                                        xpp.getAttributeValue(null, "sequence");
                                        xpp.getAttributeValue(null, "adID");
                                        xpp.getAttributeValue(null, "apiFramework");
                                        while (xpp.next() != XmlPullParser.END_TAG) {
                                            if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                            name = xpp.getName();
                                            if (name != null && name.equals("CreativeExtensions")) {
                                                // Each CreativeExtension's text becomes a
                                                // VastTextElement in this list; any other child is
                                                // skipped by the depth loop below.
                                                ArrayList<VastElement> creativeExtensions = ListUtils.readList(xpp, XmlPullParser.START_TAG, null, "CreativeExtensions");
                                                xpp.require(XmlPullParser.START_TAG, null, "CreativeExtensions");
                                                while (xpp.next() != XmlPullParser.END_TAG) {
                                                    if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                    name = xpp.getName();
                                                    if (name != null && name.equals("CreativeExtension")) {
                                                        xpp.require(XmlPullParser.START_TAG, null, "CreativeExtension");
                                                        VastTextElement creativeExtension = new VastTextElement(0);
                                                        creativeExtension.text = VastXmlReader.readTrimmedText(xpp);
                                                        creativeExtensions.add(creativeExtension);
                                                        xpp.require(XmlPullParser.END_TAG, null, "CreativeExtension");
                                                        continue;
                                                    }

                                                    // An unknown child is skipped with a depth counter:
                                                    // depth 1 stands for its open start tag, each nested
                                                    // start tag adds one and each end tag subtracts one,
                                                    // so the loop stops on the child's matching end tag.
                                                    // Example: <X><Y/></X> runs START Y to 2, END Y to
                                                    // 1, END X to 0. The event check above holds by the
                                                    // continue at the top of the loop.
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
                                                xpp.require(XmlPullParser.END_TAG, null, "CreativeExtensions");
                                                continue;
                                            }

                                            if (name != null && name.equals("Linear")) {
                                                xpp.require(XmlPullParser.START_TAG, null, "Linear");
                                                VastLinearCreative linear = new VastLinearCreative(0);
                                                xpp.require(XmlPullParser.START_TAG, null, "Linear");
                                                // The Linear skipoffset attribute goes into type2,
                                                // which getSkipOffset returns; it is null when the
                                                // attribute is absent.
                                                linear.type2 = xpp.getAttributeValue(null, "skipoffset");
                                                while (xpp.next() != XmlPullParser.END_TAG) {
                                                    if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                    name = xpp.getName();
                                                    if (name != null && name.equals("AdParameters")) {
                                                        xpp.require(XmlPullParser.START_TAG, null, "AdParameters");
                                                        xpp.getAttributeValue(null, "xmlEncoded");
                                                        VastXmlReader.readTrimmedText(xpp);
                                                        xpp.require(XmlPullParser.END_TAG, null, "AdParameters");

                                                    } else if (name != null && name.equals("Duration")) {
                                                        xpp.require(XmlPullParser.START_TAG, null, "Duration");
                                                        VastImpression newImpressionInLinear = new VastImpression(0);
                                                        newImpressionInLinear.text = VastXmlReader.readTrimmedText(xpp);
                                                        // Duration text is kept in linear.impression.text,
                                                        // which getDuration reads; a second Duration element
                                                        // replaces the first.
                                                        linear.impression = newImpressionInLinear;
                                                        xpp.require(XmlPullParser.END_TAG, null, "Duration");

                                                    } else if (name != null && name.equals("MediaFiles")) {
                                                        // MediaFile entries go into linear.trackingEvents,
                                                        // not mediaFiles, whatever the field names suggest.
                                                        ArrayList<VastTrackingEvent> mediaFiles = ListUtils.readList(xpp, XmlPullParser.START_TAG, null, "MediaFiles");
                                                        xpp.require(XmlPullParser.START_TAG, null, "MediaFiles");
                                                        while (xpp.next() != XmlPullParser.END_TAG) {
                                                            if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                            name = xpp.getName();
                                                            if (name != null && name.equals("MediaFile")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "MediaFile");
                                                                // Field mapping read by getBestMediaUrl,
                                                                // getMediaWidth and getMediaHeight: type goes to
                                                                // url, width to offset, height to id, and the
                                                                // element text, the media URL, to event. Other
                                                                // attributes are read and not kept.
                                                                VastTrackingEvent mediaFile = new VastTrackingEvent(0);
                                                                xpp.getAttributeValue(null, "id");
                                                                xpp.getAttributeValue(null, "delivery");
                                                                mediaFile.url = xpp.getAttributeValue(null, "type");
                                                                xpp.getAttributeValue(null, "bitrate");
                                                                xpp.getAttributeValue(null, "minBitrate");
                                                                xpp.getAttributeValue(null, "maxBitrate");
                                                                mediaFile.offset = xpp.getAttributeValue(null, "width");
                                                                mediaFile.id = xpp.getAttributeValue(null, "height");
                                                                xpp.getAttributeValue(null, "xPosition");
                                                                xpp.getAttributeValue(null, "yPosition");
                                                                xpp.getAttributeValue(null, "duration");
                                                                xpp.getAttributeValue(null, "offset");
                                                                xpp.getAttributeValue(null, "apiFramework");
                                                                mediaFile.event = VastXmlReader.readTrimmedText(xpp);
                                                                mediaFiles.add(mediaFile);
                                                                xpp.require(XmlPullParser.END_TAG, null, "MediaFile");
                                                                continue;
                                                            }

                                                            if (xpp.getEventType() != XmlPullParser.START_TAG) {
                                                                throw new IllegalStateException();
                                                            }
                                                            // Same depth-counting skip as for
                                                            // CreativeExtensions, here for children of
                                                            // MediaFiles other than MediaFile, so their nested
                                                            // tags cannot end the MediaFiles loop early.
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
                                                        linear.trackingEvents = mediaFiles;
                                                        xpp.require(XmlPullParser.END_TAG, null, "MediaFiles");

                                                    } else if (name != null && name.equals("TrackingEvents")) {
                                                        // Tracking entries go into linear.mediaFiles as
                                                        // VastMediaFile objects, with the event attribute in
                                                        // url and the element text in mimeType. This is the
                                                        // list getTrackingEvents returns and
                                                        // collectTrackings gathers.
                                                        ArrayList<VastMediaFile> trackingEvents = ListUtils.readList(xpp, XmlPullParser.START_TAG, null, "TrackingEvents");
                                                        xpp.require(XmlPullParser.START_TAG, null, "TrackingEvents");
                                                        while (xpp.next() != XmlPullParser.END_TAG) {
                                                            if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                            name = xpp.getName();
                                                            if (name != null && name.equals("Tracking")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "Tracking");
                                                                VastMediaFile trackingEvent = new VastMediaFile(0);
                                                                trackingEvent.url = xpp.getAttributeValue(null, "event");
                                                                trackingEvent.mimeType = VastXmlReader.readTrimmedText(xpp);
                                                                trackingEvents.add(trackingEvent);
                                                                xpp.require(XmlPullParser.END_TAG, null, "Tracking");
                                                                continue;
                                                            } else {
                                                                VastXmlReader.skipElement(xpp);
                                                            }
                                                        }
                                                        linear.mediaFiles = trackingEvents;
                                                        xpp.require(XmlPullParser.END_TAG, null, "TrackingEvents");

                                                    } else if (name != null && name.equals("VideoClicks")) {
                                                        // A VideoClicks element becomes
                                                        // linear.nonLinearCreative, with ClickThrough in
                                                        // staticResource, each ClickTracking appended to
                                                        // htmlResources and each CustomClick appended to
                                                        // iframeResources. Both lists are created up front,
                                                        // so they are non-null for every Linear that had
                                                        // VideoClicks, even with no such children;
                                                        // getClickThroughUrl and collectClickTrackings read
                                                        // exactly this shape.
                                                        xpp.require(XmlPullParser.START_TAG, null, "VideoClicks");
                                                        VastNonLinearCreative videoClicks = new VastNonLinearCreative(0);
                                                        videoClicks.htmlResources = new ArrayList<VastHtmlResource>();
                                                        videoClicks.iframeResources = new ArrayList<VastIframeResource>();
                                                        xpp.require(XmlPullParser.START_TAG, null, "VideoClicks");
                                                        while (xpp.next() != XmlPullParser.END_TAG) {
                                                            if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                            name = xpp.getName();
                                                            if (name != null && name.equals("ClickThrough")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "ClickThrough");
                                                                // A second ClickThrough replaces the first, so the
                                                                // last one in document order is what
                                                                // getClickThroughUrl returns.
                                                                videoClicks.staticResource = new VastStaticResource(xpp); // url
                                                                xpp.require(XmlPullParser.END_TAG, null, "ClickThrough");
                                                                continue;
                                                            } else if (name != null && name.equals("ClickTracking")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "ClickTracking");
                                                                videoClicks.htmlResources.add(new VastHtmlResource(xpp));
                                                                xpp.require(XmlPullParser.END_TAG, null, "ClickTracking");
                                                                continue;
                                                            } else if (name != null && name.equals("CustomClick")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "CustomClick");
                                                                videoClicks.iframeResources.add(new VastIframeResource(xpp));
                                                                xpp.require(XmlPullParser.END_TAG, null, "CustomClick");
                                                                continue;
                                                            } else {
                                                                VastXmlReader.skipElement(xpp);
                                                            }
                                                        }
                                                        linear.nonLinearCreative = videoClicks;
                                                        xpp.require(XmlPullParser.END_TAG, null, "VideoClicks");

                                                    } else if (name != null && name.equals("Icons")) {
                                                        // Icon elements are walked to keep the parser in
                                                        // step, but their attributes and resources are not
                                                        // stored; each Icon adds an empty VastEmptyElement
                                                        // to this list.
                                                        ArrayList<VastEmptyElement> iconsInLinear = ListUtils.readList(xpp, XmlPullParser.START_TAG, null, "Icons");
                                                        xpp.require(XmlPullParser.START_TAG, null, "Icons");
                                                        while (xpp.next() != XmlPullParser.END_TAG) {
                                                            if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                            name = xpp.getName();
                                                            if (name != null && name.equals("Icon")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "Icon");
                                                                VastEmptyElement iconInLinear = new VastEmptyElement(0);
                                                                xpp.require(XmlPullParser.START_TAG, null, "Icon");
                                                                xpp.getAttributeValue(null, "program");
                                                                xpp.getAttributeValue(null, "width");
                                                                xpp.getAttributeValue(null, "height");
                                                                xpp.getAttributeValue(null, "xPosition");
                                                                xpp.getAttributeValue(null, "yPosition");
                                                                xpp.getAttributeValue(null, "duration");
                                                                xpp.getAttributeValue(null, "offset");
                                                                xpp.getAttributeValue(null, "apiFramework");
                                                                while (xpp.next() != XmlPullParser.END_TAG) {
                                                                    if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                                    name = xpp.getName();
                                                                    if (name != null && name.equals("StaticResource")) {
                                                                        xpp.require(XmlPullParser.START_TAG, null, "StaticResource");
                                                                        xpp.getAttributeValue(null, "creativeType");
                                                                        VastXmlReader.readTrimmedText(xpp);
                                                                        xpp.require(XmlPullParser.END_TAG, null, "StaticResource");

                                                                    } else if (name != null && name.equals("IFrameResource")) {
                                                                        xpp.require(XmlPullParser.START_TAG, null, "IFrameResource");
                                                                        VastXmlReader.readTrimmedText(xpp);
                                                                        xpp.require(XmlPullParser.END_TAG, null, "IFrameResource");

                                                                    } else if (name != null && name.equals("HTMLResource")) {
                                                                        xpp.require(XmlPullParser.START_TAG, null, "HTMLResource");
                                                                        VastXmlReader.readTrimmedText(xpp);
                                                                        xpp.require(XmlPullParser.END_TAG, null, "HTMLResource");

                                                                    } else if (name != null && name.equals("IconClicks")) {
                                                                        // IconClicks children are read and dropped; the loop
                                                                        // exists so its nested tags are consumed up to the
                                                                        // IconClicks end tag.
                                                                        xpp.require(XmlPullParser.START_TAG, null, "IconClicks");
                                                                        xpp.require(XmlPullParser.START_TAG, null, "IconClicks");
                                                                        while (xpp.next() != XmlPullParser.END_TAG) {
                                                                            if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                                            name = xpp.getName();
                                                                            if (name != null && name.equals("IconClickThrough")) {
                                                                                xpp.require(XmlPullParser.START_TAG, null, "IconClickThrough");
                                                                                VastXmlReader.readTrimmedText(xpp);
                                                                                xpp.require(XmlPullParser.END_TAG, null, "IconClickThrough");
                                                                                continue;
                                                                            } else if (name != null && name.equals("IconClickTracking")) {
                                                                                xpp.require(XmlPullParser.START_TAG, null, "IconClickTracking");
                                                                                xpp.getAttributeValue(null, "id");
                                                                                VastXmlReader.readTrimmedText(xpp);
                                                                                xpp.require(XmlPullParser.END_TAG, null, "IconClickTracking");
                                                                                continue;
                                                                            } else {
                                                                                // Unknown IconClicks children are consumed through
                                                                                // their matching end tag by the depth counter, as in
                                                                                // the other skip loops.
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
                                                                        xpp.require(XmlPullParser.END_TAG, null, "IconClicks");
                                                                        continue;
                                                                    } else if (name != null && name.equals("IconViewTracking")) {
                                                                        xpp.require(XmlPullParser.START_TAG, null, "IconViewTracking");
                                                                        VastXmlReader.readTrimmedText(xpp);
                                                                        xpp.require(XmlPullParser.END_TAG, null, "IconViewTracking");
                                                                        continue;
                                                                    } else {
                                                                        VastXmlReader.skipElement(xpp);
                                                                    }
                                                                }
                                                                iconsInLinear.add(iconInLinear);
                                                                xpp.require(XmlPullParser.END_TAG, null, "Icon");
                                                                continue;
                                                            } else {
                                                                if (xpp.getEventType() != XmlPullParser.START_TAG) {
                                                                    throw new IllegalStateException();
                                                                }
                                                                // Unknown children of Icons, anything other than
                                                                // Icon, are skipped whole with the same depth count.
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
                                                        xpp.require(XmlPullParser.END_TAG, null, "Icons");

                                                    } else {
                                                        VastXmlReader.skipElement(xpp);
                                                    }
                                                }
                                                // Readers such as getTrackingEvents and
                                                // getBestMediaUrl test linearCreative first within
                                                // each creative, so this assignment decides whether
                                                // the creative counts as a Linear.
                                                creativeSet.linearCreative = linear;
                                                xpp.require(XmlPullParser.END_TAG, null, "Linear");
                                                continue;
                                            }

                                            if (name != null && name.equals("CompanionAds")) {
                                                // Each Companion becomes a VastLinearCreativeData in
                                                // this list, which is attached as
                                                // creativeSet.linearAds; compareCompanions and
                                                // getResourceRank read these objects.
                                                ArrayList<VastLinearCreativeData> linearAds = ListUtils.readList(xpp, XmlPullParser.START_TAG, null, "CompanionAds");
                                                xpp.require(XmlPullParser.START_TAG, null, "CompanionAds");
                                                while (xpp.next() != XmlPullParser.END_TAG) {
                                                    if (xpp.getEventType() != XmlPullParser.START_TAG) continue;
                                                    name = xpp.getName();
                                                    if (name != null && name.equals("Companion")) {
                                                        xpp.require(XmlPullParser.START_TAG, null, "Companion");
                                                        // Companion width goes to title and height to
                                                        // description as raw strings; compareCompanions
                                                        // multiplies them to break rank ties.
                                                        VastLinearCreativeData lc = new VastLinearCreativeData(0);
                                                        xpp.require(XmlPullParser.START_TAG, null, "Companion");
                                                        xpp.getAttributeValue(null, "id");
                                                        lc.title = xpp.getAttributeValue(null, "width");
                                                        lc.description = xpp.getAttributeValue(null, "height");
                                                        xpp.getAttributeValue(null, "assetWidth");
                                                        xpp.getAttributeValue(null, "assetHeight");
                                                        xpp.getAttributeValue(null, "expandedWidth");
                                                        xpp.getAttributeValue(null, "expandedHeight");
                                                        xpp.getAttributeValue(null, "apiFramework");
                                                        xpp.getAttributeValue(null, "adSlotID");
                                                        while (xpp.next() != XmlPullParser.END_TAG) {
                                                            if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                            name = xpp.getName();
                                                            if (name != null && name.equals("StaticResource")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "StaticResource");
                                                                // StaticResource becomes adId, which getResourceRank
                                                                // scores as 3, the least preferred kind.
                                                                lc.adId = new VastAdId(xpp);
                                                                xpp.require(XmlPullParser.END_TAG, null, "StaticResource");
                                                                continue;
                                                            }

                                                            if (name != null && name.equals("IFrameResource")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "IFrameResource");
                                                                // IFrameResource text goes to skipOffset, which
                                                                // getResourceRank scores as 2.
                                                                VastSkipOffset skipOffset = new VastSkipOffset(0);
                                                                skipOffset.text = VastXmlReader.readTrimmedText(xpp);
                                                                lc.skipOffset = skipOffset;
                                                                xpp.require(XmlPullParser.END_TAG, null, "IFrameResource");
                                                                continue;
                                                            }

                                                            if (name != null && name.equals("HTMLResource")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "HTMLResource");
                                                                // HTMLResource text goes to duration, which
                                                                // getResourceRank scores as 1, the most preferred
                                                                // kind. A Companion with several resources keeps
                                                                // them all in separate fields.
                                                                VastDuration duration = new VastDuration(0);
                                                                duration.text = VastXmlReader.readTrimmedText(xpp);
                                                                lc.duration = duration;
                                                                xpp.require(XmlPullParser.END_TAG, null, "HTMLResource");
                                                                continue;
                                                            }

                                                            if (name != null && name.equals("AdParameters")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "AdParameters");
                                                                xpp.getAttributeValue(null, "xmlEncoded");
                                                                VastXmlReader.readTrimmedText(xpp);
                                                                xpp.require(XmlPullParser.END_TAG, null, "AdParameters");
                                                                continue;
                                                            }

                                                            if (name != null && name.equals("AltText")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "AltText");
                                                                VastXmlReader.readTrimmedText(xpp);
                                                                xpp.require(XmlPullParser.END_TAG, null, "AltText");
                                                                continue;
                                                            }

                                                            if (name != null && name.equals("CompanionClickThrough")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "CompanionClickThrough");
                                                                // CompanionClickThrough is kept in lc.icon and
                                                                // CompanionClickTracking below in lc.tracking, each
                                                                // built straight from the parser.
                                                                lc.icon = new VastIconResource(xpp);
                                                                xpp.require(XmlPullParser.END_TAG, null, "CompanionClickThrough");
                                                                continue;
                                                            }

                                                            if (name != null && name.equals("CompanionClickTracking")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "CompanionClickTracking");
                                                                lc.tracking = new VastTrackingResource(xpp);
                                                                xpp.require(XmlPullParser.END_TAG, null, "CompanionClickTracking");
                                                                continue;
                                                            }

                                                            if (name != null && name.equals("TrackingEvents")) {
                                                                // Companion-level Tracking entries go into
                                                                // lc.mediaFiles in the same url and mimeType form as
                                                                // the Linear list. This local trackings hides the
                                                                // field of the same name, so nothing here reaches
                                                                // the parser's trackings field.
                                                                ArrayList<VastMediaFile> trackings = ListUtils.readList(xpp, XmlPullParser.START_TAG, null, "TrackingEvents");
                                                                xpp.require(XmlPullParser.START_TAG, null, "TrackingEvents");
                                                                while (xpp.next() != XmlPullParser.END_TAG) {
                                                                    if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                                    name = xpp.getName();
                                                                    if (name != null && name.equals("Tracking")) {
                                                                        xpp.require(XmlPullParser.START_TAG, null, "Tracking");
                                                                        VastMediaFile tv = new VastMediaFile(0);
                                                                        tv.url = xpp.getAttributeValue(null, "event");
                                                                        tv.mimeType = VastXmlReader.readTrimmedText(xpp);
                                                                        trackings.add(tv);
                                                                        xpp.require(XmlPullParser.END_TAG, null, "Tracking");
                                                                        continue;
                                                                    } else {
                                                                        VastXmlReader.skipElement(xpp);
                                                                    }
                                                                }
                                                                lc.mediaFiles = trackings;
                                                                xpp.require(XmlPullParser.END_TAG, null, "TrackingEvents");
                                                                continue;
                                                            } else {
                                                                VastXmlReader.skipElement(xpp);
                                                            }
                                                        }
                                                        linearAds.add(lc);
                                                        xpp.require(XmlPullParser.END_TAG, null, "Companion");
                                                        continue;
                                                    }

                                                    if (xpp.getEventType() != XmlPullParser.START_TAG) {
                                                        throw new IllegalStateException();
                                                    }
                                                    // Children of CompanionAds other than Companion are
                                                    // skipped whole with the depth counter.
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
                                                creativeSet.linearAds = linearAds;
                                                xpp.require(XmlPullParser.END_TAG, null, "CompanionAds");
                                                continue;
                                            }

                                            // NonLinear children are recorded only as empty
                                            // VastCompanionAd entries, with their resources and
                                            // click elements read and dropped. The NonLinearAds
                                            // TrackingEvents list is what readers use: it becomes
                                            // companions.companionFiles, which getTrackingEvents
                                            // returns for a Wrapper creative that has no Linear.
                                            if (name != null && name.equals("NonLinearAds")) {
                                                xpp.require(XmlPullParser.START_TAG, null, "NonLinearAds");
                                                VastCompanions nonLinear = new VastCompanions(0);
                                                nonLinear.companionAds = new ArrayList<VastCompanionAd>();
                                                xpp.require(XmlPullParser.START_TAG, null, "NonLinearAds");
                                                while (xpp.next() != XmlPullParser.END_TAG) {
                                                    if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                    name = xpp.getName();
                                                    if (name != null && name.equals("NonLinear")) {
                                                        xpp.require(XmlPullParser.START_TAG, null, "NonLinear");
                                                        VastCompanionAd vastNonLinear = new VastCompanionAd(0);
                                                        xpp.require(XmlPullParser.START_TAG, null, "NonLinear");
                                                        xpp.getAttributeValue(null, "id");
                                                        xpp.getAttributeValue(null, "width");
                                                        xpp.getAttributeValue(null, "height");
                                                        xpp.getAttributeValue(null, "expandedWidth");
                                                        xpp.getAttributeValue(null, "expandedHeight");
                                                        xpp.getAttributeValue(null, "scalable");
                                                        xpp.getAttributeValue(null, "maintainAspectRatio");
                                                        xpp.getAttributeValue(null, "minSuggestedDuration");
                                                        xpp.getAttributeValue(null, "apiFramework");
                                                        while (xpp.next() != XmlPullParser.END_TAG) {
                                                            if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                            name = xpp.getName();
                                                            if (name != null && name.equals("StaticResource")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "StaticResource");
                                                                xpp.getAttributeValue(null, "creativeType");
                                                                VastXmlReader.readTrimmedText(xpp);
                                                                xpp.require(XmlPullParser.END_TAG, null, "StaticResource");
                                                                continue;
                                                            }

                                                            if (name != null && name.equals("IFrameResource")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "IFrameResource");
                                                                VastXmlReader.readTrimmedText(xpp);
                                                                xpp.require(XmlPullParser.END_TAG, null, "IFrameResource");
                                                                continue;
                                                            }

                                                            if (name != null && name.equals("HTMLResource")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "HTMLResource");
                                                                VastXmlReader.readTrimmedText(xpp);
                                                                xpp.require(XmlPullParser.END_TAG, null, "HTMLResource");
                                                                continue;
                                                            }

                                                            if (name != null && name.equals("AdParameters")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "AdParameters");
                                                                xpp.getAttributeValue(null, "xmlEncoded");
                                                                VastXmlReader.readTrimmedText(xpp);
                                                                xpp.require(XmlPullParser.END_TAG, null, "AdParameters");
                                                                continue;
                                                            }

                                                            if (name != null && name.equals("NonLinearClickThrough")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "NonLinearClickThrough");
                                                                xpp.getAttributeValue(null, "id");
                                                                VastXmlReader.readTrimmedText(xpp);
                                                                xpp.require(XmlPullParser.END_TAG, null, "NonLinearClickThrough");
                                                                continue;
                                                            }

                                                            if (name != null && name.equals("NonLinearClickTracking")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "NonLinearClickTracking");
                                                                xpp.getAttributeValue(null, "id");
                                                                VastXmlReader.readTrimmedText(xpp);
                                                                xpp.require(XmlPullParser.END_TAG, null, "NonLinearClickTracking");
                                                                continue;
                                                            }
                                                            // Every branch above ends in continue, so only child
                                                            // names not listed there reach this skip.
                                                            VastXmlReader.skipElement(xpp);
                                                        }
                                                        nonLinear.companionAds.add(vastNonLinear);
                                                        xpp.require(XmlPullParser.END_TAG, null, "NonLinear");
                                                        continue;
                                                    }

                                                    if (name != null && name.equals("TrackingEvents")) {
                                                        ArrayList<VastMediaFile> trackings = ListUtils.readList(xpp, XmlPullParser.START_TAG, null, "TrackingEvents");
                                                        xpp.require(XmlPullParser.START_TAG, null, "TrackingEvents");
                                                        while (xpp.next() != XmlPullParser.END_TAG) {
                                                            if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                            name = xpp.getName();
                                                            if (name != null && name.equals("Tracking")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "Tracking");
                                                                VastMediaFile tv = new VastMediaFile(0);
                                                                tv.url = xpp.getAttributeValue(null, "event");
                                                                tv.mimeType = VastXmlReader.readTrimmedText(xpp);
                                                                trackings.add(tv);
                                                                xpp.require(XmlPullParser.END_TAG, null, "Tracking");
                                                                continue;
                                                            } else {
                                                                VastXmlReader.skipElement(xpp);
                                                            }
                                                        }
                                                        // Stored on the NonLinearAds container, not on any
                                                        // single NonLinear, so one list covers all NonLinear
                                                        // entries of the creative.
                                                        nonLinear.companionFiles = trackings;
                                                        xpp.require(XmlPullParser.END_TAG, null, "TrackingEvents");
                                                        continue;
                                                    } else {
                                                        VastXmlReader.skipElement(xpp);
                                                    }
                                                }
                                                creativeSet.companions = nonLinear;
                                                xpp.require(XmlPullParser.END_TAG, null, "NonLinearAds");
                                                continue;
                                            } else {
                                                VastXmlReader.skipElement(xpp);
                                            }
                                        }
                                        creatives.add(creativeSet);
                                        xpp.require(XmlPullParser.END_TAG, null, "Creative");
                                        continue;
                                    } else {
                                        VastXmlReader.skipElement(xpp);
                                    }
                                }
                                // InLine readers iterate this list in document order, and most of
                                // them use the first creative that has a Linear.
                                inLine.creatives = creatives;
                                xpp.require(XmlPullParser.END_TAG, null, "Creatives");

                            } else if (name != null && name.equals("Extensions")) {
                                xpp.require(XmlPullParser.START_TAG, null, "Extensions");
                                // Extensions and AdVerifications are handed whole to their model
                                // constructors. The require after each checks that the constructor
                                // stopped on the matching end tag.
                                inLine.extensions = new VastExtensions(xpp);
                                xpp.require(XmlPullParser.END_TAG, null, "Extensions");

                            } else if (name != null && name.equals("AdVerifications")) {
                                xpp.require(XmlPullParser.START_TAG, null, "AdVerifications");
                                inLine.verifications = new VastAdVerifications(xpp);
                                xpp.require(XmlPullParser.END_TAG, null, "AdVerifications");

                            } else VastXmlReader.skipElement(xpp);
                        }
                        ad.inLine = inLine;
                        xpp.require(XmlPullParser.END_TAG, null, "InLine");

                    } else if (name != null && name.equals("Wrapper")) {
                        xpp.require(XmlPullParser.START_TAG, null, "Wrapper");
                        // A Wrapper is kept as a VastCreative in ad.creative, with VASTAdTagURI
                        // text in linear.text, Impression entries in trackingUrls and creatives in
                        // creativeSets. Its Error and AdSystem text is read and dropped, whereas
                        // the InLine branch keeps Error.
                        VastCreative vastWrapper = new VastCreative(0);
                        xpp.require(XmlPullParser.START_TAG, null, "Wrapper");
                        xpp.getAttributeValue(null, "followAdditionalWrappers");
                        xpp.getAttributeValue(null, "allowMultipleAds");
                        xpp.getAttributeValue(null, "fallbackOnNoAd");
                        while (xpp.next() != XmlPullParser.END_TAG) {
                            if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                            name = xpp.getName();
                            if (name != null && name.equals("AdSystem")) {
                                xpp.require(XmlPullParser.START_TAG, null, "AdSystem");
                                xpp.getAttributeValue(null, "version");
                                VastXmlReader.readTrimmedText(xpp);
                                xpp.require(XmlPullParser.END_TAG, null, "AdSystem");
                                continue;
                            } else if (name != null && name.equals("Error")) {
                                xpp.require(XmlPullParser.START_TAG, null, "Error");
                                VastXmlReader.readTrimmedText(xpp);
                                xpp.require(XmlPullParser.END_TAG, null, "Error");
                                continue;
                            } else if (name != null && name.equals("VASTAdTagURI")) {
                                xpp.require(XmlPullParser.START_TAG, null, "VASTAdTagURI");
                                VastLinear vastAdTagUri = new VastLinear(0);
                                // The URI text is kept as read; this method does not fetch it or
                                // build a parent chain from it.
                                vastAdTagUri.text = VastXmlReader.readTrimmedText(xpp);
                                vastWrapper.linear = vastAdTagUri;
                                xpp.require(XmlPullParser.END_TAG, null, "VASTAdTagURI");
                                continue;
                            } else if (name != null && name.equals("Impression")) {
                                // The Wrapper Impression list is created on first use like the
                                // InLine one; collectImpressions reads it when the first ad has no
                                // InLine.
                                if (vastWrapper.trackingUrls == null) {
                                    vastWrapper.trackingUrls = new ArrayList<VastTrackingUrl>();
                                }
                                xpp.require(XmlPullParser.START_TAG, null, "Impression");
                                vastWrapper.trackingUrls.add(new VastTrackingUrl(xpp));
                                xpp.require(XmlPullParser.END_TAG, null, "Impression");
                                continue;
                            } else if (name != null && name.equals("Creatives")) {
                                // Wrapper creatives are read with the same field mapping as InLine
                                // creatives, so getTrackingEvents and collectClickTrackings find
                                // Linear and NonLinearAds data in the same fields through
                                // ad.creative.creativeSets.
                                ArrayList<VastCreativeSet> creativeSets = ListUtils.readList(xpp, XmlPullParser.START_TAG, null, "Creatives");
                                xpp.require(XmlPullParser.START_TAG, null, "Creatives");
                                while (xpp.next() != XmlPullParser.END_TAG) {
                                    if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                    name = xpp.getName();
                                    if (name != null && name.equals("Creative")) {
                                        xpp.require(XmlPullParser.START_TAG, null, "Creative");
                                        VastCreativeSet creativeSet = new VastCreativeSet(0);
                                        xpp.require(XmlPullParser.START_TAG, null, "Creative");
                                        xpp.getAttributeValue(null, "id");
                                        xpp.getAttributeValue(null, "sequence");
                                        xpp.getAttributeValue(null, "adID");
                                        xpp.getAttributeValue(null, "apiFramework");
                                        while (xpp.next() != XmlPullParser.END_TAG) {
                                            if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                            name = xpp.getName();
                                            if (name != null && name.equals("CreativeExtensions")) {
                                                ArrayList<VastElement> exts = ListUtils.readList(xpp, XmlPullParser.START_TAG, null, "CreativeExtensions");
                                                xpp.require(XmlPullParser.START_TAG, null, "CreativeExtensions");
                                                while (xpp.next() != XmlPullParser.END_TAG) {
                                                    if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                    name = xpp.getName();
                                                    if (name != null && name.equals("CreativeExtension")) {
                                                        xpp.require(XmlPullParser.START_TAG, null, "CreativeExtension");
                                                        VastTextElement ext = new VastTextElement(0);
                                                        ext.text = VastXmlReader.readTrimmedText(xpp);
                                                        exts.add(ext);
                                                        xpp.require(XmlPullParser.END_TAG, null, "CreativeExtension");
                                                        continue;
                                                    }

                                                    if (xpp.getEventType() != XmlPullParser.START_TAG) {
                                                        throw new IllegalStateException();
                                                    }
                                                    // Skips unknown children of a Wrapper's
                                                    // CreativeExtensions whole, counting depth the same
                                                    // way as the InLine branch.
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
                                                xpp.require(XmlPullParser.END_TAG, null, "CreativeExtensions");
                                                continue;
                                            } else if (name != null && name.equals("Linear")) {
                                                xpp.require(XmlPullParser.START_TAG, null, "Linear");
                                                VastLinearCreative linear = new VastLinearCreative(0);
                                                xpp.require(XmlPullParser.START_TAG, null, "Linear");
                                                // Stored for Wrapper Linears too, although
                                                // getSkipOffset reads only InLine ads.
                                                linear.type2 = xpp.getAttributeValue(null, "skipoffset");
                                                while (xpp.next() != XmlPullParser.END_TAG) {
                                                    if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                    name = xpp.getName();
                                                    if (name != null && name.equals("AdParameters")) {
                                                        xpp.require(XmlPullParser.START_TAG, null, "AdParameters");
                                                        xpp.getAttributeValue(null, "xmlEncoded");
                                                        VastXmlReader.readTrimmedText(xpp);
                                                        xpp.require(XmlPullParser.END_TAG, null, "AdParameters");
                                                        continue;
                                                    } else if (name != null && name.equals("Duration")) {
                                                        xpp.require(XmlPullParser.START_TAG, null, "Duration");
                                                        VastImpression newImpression = new VastImpression(0);
                                                        newImpression.text = VastXmlReader.readTrimmedText(xpp);
                                                        linear.impression = newImpression;
                                                        xpp.require(XmlPullParser.END_TAG, null, "Duration");
                                                        continue;
                                                    } else if (name != null && name.equals("MediaFiles")) {
                                                        ArrayList<VastTrackingEvent> mediaFiles = ListUtils.readList(xpp, XmlPullParser.START_TAG, null, "MediaFiles");
                                                        xpp.require(XmlPullParser.START_TAG, null, "MediaFiles");
                                                        while (xpp.next() != XmlPullParser.END_TAG) {
                                                            if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                            name = xpp.getName();
                                                            if (name != null && name.equals("MediaFile")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "MediaFile");
                                                                // Same mapping as the InLine MediaFile.
                                                                // getBestMediaUrl, getMediaWidth and getMediaHeight
                                                                // search InLine creatives only, so these entries are
                                                                // stored but not compared by those methods.
                                                                VastTrackingEvent mediaFile = new VastTrackingEvent(0);
                                                                xpp.getAttributeValue(null, "id");
                                                                xpp.getAttributeValue(null, "delivery");
                                                                mediaFile.url = xpp.getAttributeValue(null, "type");
                                                                xpp.getAttributeValue(null, "bitrate");
                                                                xpp.getAttributeValue(null, "minBitrate");
                                                                xpp.getAttributeValue(null, "maxBitrate");
                                                                mediaFile.offset = xpp.getAttributeValue(null, "width");
                                                                mediaFile.id = xpp.getAttributeValue(null, "height");
                                                                xpp.getAttributeValue(null, "xPosition");
                                                                xpp.getAttributeValue(null, "yPosition");
                                                                xpp.getAttributeValue(null, "duration");
                                                                xpp.getAttributeValue(null, "offset");
                                                                xpp.getAttributeValue(null, "apiFramework");
                                                                mediaFile.event = VastXmlReader.readTrimmedText(xpp);
                                                                mediaFiles.add(mediaFile);
                                                                xpp.require(XmlPullParser.END_TAG, null, "MediaFile");
                                                                continue;
                                                            }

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
                                                        linear.trackingEvents = mediaFiles;
                                                        xpp.require(XmlPullParser.END_TAG, null, "MediaFiles");
                                                        continue;
                                                    } else if (name != null && name.equals("TrackingEvents")) {
                                                        // For a Wrapper this Linear tracking list is what
                                                        // getTrackingEvents returns first, before any
                                                        // NonLinearAds list of the same creative.
                                                        ArrayList<VastMediaFile> trackingEvents = ListUtils.readList(xpp, XmlPullParser.START_TAG, null, "TrackingEvents");
                                                        xpp.require(XmlPullParser.START_TAG, null, "TrackingEvents");
                                                        while (xpp.next() != XmlPullParser.END_TAG) {
                                                            if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                            name = xpp.getName();
                                                            if (name != null && name.equals("Tracking")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "Tracking");
                                                                VastMediaFile tv = new VastMediaFile(0);
                                                                tv.url = xpp.getAttributeValue(null, "event");
                                                                tv.mimeType = VastXmlReader.readTrimmedText(xpp);
                                                                trackingEvents.add(tv);
                                                                xpp.require(XmlPullParser.END_TAG, null, "Tracking");
                                                                continue;
                                                            } else VastXmlReader.skipElement(xpp);
                                                        }
                                                        linear.mediaFiles = trackingEvents;
                                                        xpp.require(XmlPullParser.END_TAG, null, "TrackingEvents");
                                                        continue;
                                                    } else if (name != null && name.equals("VideoClicks")) {
                                                        // Built like the InLine VideoClicks;
                                                        // collectClickTrackings reads the htmlResources list
                                                        // of Wrapper Linears as well.
                                                        xpp.require(XmlPullParser.START_TAG, null, "VideoClicks");
                                                        VastNonLinearCreative videoClicks = new VastNonLinearCreative(0);
                                                        videoClicks.htmlResources = new ArrayList<VastHtmlResource>();
                                                        videoClicks.iframeResources = new ArrayList<VastIframeResource>();
                                                        xpp.require(XmlPullParser.START_TAG, null, "VideoClicks");
                                                        while (xpp.next() != XmlPullParser.END_TAG) {
                                                            if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                            name = xpp.getName();
                                                            if (name != null && name.equals("ClickThrough")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "ClickThrough");
                                                                videoClicks.staticResource = new VastStaticResource(xpp); // url
                                                                xpp.require(XmlPullParser.END_TAG, null, "ClickThrough");
                                                                continue;
                                                            } else if (name != null && name.equals("ClickTracking")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "ClickTracking");
                                                                videoClicks.htmlResources.add(new VastHtmlResource(xpp));
                                                                xpp.require(XmlPullParser.END_TAG, null, "ClickTracking");
                                                                continue;
                                                            } else if (name != null && name.equals("CustomClick")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "CustomClick");
                                                                videoClicks.iframeResources.add(new VastIframeResource(xpp));
                                                                xpp.require(XmlPullParser.END_TAG, null, "CustomClick");
                                                                continue;
                                                            } else VastXmlReader.skipElement(xpp);
                                                        }
                                                        linear.nonLinearCreative = videoClicks;
                                                        xpp.require(XmlPullParser.END_TAG, null, "VideoClicks");
                                                        continue;
                                                    } else if (name != null && name.equals("Icons")) {
                                                        ArrayList<VastEmptyElement> iconsInLinear = ListUtils.readList(xpp, XmlPullParser.START_TAG, null, "Icons");
                                                        xpp.require(XmlPullParser.START_TAG, null, "Icons");
                                                        while (xpp.next() != XmlPullParser.END_TAG) {
                                                            if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                            name = xpp.getName();
                                                            if (name != null && name.equals("Icon")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "Icon");
                                                                VastEmptyElement iconInLinear = new VastEmptyElement(0);
                                                                xpp.require(XmlPullParser.START_TAG, null, "Icon");
                                                                xpp.getAttributeValue(null, "program");
                                                                xpp.getAttributeValue(null, "width");
                                                                xpp.getAttributeValue(null, "height");
                                                                xpp.getAttributeValue(null, "xPosition");
                                                                xpp.getAttributeValue(null, "yPosition");
                                                                xpp.getAttributeValue(null, "duration");
                                                                xpp.getAttributeValue(null, "offset");
                                                                xpp.getAttributeValue(null, "apiFramework");
                                                                while (xpp.next() != XmlPullParser.END_TAG) {
                                                                    if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                                    name = xpp.getName();
                                                                    if (name != null && name.equals("StaticResource")) {
                                                                        xpp.require(XmlPullParser.START_TAG, null, "StaticResource");
                                                                        xpp.getAttributeValue(null, "creativeType");
                                                                        VastXmlReader.readTrimmedText(xpp);
                                                                        xpp.require(XmlPullParser.END_TAG, null, "StaticResource");
                                                                        continue;
                                                                    }

                                                                    if (name != null && name.equals("IFrameResource")) {
                                                                        xpp.require(XmlPullParser.START_TAG, null, "IFrameResource");
                                                                        VastXmlReader.readTrimmedText(xpp);
                                                                        xpp.require(XmlPullParser.END_TAG, null, "IFrameResource");
                                                                        continue;
                                                                    }

                                                                    if (name != null && name.equals("HTMLResource")) {
                                                                        xpp.require(XmlPullParser.START_TAG, null, "HTMLResource");
                                                                        VastXmlReader.readTrimmedText(xpp);
                                                                        xpp.require(XmlPullParser.END_TAG, null, "HTMLResource");
                                                                        continue;
                                                                    }

                                                                    if (name != null && name.equals("IconClicks")) {
                                                                        xpp.require(XmlPullParser.START_TAG, null, "IconClicks");
                                                                        xpp.require(XmlPullParser.START_TAG, null, "IconClicks");
                                                                        while (xpp.next() != XmlPullParser.END_TAG) {
                                                                            if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                                            name = xpp.getName();
                                                                            if (name != null && name.equals("IconClickThrough")) {
                                                                                xpp.require(XmlPullParser.START_TAG, null, "IconClickThrough");
                                                                                VastXmlReader.readTrimmedText(xpp);
                                                                                xpp.require(XmlPullParser.END_TAG, null, "IconClickThrough");
                                                                                continue;
                                                                            } else if (name != null && name.equals("IconClickTracking")) {
                                                                                xpp.require(XmlPullParser.START_TAG, null, "IconClickTracking");
                                                                                xpp.getAttributeValue(null, "id");
                                                                                VastXmlReader.readTrimmedText(xpp);
                                                                                xpp.require(XmlPullParser.END_TAG, null, "IconClickTracking");
                                                                                continue;
                                                                            } else {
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
                                                                        xpp.require(XmlPullParser.END_TAG, null, "IconClicks");
                                                                        continue;
                                                                    } else if (name != null && name.equals("IconViewTracking")) {
                                                                        xpp.require(XmlPullParser.START_TAG, null, "IconViewTracking");
                                                                        VastXmlReader.readTrimmedText(xpp);
                                                                        xpp.require(XmlPullParser.END_TAG, null, "IconViewTracking");
                                                                        continue;
                                                                    } else {
                                                                        VastXmlReader.skipElement(xpp);
                                                                    }
                                                                }
                                                                iconsInLinear.add(iconInLinear);
                                                                xpp.require(XmlPullParser.END_TAG, null, "Icon");
                                                                continue;
                                                            } else {
                                                                if (xpp.getEventType() != XmlPullParser.START_TAG) {
                                                                    throw new IllegalStateException();
                                                                }
                                                                // Skips non-Icon children of a Wrapper's Icons
                                                                // element whole with the depth counter.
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
                                                        xpp.require(XmlPullParser.END_TAG, null, "Icons");
                                                        continue;
                                                    }
                                                    // Every branch above ends in continue, so only
                                                    // Linear children with other names reach this skip.
                                                    VastXmlReader.skipElement(xpp);
                                                }
                                                creativeSet.linearCreative = linear;
                                                xpp.require(XmlPullParser.END_TAG, null, "Linear");
                                                continue;
                                            } else if (name != null && name.equals("CompanionAds")) {
                                                ArrayList<VastLinearCreativeData> linearAds = ListUtils.readList(xpp, XmlPullParser.START_TAG, null, "CompanionAds");
                                                xpp.require(XmlPullParser.START_TAG, null, "CompanionAds");
                                                while (xpp.next() != XmlPullParser.END_TAG) {
                                                    if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                    name = xpp.getName();
                                                    if (name != null && name.equals("Companion")) {
                                                        xpp.require(XmlPullParser.START_TAG, null, "Companion");
                                                        VastLinearCreativeData lc = new VastLinearCreativeData(0);
                                                        xpp.require(XmlPullParser.START_TAG, null, "Companion");
                                                        xpp.getAttributeValue(null, "id");
                                                        // As in the InLine branch, width and height go to
                                                        // title and description for compareCompanions.
                                                        lc.title = xpp.getAttributeValue(null, "width");
                                                        lc.description = xpp.getAttributeValue(null, "height");
                                                        xpp.getAttributeValue(null, "assetWidth");
                                                        xpp.getAttributeValue(null, "assetHeight");
                                                        xpp.getAttributeValue(null, "expandedWidth");
                                                        xpp.getAttributeValue(null, "expandedHeight");
                                                        xpp.getAttributeValue(null, "apiFramework");
                                                        xpp.getAttributeValue(null, "adSlotID");
                                                        while (xpp.next() != XmlPullParser.END_TAG) {
                                                            if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                            name = xpp.getName();
                                                            if (name != null && name.equals("StaticResource")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "StaticResource");
                                                                lc.adId = new VastAdId(xpp);
                                                                xpp.require(XmlPullParser.END_TAG, null, "StaticResource");
                                                                continue;
                                                            }

                                                            if (name != null && name.equals("IFrameResource")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "IFrameResource");
                                                                VastSkipOffset skipOffset = new VastSkipOffset(0);
                                                                skipOffset.text = VastXmlReader.readTrimmedText(xpp);
                                                                lc.skipOffset = skipOffset;
                                                                xpp.require(XmlPullParser.END_TAG, null, "IFrameResource");
                                                                continue;
                                                            }

                                                            if (name != null && name.equals("HTMLResource")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "HTMLResource");
                                                                VastDuration duration = new VastDuration(0);
                                                                duration.text = VastXmlReader.readTrimmedText(xpp);
                                                                lc.duration = duration;
                                                                xpp.require(XmlPullParser.END_TAG, null, "HTMLResource");
                                                                continue;
                                                            }

                                                            if (name != null && name.equals("AdParameters")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "AdParameters");
                                                                xpp.getAttributeValue(null, "xmlEncoded");
                                                                VastXmlReader.readTrimmedText(xpp);
                                                                xpp.require(XmlPullParser.END_TAG, null, "AdParameters");
                                                                continue;
                                                            }

                                                            if (name != null && name.equals("AltText")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "AltText");
                                                                VastXmlReader.readTrimmedText(xpp);
                                                                xpp.require(XmlPullParser.END_TAG, null, "AltText");
                                                                continue;
                                                            }

                                                            if (name != null && name.equals("CompanionClickThrough")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "CompanionClickThrough");
                                                                lc.icon = new VastIconResource(xpp);
                                                                xpp.require(XmlPullParser.END_TAG, null, "CompanionClickThrough");
                                                                continue;
                                                            }

                                                            if (name != null && name.equals("CompanionClickTracking")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "CompanionClickTracking");
                                                                lc.tracking = new VastTrackingResource(xpp);
                                                                xpp.require(XmlPullParser.END_TAG, null, "CompanionClickTracking");
                                                                continue;
                                                            }

                                                            if (name != null && name.equals("TrackingEvents")) {
                                                                ArrayList<VastMediaFile> trackings = ListUtils.readList(xpp, XmlPullParser.START_TAG, null, "TrackingEvents");
                                                                xpp.require(XmlPullParser.START_TAG, null, "TrackingEvents");
                                                                while (xpp.next() != XmlPullParser.END_TAG) {
                                                                    if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                                    name = xpp.getName();
                                                                    if (name != null && name.equals("Tracking")) {
                                                                        xpp.require(XmlPullParser.START_TAG, null, "Tracking");
                                                                        VastMediaFile tv = new VastMediaFile(0);
                                                                        tv.url = xpp.getAttributeValue(null, "event");
                                                                        tv.mimeType = VastXmlReader.readTrimmedText(xpp);
                                                                        trackings.add(tv);
                                                                        xpp.require(XmlPullParser.END_TAG, null, "Tracking");
                                                                        continue;
                                                                    } else {
                                                                        VastXmlReader.skipElement(xpp);
                                                                    }
                                                                }
                                                                lc.mediaFiles = trackings;
                                                                xpp.require(XmlPullParser.END_TAG, null, "TrackingEvents");
                                                                continue;
                                                            } else {
                                                                VastXmlReader.skipElement(xpp);
                                                            }
                                                        }
                                                        linearAds.add(lc);
                                                        xpp.require(XmlPullParser.END_TAG, null, "Companion");
                                                        continue;
                                                    }

                                                    if (xpp.getEventType() != XmlPullParser.START_TAG) {
                                                        throw new IllegalStateException();
                                                    }
                                                    // Skips non-Companion children of a Wrapper's
                                                    // CompanionAds with the depth counter.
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
                                                creativeSet.linearAds = linearAds;
                                                xpp.require(XmlPullParser.END_TAG, null, "CompanionAds");
                                                continue;
                                            } else if (name != null && name.equals("NonLinearAds")) {
                                                xpp.require(XmlPullParser.START_TAG, null, "NonLinearAds");
                                                VastCompanions nonLinear = new VastCompanions(0);
                                                nonLinear.companionAds = new ArrayList<VastCompanionAd>();
                                                xpp.require(XmlPullParser.START_TAG, null, "NonLinearAds");
                                                // In a Wrapper, the NonLinearAds tracking list
                                                // gathered below is a source for getTrackingEvents
                                                // when the creative has no Linear.
                                                while (xpp.next() != XmlPullParser.END_TAG) {
                                                    if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                    name = xpp.getName();
                                                    if (name != null && name.equals("NonLinear")) {
                                                        xpp.require(XmlPullParser.START_TAG, null, "NonLinear");
                                                        VastCompanionAd vastNonLinear = new VastCompanionAd(0);
                                                        xpp.require(XmlPullParser.START_TAG, null, "NonLinear");
                                                        xpp.getAttributeValue(null, "id");
                                                        xpp.getAttributeValue(null, "width");
                                                        xpp.getAttributeValue(null, "height");
                                                        xpp.getAttributeValue(null, "expandedWidth");
                                                        xpp.getAttributeValue(null, "expandedHeight");
                                                        xpp.getAttributeValue(null, "scalable");
                                                        xpp.getAttributeValue(null, "maintainAspectRatio");
                                                        xpp.getAttributeValue(null, "minSuggestedDuration");
                                                        xpp.getAttributeValue(null, "apiFramework");
                                                        while (xpp.next() != XmlPullParser.END_TAG) {
                                                            if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                            name = xpp.getName();
                                                            if (name != null && name.equals("StaticResource")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "StaticResource");
                                                                xpp.getAttributeValue(null, "creativeType");
                                                                VastXmlReader.readTrimmedText(xpp);
                                                                xpp.require(XmlPullParser.END_TAG, null, "StaticResource");
                                                                continue;
                                                            }

                                                            if (name != null && name.equals("IFrameResource")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "IFrameResource");
                                                                VastXmlReader.readTrimmedText(xpp);
                                                                xpp.require(XmlPullParser.END_TAG, null, "IFrameResource");
                                                                continue;
                                                            }

                                                            if (name != null && name.equals("HTMLResource")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "HTMLResource");
                                                                VastXmlReader.readTrimmedText(xpp);
                                                                xpp.require(XmlPullParser.END_TAG, null, "HTMLResource");
                                                                continue;
                                                            }

                                                            if (name != null && name.equals("AdParameters")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "AdParameters");
                                                                xpp.getAttributeValue(null, "xmlEncoded");
                                                                VastXmlReader.readTrimmedText(xpp);
                                                                xpp.require(XmlPullParser.END_TAG, null, "AdParameters");
                                                                continue;
                                                            }

                                                            if (name != null && name.equals("NonLinearClickThrough")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "NonLinearClickThrough");
                                                                xpp.getAttributeValue(null, "id");
                                                                VastXmlReader.readTrimmedText(xpp);
                                                                xpp.require(XmlPullParser.END_TAG, null, "NonLinearClickThrough");
                                                                continue;
                                                            }

                                                            if (name != null && name.equals("NonLinearClickTracking")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "NonLinearClickTracking");
                                                                xpp.getAttributeValue(null, "id");
                                                                VastXmlReader.readTrimmedText(xpp);
                                                                xpp.require(XmlPullParser.END_TAG, null, "NonLinearClickTracking");
                                                                continue;
                                                            } else {
                                                                VastXmlReader.skipElement(xpp);
                                                            }
                                                        }
                                                        nonLinear.companionAds.add(vastNonLinear);
                                                        xpp.require(XmlPullParser.END_TAG, null, "NonLinear");
                                                        continue;
                                                    }

                                                    if (name != null && name.equals("TrackingEvents")) {
                                                        ArrayList<VastMediaFile> trackings = ListUtils.readList(xpp, XmlPullParser.START_TAG, null, "TrackingEvents");
                                                        xpp.require(XmlPullParser.START_TAG, null, "TrackingEvents");
                                                        while (xpp.next() != XmlPullParser.END_TAG) {
                                                            if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                                            name = xpp.getName();
                                                            if (name != null && name.equals("Tracking")) {
                                                                xpp.require(XmlPullParser.START_TAG, null, "Tracking");
                                                                VastMediaFile tv = new VastMediaFile(0);
                                                                tv.url = xpp.getAttributeValue(null, "event");
                                                                tv.mimeType = VastXmlReader.readTrimmedText(xpp);
                                                                trackings.add(tv);
                                                                xpp.require(XmlPullParser.END_TAG, null, "Tracking");
                                                                continue;
                                                            } else {
                                                                VastXmlReader.skipElement(xpp);
                                                            }
                                                        }
                                                        // This companionFiles list is what getTrackingEvents
                                                        // returns for a Wrapper creative whose Linear test
                                                        // failed.
                                                        nonLinear.companionFiles = trackings;
                                                        xpp.require(XmlPullParser.END_TAG, null, "TrackingEvents");
                                                        continue;
                                                    } else {
                                                        VastXmlReader.skipElement(xpp);
                                                    }
                                                }
                                                creativeSet.companions = nonLinear;
                                                xpp.require(XmlPullParser.END_TAG, null, "NonLinearAds");
                                                continue;
                                            } else {
                                                VastXmlReader.skipElement(xpp);
                                            }
                                        }
                                        creativeSets.add(creativeSet);
                                        xpp.require(XmlPullParser.END_TAG, null, "Creative");
                                        continue;
                                    } else {
                                        VastXmlReader.skipElement(xpp);
                                    }
                                }
                                vastWrapper.creativeSets = creativeSets;
                                xpp.require(XmlPullParser.END_TAG, null, "Creatives");
                            } else if (name != null && name.equals("Extensions")) {
                                // Each Extension becomes a VastExtension that carries the
                                // AdVerifications found inside it, or none. Other children are
                                // skipped.
                                ArrayList<VastExtension> extensions = ListUtils.readList(xpp, XmlPullParser.START_TAG, null, "Extensions");
                                xpp.require(XmlPullParser.START_TAG, null, "Extensions");
                                while (xpp.next() != XmlPullParser.END_TAG) {
                                    if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                    name = xpp.getName();
                                    if (name != null && name.equals("Extension")) {
                                        xpp.require(XmlPullParser.START_TAG, null, "Extension");
                                        VastExtension vastExtension = new VastExtension(0);
                                        xpp.getAttributeValue(null, "type");
                                        xpp.require(XmlPullParser.START_TAG, null, "Extension");
                                        while (xpp.next() != XmlPullParser.END_TAG) {
                                            if (xpp.getEventType() != XmlPullParser.START_TAG) continue;

                                            name = xpp.getName();
                                            if (name != null && name.equals("AdVerifications")) {
                                                xpp.require(XmlPullParser.START_TAG, null, "AdVerifications");
                                                // A second AdVerifications inside one Extension
                                                // replaces the first.
                                                vastExtension.verification = new VastAdVerifications(xpp);
                                                xpp.require(XmlPullParser.END_TAG, null, "AdVerifications");
                                                continue;
                                            } else VastXmlReader.skipElement(xpp);
                                        }
                                        extensions.add(vastExtension);
                                        xpp.require(XmlPullParser.END_TAG, null, "Extension");
                                        continue;
                                    } else {
                                        VastXmlReader.skipElement(xpp);
                                    }
                                }
                                xpp.require(XmlPullParser.END_TAG, null, "Extensions");
                                continue;
                            } else {
                                VastXmlReader.skipElement(xpp);
                            }
                        }
                        // Set after the Wrapper end tag is reached; readers test ad.creative only
                        // when inLine is null.
                        ad.creative = vastWrapper;
                        xpp.require(XmlPullParser.END_TAG, null, "Wrapper");
                        continue;
                    } else {
                        VastXmlReader.skipElement(xpp);
                    }
                }
                // Each Ad is appended whether it held an InLine, a Wrapper, both or neither. An Ad
                // with neither gives null from getTrackingEvents and adds nothing in the collect
                // methods.
                adSet.ads.add(ad);
                xpp.require(XmlPullParser.END_TAG, null, "Ad");
                continue;
            } else {
                // Unknown top-level children of VAST are skipped whole, so they cannot end the
                // outer loop early.
                VastXmlReader.skipElement(xpp);
            }
        }

        // Published only after the outer loop has consumed the VAST end tag, so a document that
        // fails partway leaves the earlier root as it was.
        root = adSet;
    }

    /**
     * Holds tracking event names as string constants in VAST naming, the same kind of value parse
     * stores in VastMediaFile.url from a Tracking element's event attribute.
     */
    public static final class TrackingEventNames {
        /**
         * final keeps the array reference from being reassigned but not its entries, so any code
         * that changes an element changes it for every reader.
         */
        public static final String[] eventNames = {
                "creativeView", "start",
                "firstQuartile", "midpoint", "thirdQuartile", "complete",
                "mute", "unmute", "pause", "rewind",
                "resume", "fullscreen", "exitFullscreen", "expand", "collapse",
                "acceptInvitation", "acceptInvitationLinear", "closeLinear", "close",
                "skip", "error",
                "impression", "click"
        };
    }
}
