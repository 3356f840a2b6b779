package app.convert;

import static org.junit.Assert.assertEquals;

import adapters.ApiCallAdapterFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The service clients' converters as ApiServiceFactory registers them: plain values go out and
 * come back as text, anything else is read as JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestConverterFactoryTest {

    interface CountService {
        @POST("count")
        Call<Integer> count(@Body String text);

        @GET("profile")
        Call<Profile> profile();
    }

    static final class Profile {
        String name;
        int followers;
    }

    @Test
    public void plainValuesTravelAsTextAndObjectsAsJson() throws Exception {
        List<String> sent = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            String answer = "42";
            if (chain.request().body() != null) {
                Buffer buffer = new Buffer();
                chain.request().body().writeTo(buffer);
                sent.add(chain.request().body().contentType() + " " + buffer.readUtf8());
            } else {
                answer = "{\"name\":\"Ann\",\"followers\":7}";
            }
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body(ResponseBody.create(answer, MediaType.get("text/plain"))).build();
        }).build();
        CountService service = new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .client(client)
                .addConverterFactory(new RequestConverterFactory())
                .addConverterFactory(new ApiCallAdapterFactory())
                .build()
                .create(CountService.class);

        assertEquals(Integer.valueOf(42), service.count("hello").execute().body());
        assertEquals("text/plain; charset=UTF-8 hello", sent.get(0));
        Profile profile = service.profile().execute().body();
        assertEquals("Ann", profile.name);
        assertEquals(7, profile.followers);
    }
}
