package stub.server;

/** Test fixture: accounts made straight in the stand-in server's state. */
public final class TestUsers {
    private TestUsers() {
    }

    /** A signed-in account with a finished profile; returns its token. */
    public static String signedIn(StubServer server, String tel, String nickName) {
        synchronized (server.st) {
            State.Account a = server.st.create(tel, "123456");
            a.nickName = nickName;
            a.gender = 2;
            a.status = 30;
            return server.st.login(a);
        }
    }
}
