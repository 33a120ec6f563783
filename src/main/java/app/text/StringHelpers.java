/*
 * Static helpers that build strings, either by plain concatenation or by appending to a
 * StringBuilder the caller passes in, together with a few that log, style or fill TextViews, fill
 * maps and sparse arrays, copy arrays, obtain a ViewModel, or check a file path. The class holds
 * no fields, so calls never depend on one another. Methods that take a builder append to whatever
 * it already holds and return or forward its full contents, so the order in which a caller makes
 * these calls decides the text that comes out.
 */
package app.text;

import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.chat.util.Logger;
import app.chat.util.NetworkUtils;


import java.io.File;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * 字符串与格式化处理的工具方法
 * - 提供拼接、格式化、日志输出、文件判断等通用操作
 */
public class StringHelpers {


    /**
     * Subtracts origin from value, multiplies by size and adds start; for example value 5, origin
     * 2, size 1.5 and start 10 give 3 * 1.5 + 10 = 14.5.
     */
    public static float scaleAndOffsetFloat(
            float value, float origin, float size, float start) {
        return (value - origin) * size + start;
    }
    /**
     * Same mapping in int arithmetic, so a large product wraps silently; for example value 7,
     * origin 3, size 4 and start 1 give 4 * 4 + 1 = 17.
     */
    public static int scaleAndOffsetInt(
            int value, int origin, int size, int start) {
        return (value - origin) * size + start;
    }

    /**
     * Multiplies the first two arguments and adds the last two; for example 3, 4, 10 and 2 give 12
     * + 10 + 2 = 24.
     */
    public static long combineLongs(
            long startIdx, long endIdx, long startByte, long endByte) {
        return startIdx * endIdx + startByte + endByte;
    }

    /**
     * Stores a Province built from id, name and childList in mList under the key scope; the
     * returned SparseArray is a new empty one, separate from both mList and childList.
     */
    public static SparseArray registerSparseEntry(
            int id, String name, SparseArray childList, SparseArray mList, int scope) {
        mList.append(scope, new app.chat.util.RegionTable.Province(id, name, childList));
        return new SparseArray();
    }

    /**
     * ViewModelProvider.get returns the instance already held in the owner's store for modelClass,
     * or creates and stores one, so repeated calls with the same owner share one ViewModel.
     */
    public static <T extends ViewModel> T createProvider(
            ViewModelStoreOwner viewModelStore, Class<T> modelClass) {
        return new ViewModelProvider(viewModelStore).get(modelClass);
    }

    /**
     * The returned string holds everything already in builder, followed by the fully qualified
     * class name.
     */
    public static String appendClassName(Class clazz, StringBuilder builder) {
        builder.append(clazz.getName());
        return builder.toString();
    }

