/*
 * Static helpers: a two-layer rounded background drawable, conversions between API strings and
 * booleans, date parsing, Base64 decoding, bitmap scaling, and string lists of years, months and
 * days. The methods keep no state and none calls another, so each can be used on its own.
 */
package com.zenbezo;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class RTUtils {
    /**
     * The border layer sits under the filler, and LayerDrawable insets each later layer by the
     * padding of earlier ones, so the filler is drawn 4 pixels inside the border, leaving a ring
     * of colorBorder. Both layers use corner radius 20.
     */
    public static LayerDrawable GetBackGround(int colorBorder, int colorFiller) {
        float[] outerR =
                new float[]{20, 20, 20, 20, 20, 20, 20, 20};

        RoundRectShape borderShape = new RoundRectShape(outerR, null, new float[]{13, 13, 13, 13, 13, 13, 13, 13});
        ShapeDrawable border = new ShapeDrawable(borderShape);
        border.getPaint().setColor(colorBorder);
        border.getPaint().setStyle(Paint.Style.FILL);

        border.setPadding(4, 4, 4, 4);

        RoundRectShape fillerShape = new RoundRectShape(outerR, null, new float[]{13, 13, 13, 13, 13, 13, 13, 13});
        ShapeDrawable filler = new ShapeDrawable(fillerShape);
        filler.getPaint().setColor(colorFiller);
        filler.getPaint().setStyle(Paint.Style.FILL);
        filler.getPaint().setAntiAlias(true);
        Drawable[] layers = {border, filler};
        filler.setPadding(2, 2, 2, 2);

        LayerDrawable layerDrawable = new LayerDrawable(layers);

        return layerDrawable;
    }

    public static void Log(String strTag, String strMessage) {
        Log.d(strTag, strMessage);
    }

    /**
     * Parses yyyy-MM-dd in the default time zone; text that can't be parsed returns null.
     * SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over rather
     * than failing.
     */
    public static Date GetDateFromString(String strDate) {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

        Date date = null;
        try {
            date = simpleDateFormat.parse(strDate);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Only the exact string "1" counts as true; "true", "01" or " 1" give false, and null throws.
     */
    public static boolean GetBooleanFromString(String strValue) {
        if (strValue.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    public static String TranslateBooleanFromRTAPI(String strValue) {
        if (strValue.equals("1")) {
            return "yes";
        } else {
            return "no";
        }
    }

    /**
     * Inverse of GetBooleanFromString; a null Boolean throws on unboxing.
     */
    public static String GetStringFromBoolean(Boolean boolValue) {
        if (boolValue) {
            return "1";
        } else {
            return "0";
        }
    }

    /**
     * Only UnsupportedEncodingException is caught, giving an empty array; an
     * IllegalArgumentException from Base64.decode on malformed input reaches the caller.
     */
    public static byte[] DecodeBase64(String strValue) {
        byte[] data = new byte[0];

        try {
            data = Base64.decode(strValue.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
        }
        return data;
    }

    /**
     * The longer side becomes maxSize and the other keeps the ratio: 800x400 with maxSize 200
     * gives ratio 2 and 200x100, while 400x800 gives 100x200. Square images take the else branch
     * and become maxSize on both sides; smaller images are scaled up.
     */
    public static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Runs from 1940 through the current year plus 19, since the end bound is exclusive.
     */
    public static ArrayList<String> GetYears() {
        ArrayList<String> years = new ArrayList<String>();
        int startYear = 1940;
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int endYear = currentYear + 20;

        for (int i = startYear; i < endYear; i++) {
            years.add(String.valueOf(i));
        }

        return years;
    }

    public static ArrayList<String> GetMonths() {
        ArrayList<String> months = new ArrayList<String>();

        for (int i = 1; i < 13; i++) {
            months.add(String.valueOf(i));
        }

        return months;
    }

    /**
     * Zero for year or month means the current one, and a month outside 1..12 returns an empty
     * list.
     */
    public static ArrayList<String> GetDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();

        if (year == 0) {
            year = calendar.get(Calendar.YEAR);
        }
        if (month == 0) {
            // Calendar months are zero-based, the checks below use 1..12
            month = calendar.get(Calendar.MONTH) + 1;
        }

        ArrayList<String> days = new ArrayList<String>();

        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            for (int i = 1; i < 32; i++) {
                days.add(String.valueOf(i));
            }
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            for (int i = 1; i < 31; i++) {
                days.add(String.valueOf(i));
            }
        } else if (month == 2) {
            // February gets 29 entries whenever the year divides by 4, and 28 otherwise.
            if ((year % 4) == 0) {
                for (int i = 1; i < 30; i++) {
                    days.add(String.valueOf(i));
                }
            } else {
                for (int i = 1; i < 29; i++) {
                    days.add(String.valueOf(i));
                }
            }
        }

        return days;
    }
}
