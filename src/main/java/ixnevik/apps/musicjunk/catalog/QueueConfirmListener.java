package ixnevik.apps.musicjunk.catalog;

import android.content.DialogInterface;

// QueueConfirmListener class is used to process user choice in confirm add tracks
// to queue dialog. It hands the listed songs to AddToQueueTask and closes the activity.
final class QueueConfirmListener implements DialogInterface.OnClickListener {

    private AcSongs activity;

    QueueConfirmListener(AcSongs activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The activity's song list is the task's only argument. finish() runs right away and does
        // not wait for the task.
        new AddToQueueTask(activity).execute(activity.songs);
        activity.finish();
    }
}
