package vast;

import static org.junit.Assert.assertEquals;

import exceptions.VastException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A VAST document read into the ad model: impressions, duration, skip offset and best media file. */
@RunWith(RobolectricTestRunner.class)
public class VastParserTest {
    private static final String VAST = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<VAST version=\"3.0\"><Ad id=\"ad-1\"><InLine>"
            + "<AdSystem>test</AdSystem><AdTitle>Spring sale</AdTitle>"
            + "<Impression><![CDATA[https://ads.example/imp]]></Impression>"
            + "<Creatives><Creative><Linear skipoffset=\"00:00:05\">"
            + "<Duration>00:00:30</Duration>"
            + "<MediaFiles>"
            + "<MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"640\" height=\"360\">https://ads.example/small.mp4</MediaFile>"
            + "<MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"1280\" height=\"720\">https://ads.example/large.mp4</MediaFile>"
            + "<MediaFile delivery=\"progressive\" type=\"application/x-shockwave-flash\" width=\"1920\" height=\"1080\">https://ads.example/ad.swf</MediaFile>"
            + "</MediaFiles></Linear></Creative></Creatives>"
            + "</InLine></Ad></VAST>";
    // A wrapper whose first creative has NonLinearAds without TrackingEvents; its Linear tracks "start".
    private static final String WRAPPER = "<VAST version=\"3.0\"><Ad id=\"w-1\"><Wrapper>"
            + "<AdSystem>net</AdSystem><VASTAdTagURI>https://ads.example/vast</VASTAdTagURI>"
            + "<Creatives><Creative><NonLinearAds><NonLinear width=\"300\" height=\"50\"/></NonLinearAds></Creative>"
            + "<Creative><Linear><TrackingEvents><Tracking event=\"start\">https://ads.example/start</Tracking>"
            + "</TrackingEvents></Linear></Creative></Creatives>"
            + "</Wrapper></Ad></VAST>";

    @Test
    public void readsTheInLineAdIntoTheModel() throws Exception {
        VastParser parser = new VastParser(VAST);

        // The largest playable file wins; the bigger Flash file is not a video type the player takes.
        assertEquals("https://ads.example/large.mp4", parser.getBestMediaUrl(parser));
        assertEquals("00:00:30", parser.getDuration(parser));
        assertEquals("00:00:05", parser.getSkipOffset(parser));
        assertEquals(640, parser.getMediaWidth());
        assertEquals(360, parser.getMediaHeight());

        parser.collectImpressions(parser);
        assertEquals(1, parser.impressions.size());
        assertEquals("https://ads.example/imp", parser.impressions.get(0).value);
    }

    @Test
    public void aWrapperReadsItsInLineAdAndKeepsItsOwnTracking() throws Exception {
        // The wrapper's parser gets the inline ad's parser, the last of the chain, as parent.
        VastParser wrapper = new VastParser(WRAPPER);
        wrapper.parent = new VastParser(VAST);

        assertEquals("https://ads.example/large.mp4", wrapper.getBestMediaUrl(wrapper));
        assertEquals("00:00:30", wrapper.getDuration(wrapper));
        assertEquals("00:00:05", wrapper.getSkipOffset(wrapper));

        wrapper.collectTrackings(wrapper);
        assertEquals(1, wrapper.trackings.size());
        assertEquals("https://ads.example/start", wrapper.trackings.get(0).mimeType);
    }

    @Test(expected = VastException.class)
    public void aDocumentThatIsNotVastFails() throws Exception {
        new VastParser("<html><body>not an ad</body></html>");
    }
}
