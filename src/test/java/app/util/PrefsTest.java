/*
 * Checks, under Robolectric, where Prefs keeps its values. A value written through Prefs must read
 * back both from the private preferences file named after the package and through Prefs. When that
 * file holds a mode that cannot be parsed, reads must come from the default preferences instead.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    @Test
    public void valuesGoToThePackageFileInThePrivateMode() {
        Context context = RuntimeEnvironment.getApplication();
        Prefs.putInt(context, "KEY_GOAL", 9000);

        assertEquals(9000, context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt("KEY_GOAL", 0));
        assertEquals(Integer.valueOf(9000), Prefs.getInt(context, "KEY_GOAL", 0));
    }

    @Test
    public void aStoredModeThatCannotBeParsedSendsReadsToTheDefaultPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("PREFERENCE_MODE", "private").putString("KEY_LANGUAGE", "de").commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("KEY_LANGUAGE", "fr").commit();

        assertEquals("fr", Prefs.getString(context, "KEY_LANGUAGE", "en"));
    }
}
