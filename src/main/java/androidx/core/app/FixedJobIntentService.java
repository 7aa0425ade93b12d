package androidx.core.app;

import android.content.Intent;

/**
 * A JobIntentService whose work queue tolerates the platform faults of JobScheduler on Android O
 * and later: dequeueing after the job was stopped throws SecurityException, and completing a work
 * item twice throws IllegalArgumentException. Both end the work quietly instead of crashing. It
 * sits in androidx.core.app because JobIntentService's work-item hooks are package-private.
 */
public abstract class FixedJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        try {
            GenericWorkItem item = super.dequeueWork();
            return item == null ? null : new FixedGenericWorkItem(item);
        } catch (SecurityException e) {
            return null;
        }
    }

    final class FixedGenericWorkItem implements GenericWorkItem {
        final GenericWorkItem item;

        FixedGenericWorkItem(GenericWorkItem item) {
            this.item = item;
        }

        @Override
        public Intent getIntent() {
            return item.getIntent();
        }

        @Override
        public void complete() {
            try {
                item.complete();
            } catch (IllegalArgumentException e) {
                // already completed by the system
            }
        }
    }
}
