// Stand-in for the app's backend (aqs/... endpoints), used by tests and the start command.
// JSON plumbing of that stand-in: the shared Gson instance.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

final class Json {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }
}
