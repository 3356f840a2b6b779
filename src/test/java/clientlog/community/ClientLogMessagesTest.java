package clientlog.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.renteto.schema.clientlog.common.SaEvent.SaSyncProvider;
import com.renteto.schema.clientlog.share.FeedbackDialogShowOuterClass.FeedbackDialogShow;
import org.junit.Test;

/**
 * Client event log messages are built the way the app's trackers build them, sent in their wire
 * form and read back by their own parsers.
 */
public class ClientLogMessagesTest {

    @Test
    public void trackerMessagesRoundTripThroughTheirWireForm() throws Exception {
        // CommunityTracker.reportCommentToPostButtonClick
        PopupInviteCommentsClickOuterClass.PopupInviteCommentsClick click =
                PopupInviteCommentsClickOuterClass.PopupInviteCommentsClick.newBuilder()
                        .setDocId("doc-1").setCommentId("c-9").setCommentLength("42")
                        .setImageCount("2").setRejectCount("0").setBtn("post").build();
        PopupInviteCommentsClickOuterClass.PopupInviteCommentsClick clickBack =
                PopupInviteCommentsClickOuterClass.PopupInviteCommentsClick.parseFrom(click.toByteArray());
        assertEquals(click, clickBack);
        assertEquals("42", clickBack.getCommentLength());
        assertEquals("post", clickBack.getBtn());

        // ShareEventTracker.logFeedbackDialog; the schema's descriptor names its own package.
        FeedbackDialogShow show = FeedbackDialogShow.newBuilder()
                .setSource("article").setDocid("doc-1").setMeta("meta").build();
        FeedbackDialogShow showBack = FeedbackDialogShow.parseFrom(show.toByteString());
        assertEquals("com.renteto.schema.clientlog.share.FeedbackDialogShow",
                showBack.getDescriptorForType().getFullName());
        assertEquals("article", showBack.getSource());

        // Fields left at their defaults stay off the wire and read back as defaults.
        SaSyncProvider provider = SaSyncProvider.newBuilder().setPushToken("token").build();
        SaSyncProvider providerBack = SaSyncProvider.parseFrom(provider.toByteArray());
        assertEquals("token", providerBack.getPushToken());
        assertFalse(providerBack.getHasAccount());
        assertEquals(0, providerBack.getTimeZone());
    }
}
