/*
 * Shows one picture on the post-sending screen with a small delete button in its top-right corner.
 * The button is added in the constructor. The picture view is added on the first setImagePath or
 * setImageUrl and reused afterwards, so a shown picture gives two children. A picture comes from
 * either a local photo or a linked image, and each setImageInfo keeps only one of them for the
 * delete button to report. Local paths load through a Fresco drawee hierarchy, except on Android Q
 * and later, where they are found in the media store and decoded directly.
 */
package com.bradaria.bbs.send;

import android.content.ContentUris;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.core.greendao.entity.ImageLink;
import com.bradaria.core.utils.DensityUtils;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 发送贴子界面图片的展示
 */

public class SectionAddImageView extends ViewGroup {

	private ImageView deleteButton;

	private int padding;

	private GFImageView imageView;

	private int offsetX;
	private Context context;

	private int imageHeight;

	private int imageWidth;

	public SectionAddImageView(Context context) {
		this(context, null);
	}

	public SectionAddImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Example: if dpToPx gives 30 for 15 and 230 for 115, padding and offsetX are 30, imageHeight
	 * is 230 and imageWidth is 260, which is the picture's width plus its left margin.
	 */
	public SectionAddImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		padding = (int) DensityUtils.dpToPx(context, 15.f);
		offsetX = padding;
		imageHeight = (int) DensityUtils.dpToPx(context,115f);
		imageWidth = imageHeight + padding;
		setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		initDeleteButton();
	}

	private void initDeleteButton() {
		if (deleteButton != null) {
			return;
		}

		deleteButton = new ImageView(context);
		int vHeight = (int) DensityUtils.dpToPx(context, 20f);
		LayoutParams layoutParams = new LayoutParams(vHeight, vHeight);
		deleteButton.setLayoutParams(layoutParams);

		Drawable imageDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.section_add_image_view_drawable_delete, null);

		deleteButton.setImageDrawable(imageDrawable);
		// Each listener setter clears the other, so at most one of these runs. It receives
		// whichever of photoInfo and imageEntity setImageInfo stored last, and null if the stored
		// kind does not match that listener.
		deleteButton.setOnClickListener(v -> {
			if(photoDeleteListener != null){
				photoDeleteListener.onPhotoDelete(photoInfo);
			}
			if(imageDeleteListener!=null){
				imageDeleteListener.onDelete(imageEntity);
			}
		});

		addView(deleteButton);
	}

	private void layoutDeleteButton(int l, int r) {
		if (deleteButton == null) {
			return;
		}
		int deleteWidth = deleteButton.getMeasuredWidth();
		int deleteHeight = deleteButton.getMeasuredHeight();

		// Coordinates are relative to this view, so r - l is its width and the button sits at the
		// top-right; with a width of 260 and a 40px button it spans 220 to 260.
		deleteButton.layout(r -l - deleteWidth, 0, r - l, deleteHeight);
	}

	private void layoutImageView() {
		if(imageView == null){
			return;
		}
		int iw = imageView.getMeasuredWidth();
		int ih = imageView.getMeasuredHeight();
		// With offsetX 30 and a 230px square the picture spans 30 to 260, so the delete button
		// overlaps its top-right corner.
		imageView.layout(offsetX, 0, iw + offsetX, ih);
	}

	/**
	 * Changes the measured size and drops the left margin; a picture created later is sized from
	 * vh.
	 */
	public void setSize(int vw, int vh, int paddim) {
		imageWidth = vw;
		imageHeight = vh;
		offsetX = 0;
	}

	public String getImagePath() {
		return imagePath;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();

		if (count == 0) {
			return;
		}
		if (count == 2) {
			layoutDeleteButton(l, r);
			layoutImageView();

			// 勿删!!! 删除按钮会在图片控件下
			deleteButton.bringToFront();
		} else {
			// SimpleDraweeView is tested first because it is itself an ImageView and would
			// otherwise be laid out as the delete button.
			View imageView = getChildAt(0);
			if (imageView instanceof SimpleDraweeView) {
				layoutImageView();
			} else if (imageView instanceof  ImageView) {
				layoutDeleteButton(l, r);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// A zero size or an AT_MOST limit falls back to the view's own size, 260 wide and 230 high
		// in the example above; an exact size is kept.
		if (heightSize == 0 || heightMode == MeasureSpec.AT_MOST) {
			heightSize = imageHeight;
		}

		if (widthSize == 0 || widthMode == MeasureSpec.AT_MOST) {
			widthSize = imageWidth;
		}
		Log.e("devuser", "setMeasuredDimension(widthSize:" + widthSize
				+ ", heightSize:" + heightSize + ");");
		setMeasuredDimension(widthSize, heightSize);
	}

	private PhotoInfo photoInfo;
	private ImageLink imageEntity;

	/**
	 * Keeps the photo and forgets any linked image; a null photo is ignored and changes nothing.
	 */
	public void setImageInfo(PhotoInfo photoInfo) {
		if (photoInfo == null){
			return;
		}
		this.photoInfo = photoInfo;
		this.imageEntity = null;

		setImagePath(photoInfo.getPhotoPath());
	}

	interface DeleteListener{
		void onDelete(ImageLink imageEntity);
	}

	private DeleteListener imageDeleteListener;

	private PhotoDeleteListener photoDeleteListener;

	private String imagePath;

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
		if (imageView == null) {
			imageView = new GFImageView(context);
			imageView.setLayoutParams(new LayoutParams(imageHeight, imageHeight));
			addView(imageView);
		}

		// On Android Q and later, the file name after the last '/' is matched against media store
		// display names, so "dir/a.jpg" searches for "a.jpg". The first match's id gives the
		// content URI. If nothing matches, or the file cannot be opened, the picture is left
		// unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			try {
				Uri selectedImage = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				// 按文件名在媒体库中查找图片
				Cursor cursor = context.getContentResolver().query(selectedImage,
						null, MediaStore.Images.ImageColumns.DISPLAY_NAME + "= ?",
						new String[]{imagePath.substring(imagePath.lastIndexOf("/") + 1)},
						null);

				Uri uri = null;
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
						long id = cursor.getLong(columnIndex);
						uri = ContentUris.withAppendedId(selectedImage, id);
					}
					cursor.close();
				}

				if (uri != null) {
					ParcelFileDescriptor parcelFileDescriptor =
							context.getContentResolver().openFileDescriptor(uri, "r");
					if (parcelFileDescriptor != null) {
						FileDescriptor fileDescriptor =  parcelFileDescriptor.getFileDescriptor();
						// Decoded at full size, without the resize that the Fresco path requests.
						Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
						imageView.setImageBitmap(image);
						parcelFileDescriptor.close();
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			loadImage(imagePath, imageView, null, imageHeight, imageWidth);
		}
	}

	/**
	 * Keeps the linked image and forgets any photo; a null entry is ignored.
	 */
	public void setImageInfo(ImageLink imageEntity) {
		if (imageEntity == null){
			return;
		}
		this.imageEntity = imageEntity;
		this.photoInfo = null;
		setImageUrl(this.imageEntity.getLinkUrl());
	}

	public void setImageUrl(String imageUrl) {
		this.imagePath = imageUrl;
		if (imageView == null) {
			imageView = new GFImageView(context);
			imageView.setLayoutParams(new LayoutParams(imageHeight, imageHeight));
			addView(imageView);
		}

		loadImage(Uri.parse(imageUrl), imageView, null, imageHeight, imageWidth);
	}

	/**
	 * Anything not starting with "http", null included, is treated as a local path and wrapped in
	 * a file URI; other strings are parsed as they are.
	 */
	public void loadImage(String imageUrl, ImageView imageView, Drawable defaultImage, int width, int height) {
		Uri uri = null;

		if (imageUrl == null || !imageUrl.startsWith("http")) {
			uri = new Uri.Builder().scheme("file").path(imageUrl).build();
		} else {
			uri = UriUtil.parseUriOrNull(imageUrl);
		}

		loadImage(uri, imageView, defaultImage, width, height);
	}

	/**
	 * Builds a new drawee holder on each call, with a 300 ms fade, a progress bar, and
	 * defaultImage as both placeholder and failure image. It attaches the holder at once and asks
	 * for the image resized to width by height. The ImageView shows the hierarchy's top-level
	 * drawable, or defaultImage when that is null.
	 */
	public void loadImage(Uri imageUri, ImageView imageView, Drawable defaultImage, int width, int height) {
		Resources res = context.getResources();
		GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(res);
		builder.setFadeDuration(300);
		builder.setPlaceholderImage(defaultImage);
		builder.setFailureImage(defaultImage);
		builder.setProgressBarImage(new ProgressBarDrawable());

		DraweeHolder<GenericDraweeHierarchy> draweeHolder = DraweeHolder.create(builder.build(), context);
		draweeHolder.onAttach();
		ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(imageUri);
		imageRequestBuilder.setResizeOptions(new ResizeOptions(width, height));
		ImageRequest request = imageRequestBuilder.build();

		PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
		controllerBuilder.setOldController(draweeHolder.getController());
		controllerBuilder.setImageRequest(request);
		draweeHolder.setController(controllerBuilder.build());

		GenericDraweeHierarchy hierarchy = draweeHolder.getHierarchy();
		Drawable dr = hierarchy.getTopLevelDrawable();
		if (dr == null) {
			imageView.setImageDrawable(defaultImage);
		} else {
			imageView.setImageDrawable(dr);
		}
	}

	/**
	 * Setting either delete listener clears the other, as the button's click handler relies on.
	 */
	public void setOnImageDeleteListner(DeleteListener deleteListner) {
		this.imageDeleteListener = deleteListner;
		photoDeleteListener = null;
	}

	public void setOnPhotoDeleteListner(PhotoDeleteListener deleteListner) {
		this.photoDeleteListener = deleteListner;
		imageDeleteListener = null;
	}

}
