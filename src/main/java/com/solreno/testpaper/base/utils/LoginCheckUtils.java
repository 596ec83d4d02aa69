/*
 * Checks phone numbers, passwords and verification codes against regular expressions, shows a
 * toast through ToastUtils describing the first problem found, and returns whether the input
 * passed. Each check stands alone and keeps no state: the pattern is rebuilt on every call, empty
 * or null input is handled first, and only a full match returns true. The password checks share
 * one pattern of 6 to 16 letters, digits or listed symbols and differ only in their messages,
 * except checkPasswordNoToast, which shows none.
 */
package com.solreno.testpaper.base.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class LoginCheckUtils {


    //检查手机号是否正确，并给出提示
    public static boolean checkPhone(Context context, String phoneNumber) {
        // Stays false unless the pattern matches, so every rejected input returns false after its
        // toast.
        boolean rightPhone = false;
        // Must be eleven digits starting with 1 across the whole string; e.g. 12345678901 passes,
        // while 1234567890 (ten digits) or a number with a leading + does not.
        String regexPhone1 = "^[1][0-9]{10}$";
        // TextUtils.isEmpty treats null and an empty string alike, so a null number gets the
        // empty-number toast instead of reaching Pattern.matches.
        if (TextUtils.isEmpty(phoneNumber)) {
            //空字符串
            ToastUtils.showToastCustomize(context, "手机号码为空！");
        } else if (Pattern.matches(regexPhone1, phoneNumber)) {
            //手机号码正确
            rightPhone = true;
        } else if (!Pattern.matches(regexPhone1, phoneNumber)) {
            //此处需要给出提示
            ToastUtils.showToastCustomize(context, "请输入正确的手机号");
        } else {
            ToastUtils.showToastCustomize(context, "请输入正确的手机号");
        }
        return rightPhone;
    }


    //检查密码格式，并给出提示
    public static boolean checkPassword(Context context, String originalPassword) {
        boolean rightPassword = false;
        //密码由英文字母、数字及部分符号组成，英文区分大小写，最少为6位，最多为16位，否则返回false
        String regexPassword = "^[A-Za-z0-9\\,\\.\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\-]{6,16}$";
        // Null or empty input gets the generic format toast before any length test.
        if (TextUtils.isEmpty(originalPassword)) {
            ToastUtils.showToastCustomize(context, "密码格式不正确");
        } else if (Pattern.matches(regexPassword, originalPassword)) {
            //密码正确
            rightPassword = true;
        } else if (!Pattern.matches(regexPassword, originalPassword) && originalPassword.trim().length() < 6) {
            // Length here is measured after trim, so "abc" (3) gets the minimum-length toast,
            // while a 10-character input containing ~ falls through to the generic format message.
            ToastUtils.showToastCustomize(context, "请输入不少于6位的数字英文密码组合");
        } else if (!Pattern.matches(regexPassword, originalPassword) && originalPassword.trim().length() > 16) {
            // Reached only for unmatched input with more than 16 trimmed characters, e.g. 17
            // letters.
            ToastUtils.showToastCustomize(context, "请输入不超过16位的数字英文密码组合");
        } else if (!Pattern.matches(regexPassword, originalPassword)) {
            // Remaining case is a trimmed length of 6 to 16 with a disallowed character; e.g.
            // "abcdef " fails the regex because of its space, trims to 6 and lands here.
            ToastUtils.showToastCustomize(context, "请输入正确格式的密码");
        }
        return rightPassword;
    }

    //检查原密码格式，并给出提示
    public static boolean checkOriginalPassword(Context context, String originalPassword) {
        // Same pattern and branch order as checkPassword; only the toasts name the original
        // password.
        boolean rightPassword = false;
        //密码由英文字母、数字及部分符号组成，英文区分大小写，最少为6位，最多为16位，否则返回false
        String regexPassword = "^[A-Za-z0-9\\,\\.\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\-]{6,16}$";
        if (TextUtils.isEmpty(originalPassword)) {
            ToastUtils.showToastCustomize(context, "原密码格式不正确");
        } else if (Pattern.matches(regexPassword, originalPassword)) {
            //密码正确
            rightPassword = true;
        } else if (!Pattern.matches(regexPassword, originalPassword) && originalPassword.trim().length() < 6) {
            ToastUtils.showToastCustomize(context, "请输入大于6位的原密码");
        } else if (!Pattern.matches(regexPassword, originalPassword) && originalPassword.trim().length() > 16) {
            ToastUtils.showToastCustomize(context, "请输入小于16位的原密码");
        } else if (!Pattern.matches(regexPassword, originalPassword)) {
            ToastUtils.showToastCustomize(context, "请输入正确格式的原密码");
        }
        return rightPassword;
    }

    //检查新密码格式，并给出提示
    public static boolean checkNewPassword(Context context, String newPassword) {
        // Same rules again, with toasts that name the new password.
        boolean rightPassword = false;
        //密码由英文字母、数字及部分符号组成，英文区分大小写，最少为6位，最多为16位，否则返回false
        String regexPassword = "^[A-Za-z0-9\\,\\.\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\-]{6,16}$";
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showToastCustomize(context, "新密码格式不正确");
        } else if (Pattern.matches(regexPassword, newPassword)) {
            //密码正确
            rightPassword = true;
        } else if (!Pattern.matches(regexPassword, newPassword) && newPassword.trim().length() < 6) {
            ToastUtils.showToastCustomize(context, "请输入不少于6位的数字英文密码组合的新密码");
        } else if (!Pattern.matches(regexPassword, newPassword) && newPassword.trim().length() > 16) {
            ToastUtils.showToastCustomize(context, "请输入不超过16位的数字英文密码组合的新密码");
        } else if (!Pattern.matches(regexPassword, newPassword)) {
            ToastUtils.showToastCustomize(context, "请输入正确格式的新密码");
        }
        return rightPassword;
    }

    //检查密码格式，不给出提示
    public static boolean checkPasswordNoToast(Context context, String originalPassword) {
        // Returns true only for non-empty input matching the password pattern; no branch shows a
        // toast.
        boolean rightPassword = false;
        //密码由英文字母、数字及部分符号组成，英文区分大小写，最少为6位，最多为16位，否则返回false
        String regexPassword = "^[A-Za-z0-9\\,\\.\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\-]{6,16}$";
        if (TextUtils.isEmpty(originalPassword)) {
        } else if (Pattern.matches(regexPassword, originalPassword)) {
            //密码正确
            rightPassword = true;
        } else if (!Pattern.matches(regexPassword, originalPassword) && originalPassword.trim().length() < 6) {
        } else if (!Pattern.matches(regexPassword, originalPassword) && originalPassword.trim().length() > 16) {
        } else if (!Pattern.matches(regexPassword, originalPassword)) {
        }
        return rightPassword;
    }


    //验证码检查，给出对应提示
    public static boolean checkCode(Context context, String code) {

        //验证码是否正确
        boolean rightCode = false;
        //验证码是6位数字
        String regexCode = "^[0-9]{6}$";
        // Must be exactly six digits; e.g. 012345 passes, while 12345 or 12a456 gets the
        // incorrect-code toast.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToastCustomize(context, "请输入验证码");
        } else if (Pattern.matches(regexCode, code)) {
            rightCode = true;
        } else if (!Pattern.matches(regexCode, code)) {
            ToastUtils.showToastCustomize(context, "请输入正确的验证码");
        } else {
            ToastUtils.showToastCustomize(context, "请输入正确的验证码");
        }
        return rightCode;
    }


}
