// The start of the app on this machine, where Robolectric is the device: starts the stand-in API
// server, opens the launcher as a user would, and saves a picture of the screen that opens as
// target/start.png. Run it with the README's start command; -Dzenbezo.start.account=123456 adds
// that registration code's account first, so the launcher opens the main screen.
package com.zenbezo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zenbezo.stub.AndroidKeyStoreProvider;
import com.zenbezo.stub.ApiServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

    @Test
    public void start() throws Exception {
        ApiServer api = ApiServer.start(Integer.getInteger("zenbezo.port", 0));
        System.setProperty("zenbezo.token.url", api.tokenUrl());
        AndroidKeyStoreProvider.install();
        ApiServer.main(new String[0]);

        String code = System.getProperty("zenbezo.start.account", "");
        if (api.instance(code) != null) {
            ApiServer.Instance instance = api.instance(code);
            instance.accepted.add(ApiServer.USERNAME);
            AccountsActivity accounts = Robolectric.buildActivity(AccountsActivity.class).setup().get();
            accounts.SaveAccount(api.base() + instance.path, ApiServer.USERNAME, ApiServer.PASSWORD, true);
            idleUntil(() -> new RTSettings(true, RuntimeEnvironment.getApplication()).Code.equals(instance.code));
        }

        Activity screen = Robolectric.buildActivity(Main2Activity.class).setup().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        idleUntil(() -> false);

        View root = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(screen.getClass().getSimpleName() + " opened; its picture: " + file.getAbsolutePath());
        api.stop();
    }

    /** Lets Volley's answers arrive on the main looper, for at most two seconds. */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
