/*
 * Gathers static helpers with no shared state: styling TextView text from font tags, building
 * clickable text from a "pqlink(" markup, reading status-bar or notch height through reflection,
 * opening URLs, and fetching or formatting times. getClickableSpan routes each link click to
 * jumpBrowser. getHwStatubarH picks getHwNotchSize or the platform status_bar_height dimension
 * based on hasHwNotchInScreen. The reflection helpers absorb failures and return defaults (false,
 * {0, 0}) instead of throwing.
 */
package com.common.ekq.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.common.ekq.userconfig.HtmlData;
import com.common.ekq.userconfig.NoUnderLineSpan;
import com.common.ekq.userconfig.SplitData;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PQUtils {
    /**
     * Reads each <font color="..."> tag from content and colors the first occurrence of that tag's
     * inner text in the view's current text; the view's text must already be Spannable or nothing
     * is styled.
     */
    public static void setLinkColor(TextView endLink, String content) {
        ArrayList<HtmlData> urls_List = new ArrayList<>();
        // The lazy groups take the color, any remaining attributes and the inner text; the two
        // smaller patterns below re-extract color and text from each whole match.
        String regex = "font color=\"(.*?)\"(.*?)>(.*?)</font>";
        Pattern p = Pattern.compile(regex);
        Pattern pColorNumber = Pattern.compile("font color=\"(.*?)\"");
        Pattern pName = Pattern.compile(">(.*?)</font>");
        Matcher m = p.matcher(content);
        while (m.find()) {
            String m2 = m.group();
            HtmlData htmlData = new HtmlData();
            Matcher colorNumberMatcher = pColorNumber.matcher(m2);
            Matcher nameMatcher = pName.matcher(m2);
            if (nameMatcher.find()) {
                // Strips the closing tag, every '>' and every &nbsp; entity, so
                // ">Help&nbsp;</font>" becomes "Help".
                htmlData.setText(nameMatcher.group().replace("</font>", "").replace(">", "").replace("&nbsp;", "").trim());
            }
            if (colorNumberMatcher.find()) {
                htmlData.setColor(colorNumberMatcher.group().replace("font color=\"", "").replace("\"", "").trim());
            }
            urls_List.add(htmlData);
        }
        String spanString = endLink.getText().toString();
        // setSpan needs a Spannable holder; a plain String or Spanned text ends the method here,
        // after the tags were already parsed.
        if (!(endLink.getText() instanceof Spannable)) {
            return;
        }
        Spannable spanText = (Spannable) endLink.getText();
        for (int i = 0; i < urls_List.size(); i++) {
            HtmlData htmlData = urls_List.get(i);
            Log.e("test", "text=" + htmlData.getText() + " color=" + htmlData.getColor());
            if (!TextUtils.isEmpty(htmlData.getText())) {
                if (spanString.contains(htmlData.getText())) {
                    // indexOf finds only the first occurrence, so repeated text stays uncolored
                    // after the first; Color.parseColor throws IllegalArgumentException for a
                    // string it cannot parse, and that escapes this method.
                    spanText.setSpan(new ForegroundColorSpan(Color.parseColor(htmlData.getColor())), spanString.indexOf(htmlData.getText()), spanString.indexOf(htmlData.getText()) + htmlData.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // Covers the whole text with NoUnderLineSpan; INCLUSIVE_EXCLUSIVE lets text inserted at
        // the start join the span.
        spanText.setSpan(new NoUnderLineSpan(), 0, spanText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 判断是否为鸿蒙系统
     */
    public static boolean isHarmonyOs() {
        // Loads a vendor build class by name and invokes getOsBrand; a missing class or method, a
        // failed invoke or a null brand all land in the catch and give false.
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Returns a top inset in pixels: index 1 of the notch-size array when a notch is reported,
     * otherwise the platform status_bar_height dimension, or 0 when that resource is absent.
     */
    public static int getHwStatubarH(Context context) {
        boolean hasNotchInScreen = hasHwNotchInScreen(context);
        if (hasNotchInScreen) {
            int[] notchSize = getHwNotchSize(context);
            return notchSize[1];
        } else {
            int h = 0;
            // getIdentifier returns 0 for an unknown resource, hence the > 0 check before reading
            // the size.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                h = context.getResources().getDimensionPixelSize(resourceId);
            }
            return h;
        }
    }

    /**
     * Loads a vendor notch utility through the context's class loader and calls hasNotchInScreen;
     * any failure is logged (non-Exception throwables silently) and reported as false.
     */
    public static boolean hasHwNotchInScreen(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } catch (Throwable e) {
        }
        return ret;
    }

    /**
     * Same reflection path calling getNotchSize; on failure the two-entry {0, 0} default stays, so
     * getHwStatubarH can still read index 1.
     */
    public static int[] getHwNotchSize(Context context) {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "getNotchSize Exception");
        } catch (Throwable e) {
        }
        return ret;
    }

    public static void jumpBrowser(Context contexts, String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                if (!url.startsWith("http")) {
                    url = "http://" + url;
                }
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK, otherwise the platform throws.
                if (!(contexts instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.setData(Uri.parse(url));
                // An ActivityNotFoundException, when nothing handles the URI, is caught and
                // printed below.
                contexts.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns current seconds from the Date header of an HTTP response from a fixed host, falling
     * back to the device clock on IOException; a missing header makes getDate return 0, and so
     * this method. On Android a main-thread call throws NetworkOnMainThreadException, which is not
     * an IOException and propagates.
     */
    public static long getTimeStampGMT0() {
        try {
            HttpURLConnection conn = (HttpURLConnection) (new URL("http://www.baidu.com")).openConnection();
            conn.connect();
            long time = conn.getDate();
            // The day string is formatted and parsed back only for the log line; the result is the
            // header time divided by 1000, e.g. 5,000,999 ms gives 5,000.
            SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
            sdfs.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            String dateStr = sdfs.format(new Date(time));
            try {
                Date day = sdfs.parse(dateStr);
                Log.e("test", "expireTime: getGMT0Time:" + time+" dateString:" + dateStr + day.getTime());
                return time / 1000;
            } catch (ParseException e) {
                return System.currentTimeMillis()/1000;
            }
        } catch (IOException e) {
            return System.currentTimeMillis()/1000;
        }
    }

    /**
     * Formats the current instant as "yyyy-MM-dd HH:mm:ss" at a fixed UTC+8 offset, whatever the
     * device time zone; a new formatter per call avoids sharing SimpleDateFormat between threads.
     */
    public static String getGMT8TimeStr() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);//设置日期格式
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String date = sdf.format(new Date());
        Log.e("test", "expireTime: getGMT8Time:" + date);

        return date;
    }

    /**
     * Replaces each literal backslash followed by 'n' with a real newline and copies every other
     * char, so a, \, n, b become "a", newline, "b"; null content throws NullPointerException.
     */
    public static String dealnMessage(String content) {
        StringBuilder builder = new StringBuilder();
        char[] chars = content.toCharArray();
        int i = 0;
        for (; i < chars.length; i++) {
            // The last char has no successor to pair with, so a trailing lone backslash is kept.
            if (i == chars.length - 1) {
                //最后一位
                builder.append(chars[i]);
            } else {
                if (chars[i] == '\\' && chars[i + 1] == 'n') {
                    builder.append("\n");
                    // Together with the loop's i++, this skips the 'n' just consumed.
                    i += 1;
                } else {
                    builder.append(chars[i]);
                }
            }
        }
        return builder.toString();
    }

    /**
     * 格式化含有超链接的内容
     *
     * @param content   原始内容
     * @param linkColor 非链接文字的颜色
     */
    public static SpannableString getClickableSpan(Context context, final String content, int linkColor) {
        String str = content;
        SpannableString spanableInfo;
        // Without any marker the whole string gets one linkColor span.
        if (str.indexOf("pqlink(") != -1) {
            ArrayList<SplitData> splitData = new ArrayList<>();
            StringBuilder contentBuilder = new StringBuilder();
            // "(" is escaped because split takes a regex; a leading marker yields an empty first
            // piece, which the isEmpty check skips.
            String[] urls = str.split("pqlink\\(");
            int tempPosition = 0;
            for (String url : urls) {
                if (!TextUtils.isEmpty(url)) {
                    SplitData infoData = new SplitData();
                    String title = "";
                    String link = "";
                    String otherText = "";
                    if (url.contains("http")) {
                        if (url.contains("###")) {
                            int splitPostion = url.indexOf("###");
                            // The plus sign is unary and leaves the index unchanged.
                            link = url.substring(0, +splitPostion);
                            title = url.substring(splitPostion + 3, url.length());
                        } else {
                            if (url.contains(")")) {
                                int splitPostion = url.indexOf(")");
                                link = url.substring(0, splitPostion);
                                otherText = url.substring(splitPostion + 1, url.length());
                            } else {
                                link = url;
                            }
                        }
                    } else if (url.contains("www.")) {
                        if (url.contains("###")) {
                            int splitPostion = url.indexOf("###");
                            link = "https://" + url.substring(0, splitPostion);
                            title = url.substring(splitPostion + 3, url.length());
                        } else {
                            if (url.contains(")")) {
                                int splitPostion = url.indexOf(")");
                                link = "https://" + url.substring(0, splitPostion);
                                otherText = url.substring(splitPostion + 1, url.length());
                            } else {
                                link = url;
                            }
                        }
                    } else {
                        // Plain text becomes the title, so it is appended and tinted linkColor
                        // below; when "###" is present, text before it is dropped.
                        title = url;
                        if (url.contains("###")) {
                            int splitPostion = url.indexOf("###");
                            title = url.substring(splitPostion + 3, url.length());
                        }
                    }
                    //判断标题中是否带有)符号
                    if (title.contains(")")) {
                        int lastIndex = title.indexOf(")");
                        if (lastIndex + 1 < title.length()) {
                            otherText = title.substring(lastIndex + 1, title.length());
                        }
                        title = title.substring(0, lastIndex);
                    }
                    if (link.contains(")")) {
                        link = link.replace(")", "");
                    }
                    infoData.setTitle(title);
                    infoData.setLink(link);
                    infoData.setOtherText(otherText);
                    // The visible part is the title when present, else the link itself; start and
                    // end mark that part in contentBuilder, counted from tempPosition.
                    if (TextUtils.isEmpty(title)) {
                        if (TextUtils.isEmpty(otherText)) {
                            contentBuilder.append(link);
                            int cnetentLinkIndex = tempPosition;
                            int cnetentLinEndIndex = tempPosition + link.length();
                            infoData.setStartLinkIndex(cnetentLinkIndex);
                            infoData.setEndLinkIndex(cnetentLinEndIndex);
                        } else {
                            contentBuilder.append(link);
                            contentBuilder.append(otherText);
                            infoData.setStartLinkIndex(tempPosition);
                            infoData.setEndLinkIndex(tempPosition + link.length());
                        }
                    } else {
                        contentBuilder.append(title);
                        infoData.setStartLinkIndex(tempPosition);
                        infoData.setEndLinkIndex(tempPosition + title.length());
                        if (!TextUtils.isEmpty(otherText)) {
                            contentBuilder.append(otherText);
                        }
                    }
                    splitData.add(infoData);
                    // tempPosition moves past everything appended, otherText included, so later
                    // indexes are absolute offsets into the final string.
                    tempPosition = contentBuilder.length();
                }
            }
            spanableInfo = new SpannableString(contentBuilder);
            for (SplitData item : splitData) {
                String mLink = item.getLink();
                String title = item.getTitle();
                String mOtherTips = item.getOtherText();
                // Each span captures its own mLink and the context; a click on an empty link does
                // nothing.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        try {
                            if (TextUtils.isEmpty(mLink)) {
                                return;
                            }
                            jumpBrowser(context, mLink);
                        } catch (Exception e) {
                        }
                    }
                };
                // Linked pieces get a clickable blue range plus linkColor on the otherText right
                // after it; link-less pieces get linkColor over their start..end range only.
                // EXCLUSIVE_INCLUSIVE lets text inserted at a range's end join it.
                if (!TextUtils.isEmpty(mLink)) {
                    spanableInfo.setSpan(clickableSpan, item.getStartLinkIndex(), item.getEndLinkIndex(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    spanableInfo.setSpan(new ForegroundColorSpan(Color.BLUE), item.getStartLinkIndex(), item.getEndLinkIndex(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); //设置文字颜色
                    if (!TextUtils.isEmpty(mOtherTips)) {
                        spanableInfo.setSpan(new ForegroundColorSpan(linkColor), item.getEndLinkIndex(), item.getEndLinkIndex() + mOtherTips.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); //设置文字颜色
                    }
                } else {
                    spanableInfo.setSpan(new ForegroundColorSpan(linkColor), item.getStartLinkIndex(), item.getEndLinkIndex(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); //设置文字颜色
                }
            }
        } else {
            spanableInfo = new SpannableString(str);
            spanableInfo.setSpan(new ForegroundColorSpan(linkColor), 0, str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); //设置文字颜色
        }
        return spanableInfo;
    }

    /**
     * Only when "pqimg(" occurs are every such marker and every ')' removed, so "pqimg(a.png)"
     * gives "a.png" and other text returns unchanged.
     */
    public static String getImgLink(String content) {
        if (content.contains("pqimg(")) {
            content = content.replace("pqimg(", "");
            if (content.contains(")")) {
                content = content.replace(")", "");
            }
        }
        return content;
    }

    public static String getPQLink(String content) {
        if (content.contains("pqlink(")) {
            content = content.replace("pqlink(", "");
            if (content.contains(")")) {
                content = content.replace(")", "");
            }
        }
        if (!content.startsWith("http")) {
            content = "http://" + content;
        }
        return content;
    }

    /**
     * key is compiled as a regex and searched in a lower-cased copy of text, with each match's
     * offsets colored on the original, so an upper-case key matches nothing, regex characters such
     * as "." keep their meaning, and an invalid pattern throws PatternSyntaxException.
     */
    public static SpannableString matcherSearchText(int color, String text, String key) {
        SpannableString spannableString = new SpannableString(text);
        Pattern p = Pattern.compile(key);
        Matcher matcher = p.matcher(new SpannableString(text.toLowerCase()));

        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

}
