/*
 * Builds a new TmgEventsDbDataStore on every get call, asking the injected module factory for the
 * events DAO each time and handing it to the store's constructor.
 */
package sns.data.db.events;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.data.db.di.TmgDataDbModule_Companion_ProvidesEventsDaoFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgEventsDbDataStore_Factory implements Factory<TmgEventsDbDataStore> {
    public final TmgDataDbModule_Companion_ProvidesEventsDaoFactory daoProvider;

    public TmgEventsDbDataStore_Factory(TmgDataDbModule_Companion_ProvidesEventsDaoFactory daoProvider) {
        this.daoProvider = daoProvider;
    }

    @Override
    public final TmgEventsDbDataStore get() {
        // The explicit cast means a result of any other type fails here with ClassCastException
        // before a store is built.
        EventsDao dao = (EventsDao) daoProvider.get();
        return new TmgEventsDbDataStore(dao);
    }
}
