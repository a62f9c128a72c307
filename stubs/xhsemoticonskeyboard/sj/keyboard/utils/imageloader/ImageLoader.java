/*
 * Stands in for sj.keyboard.utils.imageloader.ImageLoader of XhsEmoticonsKeyboard (not served by
 * the registry): loads emoticon images from assets://, drawable://, file://, content:// or
 * http(s):// into an ImageView. Decoding happens off the main thread.
 */
package sj.keyboard.utils.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    private static volatile ImageLoader instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private Context appContext;

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void setAppContext(Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Shows the image at uri in the view; a later call for the same view wins. */
    public void displayImage(final String uri, final ImageView imageView) {
        if (uri == null || imageView == null) {
            return;
        }
        imageView.setTag(uri);
        Bitmap cached = cache.get(uri);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        final Context context = appContext != null ? appContext : imageView.getContext().getApplicationContext();
        // The library's class decodes and sets the bitmap on the calling thread and keeps no
        // cache; this one queues the work on two worker threads instead.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try {
                    bitmap = load(context, uri);
                } catch (IOException e) {
                    return;
                }
                if (bitmap == null) {
                    return;
                }
                cache.put(uri, bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (uri.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap load(Context context, String uri) throws IOException {
        if (uri.startsWith("drawable://")) {
            String name = uri.substring("drawable://".length());
            int id;
            try {
                id = Integer.parseInt(name);
            } catch (NumberFormatException e) {
                id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            }
            return id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id);
        }
        InputStream in;
        if (uri.startsWith("assets://")) {
            in = context.getAssets().open(uri.substring("assets://".length()));
        } else if (uri.startsWith("file://")) {
            return BitmapFactory.decodeFile(uri.substring("file://".length()));
        } else if (uri.startsWith("content://")) {
            in = context.getContentResolver().openInputStream(android.net.Uri.parse(uri));
        } else if (uri.startsWith("http://") || uri.startsWith("https://")) {
            // The library's class leaves http and https to a subclass and shows nothing for them.
            HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            in = connection.getInputStream();
        } else {
            // Here any other string is read as a file path, where the library's class loads a bare
            // number as a resource id.
            return BitmapFactory.decodeFile(uri);
        }
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }
}
