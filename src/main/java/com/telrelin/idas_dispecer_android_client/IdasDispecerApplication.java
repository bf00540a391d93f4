/*
 * At startup, reads the default shared preferences once and builds one Retrofit client from the
 * server address. It hands that client and one ModelErrorFactory to each of the three
 * repositories, picks a barcode receiver from the same preferences, and gives the repositories and
 * a new empty Session to the Dagger component. The repositories map is the shared state: the
 * component's RepositoryModule gets it, and the preference listener later puts a new Retrofit
 * client into every entry. The listener is registered at the end of onCreate, after everything it
 * touches exists.
 */
package com.telrelin.idas_dispecer_android_client;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telrelin.idas_dispecer_android_client.barcode.receiver.BarcodeReceiver;
import com.telrelin.idas_dispecer_android_client.barcode.receiver.IntentBarcodeReceiver;
import com.telrelin.idas_dispecer_android_client.barcode.receiver.factory.BarcodeReceiverFactory;
import com.telrelin.idas_dispecer_android_client.dependancy.injection.component.AppComponent;
import com.telrelin.idas_dispecer_android_client.dependancy.injection.component.DaggerAppComponent;
import com.telrelin.idas_dispecer_android_client.dependancy.injection.module.AppModule;
import com.telrelin.idas_dispecer_android_client.dependancy.injection.module.RepositoryModule;
import com.telrelin.idas_dispecer_android_client.dependancy.injection.module.SessionModule;
import com.telrelin.idas_dispecer_android_client.model.datamodel.Session;
import com.telrelin.idas_dispecer_android_client.model.repository.MachinesRepository;
import com.telrelin.idas_dispecer_android_client.model.repository.UsersRepository;
import com.telrelin.idas_dispecer_android_client.model.repository.WorkingOrdersRepository;
import com.telrelin.idas_dispecer_android_client.mvvm.model.ModelErrorFactory;
import com.telrelin.idas_dispecer_android_client.mvvm.model.Repository;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's objects from the settings and the Dagger component that hands them out. Settings
 * changed later take effect at once.
 */
public class IdasDispecerApplication extends Application
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    private AppComponent appComponent;
    /**
     * Kept so that a preference change can adjust it; only an IntentBarcodeReceiver has settings
     * that are updated here.
     */
    private BarcodeReceiver barcodeReceiver;
    /**
     * Keyed by each repository's own class, the same keys ViewModelFactory uses to look them up.
     */
    private final Map<Class, Repository> repositories = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // One preferences object supplies the server address and the receiver choice, and later
        // sends the change notifications.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        Retrofit retrofit = createRetrofit(preferences);
        ModelErrorFactory errorFactory = new ModelErrorFactory();
        repositories.put(UsersRepository.class, new UsersRepository(retrofit, errorFactory));
        repositories.put(MachinesRepository.class, new MachinesRepository(retrofit, errorFactory));
        repositories.put(WorkingOrdersRepository.class, new WorkingOrdersRepository(retrofit, errorFactory));

        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The factory decides the receiver type from the preferences; the application keeps only
        // the resulting receiver.
        barcodeReceiver = new BarcodeReceiverFactory(this, clipboardManager, preferences)
                .createBasedOnPreferences();

        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .repositoryModule(new RepositoryModule(repositories))
                .sessionModule(new SessionModule(new Session()))
                .build();

        // Registered only after the repositories and the receiver exist, so the handler never
        // finds them unset.
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    private Retrofit createRetrofit(SharedPreferences preferences) {
        String serverAddress = preferences.getString("serverAddress",
                getString(R.string.default_server_address));
        // Retrofit takes a base address only with its closing slash.
        if (!serverAddress.endsWith("/")) {
            serverAddress += "/";
        }
        return new Retrofit.Builder()
                .baseUrl(serverAddress)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // A new address rebuilds the Retrofit client and gives the same new instance to every
        // repository in the map.
        if ("serverAddress".equals(key)) {
            Retrofit retrofit = createRetrofit(preferences);
            for (Repository repository : repositories.values()) {
                repository.setRetrofit(retrofit);
            }
        } else if (barcodeReceiver instanceof IntentBarcodeReceiver) {
            // Action and key changes reach only an intent-based receiver. Any other key, or any
            // other receiver type, is ignored here, and a removed value becomes the empty string.
            if ("barcodeAction".equals(key)) {
                ((IntentBarcodeReceiver) barcodeReceiver).setActionName(preferences.getString(key, ""));
            } else if ("barcodeKey".equals(key)) {
                ((IntentBarcodeReceiver) barcodeReceiver).setDataKey(preferences.getString(key, ""));
            }
        }
    }

    /**
     * Null until onCreate has run.
     */
    public AppComponent getAppComponent() {
        return appComponent;
    }

    public BarcodeReceiver getBarcodeReceiver() {
        return barcodeReceiver;
    }
}
