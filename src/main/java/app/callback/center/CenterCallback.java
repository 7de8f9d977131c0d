package app.callback.center;

/**
 * 首页在 CallbackCenter 登记的回调
 */
public interface CenterCallback {
}
