/*
 * Shows a dialog that cannot be cancelled, built around a numeric password field. On Confirm the
 * entry is trimmed; a blank one gets a toast, otherwise it is stored in PIN and the registered
 * listener is called. Callers read PIN inside the listener, after it has been set.
 */
package com.zenbezo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Asks for a PIN in a popup. An empty PIN is refused; otherwise PIN holds it and the listener is
 * called.
 */
public class PINPopUpHandler {

    /**
     * Keeps the last accepted PIN; stays empty until Confirm is pressed with a non-blank entry.
     */
    public String PIN = "";
    private final int requestCode;
    private GenericSuccessEventListener listener;

    public PINPopUpHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setOnEventListener(GenericSuccessEventListener listener) {
        this.listener = listener;
    }

    public void ShowPopUp(View view, LayoutInflater inflater) {
        View promptView = inflater.inflate(R.layout.registration_window, null);
        final EditText txtPIN = (EditText) promptView.findViewById(R.id.txtCode);
        txtPIN.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(view.getContext());
        alertDialogBuilder.setTitle("Please provide your PIN:");
        alertDialogBuilder.setView(promptView);
        // Only the two buttons can close the dialog; Cancel has no listener and leaves PIN
        // unchanged.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton("Cancel", null);
        alertDialogBuilder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String pin = txtPIN.getText().toString().trim();
                // AlertDialog buttons close the dialog anyway, so a blank entry ends the prompt
                // with a toast and no listener call, and the caller must show it again.
                if (pin.length() == 0) {
                    Toast.makeText(view.getContext(), "You must provide a PIN!", Toast.LENGTH_LONG).show();
                } else {
                    PIN = pin;
                    // The listener is optional; without one the PIN is stored with no further
                    // effect.
                    if (listener != null) {
                        listener.onEvent();
                    }
                }
            }
        });
        alertDialogBuilder.create().show();
    }
}
