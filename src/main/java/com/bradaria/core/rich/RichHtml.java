/*
 * Converts an HTML fragment into a Spanned for a TextView. fromHtml sets up the TextView's
 * movement method and image loading, parseHtml rewrites the fragment into well-formed XML, and
 * parseXml hands it to HtmlToSpannedConverter along with a SAX reader.
 */
package com.bradaria.core.rich;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.widget.TextView;

import com.bradaria.core.UrlDrawable;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Turns an HTML fragment into a Spanned by parsing it as XML through HtmlToSpannedConverter.
 */
public class RichHtml {

    /**
     * Callback for image sources met during conversion. It receives the source plus the position
     * and dimen values.
     */
    public interface ImageGetter {
        Drawable getDrawable(String source, final int position, int dimen);
    }


    public interface TextCallback {
        void onTextReady(String txt);
    }

    /**
     * Creates a fresh UrlDrawable bound to the given TextView for each image and returns it right
     * after calling load with all three values.
     */
    public static class DrawableImageGetter implements ImageGetter {

        private TextView view;

        public DrawableImageGetter(TextView textView) {
            view = textView;
        }

        @Override
        public Drawable getDrawable(String source, int position, int dimen) {
            UrlDrawable drawable = new UrlDrawable(view);
            drawable.load(source, position, dimen);
            return drawable;
        }
    }

    /**
     * Replaces the TextView's movement method with the shared ClickableSpanMovement so that
     * clickable text and image spans react to taps. The tag handler passed on has an empty body.
     */
    public static Spanned fromHtml(TextView textView, String html, TextCallback cb) {

        textView.setMovementMethod(ClickableSpanMovement.getInstance());

        ImageGetter imageGetter = new DrawableImageGetter(textView);

        return parseHtml(html, imageGetter, cb, new Html.TagHandler() {

            @Override
            public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                //重写TagHandler,暂未使用
            }
        });
    }

    public static Spanned parseHtml(String html, ImageGetter imageGetter, TextCallback cb, Html.TagHandler tagHandler) {

        // Wrapping in <p> gives the fragment the single root element an XML parser requires; for
        // example, "a<b>c</b>" becomes "<p>a<b>c</b></p>".
        StringBuilder sb = new StringBuilder("<p>" + html + "</p>");

        String xmlHtml = sb.toString();

        // the XML parser knows no &nbsp; entity and needs self-closing <br/> tags
        xmlHtml = xmlHtml.replace("&nbsp;", "\u00A0\u00A0\u00A0\u00A0");
        // Each &nbsp; has already become four no-break spaces. The paired <br></br> form is
        // collapsed first: replacing <br> first would turn <br></br> into <br/><br/> and double
        // the break.
        xmlHtml = xmlHtml.replace("<br></br>", "<br/>");
        xmlHtml = xmlHtml.replace("<br>", "<br/>");
        xmlHtml = xmlHtml.replace("</br>", "<br/>");

        // Logs the original fragment, not the rewritten XML.
        Log.e("RichHtml", "fromHtml: " + html);
        return parseXml(xmlHtml, imageGetter, cb, tagHandler);
    }

    /**
     * A new SAX factory and reader are built on every call, so calls share no parser state.
     */
    private static Spanned parseXml(String html, ImageGetter imageGetter, TextCallback cb, Html.TagHandler tagHandler) {

        SAXParserFactory spf = SAXParserFactory.newInstance();
        // If no reader can be created, the trace is printed and HtmlToSpannedConverter receives null.
        XMLReader xmlReader = null;
        try {
            xmlReader = spf.newSAXParser().getXMLReader();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }

        HtmlToSpannedConverter converter = new HtmlToSpannedConverter(html, imageGetter, cb, tagHandler, xmlReader, 0);
        return converter.convert();
    }

}
