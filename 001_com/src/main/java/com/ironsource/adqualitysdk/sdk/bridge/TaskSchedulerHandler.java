/*
 * Handler on the looper given at construction: a message whose what is 1 runs the owning
 * scheduler's pending tasks, and any other message goes to Handler's default handling.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class TaskSchedulerHandler extends Handler {
    private TaskScheduler owner;

    TaskSchedulerHandler(TaskScheduler scheduler, Looper looper) {
        super(looper);
        this.owner = scheduler;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what != 1) {
            super.handleMessage(message);
        } else {

            TaskScheduler.runPendingTasks(this.owner);
        }
    }
}
