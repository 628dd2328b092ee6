package com.zenbezo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.zenbezo.stub.AndroidKeyStoreProvider;
import com.zenbezo.stub.ApiServer;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Runs the app under Robolectric against the stand-in API server, as a device against its backend.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** One server for the whole run: RTRegistration reads its address once. */
    protected static ApiServer api;
    protected Context context;

    @Before
    public void startHost() throws Exception {
        synchronized (AppTestBase.class) {
            if (api == null) {
                api = ApiServer.start(0);
                System.setProperty("zenbezo.token.url", api.tokenUrl());
            }
        }
        api.reset();
        AndroidKeyStoreProvider.install();
        // FileProvider keeps the roots of the first run's files folder; each test has its own.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        context = RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper, where Volley answers, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("Timed out waiting");
    }

    /** The next activity that the given one starts, once it has started one. */
    protected static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void assertOpens(Class<?> expected, Intent intent) {
        assertTrue(intent + " opens " + expected.getSimpleName(), intent.getComponent().getClassName().equals(expected.getName()));
    }

    /** The newest dialog, once it is another than the one given. */
    protected static AlertDialog dialogAfter(AlertDialog previous) {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != previous);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stores the account of a registration code as the app does when an account is added: the
     * user accepts the policy, AccountsActivity.SaveAccount reads the instance form.
     */
    protected RTSettings addAccount(String registrationCode) {
        ApiServer.Instance instance = api.instance(registrationCode);
        instance.accepted.add(ApiServer.USERNAME);
        AccountsActivity accounts = org.robolectric.Robolectric.buildActivity(AccountsActivity.class).setup().get();
        accounts.SaveAccount(api.base() + instance.path, ApiServer.USERNAME, ApiServer.PASSWORD, true);
        waitFor(() -> new RTSettings(instance.code, context).Code.equals(instance.code));
        return new RTSettings(instance.code, context);
    }
}
