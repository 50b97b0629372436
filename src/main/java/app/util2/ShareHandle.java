/*
 * Subclass of AgreementDialog that adds nothing but a constructor passing the context on.
 */
package app.util2;

import android.content.Context;

import dialog.AgreementDialog;

/**
 * The dialog the praise / share prompt and the demo notice are built on: the app's message
 * dialog under the name its callers use.
 */
public class ShareHandle extends AgreementDialog {

    public ShareHandle(Context context) {
        super(context);
    }
}
