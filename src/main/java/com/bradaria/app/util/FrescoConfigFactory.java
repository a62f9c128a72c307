/*
 * Builds the Fresco image pipeline configuration: a bitmap memory cache sized to a quarter of the
 * heap limit, a small-image disk cache under the app cache directory, a main disk cache at the
 * external storage root, and network fetching through the OkHttp client held by OkHttpUtils. It
 * must be called after that client is set. Both trimming registries are no-ops, so the caches are
 * not shrunk by memory or disk pressure callbacks.
 */
package com.bradaria.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.disk.NoOpDiskTrimmableRegistry;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig;

public class FrescoConfigFactory {

    private static final int maxMemory = (int) Runtime.getRuntime().maxMemory();//获取最大的运行内存
    /**
     * Both values are computed once at class load; for example, a 256 MB heap limit gives a 64 MB
     * cacheSize.
     */
    private static final int cacheSize = maxMemory / 4;  //取最大运行内存的1/4作为缓存图片的内存空间;

    public static ImagePipelineConfig createImagePipelineConfig(Context context) {

        /*设置内存缓存配置 */
        final MemoryCacheParams imagePipelineParams = new MemoryCacheParams(cacheSize, Integer.MAX_VALUE,cacheSize,Integer.MAX_VALUE,Integer.MAX_VALUE);

        // The supplier always returns the same params object, so the limits stay fixed for the
        // process: the cache and the eviction queue each get cacheSize bytes, while entry counts
        // and the maximum entry size are unbounded.
        Supplier<MemoryCacheParams> imagePipelineParamsSupplier = new Supplier<MemoryCacheParams>() {
            public MemoryCacheParams get() {
                return imagePipelineParams;
            }
        };

        /*小图磁盘缓存配置 */
        DiskCacheConfig.Builder
                builder_small = DiskCacheConfig.newBuilder(context);
        builder_small.setBaseDirectoryPath(context.getApplicationContext().getCacheDir());
        builder_small.setBaseDirectoryName("hushuo_small_img");
        // Limits step down from 200 MB to 60 MB on low disk space and 30 MB on very low space; 200
        // * 1024 * 1024 is 209,715,200 bytes, within int range.
        builder_small.setMaxCacheSize(200 * 1024 * 1024);
        builder_small.setMaxCacheSizeOnLowDiskSpace(60 * 1024 * 1024);
        builder_small.setMaxCacheSizeOnVeryLowDiskSpace(30 * 1024 * 1024);
        builder_small.setDiskTrimmableRegistry(NoOpDiskTrimmableRegistry.getInstance());

        DiskCacheConfig diskSmall = builder_small.build();
        /*大图磁盘缓存配置 */
        DiskCacheConfig.Builder
                builder_big = DiskCacheConfig.newBuilder(context);
        // The base directory is the external storage root, so the large-image cache sits outside
        // the app's private cache directory.
        builder_big.setBaseDirectoryPath(Environment.getExternalStorageDirectory().getAbsoluteFile());
        builder_big.setBaseDirectoryName("hushuo_large_img");
        builder_big.setMaxCacheSize(200 * 1024 * 1024);
        builder_big.setMaxCacheSizeOnLowDiskSpace(60 * 1024 * 1024);
        builder_big.setMaxCacheSizeOnVeryLowDiskSpace(30 * 1024 * 1024);
        builder_big.setDiskTrimmableRegistry(NoOpDiskTrimmableRegistry.getInstance());
        DiskCacheConfig diskBig = builder_big.build();


        // Reuses the client OkHttpUtils already holds, so image requests pass through the
        // interceptors and timeouts set up in BaseApplication.
        ImagePipelineConfig.Builder builder =
                OkHttpImagePipelineConfigFactory.newBuilder(context, com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient());
        // RGB_565 stores two bytes per pixel instead of four, halving bitmap memory but dropping
        // alpha.
        builder.setBitmapsConfig(Bitmap.Config.RGB_565);
        // 内存缓存参数
        builder.setBitmapMemoryCacheParamsSupplier(imagePipelineParamsSupplier);
        // 两套磁盘缓存配置
        builder.setSmallImageDiskCacheConfig(diskSmall);
        // Requests that choose the small cache go to diskSmall; all others use diskBig.
        builder.setMainDiskCacheConfig(diskBig);
        builder.setMemoryTrimmableRegistry(NoOpMemoryTrimmableRegistry.getInstance());
        builder.setProgressiveJpegConfig(new SimpleProgressiveJpegConfig());
        builder.setDiskCacheEnabled(true);
        // Downsampling lets decoding shrink large images toward the requested size instead of
        // decoding them at full resolution.
        builder.setDownsampleEnabled(true);
        return builder.build();
    }

}
