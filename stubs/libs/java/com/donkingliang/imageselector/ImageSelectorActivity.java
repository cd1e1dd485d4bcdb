// Stand-in for the ImageSelector library (com.donkingliang.imageselector): no UI of its own; asks the platform camera
// (onlyTakePhoto) or image picker for one image, copies it into the cache (centre-cropped when asked) and returns
// RESULT_OK with the copy's path as the ArrayList<String> extra "select_result", or RESULT_CANCELED without data.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {
    public static final String EXTRA_CROP_RATIO = "crop_ratio";
    public static final String EXTRA_ONLY_TAKE_PHOTO = "only_take_photo";
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PICK = 2;
    private static final int MAX_SIDE = 2048;
    private static final String STATE_PHOTO = "photo_file";

    /** Where the camera writes when the app has a FileProvider covering the cache dir; else null (thumbnail). */
    private File photoFile;

    public static File cacheDir(Context context) {
        return new File(context.getCacheDir(), "image_selector");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) { // recreated while the camera or picker was open
            String path = savedInstanceState.getString(STATE_PHOTO);
            photoFile = path == null ? null : new File(path);
            return;
        }
        // Instead of the library's own album screen with multiple selection, this stub hands off
        // to the system camera or the system picker, so at most one image ever comes back.
        try {
            if (getIntent().getBooleanExtra(EXTRA_ONLY_TAKE_PHOTO, false)) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                photoFile = newFile();
                Uri output = providerUri(photoFile);
                if (output != null) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    photoFile = null;
                }
                startActivityForResult(intent, REQUEST_CAMERA);
            } else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, REQUEST_PICK);
            }
        } catch (IOException | ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) outState.putString(STATE_PHOTO, photoFile.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File result = null;
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == REQUEST_CAMERA && photoFile != null && photoFile.length() > 0) {
                    result = process(Uri.fromFile(photoFile), photoFile);
                } else if (requestCode == REQUEST_CAMERA && data != null && data.getExtras() != null
                        && data.getExtras().get("data") instanceof Bitmap) { // no output file: the camera's thumbnail
                    result = save(crop((Bitmap) data.getExtras().get("data")));
                    if (photoFile != null) photoFile.delete(); // the camera left the output file empty
                } else if (requestCode == REQUEST_PICK && data != null && data.getData() != null) {
                    result = process(data.getData(), null);
                }
            } catch (IOException | RuntimeException e) {
                result = null;
            }
        }
        if (result != null) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(result.getAbsolutePath());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths));
        } else {
            if (photoFile != null) photoFile.delete();
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** The image as a cache file: the camera's own file or a plain copy, or a cropped JPEG when a crop is asked. */
    private File process(Uri source, File own) throws IOException {
        if (cropRatio() == 0f) {
            if (own != null) return own;
            File out = newFile();
            try (InputStream in = open(source); OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) os.write(buffer, 0, n);
            }
            return out;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(source)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = open(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) throw new IOException("not an image: " + source);
        File out = save(crop(bitmap));
        if (own != null) own.delete();
        return out;
    }

    private InputStream open(Uri uri) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("cannot open " + uri);
        return in;
    }

    private float cropRatio() {
        return getIntent().getFloatExtra(EXTRA_CROP_RATIO, 0f);
    }

    /** Centre crop to the ratio (width / height; -n means 1:n); unchanged when no crop is asked. */
    private Bitmap crop(Bitmap source) {
        // The crop is a fixed centre cut with no screen to adjust it, unlike the library's
        // interactive crop view.
        float ratio = cropRatio();
        if (ratio == 0f) return source;
        float aspect = ratio > 0 ? ratio : -1f / ratio;
        int w = source.getWidth();
        int h = source.getHeight();
        int cw = w;
        int ch = Math.max(1, Math.round(w / aspect));
        if (ch > h) {
            ch = h;
            cw = Math.max(1, Math.min(w, Math.round(h * aspect)));
        }
        return Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, cw, ch);
    }

    private File save(Bitmap bitmap) throws IOException {
        File out = newFile();
        try (OutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os)) throw new IOException("cannot encode " + out);
        }
        return out;
    }

    private File newFile() throws IOException {
        File dir = cacheDir(this);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        return File.createTempFile("img_", ".jpg", dir);
    }

    /** A content Uri for the file from any FileProvider the app declares that covers the cache dir, else null. */
    private Uri providerUri(File file) {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers == null) return null;
            for (ProviderInfo provider : info.providers) {
                try {
                    return FileProvider.getUriForFile(this, provider.authority, file);
                } catch (RuntimeException notAFileProviderForThisFile) {
                    // try the next one
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // none
        }
        return null;
    }
}
