package example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dordavex.rh.channel.newrh.IAdapterImpl;
import com.wx.platform.WXCommPlatform;

import java.util.HashMap;

/**
 * A game doing the RH host's part: it creates the adapter, forwards its lifecycle, calls init and,
 * once init succeeds, login, printing each callback it receives.
 */
public class GameActivity extends Activity {
    private final IAdapterImpl adapter = new IAdapterImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter gets onCreate before init is called, and after the framework's own onCreate.
        adapter.onCreate(this);
        adapter.setLogoutLisenter(() -> System.out.println("game heard: logout"));
        adapter.init(this, "775", null, new HashMap<>(), msg -> {
            System.out.println("game heard: init " + msg);
            // login is called from inside the init callback, so it never runs before init has
            // answered.
            adapter.login(this, user -> System.out.println("game heard: login uid=" + user.getUid() + " name=" + user.getUserName()));
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        adapter.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.onResume(this);
    }

    @Override
    protected void onPause() {
        // Teardown reaches the adapter before super, mirroring the setup callbacks, which follow
        // super.
        adapter.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        adapter.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        adapter.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        adapter.onActivityResult(this, requestCode, resultCode, data);
    }

    /** The adapter has no permission call, so the game hands the answer to the WX platform itself. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        WXCommPlatform.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
