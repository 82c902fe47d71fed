package app.providers;

import app.checks.ResolutionFormatter;

import app.inject.InstanceProvider;

import com.google.firebase.messaging.r;

import app.executors.ActivityViewScanner;

import app.factories.DependencyFactory;

import app.holders.DependencyHolder;

/**
 * One provider class serves several dependencies. kind, fixed at construction, picks which one
 * get() returns, so each caller must pair a kind with a source of the matching type.
 */
public final class MessagingDependencyProvider implements InstanceProvider {

   // Component (or nested provider) the dependency is read from
   public final Object source;

   // Selects which dependency get() returns
   public final int kind;

   public MessagingDependencyProvider(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   // Each kind reads one field of the component and null-checks it before returning it
   @Override
   public final Object get() {
      switch (this.kind) {

         case 0:
            // Kinds 0 to 3 require the source to be an r; any other source type throws
            // ClassCastException on this cast.
            var scanner = ((r) this.source).c;
            ResolutionFormatter.checkNotNull((ActivityViewScanner) scanner);
            return (ActivityViewScanner) scanner;

         case 1:
            Object factory = ((r) this.source).d;
            ResolutionFormatter.checkNotNull((DependencyFactory) factory);
            return (DependencyFactory) factory;

         case 2:
            var primaryHolder = ((r) this.source).e;
            ResolutionFormatter.checkNotNull((DependencyHolder) primaryHolder);
            return (DependencyHolder) primaryHolder;

         case 3:
            Object secondaryHolder = ((r) this.source).f;
            ResolutionFormatter.checkNotNull((DependencyHolder) secondaryHolder);
            return (DependencyHolder) secondaryHolder;

         // Otherwise the source is itself a provider to delegate to
         default:
            // Every kind outside 0 to 3 lands here, so the source must then be an
            // app.deps.DependencyProvider or the cast throws.
            return ((app.deps.DependencyProvider) this.source).get();
      }
   }
}
