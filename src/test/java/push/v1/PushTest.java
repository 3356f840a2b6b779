package push.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import assistant.v1.Options;
import common.v1.Base;
import org.junit.Test;

/**
 * Push and Options, each one class now, carry every message of their schema through its wire form:
 * nested payloads, maps and sub-messages included.
 */
public class PushTest {

    @Test
    public void pushAnswerAndAssistantOptionsRoundTrip() throws Exception {
        Push.PushNewsForAndroidResp resp = Push.PushNewsForAndroidResp.newBuilder()
                .setCode(0).setStatus("success").setResult(1)
                .setPayload(Push.PushPayload.newBuilder()
                        .setRtype("news").setDocid("doc-1").setTs(1700000000L)
                        .putTokenDocs("t1", "doc-2")
                        .setAps(Push.PushPayloadAps.newBuilder().setBadge(3).setAlert("Breaking"))
                        .setTextCategory(Base.TextCategory.newBuilder().putFirstCat("local", 0.75))
                        .addDocs(Push.PushPayload.newBuilder().setDocid("doc-2")))
                .build();
        Push.PushNewsForAndroidResp back = Push.PushNewsForAndroidResp.parseFrom(resp.toByteArray());
        assertEquals(resp, back);
        Push.PushPayload payload = back.getPayload();
        assertEquals("doc-2", payload.getTokenDocsOrThrow("t1"));
        assertEquals(3, payload.getAps().getBadge());
        assertEquals(0.75, payload.getTextCategory().getFirstCatOrThrow("local"), 0.0);
        assertEquals("doc-2", payload.getDocs(0).getDocid());

        // An assistant request keeps its meta_data sub-message through build and parse.
        Options.AsstOptionsReq req = Options.AsstOptionsReq.newBuilder().setUid(7L).setZip("94107")
                .setMetaData(Options.AsstMetaData.newBuilder().setFontSize("large").setFirstTimeUser(true))
                .build();
        Options.AsstOptionsReq reqBack = Options.AsstOptionsReq.parseFrom(req.toByteArray());
        assertTrue(reqBack.hasMetaData());
        assertEquals("large", reqBack.getMetaData().getFontSize());
        assertFalse(Options.AsstOptionsReq.parseFrom(new byte[0]).hasMetaData());

        Options.AsstOptionsResp options = Options.AsstOptionsResp.newBuilder()
                .setAssistant(Options.Assistant.newBuilder().setName("Assistant").setWelcomeMessage("Hi"))
                .addOptions(Options.AsstOptions.newBuilder().setType("ask").setText("Summarize")
                        .putParams("docid", "doc-1")
                        .addSubOptions(Options.AsstSubOptions.newBuilder().setText("Shorter").putParams("len", "s")))
                .putMetadata("session", "s1")
                .build();
        Options.AsstOptionsResp optionsBack = Options.AsstOptionsResp.parseFrom(options.toByteString());
        assertEquals(options, optionsBack);
        assertEquals("Hi", optionsBack.getAssistant().getWelcomeMessage());
        assertEquals("s", optionsBack.getOptions(0).getSubOptions(0).getParamsOrThrow("len"));
        assertEquals("s1", optionsBack.getMetadataOrThrow("session"));
    }
}
