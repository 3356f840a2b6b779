package contents.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import adapters.ApiCallAdapterFactory;
import com.google.gson.Gson;
import com.google.protobuf.util.JsonFormat;
import interact.v1.CommentPermission.CommentPermissionData;
import interact.v1.CommentPermission.CommentPermissionResp;
import interact.v1.Thumb.ThumbResp;
import java.lang.annotation.Annotation;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.Test;
import retrofit2.Converter;
import retrofit2.Retrofit;
import security.v1.Enc.SecurityEncInfo;
import user.v1.SetDialogPushSetting.SetDialogPushSettingReq;

/**
 * API answers of the content, interact and security schemas read back through their parsers: the
 * binary one the flow services' converter uses and protobuf's JSON mapping, which the app's JSON
 * converter uses.
 */
public class ContentMessagesTest {

    @Test
    public void answersRoundTripThroughTheirParsers() throws Exception {
        DiversionConfigs.DiversionConfigsResp resp = DiversionConfigs.DiversionConfigsResp.newBuilder()
                .addPromoInfo(DiversionConfigs.PromoInfo.newBuilder()
                        .setPageName("local").setShowPromoTime(3).setMaxCloseCount(2).setMaxCloseKey("k1")
                        .addPromoAppList(DiversionConfigs.PromoApp.newBuilder()
                                .setAppName("Radar").setAppPackageName("com.example.radar")
                                .setAppTargetDeeplink("radar://open")))
                .build();
        DiversionConfigs.DiversionConfigsResp back = DiversionConfigs.DiversionConfigsResp.parseFrom(resp.toByteArray());
        assertEquals(resp, back);
        assertEquals("com.example.radar", back.getPromoInfo(0).getPromoAppList(0).getAppPackageName());

        // The server's JSON uses the schema's snake_case names.
        DiversionConfigs.DiversionConfigsResp.DiversionConfigsRespBuilder fromJson =
                DiversionConfigs.DiversionConfigsResp.newBuilder();
        JsonFormat.parser().merge("{\"promo_info\":[{\"page_name\":\"local\",\"max_close_count\":2,"
                + "\"promo_app_list\":[{\"app_name\":\"Radar\"}]}]}", fromJson);
        assertEquals(2, fromJson.getPromoInfo(0).getMaxCloseCount());
        assertEquals("Radar", fromJson.getPromoInfo(0).getPromoAppList(0).getAppName());
        assertTrue(JsonFormat.printer().print(resp).contains("\"promo_app_list\""));

        CommentPermissionResp permission = CommentPermissionResp.newBuilder().setCode(0)
                .setData(CommentPermissionData.newBuilder().setAllowComment(false).setReason("muted")).build();
        CommentPermissionResp permissionBack = CommentPermissionResp.parseFrom(permission.toByteString());
        assertTrue(permissionBack.hasData());
        assertFalse(permissionBack.getData().getAllowComment());
        assertEquals("muted", permissionBack.getData().getReason());

        SecurityEncInfo enc = SecurityEncInfo.newBuilder().setKeyId("k").setKeyTs(1700000000000L).setAlgoType(2)
                .setEncEmail("b64").build();
        assertEquals(enc, SecurityEncInfo.parseFrom(enc.toByteArray()));

        // The flow services' last converter reads and writes messages in their binary form.
        ApiCallAdapterFactory factory = new ApiCallAdapterFactory(new Gson());
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://localhost/").build();
        Converter<ResponseBody, ?> answer = factory.responseBodyConverter(ThumbResp.class, new Annotation[0], retrofit);
        ThumbResp thumb = ThumbResp.newBuilder().setUp(12).setDown(1).build();
        ThumbResp thumbBack = (ThumbResp) answer.convert(
                ResponseBody.create(thumb.toByteArray(), MediaType.get("application/protobuf")));
        assertEquals(12, thumbBack.getUp());
        assertEquals(1, thumbBack.getDown());
        @SuppressWarnings("unchecked")
        Converter<SetDialogPushSettingReq, RequestBody> request = (Converter<SetDialogPushSettingReq, RequestBody>)
                factory.requestBodyConverter(SetDialogPushSettingReq.class, new Annotation[0], new Annotation[0], retrofit);
        Buffer sent = new Buffer();
        request.convert(SetDialogPushSettingReq.newBuilder().setDialogPushSwitch(true).build()).writeTo(sent);
        assertTrue(SetDialogPushSettingReq.parseFrom(sent.readByteArray()).getDialogPushSwitch());
    }
}
