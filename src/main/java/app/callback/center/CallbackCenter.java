/*
 * An eager singleton with a single CenterCallback slot. Callers assign and clear it directly, and
 * each assignment replaces the previous one.
 */
package app.callback.center;

/**
 * 全局回调登记处，MainActivity 创建时登记、销毁时清除
 */
public class CallbackCenter {
    private static final CallbackCenter instance = new CallbackCenter();

    public CenterCallback callback;

    public static CallbackCenter getInstance() {
        return instance;
    }
}
