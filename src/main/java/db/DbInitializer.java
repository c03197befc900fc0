package db;

import android.content.Context;

/**
 * Opens the app's database at its start, so that its tables exist before the user DAOs are used.
 */
public final class DbInitializer {
    private DbInitializer() {
    }

    public static void init(Context context) {
        UserDbHelper.getInstance().getWritableDatabase();
    }
}
