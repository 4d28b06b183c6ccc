/*
 * Declares one private-file boolean preference, needShowGui, which reads as true until false is
 * stored.
 */
package com.lanrivex.caishanglianlian.sp;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(SharedPref.Scope.UNIQUE)
public interface GuiSp {

    @DefaultBoolean(true)
    boolean needShowGui();

}
