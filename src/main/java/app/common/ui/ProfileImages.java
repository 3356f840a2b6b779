/*
 * Builds cache-file paths, parses JSON text with Gson's streaming reader in lenient mode, and
 * fills an NBImageView with a profile picture or a placeholder. getAvatarPath and createImagePath
 * both build on getCachePath, which picks the external or the internal cache directory. parseJson
 * wraps parseJsonReader, maps reader failures to Gson exception types and rejects trailing
 * content. The two avatar loaders each choose between a placeholder drawable, a default drawable
 * for images ending in user_default.png, and a remote load.
 */
package app.common.ui;

import android.content.ContextWrapper;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.renteto.R;
import com.renteto.data.GlobalDataCache;
import com.renteto.feature.guide.login.account.ParticleAccount;
import com.renteto.infra.image.NBImageView;

import java.io.IOException;
import java.io.StringReader;

/**
 * Holds static image and JSON helpers.
 */
public final class ProfileImages {

    /**
     * Uses the external cache when storage is mounted or not removable, and the internal cache
     * otherwise.
     */
    public static String getCachePath(ContextWrapper mContext) {
        return ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) ?
                mContext.getExternalCacheDir() : mContext.getCacheDir()).getPath();
    }

    public static String getAvatarPath(ContextWrapper mContext) {
        return getCachePath(mContext) + "/avatar.jpg";
    }

    public static String createImagePath(ContextWrapper mContext) {
        // Names the file by the current millisecond, as in image_<millis>.jpg. Two calls within
        // the same millisecond get the same path.
        return getCachePath(mContext) + "/image_" + System.currentTimeMillis() + ".jpg";
    }

    public static JsonElement parseJsonReader(JsonReader reader) {
        // The caller's lenient setting is restored in finally, so it survives both success and
        // failure.
        boolean oldLenient = reader.isLenient();
        reader.setLenient(true);
        try {
            return Streams.parse(reader);
        } catch (StackOverflowError e) {
            throw new JsonParseException("Failed parsing JSON source: " + reader + " to Json", e);
        } catch (OutOfMemoryError e) {
            throw new JsonParseException("Failed parsing JSON source: " + reader + " to Json", e);
        } finally {
            reader.setLenient(oldLenient);
        }
    }

    /**
     * Example: {"a":1} x parses the object, sees a trailing token and throws. Input that parses to
     * JSON null skips the trailing check.
     */
    public static JsonElement parseJson(String json) {
        JsonReader jsonReader = new JsonReader(new StringReader(json));
        try {
            JsonElement element = parseJsonReader(jsonReader);
            if (!element.isJsonNull() && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
            return element;
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    /**
     * Clears any current image, then shows one of two drawables or starts a remote load of
     * profileImage.
     */
    public static void loadAvatar(NBImageView imageView, String profileImage) {
        imageView.clearImage();

        if (TextUtils.isEmpty(profileImage)) {
            // no image: show placeholder
            imageView.setImageResource(R.drawable.setting_avatar_placeholder);
        } else if (profileImage.endsWith("user_default.png")) {
            imageView.setImageResource(R.drawable.profile_default);
        } else {
            imageView.loadImage(4, profileImage);
        }
    }

    public static void loadActiveAccountAvatar(NBImageView imageView) {
        ParticleAccount account = GlobalDataCache.getInstance().getActiveAccount();
        // The placeholder is set up front and stays until one of the branches below replaces it.
        imageView.setImageResource(R.drawable.setting_avatar_placeholder);
        // Falls back to the placeholder when either the user name or the image is missing.
        if (account.username == null || TextUtils.isEmpty(account.profileImage)) {
            // no user name or image: show placeholder
            imageView.setImageResource(R.drawable.setting_avatar_placeholder);
        } else if (account.profileImage.endsWith("user_default.png")) {
            imageView.setImageResource(R.drawable.profile_default);
        } else {
            imageView.loadImage(0, account.profileImage);
        }
    }
}
