// Stand-in for the ImageSelector library (com.donkingliang.imageselector): starts ImageSelectorActivity, which asks
// the platform camera or picker for one image and returns its copy's path under SELECT_RESULT.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

import java.io.File;

public final class ImageSelector {
    /** Key of the ArrayList<String> of file paths in the result Intent. */
    public static final String SELECT_RESULT = "select_result";

    /** Files of the cache folder younger than this survive clearCache (callers may still be reading them). */
    private static final long KEEP_MS = 10 * 60 * 1000L;

    private ImageSelector() {
    }

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    /** Deletes this selector's older cached images. */
    public static void clearCache(Context context) {
        File[] files = ImageSelectorActivity.cacheDir(context).listFiles();
        if (files == null) return;
        long limit = System.currentTimeMillis() - KEEP_MS;
        for (File f : files) {
            if (f.isFile() && f.lastModified() < limit) f.delete();
        }
    }

    public static final class ImageSelectorBuilder {
        private boolean crop;
        private float cropRatio = 1f;
        private boolean onlyTakePhoto;

        private ImageSelectorBuilder() {
        }

        /** Centre-crop the result to the crop ratio. */
        public ImageSelectorBuilder setCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        /** Width / height of the crop; negative n means 1:n; 0 leaves the image uncropped. */
        public ImageSelectorBuilder setCropRatio(float ratio) {
            this.cropRatio = ratio;
            return this;
        }

        /** Camera only instead of the picker. */
        public ImageSelectorBuilder onlyTakePhoto(boolean onlyTakePhoto) {
            this.onlyTakePhoto = onlyTakePhoto;
            return this;
        }

        /** Accepted for compatibility: the platform picker decides whether it offers a camera. */
        public ImageSelectorBuilder useCamera(boolean useCamera) {
            return this;
        }

        /** Accepted for compatibility: one image is always picked. */
        public ImageSelectorBuilder setSingle(boolean single) {
            return this;
        }

        /** Accepted for compatibility: the platform picker decides about previews. */
        public ImageSelectorBuilder canPreview(boolean canPreview) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class)
                    .putExtra(ImageSelectorActivity.EXTRA_CROP_RATIO, crop ? cropRatio : 0f)
                    .putExtra(ImageSelectorActivity.EXTRA_ONLY_TAKE_PHOTO, onlyTakePhoto);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
