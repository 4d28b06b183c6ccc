/*
 * Reads and edits the preference file "UserSp", with one typed field per key, using the keys and
 * defaults declared in UserSp. Each reader method wraps the same SharedPreferences with its key
 * and default, so get() on it returns the stored value or that default. Writes go through edit(),
 * whose nested editor has one typed setter per key. Each setter hands the editor back, so several
 * keys can be chained before the batch is applied.
 */
package com.lanrivex.caishanglianlian.sp;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class UserSp_ extends SharedPreferencesHelper {
	public UserSp_(Context context) {
		// Mode 0 is Context.MODE_PRIVATE, so only this app reads the file.
		super(context.getSharedPreferences("UserSp", 0));
	}

	public UserSpEditor_ edit() {
		return new UserSpEditor_(getSharedPreferences());
	}

	public BooleanPrefField isLogin() {
		return booleanField("isLogin", false);
	}

	public StringPrefField uid() {
		return stringField("uid", "");
	}

	public IntPrefField userId() {
		// Reads -1 until an id is stored, so an unset id differs from a stored 0.
		return intField("userId", -1);
	}

	public StringPrefField nickName() {
		return stringField("nickName", "");
	}

	public StringPrefField zuoYouMing() {
		return stringField("zuoYouMing", "");
	}

	public IntPrefField sex() {
		return intField("sex", 1);
	}

	public StringPrefField province() {
		return stringField("province", "");
	}

	public StringPrefField city() {
		return stringField("city", "");
	}

	public IntPrefField pId() {
		// pId and cId default to 0, unlike the int flags below, which default to 1.
		return intField("pId", 0);
	}

	public IntPrefField cId() {
		return intField("cId", 0);
	}

	public IntPrefField isdr() {
		return intField("isdr", 1);
	}

	public IntPrefField ishy() {
		return intField("ishy", 1);
	}

	public IntPrefField iszb() {
		return intField("iszb", 1);
	}

	public StringPrefField headUrl() {
		return stringField("headUrl", "");
	}

	/**
	 * Holds one SharedPreferences.Editor for the chain, and a value set through any of its fields
	 * takes effect only once the chain ends in apply().
	 */
	public static final class UserSpEditor_ extends EditorHelper<UserSpEditor_> {
		UserSpEditor_(SharedPreferences sharedPreferences) {
			super(sharedPreferences);
		}

		/**
		 * Editor fields take no defaults, because a default matters only when reading.
		 */
		public BooleanPrefEditorField<UserSpEditor_> isLogin() {
			return booleanField("isLogin");
		}

		public StringPrefEditorField<UserSpEditor_> uid() {
			return stringField("uid");
		}

		public IntPrefEditorField<UserSpEditor_> userId() {
			return intField("userId");
		}

		public StringPrefEditorField<UserSpEditor_> nickName() {
			return stringField("nickName");
		}

		public StringPrefEditorField<UserSpEditor_> zuoYouMing() {
			return stringField("zuoYouMing");
		}

		public IntPrefEditorField<UserSpEditor_> sex() {
			return intField("sex");
		}

		public StringPrefEditorField<UserSpEditor_> province() {
			return stringField("province");
		}

		public StringPrefEditorField<UserSpEditor_> city() {
			return stringField("city");
		}

		public IntPrefEditorField<UserSpEditor_> pId() {
			return intField("pId");
		}

		public IntPrefEditorField<UserSpEditor_> cId() {
			return intField("cId");
		}

		public IntPrefEditorField<UserSpEditor_> isdr() {
			return intField("isdr");
		}

		public IntPrefEditorField<UserSpEditor_> ishy() {
			return intField("ishy");
		}

		public IntPrefEditorField<UserSpEditor_> iszb() {
			return intField("iszb");
		}

		public StringPrefEditorField<UserSpEditor_> headUrl() {
			return stringField("headUrl");
		}
	}
}
