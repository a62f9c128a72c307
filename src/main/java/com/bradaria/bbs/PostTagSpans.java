/*
 * Builds small badge spans and appends them to the end of a TextView's text. Each badge is created
 * on first request, cached in a static field and reused on every later call, so its size and
 * drawing come from the Context and height passed the first time. Text badges are drawn into a
 * bitmap as a rounded box with a centred label and wrapped in a CenteredImageSpan. Icon badges
 * instead scale a drawable resource to a requested height. The append methods copy the current
 * text into a SpannableStringBuilder, add placeholder characters, and cover them with the span.
 */
package com.bradaria.bbs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bradaria.core.ui.span.DrawableSpan;
import com.bradaria.core.utils.DensityUtils;

public class PostTagSpans {

  /**
   * Cached spans shared by every caller once created; nothing in this class clears them.
   */
  private static DrawableSpan askIconSpan;
  private static ImageSpan askTeacherSpan;
  private static DrawableSpan answerIconSpan;
  private static ImageSpan essenceSpan;
  private static ImageSpan globalSpan;
  private static ImageSpan floorOwnerSpan; //楼主

  /**
   * 给文本末尾添加精品标签
   *
   * @param textView 文本控件
   */
  public static void appendEssenceTag(TextView textView) {
    if (textView == null) {
      return;
    }
    // The old length marks where the placeholder starts, so the span covers only the two appended
    // characters. Copying the text into the builder keeps any spans it already had.
    int size = textView.getText().length();
    Context context = textView.getContext();
    SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText());
    builder.append("精品");
    ImageSpan span = createEssenceSpan(context);
    // The badge image is drawn in place of the placeholder characters. With
    // SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the badge's start would join the span.
    builder.setSpan(span, size, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    textView.setText(builder);
  }

  public static  void appendFloorOwnerTag(TextView textView) {
    if (textView == null) {
      return;
    }
    // Same value as getText().length(), used here as the start of the appended placeholder.
    int size = textView.length();
    Context context = textView.getContext();
    SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText());
    builder.append("楼主");
    ImageSpan span = createFloorOwnerSpan(context);
    builder.setSpan(span, size, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    textView.setText(builder);
  }

  /**
   * 精品标签
   *
   * @param context 上下文
   * @return 精品标签的ImageSpan
   */
  private static ImageSpan createEssenceSpan(Context context) {
    if (essenceSpan != null) {
      return essenceSpan;
    }
    int tagWidth = (int) DensityUtils.dip2px(context, 17);
    int tagHeight = (int) DensityUtils.dip2px(context, 17);
    int radius = (int) DensityUtils.dip2px(context, 2);
    int margin = (int) DensityUtils.dip2px(context, 5);
    // The box runs from margin to margin + tagWidth inside a bitmap 2 × margin wider. For example,
    // tagWidth 34 and margin 10 give a 54-pixel bitmap with the box from 10 to 44.
    int bitmapWidth = tagWidth + 2 * margin;
    Bitmap essenceBitmap = Bitmap.createBitmap(bitmapWidth, tagHeight, Bitmap.Config.ARGB_4444);
    Canvas canvas = new Canvas(essenceBitmap);

    Paint boxPaint = new Paint();
    boxPaint.setColor(Color.parseColor("#6bbfff"));
    canvas.drawRoundRect(new RectF(margin, 0, tagWidth + margin, tagHeight), radius, radius,
        boxPaint);

    Paint paint = new Paint();
    paint.setColor(Color.WHITE);
    paint.setTextSize(DensityUtils.dip2px(context, 12));
    paint.setTextAlign(Paint.Align.CENTER);
    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
    // Centres the text vertically: with tag height 34 and font metrics top -28, bottom 8, the
    // baseline is (34 - 8 + 28) / 2 = 27.
    int baseline = (int) ((tagHeight - fontMetrics.bottom - fontMetrics.top) / 2);
    // Because of center alignment, x is the middle of the text, which is placed at the box's
    // centre.
    canvas.drawText("精", margin + tagWidth / 2, baseline, paint);

    Drawable drawable = new BitmapDrawable(context.getResources(), essenceBitmap);

    // Bounds equal to the whole bitmap make CenteredImageSpan report this width and centre this
    // height.
    drawable.setBounds(0, 0, bitmapWidth, tagHeight);
    // Cached from here on, so later calls with other contexts reuse this bitmap and its size.
    essenceSpan = new CenteredImageSpan(drawable);
    return essenceSpan;
  }

  /**
   * 创建楼主标签
   *
   * @param context 上下文
   */
  public static ImageSpan createFloorOwnerSpan(Context context) {
    if (floorOwnerSpan != null) {
      return floorOwnerSpan;
    }
    int tagWidth = (int) DensityUtils.dip2px(context, 30);
    int tagHeight = (int) DensityUtils.dip2px(context, 14);
    int radius = (int) DensityUtils.dip2px(context, 2);
    int margin = (int) DensityUtils.dip2px(context, 5);
    int bitmapWidth = tagWidth + 2 * margin;
    Bitmap globalBitmap = Bitmap.createBitmap(bitmapWidth, tagHeight, Bitmap.Config.ARGB_4444);
    Canvas canvas = new Canvas(globalBitmap);

    Paint boxPaint = new Paint();
    boxPaint.setAntiAlias(true);
    boxPaint.setDither(false);
    // STROKE draws only the rounded outline; the box is not filled.
    boxPaint.setStyle(Paint.Style.STROKE);
    boxPaint.setStrokeWidth(DensityUtils.dip2px(context, 0.5f));
    boxPaint.setColor(Color.parseColor("#CE0000"));
    canvas.drawRoundRect(new RectF(margin, 0, tagWidth + margin, tagHeight), radius, radius,
        boxPaint);

    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setDither(false);
    paint.setColor(Color.parseColor("#CE0000"));
    paint.setTextSize(DensityUtils.dip2px(context, 11));
    paint.setTextAlign(Paint.Align.CENTER);
    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
    int baseline = (int) ((tagHeight - fontMetrics.bottom - fontMetrics.top) / 2);
    canvas.drawText("楼主", margin + tagWidth / 2, baseline, paint);

    Drawable drawable = new BitmapDrawable(context.getResources(), globalBitmap);

    drawable.setBounds(0, 0, bitmapWidth, tagHeight);
    floorOwnerSpan = new CenteredImageSpan(drawable);
    return floorOwnerSpan;
  }
  /**
   * 给文本末尾添加全局标签
   *
   * @param textView 文本控件
   */
  public static void appendGlobalTag(TextView textView) {
    if (textView == null) {
      return;
    }
    int size = textView.getText().length();
    Context context = textView.getContext();
    SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText());
    builder.append("全局");
    ImageSpan span = createGlobalSpan(context);
    builder.setSpan(span, size, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    textView.setText(builder);
  }

