/*
 * Builds a Spanned from an HTML fragment by acting as the SAX ContentHandler for the given
 * XMLReader. convert starts the parse. Each opening tag either appends text right away, such as a
 * line break or an image, or leaves a zero-width Mark at the current end of the builder. The
 * matching closing tag finds the last Mark with that tag, removes it and sets the real span from
 * the Mark's position to the current end. Text runs are appended with white space collapsed. The
 * builder and the image counter are shared across all callbacks, so each instance converts one
 * source once.
 */
package com.bradaria.core.rich;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.io.IOException;
import java.io.StringReader;
import java.util.Locale;

/**
 * Converts an HTML fragment that is well-formed XML into a Spanned (see {@link RichHtml}).
 * Handles line and paragraph breaks, bold/italic/underline/strike, headings, font colours,
 * links and images; any other tag goes to the {@link Html.TagHandler}. Images are numbered in
 * document order and fetched through the {@link RichHtml.ImageGetter}.
 */
class HtmlToSpannedConverter implements ContentHandler {

    /**
     * The source must be well-formed XML for the parse to finish. Anything after a parse error is
     * dropped.
     */
    private final String source;
    private final RichHtml.ImageGetter imageGetter;
    private final RichHtml.TextCallback textCallback;
    private final Html.TagHandler tagHandler;
    private final XMLReader reader;
    /**
     * This value is handed unchanged to the ImageGetter with each image.
     */
    private final int imageDimen;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * This counts images in document order, starting at 0. It is incremented before the drawable
     * is checked, so an image whose getter returns null still uses up its index.
     */
    private int imageCount;

    HtmlToSpannedConverter(String source, RichHtml.ImageGetter imageGetter, RichHtml.TextCallback textCallback,
                           Html.TagHandler tagHandler, XMLReader reader, int imageDimen) {
        this.source = source;
        this.imageGetter = imageGetter;
        this.textCallback = textCallback;
        this.tagHandler = tagHandler;
        this.reader = reader;
        this.imageDimen = imageDimen;
    }

