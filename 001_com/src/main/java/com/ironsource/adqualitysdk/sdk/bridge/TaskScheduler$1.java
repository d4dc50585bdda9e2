package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class TaskScheduler$1 extends Handler {
    private TaskScheduler owner;

    TaskScheduler$1(TaskScheduler scheduler, Looper looper) {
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
