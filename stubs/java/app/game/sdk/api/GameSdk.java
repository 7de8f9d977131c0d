/* Stand-in for the mini-game SDK (app.game.sdk.api.GameSdk), which cannot be had: startGame records the player and shows that the game started. */
package app.game.sdk.api;

import android.app.Activity;
import android.widget.Toast;

public class GameSdk {
    private static final GameSdk instance = new GameSdk();

    public String userId;

    public static GameSdk getInstance() {
        return instance;
    }

    public void startGame(Activity activity, String userId, int type) {
        this.userId = userId;
        Toast.makeText(activity, "游戏", Toast.LENGTH_SHORT).show();
    }
}