    /**
     * A null reader means nothing is parsed, so the result is empty. The builder itself is
     * returned, not a copy. Calling convert again would parse into the same builder and append the
     * text a second time.
     */
    Spanned convert() {
        if (reader != null) {
            reader.setContentHandler(this);
            try {
                reader.parse(new InputSource(new StringReader(source)));
            } catch (IOException | SAXException e) {
                // A fragment that is not well-formed keeps the text read up to the error.
                e.printStackTrace();
            }
        }
        // Drop the marks of elements that were never closed.
        for (Mark mark : builder.getSpans(0, builder.length(), Mark.class)) {
            builder.removeSpan(mark);
        }
        return builder;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Without namespace processing the local name is empty, so qName is used instead.
        // Lowercasing with Locale.ROOT makes "BR" and "br" match the same case on any device
        // locale.
        String tag = (localName == null || localName.isEmpty() ? qName : localName).toLowerCase(Locale.ROOT);
        switch (tag) {
            case "br":
                // A br always appends a newline, even after another newline, so consecutive br
                // tags give blank lines.
                builder.append('\n');
                break;
            case "p":
            case "div":
                // A paragraph or div only ensures that it starts on a new line. For example,
                // "<p>a</p><p>b</p>" yields "a\nb\n" with no empty line between them.
                ensureLineBreak();
                break;
            case "b":
            case "strong":
            case "i":
            case "em":
            case "cite":
            case "u":
            case "s":
            case "strike":
            case "del":
                // These tags only leave a Mark here. Which style they get is decided in
                // endElement.
                start(new Mark(tag, null));
                break;
            case "h1":
            case "h2":
            case "h3":
            case "h4":
            case "h5":
            case "h6":
                ensureLineBreak();
                start(new Mark(tag, null));
                break;
            case "font":
            case "span":
                // The colour is resolved when the tag opens and stored in the Mark. It may be
                // null, in which case the closing tag adds no span.
                start(new Mark(tag, colorOf(attributes)));
                break;
            case "a":
                start(new Mark(tag, attributes.getValue("", "href")));
                break;
            case "img":
                // An image is inserted immediately at the start tag, so the end tag has nothing to
                // do for it.
                appendImage(attributes.getValue("", "src"));
                break;
            default:
                if (tagHandler != null) {
                    // An unknown tag is passed to the TagHandler with the live builder, so any
                    // text or spans it adds land at the current position.
                    tagHandler.handleTag(true, tag, builder, reader);
                }
                break;
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String tag = (localName == null || localName.isEmpty() ? qName : localName).toLowerCase(Locale.ROOT);
        switch (tag) {
            case "br":
            // br and img did all their work in startElement.
            case "img":
                break;
            case "p":
            case "div":
                ensureLineBreak();
                break;
            case "b":
            case "strong":
                end(tag, new StyleSpan(Typeface.BOLD));
                break;
            case "i":
            case "em":
            case "cite":
                end(tag, new StyleSpan(Typeface.ITALIC));
                break;
            case "u":
                end(tag, new UnderlineSpan());
                break;
            case "s":
            case "strike":
            case "del":
                end(tag, new StrikethroughSpan());
                break;
            case "h1":
            case "h2":
            case "h3":
            case "h4":
            case "h5":
            case "h6": {
                // The index comes from the heading digit minus '1'. For example, h2 gives index 1
                // and so 1.4f. h6 gives 1f, so it is only bolded.
                float[] sizes = {1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1f};
                Mark mark = last(tag);
                if (mark != null) {
                    int start = builder.getSpanStart(mark);
                    // The Mark is removed even when no span is set afterwards, for example when
                    // the heading had no text.
                    builder.removeSpan(mark);
                    setSpan(new RelativeSizeSpan(sizes[tag.charAt(1) - '1']), start);
                    setSpan(new StyleSpan(Typeface.BOLD), start);
                }
                // The heading ends its own line, so text after it starts on a new line.
                ensureLineBreak();
                break;
            }
            case "font":
            case "span": {
                Mark mark = last(tag);
                if (mark != null) {
                    int start = builder.getSpanStart(mark);
                    // The Mark is removed before the colour is parsed, so a colour that fails to
                    // parse leaves no stray Mark behind.
                    builder.removeSpan(mark);
                    if (mark.value != null) {
                        try {
                            // Color.parseColor accepts forms such as "#f00a0b", "#80f00a0b" or
                            // "red". Forms like "rgb(1,2,3)" throw an IllegalArgumentException and
                            // are caught below.
                            setSpan(new ForegroundColorSpan(Color.parseColor(mark.value)), start);
                        } catch (IllegalArgumentException ignored) {
                            // an unknown colour leaves the text as it is
                        }
                    }
                }
                break;
            }
            case "a": {
                Mark mark = last(tag);
                if (mark != null) {
                    int start = builder.getSpanStart(mark);
                    builder.removeSpan(mark);
                    // A link without an href keeps its text, but the text is not clickable.
                    if (mark.value != null) {
                        setSpan(new URLSpan(mark.value), start);
                    }
                }
                break;
            }
            default:
                if (tagHandler != null) {
                    // The closing tag of an unknown element also goes to the TagHandler, with
                    // false as the opening flag.
                    tagHandler.handleTag(false, tag, builder, reader);
                }
                break;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // The parser can split one text run across several calls. The first space in each call is
        // therefore checked against the builder's last character, not only against the text
        // collected in this call.
        StringBuilder sb = new StringBuilder();
        // Runs of white space collapse to one space, as HTML renders them; non-breaking spaces
        // stay.
        for (int i = 0; i < length; i++) {
            char c = ch[start + i];
            if (c == ' ' || c == '\n' || c == '\t' || c == '\r') {
                int len = sb.length();
                char prev;
                if (len == 0) {
                    int total = builder.length();
                    // An empty builder counts as being after a newline, so leading white space at
                    // the start of the document is dropped.
                    prev = total == 0 ? '\n' : builder.charAt(total - 1);
                } else {
                    prev = sb.charAt(len - 1);
                }
                // For example, with the builder ending in "a", the chunk "  b\n c" becomes " b c".
                // The first space is kept, the second is skipped, and the newline becomes one
                // space, with the following space skipped.
                if (prev != ' ' && prev != '\n') {
                    sb.append(' ');
                }
            } else {
                sb.append(c);
            }
        }
        builder.append(sb);
    }

    private void appendImage(String src) {
        // An image with no src, or with no getter, is skipped without using up an index.
        if (src == null || imageGetter == null) {
            return;
        }
        // The getter receives the source, the image's index and imageDimen. A null drawable leaves
        // no trace in the text.
        Drawable drawable = imageGetter.getDrawable(src, imageCount++, imageDimen);
        if (drawable == null) {
            return;
        }
        int start = builder.length();
        // The object replacement character gives the image span one character of text to cover.
        builder.append('\uFFFC');
        final String url = src;
        builder.setSpan(new ClickableImageSpan(drawable) {
            @Override
            public void onClick(View view) {
                // A tapped image hands its source to the callback, which opens the gallery there.
                if (textCallback != null) {
                    // With a null callback, tapping the image does nothing.
                    textCallback.onTextReady(url);
                }
            }

            @Override
            public String getSource() {
                return url;
            }
        }, start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static String colorOf(Attributes attributes) {
        // A color attribute takes precedence over any colour set in style. Its value is trimmed,
        // but no other check is made on it.
        String color = attributes.getValue("", "color");
        if (color != null) {
            return color.trim();
        }
        String style = attributes.getValue("", "style");
        if (style == null) {
            return null;
        }
        // Declarations are split on ';', and each is split on the first ':' only. For example,
        // "font-size:12px; color : #f00" returns "#f00". Only the first color declaration is used.
        for (String part : style.split(";")) {
            String[] pair = part.split(":", 2);
            if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("color")) {
                return pair[1].trim();
            }
        }
        return null;
    }

    private void ensureLineBreak() {
        int len = builder.length();
        // No newline is added to an empty builder or after an existing newline, so block tags
        // never produce a leading or doubled line break.
        if (len > 0 && builder.charAt(len - 1) != '\n') {
            builder.append('\n');
        }
    }

    private void start(Mark mark) {
        int len = builder.length();
        // A zero-length SPAN_MARK_MARK span stays at its offset when text is appended there, so it
        // keeps marking where the element began.
        builder.setSpan(mark, len, len, Spannable.SPAN_MARK_MARK);
    }

    /**
     * A closing tag with no open Mark for it is ignored. This covers a stray closing tag as well
     * as one whose Mark was already used.
     */
    private void end(String tag, Object span) {
        Mark mark = last(tag);
        if (mark == null) {
            return;
        }
        int start = builder.getSpanStart(mark);
        builder.removeSpan(mark);
        setSpan(span, start);
    }

    private void setSpan(Object span, int start) {
        int end = builder.length();
        // A span is only set over at least one character. An empty element such as "<b></b>" gets
        // nothing, and a start of -1 from a detached Mark is rejected.
        if (start >= 0 && start < end) {
            builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private Mark last(String tag) {
        // The array is searched from the end, so the Mark returned is the last one of that tag
        // that getSpans lists.
        Mark[] marks = builder.getSpans(0, builder.length(), Mark.class);
        for (int i = marks.length - 1; i >= 0; i--) {
            if (marks[i].tag.equals(tag)) {
                return marks[i];
            }
        }
        return null;
    }

    /**
     * Where an open element started, with its colour or link target.
     */
    private static class Mark {
        final String tag;
        /**
         * This holds the colour text for font and span, or the href for a. It is null for every
         * other tag, and for font, span or a when the attribute is absent.
         */
        final String value;

        Mark(String tag, String value) {
            this.tag = tag;
            this.value = value;
        }
    }

    /**
     * The remaining SAX events add nothing to the text. The locator, the document start and end,
     * prefix mappings, ignorable white space, processing instructions and skipped entities are all
     * ignored.
     */
    @Override
    public void setDocumentLocator(Locator locator) {
    }

    @Override
    public void startDocument() {
    }

    @Override
    public void endDocument() {
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) {
    }

    @Override
    public void endPrefixMapping(String prefix) {
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) {
    }

    @Override
    public void processingInstruction(String target, String data) {
    }

    @Override
    public void skippedEntity(String name) {
    }
}
