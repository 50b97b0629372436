// Stand-in for SQLiteStudio remote (pl.com.salsoft.sqlitestudioremote, not served), a debug tool
// that opens the app's databases to a desktop client: here nothing listens; start/stop only keep
// the state.
package pl.com.salsoft.sqlitestudioremote;

import android.content.Context;

public class SQLiteStudioService {
    private static final SQLiteStudioService INSTANCE = new SQLiteStudioService();

    public boolean running;

    public static SQLiteStudioService instance() {
        return INSTANCE;
    }

    public void start(Context context) {
        running = true;
    }

    public void stop() {
        running = false;
    }
}