    public static String appendSimpleNameWith(Class cls, StringBuilder builder, String suffix) {
        builder.append(cls.getSimpleName());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Appends the simple name twice; for a class Foo with middle "-" and suffix "!" the builder
     * gains "Foo-Foo!".
     */
    public static String appendSimpleNameTwice(Class cls, StringBuilder builder, String middle, String suffix) {
        builder.append(cls.getSimpleName());
        builder.append(middle);
        builder.append(cls.getSimpleName());
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatStringInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatStringIntString(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatStringLong(String prefix, long value) {
        return prefix + value;
    }

    public static String concatStringObject(String prefix, Object value) {
        return prefix + value;
    }

    public static String concatStringObjectString(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatTwoStrings(String part1, String part2) {
        return part1 + part2;
    }

    public static String concatThreeStrings(String part1, String part2, String part3) {
        return new StringBuilder(part1).append(part2).append(part3).toString();
    }

    public static String concatFourStrings(String part1, String part2, String part3, String part4) {
        return part1 + part2 + part3 + part4;
    }

    public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendObjectAndChar(StringBuilder builder, Object obj, char ch) {
        builder.append(obj);
        builder.append(ch);
        return builder.toString();
    }

    public static String appendObjectAndString(StringBuilder builder, Object obj, String str) {
        builder.append(obj);
        builder.append(str);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String part1, String part2) {
        builder.append(part1);
        builder.append(part2);
        return builder.toString();
    }

    public static String appendThreeStrings(StringBuilder builder, String part1, String part2, String part3) {
        builder.append(part1);
        builder.append(part2);
        builder.append(part3);
        return builder.toString();
    }

    /**
     * getPositionDescription supplies the parser's current location text, which goes before
     * suffix.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuffer newStringBuffer(String initial) {
        return new StringBuffer().append(initial);
    }

    public static StringBuilder buildMixedString(String part1, int intVal, String part3, int intVal2, String part5) {
        return new StringBuilder()
                .append(part1)
                .append(intVal)
                .append(part3)
                .append(intVal2)
                .append(part5);
    }

    public static StringBuilder buildFiveStrings(String part1, String part2, String part3, String part4, String part5) {
        return new StringBuilder()
                .append(part1)
                .append(part2)
                .append(part3)
                .append(part4)
                .append(part5);
    }

    /**
     * The int ids are boxed to Integer keys and put in order, so when ids repeat the later value
     * wins; for example if id1 equals id3, the map keeps value3.
     */
    public static void putFourEntries(
            int id1, HashMap map1,
            Object value1,
            int id2, Object value2, int id3, Object value3, int id4, Object value4) {
        map1.put(id1, value1);
        map1.put(id2, value2);
        map1.put(id3, value3);
        map1.put(id4, value4);
    }

    /**
     * 复制长度为 end - start - otherEnd 的数组区间
     */
    public static void copyArrayRange(
            int end, int start, int otherEnd,
            Object source, int sourcePos, Object dest, int destPos) {
        // The copy length is end - start - otherEnd; for example 10, 2 and 3 copy 5 elements. A
        // negative length or an out-of-range position throws IndexOutOfBoundsException, and
        // mismatched array types throw ArrayStoreException.
        System.arraycopy(source, sourcePos, dest, destPos, end - start - otherEnd);
    }

    public static void putSparseEntry(int id, int key, String name, SparseArray array, int operation) {
        // Stores a City built from id, key and name in array under the key operation, not under
        // key.
        array.append(operation, new app.chat.util.RegionTable.City(id, key, name));
    }

    public static void postNewEvent(
            int errorCode, String id, String newEvent, app.callback.RequestCallback2 callback) {
        // Wraps the code, id and text in an ErrorInfo and hands it to onError; this is the only
        // callback method it calls.
        callback.onError(new app.callback.ErrorInfo(errorCode, id, newEvent));
    }

    public static void logExceptionMessage(Exception e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        // The exception message is appended after the builder's existing contents, and a null
        // message appends the text "null".
        Log.e(tag, builder.toString());
    }

    public static void setTextConcat(String part1, int intVal, String part3, TextView outVideoStatusTv) {
        outVideoStatusTv.setText(part1 + intVal + part3);
    }

    /**
     * The text is encoded as UTF-8 before Base64 encoding, and flags are the android.util.Base64
     * flags, so DEFAULT adds line breaks that NO_WRAP omits. The builder's whole contents, not
     * only the new encoding, are then appended to buffer.
     */
    public static void appendBase64Encoded(String text, int flags, StringBuilder builder, StringBuffer buffer) {
        byte[] bytes = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        String encodedString = Base64.encodeToString(bytes, flags);
        builder.append(encodedString);
        buffer.append(builder.toString());
    }

    public static void appendIntStrings(StringBuilder builder, int intVal, String str, String str2) {
        builder.append(intVal);
        builder.append(str);
        builder.append(str2);
    }

    public static void appendStringCharString(StringBuilder builder, String part1, char ch, String part2) {
        builder.append(part1);
        builder.append(ch);
        builder.append(part2);
    }

    public static void appendFourStrings(StringBuilder builder, String str, String str2, String str3, String str4) {
        builder.append(str);
        builder.append(str2);
        builder.append(str3);
        builder.append(str4);
    }

    public static void appendBooleanStrings(boolean flag, StringBuilder editBuilder, String editType, String str) {
        // String.valueOf turns flag into "true" or "false" ahead of the two strings.
        editBuilder.append(String.valueOf(flag));
        editBuilder.append(editType);
        editBuilder.append(str);
    }

    /**
     * Logs message and code through Logger, then returns only whether NetworkUtils reports a
     * network for the fragment's activity.
     */
    public static boolean checkActivityPermission(String message, Object code, Fragment fragment) {
        Logger.logError(message, code);
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(fragment.getActivity());
        return isNetworkAvailable;
    }

    public static void styleTextView(TextView textView, int drawable, Context context, int color) {
        textView.setBackgroundResource(drawable);
        // color is a resource id resolved through the context's resources; an unknown id throws
        // Resources.NotFoundException.
        textView.setTextColor(context.getResources().getColor(color));
    }

    public static String joinThreeStrings(String part1, String part2, String part3) {
        return part1 + part2 + part3;
    }

    public static StringBuilder newBuilderFrom(String initial) {
        return new StringBuilder().append(initial);
    }

    public static StringBuilder newBuilderObjectString(String part1, Object middle, String part3) {
        return new StringBuilder().append(part1).append(middle).append(part3);
    }

    public static StringBuilder newBuilderTwo(String part1, String part2) {
        return new StringBuilder(part1).append(part2);
    }

    public static void discardConcat(String part1, int count) {
        // 拼接结果未被使用
        String ignored = part1 + count;
    }

    public static StringBuilder newBuilderIntString(String part1, int middle, String part3) {
        return new StringBuilder().append(part1).append(middle).append(part3);
    }

    /**
     * File.exists also returns true when the path names a directory.
     */
    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * String concatenation turns a null message into "null", so the log line is never built from a
     * null reference.
     */
    public static void logErrorMessage(String prefix, Object message, String logTag) {
        String logMessage = prefix + message;
        Log.e(logTag, logMessage);
    }

    public static StringBuilder newBuilderConcatTwo(String part1, String part2) {
        return new StringBuilder().append(part1).append(part2);
    }

    public static StringBuilder newBuilderConcatThree(String part1, String part2, String part3) {
        return new StringBuilder().append(part1).append(part2).append(part3);
    }

    public static void logDebugIntMessage(String prefix, int index, String tag) {
        Log.d(tag, prefix + index);
    }

    public static void discardConcatTwo(String part1, String part2) {
        // 拼接结果未被使用
        String ignored = part1 + part2;
    }

    public static void logTaoDebug(String part1, String part2, String log) {
        Log.d(log, part1 + part2);
    }

    public static void logInfoIntMessage(String prefix, int value, String log) {
        Log.i(log, prefix + value);
    }

    /**
     * The log argument goes first to Logger.logError, with the joined text second, in the same
     * argument order as logConcat.
     */
    public static void sendLogConcat(String part1, String part2, String log) {
        Logger.logError(log, part1 + part2);
    }

    /**
     * Resolves the resource id through ApiClient.getString.
     */
    public static String getString(int resId) {
        return common.util.ApiClient.getString(resId);
    }

    public static StringBuilder newBuilder(String initial) {
        return new StringBuilder(initial);
    }

    /**
     * Delegates to newBuilder, so both return a fresh builder that starts with initial.
     */
    public static StringBuilder builder(String initial) {
        return newBuilder(initial);
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /**
     * value is appended through its string form, so null becomes "null" before suffix.
     */
    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static void logConcat(String prefix, Object value, String tag) {
        Logger.logError(tag, prefix + value);
    }

    public static void logException(String prefix, Exception e, String tag) {
        // A null exception message yields the prefix followed by "null".
        Log.e(tag, prefix + e.getMessage());
    }
}
