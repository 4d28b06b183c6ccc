/*
 * Declares the stored user profile: a login flag, identifiers, names, location and three int
 * flags. Each key reads its default until it is written: false for isLogin, -1 for userId, 1 for
 * sex, isdr, ishy and iszb, 0 for pId and cId, and empty strings for the rest.
 */
package com.lanrivex.caishanglianlian.sp;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(SharedPref.Scope.UNIQUE)
public interface UserSp {

    @DefaultBoolean(false)
    boolean isLogin();

    @DefaultString("")
    String uid();

    @DefaultInt(-1)
    int userId();

    @DefaultString("")
    String nickName();

    @DefaultString("")
    String zuoYouMing();

    @DefaultInt(1)
    int sex();

    @DefaultString("")
    String province();

    @DefaultString("")
    String city();

    @DefaultInt(0)
    int pId();

    @DefaultInt(0)
    int cId();

    @DefaultInt(1)
    int isdr();

    @DefaultInt(1)
    int ishy();

    @DefaultInt(1)
    int iszb();

    @DefaultString("")
    String headUrl();

}
