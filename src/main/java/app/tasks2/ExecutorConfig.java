/*
 * Immutable holder of the collaborators a task runner needs: an Executor, a DailyCheckInList, a
 * UserRepository, a TaskQueue and a ChannelHolder, all supplied by ExecutorConfigProvider.
 */
package app.tasks2;

import app.purchase.PurchaseRuntime;

import data.repository.UserRepository;

import app.checkin.DailyCheckInList;

import app.queue.TaskQueue;

import app.channel.ChannelHolder;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class ExecutorConfig implements TaskRunner {
    /**
     * The logger is named after PurchaseRuntime rather than this class, so its output appears
     * under that logger's name.
     */
    public static final Logger LOGGER = Logger.getLogger(PurchaseRuntime.class.getName());
    public final Executor executor;
    public final DailyCheckInList taskQueue;
    public final UserRepository settings;

    public final TaskQueue dispatcher;
    public final ChannelHolder clock;

    public ExecutorConfig(Executor executor, DailyCheckInList taskQueue, UserRepository settings, TaskQueue dispatcher, ChannelHolder clock) {
        this.executor = executor;
        this.taskQueue = taskQueue;
        this.settings = settings;
        this.dispatcher = dispatcher;
        this.clock = clock;
    }
}
