/*
 * Prepares, judges and cleans up image uploads through three hooks of the parent uploader.
 * preProcessFileBeforeUpload writes a resized, rotated JPEG copy beside the source file and
 * returns its path. parseJsonObject sets uploadSucc from the server's JSON reply, and
 * actionAfterUpload deletes a file by its path. The upload target is a fixed URL, built once from
 * the server root when the class is loaded.
 */
package app.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import app.work3.DisplayUtils;
import app.misc.ServerConfig;
import bitmap.BitmapUtils;

import com.renteto.network.util_api.FileUploader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public final class ImageFileUploader extends FileUploader {

    /**
     * Assigned once in the static block, from the configured root URL plus a fixed path.
     */
    public static final String uploadUrl;

    public ImageFileUploader(FileUploader.UploadListener uploadCallback) {
        super(ImageFileUploader.uploadUrl, uploadCallback);
        this.TAG = "ImageFileUploaderWithOkHttp";
    }

    @Override // com.renteto.network.util_api.FileUploader
    public final void actionAfterUpload(String path) {
        try {
            // Errors are printed and not rethrown, so a failed delete never breaks the upload
            // flow.
            new File(path).delete();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.renteto.network.util_api.FileUploader
    public final void parseJsonObject(JSONObject resultObject) {
        int code = resultObject.optInt("code");
        String filename = resultObject.optString("filename");
        String status = resultObject.optString("status");
        // optInt yields 0 when code is absent, so a reply without a code still counts as a success
        // if its status is success.
        this.uploadSucc = code == 0 && filename != null && status != null && status.equals("success");
    }

    @Override // com.renteto.network.util_api.FileUploader
    public final String preProcessFileBeforeUpload(String filePath) {
        int maxSize = DisplayUtils.getImageMaxSize();
        // The output path appends the size limit; for example, photo.jpg with a limit of 1080
        // becomes photo.jpg_1080.
        String outPath = filePath + "_" + maxSize;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so calculateInSampleSize can choose a
            // sampling factor before any pixels are loaded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            options.inSampleSize = BitmapUtils.calculateInSampleSize(maxSize, maxSize, options);
            // The second pass decodes the pixels at the reduced sample size.
            options.inJustDecodeBounds = false;
            Bitmap decoded = BitmapFactory.decodeFile(filePath, options);
            int orientation = ExifInterface.ORIENTATION_UNDEFINED;
            try {
                // Missing EXIF data leaves the orientation undefined, so the image stays unrotated.
                orientation = new ExifInterface(filePath).getAttributeInt("Orientation", ExifInterface.ORIENTATION_UNDEFINED);
            }
            catch(IOException e) {
                e.printStackTrace();
            }

            Bitmap rotated = BitmapUtils.rotateBitmap(decoded, orientation);
            // rotateBitmap may return the same bitmap, so the input is recycled only when a new
            // one was made, and the bitmap about to be written is never freed.
            if(rotated != decoded) {
                decoded.recycle();
            }

            try(FileOutputStream out = new FileOutputStream(outPath)) {
                // Quality 100 is the highest JPEG setting; try-with-resources closes the stream
                // even if compress throws.
                rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            return outPath;
        }
        catch(Exception e) {
            // Any failure in decoding, rotating or writing returns null instead of a path.
            return null;
        }
    }

    static {
        uploadUrl = ServerConfig.Companion.getInstance().getRootUrl() + "Website/ugc/ugc-upload";
    }
}
