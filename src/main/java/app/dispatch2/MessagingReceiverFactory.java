/*
 * Supplies a new r instance on each get call, built from four dependencies fetched at that moment:
 * an Executor, a TaskQueue, a UserRepository and a ChannelHolder. The constructor only stores the
 * providers, so nothing is resolved until get runs.
 */
package app.dispatch2;

import app.inject.Provider;

import app.settings.SettingsProvider;

import app.factory.Supplier;

import app.scheduling.TaskQueue;

import app.channel.ChannelHolder;

import com.google.firebase.messaging.r;

import data.repository.UserRepository;

import java.util.concurrent.Executor;

public final class MessagingReceiverFactory implements Supplier {

    public final Provider executor;
    public final Provider dispatcher;
    public final SettingsProvider settings;
    public final Provider listener;

    public MessagingReceiverFactory(Provider executor, Provider dispatcher, SettingsProvider settings, Provider listener) {
        this.executor = executor;
        this.dispatcher = dispatcher;
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public final Object get() {
        Executor exec = (Executor) executor.get();
        TaskQueue dispatch = (TaskQueue) dispatcher.get();
        // The SettingsProvider's result is cast to UserRepository; if the provider returns another
        // type, a ClassCastException is thrown here.
        UserRepository repo = (UserRepository) settings.get();
        ChannelHolder l = (ChannelHolder) listener.get();
        // The leading 7 is passed to r's constructor as given, ahead of the four dependencies.
        return new r(7, exec, dispatch, repo, l);
    }
}
