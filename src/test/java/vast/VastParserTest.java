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

    @Test(expected = VastException.class)
    public void aDocumentThatIsNotVastFails() throws Exception {
        new VastParser("<html><body>not an ad</body></html>");
    }
}
