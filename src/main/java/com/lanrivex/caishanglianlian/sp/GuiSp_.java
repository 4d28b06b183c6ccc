/*
 * Reads and edits the preference file named "GuiSp" through the AndroidAnnotations helpers, with
 * the same key and default as GuiSp. Reads go through needShowGui(), and writes go through edit(),
 * which starts a chained editor over the same SharedPreferences.
 */
package com.lanrivex.caishanglianlian.sp;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

public final class GuiSp_ extends SharedPreferencesHelper {
	public GuiSp_(Context context) {
		// Mode 0 is Context.MODE_PRIVATE.
		super(context.getSharedPreferences("GuiSp", 0));
	}

	public GuiSpEditor_ edit() {
		return new GuiSpEditor_(getSharedPreferences());
	}

	public BooleanPrefField needShowGui() {
		return booleanField("needShowGui", true);
	}

	public static final class GuiSpEditor_ extends EditorHelper<GuiSpEditor_> {
		GuiSpEditor_(SharedPreferences sharedPreferences) {
			super(sharedPreferences);
		}

		public BooleanPrefEditorField<GuiSpEditor_> needShowGui() {
			return booleanField("needShowGui");
		}
	}
}
