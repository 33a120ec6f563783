package app.chat.util;

import android.content.Context;
import android.location.LocationManager;
import android.util.SparseArray;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milavia.coverface.R;

import display.util.ScreenInfo;

import java.io.InputStreamReader;
import java.util.Calendar;

/**
 * Plain toasts on the application context, the double-click guard, and the code → text lookups the
 * profile screens show (city, age, constellation, occupation, programme, expectation, appraisal).
 */
public final class ToastUtils {

    private static final String[] CONSTELLATIONS = {"摩羯", "水瓶", "双鱼", "白羊", "金牛", "双子", "巨蟹", "狮子", "处女", "天秤", "天蝎", "射手", "摩羯"};
    /** First day of the next sign in each month, January first. */
    private static final int[] SIGN_START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    /** The user's programme tags by code, 1 to 6, as EditInformationActivity.createTextTag names them. */
    private static final int[] PROGRAMME_NAMES = {0, R.string.dinner, R.string.wonderland, R.string.swimming_pool,
            R.string.travel, R.string.emotional_consulting, R.string.movie};
    /** The user's expectation tags by code, 1 to 8, named for EditInformationActivity.createImageTag's images. */
    private static final int[] EXPECT_NAMES = {0, R.string.expectation_fat_man, R.string.expectation_oral_sex,
            R.string.expectation_miss, R.string.expectation_lj, R.string.expectation_treat, R.string.expectation_swarthy,
            R.string.expectation_pretty_girl, R.string.expectation_sexually};
    private static final String[] APPRAISE_NAMES = {"", "友善", "有礼貌", "守时", "大方", "幽默", "真实", "不友善", "爽约", "照骗", "态度差"};

    private static long lastClickTime;

    public static void showToast(CharSequence text) {
        if (ScreenInfo.appContext != null && text != null) {
            Toast.makeText(ScreenInfo.appContext, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(int resId) {
        if (ScreenInfo.appContext != null) {
            showToast(ScreenInfo.appContext.getString(resId));
        }
    }

    public static void show(CharSequence text) {
        showToast(text);
    }

    public static void show(int resId) {
        showToast(resId);
    }

    public static void showText(CharSequence text) {
        showToast(text);
    }

    public static void showMessage(CharSequence text) {
        showToast(text);
    }

    public static void showMessage(int resId) {
        showToast(resId);
    }

    public static void showRes(int resId) {
        showToast(resId);
    }

    public static void showResId(int resId) {
        showToast(resId);
    }

    public static void showShort(int resId) {
        showToast(resId);
    }

    public static void showToastRes(int resId) {
        showToast(resId);
    }

    public static void showToastResId(int resId) {
        showToast(resId);
    }

    public static void showToastResource(int resId) {
        showToast(resId);
    }

    /**
     * True when the previous call was less than half a second ago: the second tap of a double tap
     * is then ignored by the caller.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * The name of the city with this code in RegionTable, or "" when no city has it.
     */
    public static String getCityName(int code) {
        SparseArray<RegionTable.Province> provinces = RegionTable.provinces;
        for (int i = 0; i < provinces.size(); i++) {
            SparseArray<RegionTable.City> cities = provinces.valueAt(i).cities;
            for (int j = 0; j < cities.size(); j++) {
                if (cities.valueAt(j).code == code) {
                    return cities.valueAt(j).name;
                }
            }
        }
        return "";
    }

    public static String formatCity(int code) {
        return getCityName(code);
    }

    /**
     * Whole years since a birthday given as "yyyy-MM-dd" (a time part after it is ignored); 0 when
     * it can't be read.
     */
    public static int calculateAge(String birthday) {
        Calendar birth = parseBirthday(birthday);
        if (birth == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return Math.max(age, 0);
    }

    public static String getAge(String birthday) {
        return String.valueOf(calculateAge(birthday));
    }

    public static String format(String birthday) {
        return getAge(birthday);
    }

    /**
     * The constellation name without its final 座, e.g. 白羊; "" when the birthday can't be read.
     */
    public static String formatBirthday(String birthday) {
        Calendar birth = parseBirthday(birthday);
        if (birth == null) {
            return "";
        }
        int month = birth.get(Calendar.MONTH);
        return CONSTELLATIONS[birth.get(Calendar.DAY_OF_MONTH) < SIGN_START_DAYS[month] ? month : month + 1];
    }

    public static String getConstellation(String birthday) {
        String name = formatBirthday(birthday);
        return name.isEmpty() ? name : name + "座";
    }

    public static String getBirthdayLabel(String birthday) {
        return getConstellation(birthday);
    }

    public static String formatExtra(String birthday) {
        return getConstellation(birthday);
    }

    /**
     * A distance in metres: "850m" below a kilometre, else kilometres with one decimal; "" for the
     * server's negative values (distance unknown or hidden).
     */
    public static String formatDistance(long distance) {
        if (distance < 0) {
            return "";
        }
        return distance < 1000 ? distance + "m" : String.format("%.1fkm", distance / 1000f);
    }

    public static String format(long distance) {
        return formatDistance(distance);
    }

    /**
     * The occupation's sub_name from the assets file occupation.json (the list the occupation
     * picker shows), or "" when the code is not in it.
     */
    public static String getOccupationName(int code) {
        try (InputStreamReader reader = new InputStreamReader(ScreenInfo.appContext.getAssets().open("occupation.json"), "UTF-8")) {
            for (JsonElement group : JsonParser.parseReader(reader).getAsJsonArray()) {
                for (JsonElement sub : group.getAsJsonObject().getAsJsonArray("sub_list")) {
                    JsonObject item = sub.getAsJsonObject();
                    if (item.get("sub_code").getAsInt() == code) {
                        return item.get("sub_name").getAsString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getProfessionName(int code) {
        return getOccupationName(code);
    }

    public static String formatProfession(int code) {
        return getOccupationName(code);
    }

    public static String getProgrammeName(int type) {
        return tableName(PROGRAMME_NAMES, type);
    }

    public static String getProfessionTagText(int type) {
        return getProgrammeName(type);
    }

    public static String getExpectName(int type) {
        return tableName(EXPECT_NAMES, type);
    }

    public static String getExpectTagText(int type) {
        return getExpectName(type);
    }

    /** How many codes, from 1, the programme (expect false) or expectation (expect true) tags have. */
    public static int tagCount(boolean expect) {
        return (expect ? EXPECT_NAMES : PROGRAMME_NAMES).length - 1;
    }

    private static String tableName(int[] names, int code) {
        return code > 0 && code < names.length && ScreenInfo.appContext != null ? ScreenInfo.appContext.getString(names[code]) : "";
    }

    public static String getTypeName(int typeId) {
        return typeId > 0 && typeId < APPRAISE_NAMES.length ? APPRAISE_NAMES[typeId] : "";
    }

    public static String getLabel(int id) {
        return getTypeName(id);
    }

    private static Calendar parseBirthday(String birthday) {
        if (birthday == null || birthday.length() < 10) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(Integer.parseInt(birthday.substring(0, 4)), Integer.parseInt(birthday.substring(5, 7)) - 1,
                    Integer.parseInt(birthday.substring(8, 10)));
            return calendar;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
