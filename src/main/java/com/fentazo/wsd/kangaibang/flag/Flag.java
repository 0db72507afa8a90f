package com.fentazo.wsd.kangaibang.flag;

import android.os.Environment;

import com.fentazo.wsd.kangaibang.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * App-wide constants.
 */
public class Flag {

    /**
     * Slice colours of the pie charts, used in turn as color[i % color.length]. The first two are
     * the colours UserSexActivity gives its two slices.
     */
    public static final int[] color = {
            0xFF635DAE, 0xFF7CC961, 0xFFFAA554, 0xFF25B5A7, 0xFFE8615D,
            0xFF4A90E2, 0xFFF5D04E, 0xFFB06FC8, 0xFF8C9AA8, 0xFF46C3E8
    };

    /**
     * Level badges, read as level[gradeNum - 1] (grades count from 1). Grades 1-3 show a grey
     * star, 4-6 a blue star and 7-10 a yellow one.
     */
    public static final int[] level = {
            R.mipmap.star_gray, R.mipmap.star_gray, R.mipmap.star_gray,
            R.mipmap.star_blue, R.mipmap.star_blue, R.mipmap.star_blue,
            R.mipmap.star_yellow, R.mipmap.star_yellow, R.mipmap.star_yellow, R.mipmap.star_yellow
    };

    /**
     * Titles of the personal-centre grid, in the order NewPersonFragment handles the positions.
     */
    public static final String[] person_titles = {
            "病历", "兑换记录", "购买记录", "我的发表", "消息", "每日签到", "邀请好友", "佣金规则"
    };

    /**
     * Icons of the personal-centre grid, one per entry of person_titles.
     */
    public static final int[] person_button = {
            R.mipmap.service_trace, R.mipmap.used, R.mipmap.collect, R.mipmap.add,
            R.mipmap.service_message, R.mipmap.checked_red, R.mipmap.no_person, R.mipmap.service_appraise
    };

    /**
     * Root of the external storage; the app update is downloaded to storage + "/update/".
     */
    public static final String storage = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Folder of the app's own files (the cached start image), ending with a separator so that a
     * file name can be appended.
     */
    public static final String sdcard = storage + "/kangaibang/";

    /**
     * Time stamp for names of saved pictures.
     */
    public static final SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
}
