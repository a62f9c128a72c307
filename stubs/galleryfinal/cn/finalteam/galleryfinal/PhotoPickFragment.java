/*
 * Part of the GalleryFinal 1.4.8 stand-in (not served by the registry): a fragment without a view
 * that starts the platform's photo picker and turns its answer into PhotoInfo.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class PhotoPickFragment extends Fragment {
    private static final String TAG = "cn.finalteam.galleryfinal.pick";
    private static final int PICK_REQUEST = 0x6A11;

    private int requestCode;
    private FunctionConfig config;
    private boolean isOrigin;
    private GalleryFinal.OnHanlderResultCallback callback;
    private boolean started;

    static void start(Activity activity, int requestCode, FunctionConfig config, boolean isOrigin,
                      GalleryFinal.OnHanlderResultCallback callback) {
        PhotoPickFragment fragment = new PhotoPickFragment();
        fragment.requestCode = requestCode;
        fragment.config = config;
        fragment.isOrigin = isOrigin;
        fragment.callback = callback;
        FragmentManager manager = activity.getFragmentManager();
        Fragment old = manager.findFragmentByTag(TAG);
        android.app.FragmentTransaction transaction = manager.beginTransaction();
        if (old != null) {
            transaction.remove(old);
        }
        transaction.add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (started) {
            return;
        }
        if (callback == null || config == null) {
            finish();
            return;
        }
        started = true;
        // The platform picker gets no camera entry, so FunctionConfig.isCamera has no effect in
        // this stub, unlike the real library, whose own photo grid offers the camera when that
        // option is set.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (config.getMaxSize() > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(intent, PICK_REQUEST);
        } catch (ActivityNotFoundException e) {
            try {
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_REQUEST);
            } catch (ActivityNotFoundException e2) {
                GalleryFinal.deliverFailure(requestCode, "没有可用的相册", callback);
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int code, int resultCode, Intent data) {
        if (code != PICK_REQUEST) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            finish();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                if (clipData.getItemAt(i).getUri() != null) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        final Context context = getActivity().getApplicationContext();
        final int requestCode = this.requestCode;
        final FunctionConfig config = this.config;
        final boolean isOrigin = this.isOrigin;
        final GalleryFinal.OnHanlderResultCallback callback = this.callback;
        finish();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<PhotoInfo> picked = new ArrayList<>();
                try {
                    for (Uri uri : uris) {
                        // The platform picker does not enforce maxSize, so picks beyond it are
                        // dropped silently here; the real library stops the user at the limit
                        // inside its own grid.
                        if (picked.size() >= config.getMaxSize()) {
                            break;
                        }
                        picked.add(GalleryFinal.photoOf(toFile(context, uri, picked.size())));
                    }
                } catch (IOException e) {
                    GalleryFinal.deliverFailure(requestCode, "读取图片失败", callback);
                    return;
                }
                GalleryFinal.deliverSuccess(requestCode, withSelected(config, picked), isOrigin, callback);
            }
        }, "gallery-pick").start();
    }

    /** Local photos chosen before stay chosen, as far as the size limit allows; new ones come last. */
    private static List<PhotoInfo> withSelected(FunctionConfig config, List<PhotoInfo> picked) {
        List<PhotoInfo> result = new ArrayList<>();
        for (PhotoInfo info : config.getSelectedList()) {
            String path = info.getPhotoPath();
            if (path != null && new File(path).isFile() && !picked.contains(info) && !result.contains(info)) {
                result.add(info);
            }
        }
        while (!result.isEmpty() && result.size() + picked.size() > config.getMaxSize()) {
            result.remove(0);
        }
        result.addAll(picked);
        return result;
    }

    private static File toFile(Context context, Uri uri, int index) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath());
        }
        ContentResolver resolver = context.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File out = new File(GalleryFinal.cacheDir(context), "IMG_" + System.currentTimeMillis() + "_" + index
                + "." + (extension != null ? extension : "jpg"));
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream os = new FileOutputStream(out);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } finally {
            in.close();
            os.close();
        }
        return out;
    }

    private void finish() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
