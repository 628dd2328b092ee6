package com.zenbezo;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that shows the last item of the breadcrumb it was opened with; Up and back drop that
 * item and open the screen of the one before.
 */
public abstract class BreadcrumbActivity extends AppCompatActivity {

    protected RTBreadcrumb oBreadcrumb;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            GoBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        GoBack();
    }

    private void GoBack() {
        oBreadcrumb.RemoveLast();
        startActivity(oBreadcrumb.IntentForLast(this));
        finish();
    }

    public void ShowMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
