/*
 * Typed settings backed by one private SharedPreferences file. init must run before any get or
 * set, since both use the static preferences. Each Variable pairs a key with a default.
 */
package com.hikvision.hikconnect.sdk.data.variable;

import android.content.Context;
import android.content.SharedPreferences;

/** Variables of the app, kept in its SharedPreferences so that they outlive a restart. */
public class CommonVariables {
    private static SharedPreferences preferences;

    public static final Variable<Boolean> CUSTOM_LOGO_ENABLED = new Variable<>("custom_logo_enabled", false);
    public static final Variable<Integer> IGNORED_VERSION_CODE = new Variable<>("ignored_version_code", -1);

    public static void init(Context context) {
        preferences = context.getSharedPreferences("common_variables", Context.MODE_PRIVATE);
    }

    public static final class Variable<T> {
        private final String key;
        private final T defaultValue;

        Variable(String key, T defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        @SuppressWarnings("unchecked")
        public T get() {
            // Reading through getAll avoids choosing a typed getter. An absent key gives the
            // default, so IGNORED_VERSION_CODE reads -1 until it is set.
            Object value = preferences.getAll().get(key);
            return value != null ? (T) value : defaultValue;
        }

        public void set(T value) {
            SharedPreferences.Editor editor = preferences.edit();
            // Only Boolean and Integer are handled: every non-Boolean value is cast to Integer.
            // apply updates memory at once and writes to disk later.
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else {
                editor.putInt(key, (Integer) value);
            }
            editor.apply();
        }
    }
}
