package com.bradaria.core.utils.image;

import java.io.File;

/**
 * The upload copy of a photo: {@link Builder} takes the photo path, and
 * {@link #getFile()} gives the reduced file to send (the original when it cannot be reduced).
 */
public class UploadImage {

    private final String path;
    private File file;

    private UploadImage(String path) {
        this.path = path;
    }

    public synchronized File getFile() {
        if (file == null) {
            file = new com.bradaria.core.utils.compress.ImageCompressor.Builder(path).build().compress();
        }
        return file;
    }

    /** Builder of the upload copy of the photo at a path. */
    public static class Builder {
        private final String path;

        public Builder(String path) {
            this.path = path;
        }

        public UploadImage build() {
            return new UploadImage(path);
        }
    }
}
