/*
 * Turns bracketed tokens in chat text into inline emoji images. replaceEmoji first rewrites each
 * token's inner code to a drawable resource name, using the table picked by source. It then scans
 * the rewritten text again and sets a scaled ImageSpan over every token whose inner text names an
 * existing resource of the given type. Tokens with no mapping or no resource stay as plain text,
 * and any exception leaves the text as far as processing got.
 */
package com.bradaria.course.ui.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiParser {
    private static String TAG = "com.bradaria.course.ui.video.e";
    /**
     * Both bitmap dimensions are public and not final. Each decoded image is scaled to their
     * current values, so changing them affects later calls.
     */
    public static int EMOJI_WIDTH = 75;
    public static int EMOJI_HEIGHT = 75;

    /**
     * @param type 代表表情所在的文件夹 
     */
    public static SpannableString replaceEmoji(Context mContext, String str, String type,String source) {
        // A null string yields an empty span instead of an exception.
        if (null == str) {
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(str);
        // Matches a "[" followed by one or more characters other than "]" and a closing "]". So
        // "[fl]" matches, "[]" does not, and "[a[b]" matches as a whole.
        String reg = "\\[[^\\]]+\\]";
        Pattern patten = Pattern.compile(reg, Pattern.CASE_INSENSITIVE);
        try {
            // If replaceTokens throws, spannableString still holds the original text. If
            // insertImageSpans throws, the rewritten text is returned with whatever spans were set
            // before the failure.
            spannableString=replaceTokens(str,patten,source);
        	// Spans go on the rewritten text, since the resource names exist only after
        	// replaceTokens.
        	insertImageSpans(mContext,type,spannableString, patten, 0);
       } catch (Exception e) {
            Log.e(TAG, e.getMessage() + "");
        }
        return spannableString;
    }
    /**
     * The matcher runs over the original text while content is rebuilt after each hit, so match
     * positions are never reused. Each replacement instead finds the token's first occurrence in
     * the current content. For "[fl][fl]" with source "talk", the first hit gives "[flower][fl]",
     * and the second finds "[fl]" at index 8, giving "[flower][flower]".
     */
    private static SpannableString replaceTokens(String content, Pattern pattern, String source){
    	Matcher matcher = pattern.matcher(content);
        String id="";
        while (matcher.find()) {
             String key = matcher.group();
            if (matcher.start() < 0) {
                continue;
            }
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            // Strips the brackets. The comparisons below are exact and case-sensitive even though
            // the pattern is compiled case-insensitive, so "[FL]" is left alone.
            String talktext=key.substring(1,key.length()-1);
            // Each source has its own table. An unknown source, or a code missing from the chosen
            // table, sets id to empty, so the token is kept unchanged.
            if("talk".equals(source)){
    	        if(talktext.equals("fl")||talktext.equals("S_FLOWER")){
    	        	id="flower";
    	        }else if(talktext.equals("lg")){
    	        	id="aha";
    	        }else if(talktext.equals("qu")){
    	        	id="why";
    	        }else if(talktext.equals("kl")){
    	        	id="pitiful";
    	        }else if(talktext.equals("jy")){
    	        	id="amaz";
    	        }else if(talktext.equals("fd")){
    	        	id="hard";
    	        }else if(talktext.equals("gz")){
    	        	id="cool";
    	        }else if(talktext.equals("hx")){
    	        	id="love";
    	        }else if(talktext.equals("tx")){
    	        	id="bye";
    	        }else if(talktext.equals("ag")){
    	        	id="good";
    	        }else{
    	        	id="";
    	        }
            }else if("melsanor".equals(source)){
            	if(talktext.equals("困")){
            		id="melsanor_emoji_sleepy";
            	}else if(talktext.equals("棒棒哒")){
            		id="melsanor_emoji_great";
            	}else if(talktext.equals("撒花")){
            		id="melsanor_emoji_flowers";
            	}else if(talktext.equals("你好")){
            		id="melsanor_emoji_8";
            	}else if(talktext.equals("胜利")){
            		id="melsanor_emoji_11";
            	}else if(talktext.equals("冰冻")){
            		id="melsanor_emoji_frozen";
            	}else if(talktext.equals("憨笑")){
            		id="melsanor_emoji_1";
            	}else if(talktext.equals("么么哒")){
            		id="melsanor_emoji_15";
            	}else if(talktext.equals("耶")){
            		id="melsanor_emoji_yeah";
            	}else if(talktext.equals("melsanor_emoji_yeah")){
            		id="melsanor_emoji_13";
            	}else if(talktext.equals("庆祝")){
            		id="melsanor_emoji_celebrate";
	            }else if(talktext.equals("谄媚")){
	            	id="melsanor_emoji_3";
	            }else if(talktext.equals("委屈")){
	            	id="melsanor_emoji_7";
	            }else if(talktext.equals("泪奔")){
	            	id="melsanor_emoji_12";
	            }else if(talktext.equals("吐血")){
	            	id="melsanor_emoji_blood";
	            }else if(talktext.equals("做鬼脸")){
	            	id="melsanor_emoji_grimace";
	            }else if(talktext.equals("OK")){
	            	id="melsanor_emoji_4";
		        }else if(talktext.equals("我想静静")){
		            id="melsanor_emoji_quiet";
		        }else if(talktext.equals("爱慕")){
		            id="melsanor_emoji_2";
		        }else if(talktext.equals("尴尬")){
		            id="melsanor_emoji_awkward";
		        }else if(talktext.equals("打哈欠")){
		            id="melsanor_emoji_yawn";
		        }else if(talktext.equals("疑问")){
		            id="melsanor_emoji_question";
		        }else if(talktext.equals("惊讶")){
		            id="melsanor_emoji_surprise";
		        }else if(talktext.equals("愤怒")){
		            id="melsanor_emoji_rage";
		        }else if(talktext.equals("帅气")){
		            id="melsanor_emoji_9";
		        }else if(talktext.equals("生气")){
		            id="melsanor_emoji_angry";
		        }else if(talktext.equals("傲娇")){
		            id="melsanor_emoji_6";
		        }else if(talktext.equals("眩晕")){
		            id="melsanor_emoji_5";
		        }else if(talktext.equals("汗颜")){
		            id="melsanor_emoji_10";
		        }else if(talktext.equals("礼物")){
		            id="melsanor_emoji_present";
		        }else if(talktext.equals("惊吓")){
		            id="melsanor_emoji_14";
		        }else if(talktext.equals("强")){
		            id="melsanor_emoji_strong";
		        }else if(talktext.equals("弱")){
		            id="melsanor_emoji_weak";
		        }else if(talktext.equals("必胜")){
		            id="melsanor_emoji_win";
		        }else if(talktext.equals("握拳")){
		            id="melsanor_emoji_fist";
		        }else if(talktext.equals("握手")){
		            id="melsanor_emoji_hand";
		        }else if(talktext.equals("帅")){
		            id="melsanor_emoji_handsome";
		        }else if(talktext.equals("美")){
		            id="melsanor_emoji_beauty";
		        }else if(talktext.equals("送花")){
		            id="melsanor_emoji_flower";
		        }else if(talktext.equals("凋谢")){
		            id="melsanor_emoji_withering";
		        }else if(talktext.equals("爱心")){
		            id="melsanor_emoji_love";
		        }else if(talktext.equals("心碎")){
		            id="melsanor_emoji_heartbreak";
		        }else if(talktext.equals("嘴唇")){
		            id="melsanor_emoji_lips";
		        }else if(talktext.equals("太阳")){
		            id="melsanor_emoji_sun";
		        }else if(talktext.equals("晚安")){
		            id="melsanor_emoji_night";
		        }else if(talktext.equals("红包")){
		            id="melsanor_emoji_redbag";
		        }else if(talktext.equals("中国好老师")){
		            id="melsanor_emoji_goodteacher";
		        }else if(talktext.equals("金牌")){
		            id="melsanor_emoji_gold";
		        }else if(talktext.equals("钻石")){
		            id="melsanor_emoji_diamond";
		        }else if(talktext.equals("钢笔")){
		            id="melsanor_emoji_pen";
		        }else if(talktext.equals("甜甜圈")){
		            id="melsanor_emoji_donuts";
		        }else if(talktext.equals("咖啡")){
		            id="melsanor_emoji_coffee";
		        }else if(talktext.equals("蛋糕")){
		            id="melsanor_emoji_cake";
		        }else{
		            id="";
		        }
		        
            }else if("baijia".equals(source)){
      
	             if(talktext.equals("wx")){
	             	id="expression_11";
	             }else if(talktext.equals("hk")){
	             	id="expression_12";
	             }else if(talktext.equals("pz")||talktext.equals("dy")){
	             	id="expression_13";
	             }else if(talktext.equals("hx")){
	             	id="expression_21";
	             }else if(talktext.equals("dk")){
	             	id="expression_22";
	             }else if(talktext.equals("tp")){
	             	id="expression_23";
	             }else if(talktext.equals("yw")){
	             	id="expression_24";
	             }else if(talktext.equals("jy")){
	             	id="expression_31";
	             }else if(talktext.equals("lh")){
	                 id="expression_32";
	             }else if(talktext.equals("cb")){
	                 id="expression_33";
	             }else if(talktext.equals("fz")){
	                 id="expression_34";
	             }else if(talktext.equals("yu")){
	                 id="expression_41";
	             }else if(talktext.equals("se")){
	                 id="expression_42";
	             }else if(talktext.equals("wy")){
	                 id="expression_43";
	             }else if(talktext.equals("sh")){
	                 id="expression_44";
	             }else{
	            	 id="";
	             }
	        }else if("gift".equals(source)) {
            	if(talktext.equals("floor")) {
            		id="video_onlive_gift_floor";
            	}else if(talktext.equals("kiss")) {
            		id="video_onlive_gift_kiss";
            	}else if(talktext.equals("fan")) {
            		id="video_onlive_gift_fan";
            	}else if(talktext.equals("latiao")) {
            		id="video_onlive_gift_latiao";
            	}else if(talktext.equals("golden")) {
            		id="video_onlive_gift_golden";
            	}else if(talktext.equals("666")) {
            		id="video_onlive_gift_666";
            	}else if(talktext.equals("chalk")) {
            		id="video_onlive_gift_chalk";
            	}else if(talktext.equals("teacher")) {
            		id="video_onlive_gift_china_teacher";
            	}else if(talktext.equals("clapping")) {
            		id="anim_video_onlive_gift_clapping";
            	}else if(talktext.equals("likeyou")) {
            		id="anim_video_onlive_gift_likeyou";
            	}else if(talktext.equals("lollipop")) {
            		id="anim_video_onlive_gift_lollipop";
            	}else if(talktext.equals("arrow")) {
            		id="anim_video_onlive_gift_arrow";
            	}else if(talktext.equals("flower")) {
            		id="anim_video_onlive_gift_bule_flower";
            	}else if(talktext.equals("ferrari")) {
            		id="anim_video_onlive_gift_ferrari";
            	}else {
            		id="";
            	}
            }else{
            	id="";
            }
            // Keeps the brackets and replaces only the text between them. "hi [lg]!" with source
            // "talk" becomes "hi [aha]!", which insertImageSpans then resolves by name; a name
            // with no resource under the given type stays as text.
            if(!TextUtils.isEmpty(id)){
            	String temp = content.substring(0, content.indexOf(key)+1)+id
	                           +content.substring(content.indexOf(key)+key.length()-1, content.length());
            	content=temp;
            }
        }
       return new SpannableString(content);	
    }
    /**
     * Sets one span per call and recurses for the rest. After a span ending at end, the recursive
     * call rescans from the start of the text, skips matches beginning before end, and then the
     * loop breaks. Recursion depth therefore equals the number of images placed. Matches whose
     * name has no resource are passed over within the same loop.
     */
    private static void insertImageSpans(Context mContext, String type,SpannableString spannableString, Pattern patten, int start) throws Exception {
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();

            // Skips tokens already handled by an outer call.
            if (matcher.start() < start) {
                continue;
            }
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            String talktext=key.substring(1,key.length()-1);
            // getIdentifier looks the inner text up as a resource name of the given type in the
            // app package. A result of 0 means no such resource exists, and the token stays as
            // plain text.
            int resId = mContext.getResources().getIdentifier(talktext, type, mContext.getPackageName());
            if (resId == 0) {
                continue;
            }
            // decodeResource returns null for a resource it cannot decode as a bitmap, and
            // createScaledBitmap then throws. replaceEmoji catches that, and no further spans are
            // added.
            Bitmap bmp_emoji = BitmapFactory.decodeResource(mContext.getResources(), resId);
            bmp_emoji=Bitmap.createScaledBitmap(bmp_emoji, EMOJI_WIDTH, EMOJI_HEIGHT, true);
            ImageSpan imageSpan = new ImageSpan(mContext, bmp_emoji);
            // The span covers the whole token, brackets included, so the image takes the place of
            // "[flower]" entirely when drawn.
            int end = matcher.start() + key.length();
            // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the span's start join the span, but
            // not text inserted at its end.
            spannableString.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // A token ending at the last character needs no further scan.
            if (end < spannableString.length()) {
                insertImageSpans(mContext, type,spannableString, patten, end);
            }
            break;
        }
    }

}
