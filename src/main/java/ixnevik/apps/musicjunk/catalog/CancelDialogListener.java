package ixnevik.apps.musicjunk.catalog;

import android.content.DialogInterface;

// CancelDialogListener class is used to process user choice in confirm add tracks
// to queue dialog. When clicked, the dialog is cancelled.
final class CancelDialogListener implements DialogInterface.OnClickListener {

    /**
     * The activity argument is not kept. Cancel only closes the dialog that sent the click.
     */
    CancelDialogListener(AcSongs activity) {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
