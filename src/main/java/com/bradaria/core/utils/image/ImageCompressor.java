/*
 * Wraps the ImageCompressor of the compress package under this package's name. Each Builder setter
 * passes its value straight to an inner compress Builder, and build() wraps what that builder
 * builds, so the size limit, quality range, defaults and the fall-back to the original file all
 * come from the wrapped class. No longest-side setter is offered here, so the wrapped default of
 * 1920 pixels always applies.
 */
package com.bradaria.core.utils.image;

import java.io.File;

/**
 * Shrinks a photo before upload; see {@link com.bradaria.core.utils.compress.ImageCompressor}.
 */
public class ImageCompressor {

    private final com.bradaria.core.utils.compress.ImageCompressor compressor;

    private ImageCompressor(com.bradaria.core.utils.compress.ImageCompressor compressor) {
        this.compressor = compressor;
    }

    /** The compressed file, or the original when it could not be compressed. */
    public File compress() {
        return compressor.compress();
    }

    public static class Builder {
        private final com.bradaria.core.utils.compress.ImageCompressor.Builder builder;

        public Builder(String path) {
            builder = new com.bradaria.core.utils.compress.ImageCompressor.Builder(path);
        }

        public Builder(File file) {
            builder = new com.bradaria.core.utils.compress.ImageCompressor.Builder(file);
        }

        public Builder setMaxSize(long bytes) {
            builder.setMaxSize(bytes);
            return this;
        }

        public Builder setQuality(int quality) {
            builder.setQuality(quality);
            return this;
        }

        /**
         * The inner compressor is built once here, so later calls to this Builder do not change
         * it.
         */
        public ImageCompressor build() {
            return new ImageCompressor(builder.build());
        }
    }
}
