/*
 * Boots the game activity under Robolectric against a local server that knows game C100 and a
 * notice for site demosite. It then pumps the main looper in short steps until a dialog holding a
 * p_title_back view shows. Each round first answers any new permission request, then scans the
 * shown dialogs. At the end it walks that dialog's views depth-first and prints the app's own
 * resource ids.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/**
 * Starts the stand-in server and the game under Robolectric (the host here), grants READ_PHONE_STATE
 * when the SDK asks, as a user would, and prints what the SDK answered and which dialog is on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start(StandInServer.PORT);
        server.addGame("C100", "demosite", "demokey");
        String base = "http://127.0.0.1:" + StandInServer.PORT;
        server.setNotice("demosite", "新服今日开放", base + "/notice", "1",
                List.of(Map.of("pic", base + "/icon/gift.png", "link", base + "/page/gift", "type", "none")));
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        Dialog dialog = null;
        ShadowActivity.PermissionsRequest answered = null;
        // At most 500 rounds of 20 ms, about ten seconds of looper time, ending early once a
        // dialog is picked.
        for (int i = 0; i < 500 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // idleFor only runs what is queued on the main looper; the real sleep gives other
            // threads time to finish work before the next round.
            Thread.sleep(20);
            ShadowActivity.PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
            // The shadow keeps returning the last request, so the identity check answers each
            // request once.
            if (asked != null && asked != answered) {
                answered = asked;
                System.out.println("SDK asked for " + String.join(",", asked.requestedPermissions) + "; the user allows it");
                shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
                // The result array holds a single grant whatever the request listed, and goes
                // straight to the activity, which passes it on to the WX platform.
                game.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            }
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id(game, "p_title_back")) != null) dialog = d;
            }
        }
        List<String> ids = new ArrayList<>();
        if (dialog != null) collectIds(dialog.getWindow().getDecorView(), ids);
        // With no dialog found, ids is empty and the line reads "dialog on screen: []".
        System.out.println("dialog on screen: " + (ids.contains("p_register_mobile_et") ? "phone login " : "") + ids);
        server.stop();
    }

    /**
     * Gives 0 when the package has no id of that name.
     */
    private static int id(GameActivity game, String name) {
        return game.getResources().getIdentifier(name, "id", game.getPackageName());
    }

    private static void collectIds(View view, List<String> ids) {
        // Only ids whose top byte is 0x7f, the app's own resources, are named; e.g. 0x7f0a0012 >>>
        // 24 is 0x7f, while NO_ID (-1) and framework ids are skipped.
        if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) ids.add(view.getResources().getResourceEntryName(view.getId()));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectIds(((ViewGroup) view).getChildAt(i), ids);
        }
    }
}