  /**
   * 全局标签
   *
   * @param context 上下文
   * @return 全局标签的ImageSpan
   */
  public static ImageSpan createGlobalSpan(Context context) {
    if (globalSpan != null) {
      return globalSpan;
    }
    // A wider box than the essence badge, so it fits the two-character label.
    int tagWidth = (int) DensityUtils.dip2px(context, 35);
    int tagHeight = (int) DensityUtils.dip2px(context, 17);
    int radius = (int) DensityUtils.dip2px(context, 2);
    int margin = (int) DensityUtils.dip2px(context, 5);
    int bitmapWidth = tagWidth + 2 * margin;
    Bitmap globalBitmap = Bitmap.createBitmap(bitmapWidth, tagHeight, Bitmap.Config.ARGB_4444);
    Canvas canvas = new Canvas(globalBitmap);

    Paint boxPaint = new Paint();
    boxPaint.setColor(Color.parseColor("#ffa748"));
    canvas.drawRoundRect(new RectF(margin, 0, tagWidth + margin, tagHeight), radius, radius,
        boxPaint);

    Paint paint = new Paint();
    paint.setColor(Color.WHITE);
    paint.setTextSize(DensityUtils.dip2px(context, 12));
    paint.setTextAlign(Paint.Align.CENTER);
    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
    int baseline = (int) ((tagHeight - fontMetrics.bottom - fontMetrics.top) / 2);
    canvas.drawText("全局", margin + tagWidth / 2, baseline, paint);

    Drawable drawable = new BitmapDrawable(context.getResources(), globalBitmap);

    drawable.setBounds(0, 0, bitmapWidth, tagHeight);
    globalSpan = new CenteredImageSpan(drawable);
    return globalSpan;
  }

  /**
   * Scales the resource to the requested height and keeps its aspect ratio: a 60×30 drawable asked
   * for height 15 gets width 30. Because of the cache, the first call's height is kept.
   */
  public static DrawableSpan createAskIcon(Context context, int height) {
    if (askIconSpan != null) return askIconSpan;
    Drawable answerDrawable =
        ResourcesCompat.getDrawable(context.getResources(), R.drawable.span_ask, null);
    int width = (answerDrawable.getIntrinsicWidth() * height) / answerDrawable.getIntrinsicHeight();
    answerDrawable.setBounds(0, 0, width, height);
    askIconSpan = new DrawableSpan(answerDrawable);
    return askIconSpan;
  }

  /**
   * Same scaling as createAskIcon, but wrapped in a plain ImageSpan.
   */
  public static ImageSpan createAskTeacherSpan(Context context, int imageHeight) {
    if (askTeacherSpan != null) return askTeacherSpan;
    Drawable askDrawable =
        ResourcesCompat.getDrawable(context.getResources(), R.drawable.span_ask_teacher, null);
    int w = (askDrawable.getIntrinsicWidth() * imageHeight) / askDrawable.getIntrinsicHeight();
    askDrawable.setBounds(0, 0, w, imageHeight);
    askTeacherSpan = new ImageSpan(askDrawable);
    return askTeacherSpan;
  }

  public static DrawableSpan createAnswerIcon(Context context, int height) {
    if (answerIconSpan != null) return answerIconSpan;
    Drawable answerDrawable =
        ResourcesCompat.getDrawable(context.getResources(), R.drawable.span_answer, null);
    int width = (answerDrawable.getIntrinsicWidth() * height) / answerDrawable.getIntrinsicHeight();
    answerDrawable.setBounds(0, 0, width, height);
    answerIconSpan = new DrawableSpan(answerDrawable);
    return answerIconSpan;
  }

  public static void appendAskTag(TextView textView, String text) {
    if (textView == null) {
      return;
    }
    Context context = textView.getContext();
    int start = textView.getText().length();
    SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText());
    builder.append("问").append(text);
    // The icon height matches the TextView's font height so the icon lines up with the text; only
    // the first call's height is kept.
    ImageSpan span = createAskTeacherSpan(context, measureTextHeight(textView));
    // The icon replaces the appended "问", which starts at the old length of the text.
    builder.setSpan(span, start, start + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    textView.setText(builder);
  }

  /**
   * Font height from top to bottom at the view's text size, rounded up; top -38.2 and bottom 9.9
   * give ceil(48.1) = 49. A default Paint is used, so the view's typeface is not taken into
   * account.
   */
  public static int measureTextHeight(TextView textView) {
    Paint paint = new Paint();
    paint.setTextSize(textView.getTextSize());
    Paint.FontMetrics fm = paint.getFontMetrics();
    return (int) Math.ceil(fm.bottom - fm.top);
  }
}
