/*
 * Factory that builds an ExecutorConfig from five value sources, resolving each source on every
 * get call and returning a new config each time. Whether the collaborators are shared therefore
 * depends on what the sources themselves return.
 */
package app.tasks2;

import app.factory.InstanceFactory;

import app.purchase.UserRepositoryProvider;

import app.source.ValueSource;

import data.repository.UserRepository;

import app.checkin.DailyCheckInList;

import app.queue.TaskQueue;

import app.channel.ChannelHolder;

import java.util.concurrent.Executor;

public final class ExecutorConfigProvider implements InstanceFactory {
    public final ValueSource executorProvider;
    public final ValueSource taskQueueProvider;
    public final UserRepositoryProvider settingsProvider;

    public final ValueSource dispatcherProvider;
    public final ValueSource clockProvider;

    public ExecutorConfigProvider(ValueSource executorProvider, ValueSource taskQueueProvider, UserRepositoryProvider settingsProvider,
                                  ValueSource dispatcherProvider, ValueSource clockProvider) {
        this.executorProvider = executorProvider;
        this.taskQueueProvider = taskQueueProvider;
        this.settingsProvider = settingsProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final Object get() {
        // Sources are read in constructor order; a source that returns the wrong type fails here
        // with ClassCastException before any config is built.
        Executor executor = (Executor) executorProvider.get();
        DailyCheckInList taskQueue = (DailyCheckInList) taskQueueProvider.get();
        UserRepository settings = (UserRepository) settingsProvider.get();
        TaskQueue dispatcher = (TaskQueue) dispatcherProvider.get();
        ChannelHolder clock = (ChannelHolder) clockProvider.get();
        // Nothing is cached here, so two get calls yield two distinct ExecutorConfig objects.
        return new ExecutorConfig(executor, taskQueue, settings, dispatcher, clock);
    }
}
